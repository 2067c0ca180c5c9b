/*
 * Counts incoming events in PrefsStore and forwards matching ones to a registered callback.
 * getInstance lazily creates one shared instance, with no synchronization. setNames and
 * setListener ignore null or empty input, so the earlier value stays. dispatch acts only when the
 * event equals one fixed name and params is non-null. It then bumps a per-event counter and a
 * per-source counter, and calls the listener only if a names list has been set and contains the
 * event.
 */
package ads.core.plugin;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import ads.core.plugin.LogHelper;
import sdk.core.common.base.util.PrefsStore;

public class AssetDownloader {

	public static AssetDownloader instance;
	public EventCallbacks.ResultCallback listener;
	public ArrayList<String> names;

	public static AssetDownloader getInstance() {
		if (instance == null) {
			instance = new AssetDownloader();
		}
		return instance;
	}

	public void setNames(ArrayList<String> names) {
		LogHelper.log(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 137) + names);
		if (names != null && names.size() > 0) {
			this.names = names;
		}
	}

	public void setListener(EventCallbacks.ResultCallback listener) {
		LogHelper.log(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 192) + listener);
		if (listener != null) {
			this.listener = listener;
		}
	}

	public void dispatch(String event, HashMap<String, String> params) {
		LogHelper.log(HexDecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 167) + event + HexDecryptUtils.decrypt(new byte[]{}, 157) + params);
		// A null params or any other event name skips counting and forwarding entirely.
		if (HexDecryptUtils.decrypt(new byte[]{}, 213).equals(event) && params != null) {
			countEvent(params);
			recordCount(params);
			if (names != null && names.contains(event)) {
				if (listener != null) {
					listener.recordCount(event, params);
				}
			}
		}
	}

	public final void recordCount(HashMap<String, String> params) {
		LogHelper.log(Base64DecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 45) + params);
		String source = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 187));
		String target = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 79));
		// Counts only when target is non-empty and differs from one excluded value. The keys
		// append source, so a missing source gives a key ending in "null".
		if (!TextUtils.isEmpty(target) && !HexDecryptUtils.decrypt(new byte[]{}, 147).equals(target)) {
			int totalCount = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 145) + source, 0);
			totalCount++;
			PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 69) + source, totalCount);
		}
	}

	public final void countEvent(HashMap<String, String> params) {
		LogHelper.log(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 104) + params);
		// The counted name comes from params, not from the event argument passed to dispatch, and
		// a missing entry likewise yields a key ending in "null".
		String event = params.get(HexDecryptUtils.decrypt(new byte[]{}, 162));
		int totalCount = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 154) + event, 0);
		totalCount++;
		PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 105) + event, totalCount);
	}
}
