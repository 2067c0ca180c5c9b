/*
 * Static helpers that read device and process state for the rest of the plugin, each working on
 * its own: storage, memory, battery, screen, keyguard, network operator and local IP.
 * isRunningInForeground combines several checks. It tries the task list first, then one of two
 * process-file parsers chosen by whether a marker file exists, and finally isInSandbox.
 * isLowEndDevice caches its config-driven result in lowEndDevice. The context comes from
 * AppContextHolder or from the caller, and most helpers answer false, 0 or an empty value when a
 * service or input is missing.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.common.CharsetConstants;
import com.qq.e.comm.plugin.core.AppContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;

public class DeviceUtils {

	/**
	 * Returns free external bytes as available blocks times block size, both longs, so 1,000,000
	 * blocks of 4096 give 4,096,000,000 without int overflow. If the state does not match, the
	 * directory is missing or anything throws, it returns 0.
	 */
	public static long getAvailableExternalStorage() {

		long size = 0;
		String status = Base64DecryptUtils.decrypt(new byte[]{}, 255);

		try {

			if (status.equals(Environment.getExternalStorageState())) {

				File path = Environment.getExternalStorageDirectory();
				if (path != null && path.exists()) {

					StatFs stat = new StatFs(path.getPath());
					@SuppressWarnings("deprecation")
					long blockSize = stat.getBlockSize();

					@SuppressWarnings("deprecation")
					long availableBlocks = stat.getAvailableBlocks();
					size = availableBlocks * blockSize;
				}
			}
		} catch (Throwable e) {
			size = 0;
		}

		return size;
	}

	// Reads the whole file, joining its lines with a separator
	public static String readFile(String filename) throws IOException {

		BufferedReader reader = null;
		try {
			StringBuilder sb = new StringBuilder();
			String line = null;
			// The separator starts empty and is set after the first line, so lines a and b give a,
			// separator, b with no leading separator; an empty file gives an empty string.
			String newLine = "";
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(filename), CharsetConstants.DEFAULT));
			line = reader.readLine();
			while (line != null) {
				sb.append(newLine).append(line);
				newLine = Base64DecryptUtils.decrypt(new byte[]{}, 173);
				line = reader.readLine();
			}

			return sb.toString();
		} finally {

			// If opening the stream throws, reader is still null and the IOException propagates
			// with nothing to close.
			if (reader != null) {
				reader.close();
			}
		}
	}

	public static boolean isAllowedByServer(int pid) throws IOException {

		// The path is a format string filled with the process id.
		final String state = readFile(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 34), pid));

		Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 192),
				Base64DecryptUtils.decrypt(new byte[]{}, 105), new Object[]{state});

		if (TextUtils.isEmpty(state)) {
			throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 65));
		} else {
			// True only when neither substring occurs in the file; an empty file throws instead,
			// so callers can fall back.
			return !(state.contains(Base64DecryptUtils.decrypt(new byte[]{}, 102)) || state
					.contains(Base64DecryptUtils.decrypt(new byte[]{}, 121)));
		}

	}

	/**
	 * Always false; it is the last fallback of isRunningInForeground, so every earlier failure
	 * there ends as false.
	 */
	public static boolean isInSandbox(Context context) {
		return false;
	}

	public static boolean isChargingIntent(Intent intent) {
		if (intent == null)
			return false;
		// A missing extra reads as -1, which matches neither status and yields false.
		int status = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 85), -1);
		return status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;
	}

	public static Pair<Integer, Integer> getScreenSize() {
		Context context = AppContextHolder.getInstance().getContext();
		WindowManager wm = (WindowManager) context
				.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 48));
		Display display = wm.getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();
		// Below API 17 getRealMetrics is unavailable, and getMetrics may leave out system
		// decoration areas.
		if (Build.VERSION.SDK_INT < 17) {
			display.getMetrics(dm);
		} else {
			display.getRealMetrics(dm);
		}
		// The pair is ordered height first, then width.
		return new Pair<Integer, Integer>(dm.heightPixels, dm.widthPixels);
	}

	public static boolean isAllowedByConfig(int pid) throws IOException {
		final String state = readFile(String
				.format(HexDecryptUtils.decrypt(new byte[]{}, 87),
						pid));

		Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 113),
				Base64DecryptUtils.decrypt(new byte[]{}, 119), new Object[]{state});

		if (TextUtils.isEmpty(state)) {
			throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 194));
		} else {
			String[] lines = state.split(Base64DecryptUtils.decrypt(new byte[]{}, 3));
			// At least 41 fields are needed because field index 40, the 41st, is read; fewer throw
			// IOException. A non-numeric field throws NumberFormatException, which is not an
			// IOException.
			if (lines != null && lines.length > 40) {

				return Integer.parseInt(lines[40]) == 0;
			}
			throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 36));
		}
	}

	public static boolean isAppInForeground(Context context)
			throws IllegalStateException {
		if (context == null) {
			throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 97));
		}

		ActivityManager am = (ActivityManager) context
				.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 112));
		String packageName = context.getPackageName();

		// Only the top task is requested; its top activity's package is compared with this app's
		// package.
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
		if (runningTasks == null || runningTasks.isEmpty()) {
			// An empty task list is reported as IllegalStateException, not as false, so
			// isRunningInForeground moves on to its file-based checks.
			throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 21));
		}
		ComponentName componentName = runningTasks.get(0).topActivity;
		return componentName != null
				&& packageName.equals(componentName.getPackageName());
	}

	public static boolean isPluggedIn(Intent intent) {

		if (intent == null) {
			return false;
		}

		int pluggedin = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 54), -1);
		// Only USB and AC count; other plug sources, such as wireless, and a missing extra return
		// false.
		return pluggedin == BatteryManager.BATTERY_PLUGGED_USB
				|| pluggedin == BatteryManager.BATTERY_PLUGGED_AC;
	}

	public static Intent getBatteryIntent(Context context) {

		Intent ret = null;

		try {
			if (context != null) {
				// A null receiver does not register anything; the call just returns the current
				// sticky battery broadcast. Null is returned for a null context or any exception.
				ret = context.registerReceiver(null,
						new IntentFilter(HexDecryptUtils.decrypt(new byte[]{}, 43)));

			}

		} catch (Exception e) {

		}

		return ret;
	}

	@SuppressLint("MissingPermission")
	public static String getDeviceIdentifier() {

		return (String) gdtadv
				.getobjresult (
						265, 1);

	}

	/**
	 * Null until isLowEndDevice first runs, then holds its cached answer for the life of the
	 * process.
	 */
	public static Boolean lowEndDevice;

	public static String intToIp(int i) {

		// The lowest byte is printed first. For 0x0100A8C0: i & 0xFF is 192, (i >> 8) & 0xFF is
		// 168, then 0 and 1. Masking with 0xFF drops the sign bits that arithmetic shift carries
		// in.
		return (i & 0xFF) + Base64DecryptUtils.decrypt(new byte[]{}, 218)
				+ ((i >> 8) & 0xFF) + HexDecryptUtils.decrypt(new byte[]{}, 35)
				+ ((i >> 16) & 0xFF) + Base64DecryptUtils.decrypt(new byte[]{}, 88)
				+ ((i >> 24) & 0xFF);
	}

	public static int getNetworkType(Context context) {

		// Stays 0 for an empty operator code or one in none of the three lists.
		int networkType = 0;
		final String network = getNetworkOperator(context);
		if (!TextUtils.isEmpty(network)) {

			if (network.equals(HexDecryptUtils.decrypt(new byte[]{}, 82)) || network.equals(Base64DecryptUtils.decrypt(new byte[]{}, 168)) || network.equals(HexDecryptUtils.decrypt(new byte[]{}, 61)) || network.equals(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {
				networkType = 1;
			} else if (network.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206)) || network.equals(Base64DecryptUtils.decrypt(new byte[]{}, 36))) {
				networkType = 2;
			} else if (network.equals(Base64DecryptUtils.decrypt(new byte[]{}, 30)) || network.equals(HexDecryptUtils.decrypt(new byte[]{}, 37))) {
				networkType = 3;
			}

		}
		return networkType;
	}

	public static String getLocalIpAddress() {

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en != null && en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first non-loopback IPv4-type address in interface enumeration
					// order.
					if (!inetAddress.isLoopbackAddress()
							&& !(inetAddress instanceof Inet6Address)) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {

			Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 220)
					+ ex.toString(), new Object[0]);
		}

		// Reached when no address qualifies or enumeration fails.
		return HexDecryptUtils.decrypt(new byte[]{}, 194);

	}

	public static int getTotalMemoryMb(Context appContext) {

		final ActivityManager activityManager = (ActivityManager) appContext
				.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 95));
		int totalMemory = 0;
		if (activityManager != null) {

			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);

			if (Build.VERSION.SDK_INT >= 16) {

				// Bytes to megabytes by two divisions, so 3,221,225,472 bytes give 3072. totalMem
				// exists only from API 16, so older devices report available memory instead.
				totalMemory = (int) (memoryInfo.totalMem / 1024 / 1024);
			} else {

				totalMemory = (int) (memoryInfo.availMem / 1024 / 1024);
			}
		}
		return totalMemory;
	}

	// Thresholds for the API level and the total memory come from the config
	public static boolean isLowEndDevice() {
		if (lowEndDevice == null) {
			// Set before parsing so that a JSON error still caches false rather than retrying on
			// every call.
			lowEndDevice = false;
			String config = AppContextHolder.getInstance().getConfig()

					.getString(HexDecryptUtils.decrypt(new byte[]{}, 112),

							HexDecryptUtils.decrypt(new byte[]{}, 14));
			try {
				JSONObject config_json = new JSONObject(config);
				int api = config_json.optInt(Base64DecryptUtils.decrypt(new byte[]{102, 81, 49, 107, 77, 108, 99, 108, 86, 106, 57, 81, 80, 103, 61, 61, 10}, 28));
				// optInt yields 0 for a missing key, so an absent API threshold never marks a
				// device low-end. With a threshold of 19, a device on SDK 19 is low-end.
				lowEndDevice = Build.VERSION.SDK_INT <= api;
				if (!lowEndDevice) {
					int memory = getTotalMemoryMb(AppContextHolder.getInstance()
							.getContext());
					// Reached only when the API test fails. With a threshold of 2048 MB, a device
					// with 1800 MB is low-end; a missing threshold reads as 0 and never matches.
					lowEndDevice = memory < config_json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 57));
				}
			} catch (JSONException e) {

			}
		}
		return lowEndDevice.booleanValue();
	}

	public static String getNetworkOperator(Context ctx) {

		// Stays empty when the service is unavailable or the lookup throws.
		String networkOperator = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 83));
			if (telephonyManager != null) {

				networkOperator = telephonyManager.getNetworkOperator();
			}
		} catch (Exception e) {
			Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 221),
					e);
		}
		return networkOperator;
	}

	// Checks the class at the bottom of the main thread's stack
	public static boolean isCalledFromExpectedClass() {

		StackTraceElement[] mainStack = Looper.getMainLooper().getThread()
				.getStackTrace();
		if (mainStack != null && mainStack.length > 0) {
			// The last element is the outermost frame, the entry point the main thread started
			// from.
			StackTraceElement callerStack = mainStack[mainStack.length - 1];
			if (callerStack != null) {
				String callerClassName = callerStack.getClassName();
				if (Base64DecryptUtils.decrypt(new byte[]{}, 140).equals(callerClassName)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isRunningInForeground(Context context) {

		try {

			// A false result returns directly; only exceptions reach the file-based fallbacks
			// below.
			return isAppInForeground(context);
		} catch (SecurityException e) {

			Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 166), new Object[0]);
		} catch (Exception e) {

			Logger.log(e.getMessage(), e);
		}

		int pid = android.os.Process.myPid();

		// The existence of this path picks which process-file parser is trusted.
		if (new File(HexDecryptUtils.decrypt(new byte[]{}, 170)).exists()) {

			try {

				return isAllowedByServer(pid);
			} catch (IOException e) {

				Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 219), new Object[0]);
			}
		} else {

			try {

				return isAllowedByConfig(pid);
			} catch (IOException e) {

				Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 227), new Object[0]);
			}
		}

		// Reached after both the task check and the chosen parser have failed.
		return isInSandbox(context);
	}

	public static boolean isKeyguardLocked(Context context) {

		if (context != null) {
			KeyguardManager keyguardManager = (KeyguardManager) context
					.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 178));
			if (keyguardManager != null) {
				// Returns false when the context or the keyguard service is missing.
				return keyguardManager.inKeyguardRestrictedInputMode();
			}
		}
		return false;
	}

	public static boolean isScreenOff(Context context) {

		boolean result = false;
		if (context != null) {
			if (Build.VERSION.SDK_INT >= 20) {
				DisplayManager displayManager = (DisplayManager) context
						.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 28));
				if (displayManager != null) {
					Display[] displays = null;
					try {
						displays = displayManager.getDisplays();
					} catch (Exception e) {

					}
					if (displays != null && displays.length > 0) {
						int screenOffCount = 0;
						for (Display display : displays) {
							// A null display or one in any state but STATE_OFF breaks the all-off
							// condition.
							if (display != null
									&& display.getState() == Display.STATE_OFF) {
								screenOffCount++;
							}
						}
						// True only if every display is off; an empty or failed display list
						// leaves the result false.
						if (screenOffCount == displays.length) {
							result = true;
						}
					}
				}
			} else {
				PowerManager powerManager = (PowerManager) context
						.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 62));
				if (powerManager != null) {
					// Before API 20 Display.getState is unavailable, so the power manager's screen
					// flag is used instead.
					result = !powerManager.isScreenOn();
				}
			}
		}
		return result;
	}
}
