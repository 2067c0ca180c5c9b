/*
 * Records uncaught-exception stack traces to a cache file and reports them on the next handler
 * install. scheduleRecheck, only when a config integer is non-zero, stamps lastCrashTime and
 * installs the handler about two seconds later; the handler wraps the previous default handler. On
 * a crash, saveCrashLog writes the trace to the file returned by getCrashLogFile and may bump a
 * SharedPreferences counter. The next installHandler call hands that file to reportPendingCrash,
 * which reads it, deletes it and sends it as report event 9120017.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.report.AdRequestInfo;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class CrashReporter {

	/**
	 * Set only by scheduleRecheck; until then it is 0, so the three-second window in saveCrashLog
	 * never matches.
	 */
	public static long lastCrashTime;

	public static void init() {
		installHandler();
	}

	public static void handleCrash(Throwable ex) {
		saveCrashLog(ex);
	}

	/**
	 * Returns null when the cache subdirectory is missing and cannot be created; every caller
	 * checks for null before using the file.
	 */
	public static File getCrashLogFile() {
		File cacheDir = new File(AppContextHolder.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 101));
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			return null;
		}
		return new File(cacheDir, HexDecryptUtils.decrypt(new byte[]{}, 173));
	}

	public static void saveCrashLog(Throwable ex) {
		File file = getCrashLogFile();
		if (file != null) {
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw));
			String log = sw.toString();
			// Only traces that contain the marker substring are written, so other crashes leave no
			// file for reportPendingCrash.
			if (!TextUtils.isEmpty(log) && log.contains(HexDecryptUtils.decrypt(new byte[]{}, 135))) {
				FileUtil.writeStringToFile(file, log);
			}
			// Crashes within three seconds of scheduling are counted
			if (System.currentTimeMillis() - lastCrashTime <= 3000) {
				recordCrashCount();
			}
		}
	}

	// Installs the crash handler after a delay when the config enables it
	public static void scheduleRecheck() {
		if (AppContextHolder.getInstance().getConfig()
				.getInt(HexDecryptUtils.decrypt(new byte[]{}, 64), 0) != 0) {

			lastCrashTime = System.currentTimeMillis();
			ExecutorHolder.scheduler.schedule(new Runnable() {

				@Override
				public void run() {

					SystemClock.sleep(1000);

					init();
				}
			}, 1000, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Each call wraps whatever handler is then the default, so calling it twice stacks two
	 * wrappers.
	 */
	public static void installHandler() {
		final Thread.UncaughtExceptionHandler oldHandler = Thread
				.getDefaultUncaughtExceptionHandler();
		Thread.UncaughtExceptionHandler newHandler = new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread t, Throwable ex) {

				handleCrash(ex);
				// Passes the crash on to the earlier handler after logging it; with no earlier
				// handler, the process is killed so it cannot go on after an uncaught exception.
				if (oldHandler != null) {
					oldHandler.uncaughtException(t, ex);
				} else {
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(1);
				}
			}
		};
		Thread.setDefaultUncaughtExceptionHandler(newHandler);

		reportPendingCrash();
	}

	public static void reportPendingCrash() {
		File crashLogFile = getCrashLogFile();
		boolean needReport = crashLogFile != null && crashLogFile.exists();
		if (needReport) {
			String crash = FileUtil.readFileToString(crashLogFile);
			// The file is deleted before the empty check, so an empty file is removed too and each
			// saved trace is sent at most once.
			crashLogFile.delete();
			if (!TextUtils.isEmpty(crash)) {
				Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 186) + crash);

				ReportParams crashParams = new ReportParams();
				crashParams.put(HexDecryptUtils.decrypt(new byte[]{}, 114), crash);
				ReportManager.report(9120017, new AdRequestInfo(),
						0, crashParams);
			}
		}
	}

	public static void recordCrashCount() {
		Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 66));
		Context context = AppContextHolder.getInstance().getContext();
		SharedPreferences sp = context.getSharedPreferences(
				Base64DecryptUtils.decrypt(new byte[]{}, 64), 0);
		// Reads the stored count, defaulting to 0, and writes count plus one with a synchronous
		// commit, because the process may be killed straight after.
		int count = sp.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 252), 0);
		sp.edit().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 194), count + 1).commit();
	}
}
