/*
 * Captures and restores the fullscreen-related state of the Activity behind a Context, packed into
 * int bit flags. The state covers whether its video player is playing, whether the action bar is
 * shown, and whether the window has FLAG_FULLSCREEN. getFullScreenFlags records the state,
 * applyFullScreenFlags replays a recorded value, and enterFullScreen pauses video, hides the
 * action bar and sets the flag.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.video.VideoController;
import com.qq.e.comm.plugin.video.VideoPlayer;

public class FullScreenUtil {
	
	/**
	 * Bit pairs: 0x04 means playing and 0x08 paused, 0x01 means the action bar is showing and 0x02
	 * hidden, 0x20 means FLAG_FULLSCREEN is set and 0x10 unset. A missing controller, activity,
	 * action bar or params leaves both bits of that pair clear. Example: playing video, visible
	 * action bar and no fullscreen flag give 0x04|0x01|0x10 = 0x15.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static int getFullScreenFlags(Context context) {
		int flags = 0;
		VideoController controller = VideoController.from(context);
		flags |= controller != null ? isVideoPlaying(controller) ? 0x04 : 0x08 : 0;

		Activity activity = getActivity(context);
		if (null == activity)
			return flags;
		ActionBar actionBar = activity.getActionBar();
		flags |= null != actionBar ? (actionBar.isShowing() ? 0x01 : 0x02) : 0;

		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		flags |= null != params ? ((params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0 ? 0x20 : 0x10) : 0;
		return flags;
	}

	/**
	 * Within each pair, one bit is checked first: 0x04 before 0x08, 0x02 (hide) before 0x01, and
	 * 0x10 (clear) before 0x20. A pair with neither bit set leaves that state unchanged, so
	 * replaying a value from getFullScreenFlags touches only what was recorded.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void applyFullScreenFlags(Context context, int flags) {
		VideoController controller = VideoController.from(context);
		if (null != controller) {
			if ((flags & 0x04) > 0) {
				setVideoPlaying(controller, true);
			} else if ((flags & 0x08) > 0) {
				setVideoPlaying(controller, false);
			}
		}

		Activity activity = getActivity(context);
		if (null == activity)
			return;
		ActionBar actionBar = activity.getActionBar();
		if (null != actionBar) {
			if ((flags & 0x02) > 0) {
				actionBar.hide();
			} else if ((flags & 0x01) > 0) {
				actionBar.show();
			}
		}

		if ((flags & 0x10) > 0) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else if ((flags & 0x20) > 0) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * Returns true only when the named class loads and the API level is at least 14.
	 */
	public static boolean isPrimaryClassPresent() {
		String className = Base64DecryptUtils.decrypt(new byte[]{}, 196);
		try {
			Class.forName(className);
			return Build.VERSION.SDK_INT >= 14;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static boolean isSecondaryClassPresent() {
		String className = HexDecryptUtils.decrypt(new byte[]{}, 46);
		try {
			Class.forName(className);
			return Build.VERSION.SDK_INT >= 14;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static boolean isApiLevelSupported() {
		return Build.VERSION.SDK_INT >= 14;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void enterFullScreen(Context context) {
		// Video is paused before the activity lookup, so it is paused even when the context has no
		// Activity behind it.
		VideoController controller = VideoController.from(context);
		if (null != controller) {
			setVideoPlaying(controller, false);
		}

		Activity activity = getActivity(context);
		if (null == activity)
			return;
		ActionBar actionBar = activity.getActionBar();
		if (null != actionBar) {
			actionBar.hide();
		}
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Unwraps ContextWrapper layers recursively until an Activity is found. It returns null if the
	 * chain ends on any other Context.
	 */
	public static Activity getActivity(Context context) {
		if (context != null) {
			if (context instanceof Activity)
				return (Activity) context;
			if (context instanceof ContextWrapper)
				return getActivity(((ContextWrapper) context).getBaseContext());
		}
		return null;
	}

	public static void setVideoPlaying(VideoController controller, boolean playing) {
		VideoPlayer cci = controller.getPlayer();
		if (null != cci) {
			// Autoplay is turned off whether the player is then played or paused.
			cci.setAutoPlay(false);
			if (playing) {
				cci.play();
			} else {
				cci.pause();
			}
		}
	}

	public static boolean isVideoPlaying(VideoController controller) {
		VideoPlayer cci = controller.getPlayer();
		return null != cci && cci.isPlaying();
	}
}
