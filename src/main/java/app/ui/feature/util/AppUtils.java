/*
 * Reads integer flags from the app's remote config, with an XML file in the files directory as
 * fallback, and adds helpers to sleep and to shut the app down. getVlueStringFromConfig does the
 * lookup. getValueFromConfig turns its number into a boolean for the two flag methods, which log
 * what they got. readXmlValue parses the fallback file. exitApp finishes tasks and kills processes
 * before exiting the VM.
 */
package app.ui.feature.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import app.remote.config.ConfigReader;
import base.common.module.runtime.core.AppRuntime;
import sdk.core.common.base.util.Logger2;

public class AppUtils {

    public static boolean isEnabledFromConfig() {
        boolean valueFromConfig = getValueFromConfig(HexDecryptUtils.decrypt(new byte[]{}, 78));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 174) + valueFromConfig);
        return valueFromConfig;
    }

    public static boolean isSecondaryEnabled() {
        boolean valueFromConfig = getValueFromConfig(HexDecryptUtils.decrypt(new byte[]{}, 46));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 178) + valueFromConfig);
        return valueFromConfig;
    }

    /**
     * Prints and swallows InterruptedException so callers need no try block. A sleep that is
     * interrupted simply returns early.
     */
    public static void sleepQuietly(int i) {
        try {
            Thread.sleep(i);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Reads the text of the first element with the given tag from the cached XML file in the files dir.
    public static String readXmlValue(String str) {
        String absolutePath = AppRuntime.getInstance().getContext().getFilesDir().getAbsolutePath();
        File file = new File(absolutePath + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 152));
        DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            DocumentBuilder documentBuilder = newInstance.newDocumentBuilder();
            Element documentElement = documentBuilder.parse(fileInputStream).getDocumentElement();
            // item(0) is null when no element has the tag, and the check below turns that into a
            // null result. Only the first match is read.
            Element element = (Element) documentElement.getElementsByTagName(str).item(0);
            if (element != null)
                return element.getTextContent();
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    // Finishes the app's tasks, kills its other processes and then its own.
    public static void exitApp(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 232));
        int i = Build.VERSION.SDK_INT;
        // AppTask listing needs API 21. Each task is finished and removed from recents before any
        // process is killed.
        if (i >= 21) {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null) {
                for (ActivityManager.AppTask appTask : appTasks) {
                    ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
                    Logger2.print(Base64DecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 254) + taskInfo);
                    appTask.finishAndRemoveTask();
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 30) + runningAppProcessInfo.processName);
            // The current process is skipped here so it stays alive to finish the activity and
            // kill itself last.
            if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 39) + runningAppProcessInfo.processName);
                android.os.Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        // Killing this process comes last, and System.exit(0) follows as a second way to end the
        // VM.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * A missing, empty or non-numeric value becomes -1, which is not 0 and so returns true. Only
     * an explicit 0 gives false. For example, "0" gives false, while "1" and "" both give true.
     */
    public static boolean getValueFromConfig(String str) {
        return getVlueStringFromConfig(str) != 0;
    }

    // Falls back to the cached config file when no config is loaded; -1 when the value is missing or not a number.
    public static int getVlueStringFromConfig(String str) {
        ConfigReader configReader = AppRuntime.getInstance().getConfig();
        // With no loaded config, the cached XML text under a key is parsed into a ConfigReader.
        // Null or empty text leaves the reader null, and the method returns -1.
        if (configReader == null) {
            String lastGoodConfig = readXmlValue(Base64DecryptUtils.decrypt(new byte[]{}, 118));
            if (lastGoodConfig != null && lastGoodConfig.length() > 0)
                configReader = ConfigReader.parse(lastGoodConfig);
        }
        if (configReader != null) {
            // The "" default sends a missing key into the isEmpty branch. For example, "12" parses
            // to 12 and "abc" falls to the catch and gives -1.
            String value = configReader.get(str, "");
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 207) + str + Base64DecryptUtils.decrypt(new byte[]{}, 133) + value);
            if (TextUtils.isEmpty(value))
                return -1;

            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }
}
