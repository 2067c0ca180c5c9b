/*
 * Measures foreground time in whole seconds. onResume stamps the elapsed-realtime clock, and
 * accumulate, run on its own or from onPause, adds the seconds since that stamp to the session and
 * total counters. It also adds them to the daily counter when the stored date matches today, and
 * to the recent counter when a stored timestamp is under 24 hours old. Total, daily and recent
 * values are written to PrefsStore on each update, while sessionSeconds lives only in memory.
 */
package ads.core.plugin;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sdk.core.common.base.util.PrefsStore;

public class AdEvent2 {

	public long lastTimestamp;
	public long sessionSeconds;
	public long todaySeconds;
	public long recentSeconds;
	public long totalSeconds;

	public void reset() {
	}

	public void onResume() {
		lastTimestamp = DeviceUtils.getElapsedRealtime();
	}

	public void onPause() {
		accumulate();
		// Zero marks the timer as stopped, so accumulate does nothing until the next onResume.
		lastTimestamp = 0;
	}

	public void clear() {
	}

	public void accumulate() {
		if (lastTimestamp > 0) {
			long delta = DeviceUtils.getElapsedRealtime() - lastTimestamp;
			// Integer division drops the remainder: 2,900 ms adds 2 seconds, and anything under
			// 1,000 ms adds nothing.
			delta = delta / 1000L;
			if (delta > 0) {
				sessionSeconds += delta;
				totalSeconds += delta;
				PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 53), totalSeconds);

				if (isToday()) {
					todaySeconds += delta;
					PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 157), todaySeconds);

				}
				if (isRecent()) {
					recentSeconds += delta;
					PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 125), recentSeconds);

				}
			}
			// Restarting from now, even when delta was zero, means each call counts only time
			// since the previous call and the dropped sub-second part is not carried over.
			lastTimestamp = DeviceUtils.getElapsedRealtime();
		}
	}

	// true when the stored timestamp lies within the last 24 hours
	public boolean isRecent() {
		long timeDiff = System.currentTimeMillis() - PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 162), 0L);
		return timeDiff > 0L && timeDiff <= 24 * 60 * 60 * 1000;
	}

	public boolean isToday() {
		String prevDate = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 167), "");
		return prevDate.equals(formatToday());
	}

	public final String formatToday() {
		SimpleDateFormat sdf = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 190), Locale.CHINA);
		return sdf.format(new Date(System.currentTimeMillis()));
	}
}
