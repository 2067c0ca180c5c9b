/*
 * Keeps records in append-only text files under a subdirectory of the app's files directory, one
 * line per record, and reads, trims and deletes them. writeRecord wraps each record in a two-key
 * JSON object, encrypts it with EventDatabase.encrypt and encodes it with StringCodec; readRecords
 * reverses these steps line by line. The hasCache and sending flags gate sendCachedRecords, whose
 * posted CacheSendTask reads the records, deletes the files and clears sending. Every synchronized
 * method locks the class, which also serializes use of the shared SimpleDateFormat.
 */
package com.xiaomi.onetrack.database;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.api.ResultCallback;
import com.xiaomi.onetrack.encoding.StringCodec;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 持久化 中间缓存到log文件中
 *
 */
public class LogFileStore {

    private static boolean enabled = false;

    private static String fileNameFormat = Base64DecryptUtils.decrypt(new byte[]{}, 202); //$NON-NLS-$
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 128)); //$NON-NLS-$

    /**
     * Starts true so the first canSend call passes before any file is checked. A successful write
     * or a non-empty read sets it to true; deleteCacheFiles clears it when nothing is left.
     */
    private static volatile boolean hasCache = true;
    /**
     * True from the moment sendCachedRecords posts a CacheSendTask until that task finishes.
     */
    private static volatile boolean sending = false;

    public static final long STATE_NONE = 0;
    public static final long STATE_WIFI = 1;
    public static final long STATE_ALL = 2;

    private static final String DISABLED_FLAG_NAME = HexDecryptUtils.decrypt(new byte[]{}, 252); //$NON-NLS-$
    private static final String ENABLED_FLAG_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 167); //$NON-NLS-$
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 235); //$NON-NLS-$
    public static final String CACHE_DIR_NAME = HexDecryptUtils.decrypt(new byte[]{}, 18); //$NON-NLS-$

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Writes on the caller's thread; saveRecord instead posts a WriteTask to BackgroundHandler.
     */
    public static void saveAsync(String appId, String jsonStr) {
        writeRecord(appId, jsonStr);
    }

    private synchronized static void writeRecord(String appId, String jsonStr) {
        String dateStr = dateFormat.format(new Date());
        // The name depends only on the formatted current time, so writes keep appending to one
        // file while that formatted value stays the same.
        String logFileName = String.format(fileNameFormat, dateStr);
        File file = new File(getCacheDir(), logFileName);
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    File dir = new File(file.getParentFile().getAbsolutePath());
                    dir.mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject json = new JSONObject();
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 152), appId); //$NON-NLS-$
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 98), jsonStr); //$NON-NLS-$
            byte[] bytes = EventDatabase.encrypt(json.toString());
            // Opened in append mode, and newLine ends each record, because readRecords parses
            // exactly one record per line.
            fw = new FileWriter(file, true);
            bw = new BufferedWriter(fw);
            bw.write(StringCodec.encode(bytes));
            bw.newLine();
            // Set only after the line is written; a failure above leaves the flag as it was.
            hasCache = true;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 56) + e.toString()); //$NON-NLS-$
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bw);
            IoUtils.closeQuietly(fw);
        }
    }

    private static String getCacheDir() {
        String home = AppContext.getContext().getFilesDir().getAbsolutePath();
        StringBuilder path = new StringBuilder();
        path.append(home);
        path.append(File.separator);
        path.append(Base64DecryptUtils.decrypt(new byte[]{}, 175)); //$NON-NLS-$
        return path.toString();
    }

    public static void setEnabled(boolean enabledAck) {
        enabled = enabledAck;
    }

    public static boolean setSending(boolean sendingFlag) {
        sending = sendingFlag;
        return sendingFlag;
    }

    /**
     * Returns true while a marker file is absent from the files directory; nothing in this class
     * creates that file.
     */
    public static boolean isFirstLaunch() {
        return !new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 27)).exists(); //$NON-NLS-$
    }

    public static boolean canSend() {
        return !sending && hasCache;
    }

    public static void saveRecord(String appId, String jsonStr) {
        Runnable runnable = new WriteTask(appId, jsonStr);
        BackgroundHandler.post(runnable);
    }

    /**
     * The check and the setting of sending happen under the class lock, so two concurrent callers
     * cannot both post a task. When callback is null or isFirstLaunch is false, nothing is posted
     * and sending stays false.
     */
    public static synchronized void sendCachedRecords(ResultCallback callback) {
        if(!canSend()) {
            return;
        }

        if(callback != null && isFirstLaunch()) {
            sending = true;
            CacheSendTask task = new CacheSendTask(callback);
            BackgroundHandler.post(task);
        }
    }

    public static void toggleFlagFiles(boolean enable) {
        File disFlag = new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 250)); //$NON-NLS-$
        File enableFlag = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 42)); //$NON-NLS-$
        try {
            // On success exactly one of the two flag files remains. If createNewFile throws, the
            // other file is left as it was.
            if (!enable) {
                disFlag.createNewFile();
                if (enableFlag.exists()) {
                    enableFlag.delete();
                }
            } else {
                enableFlag.createNewFile();
                if (disFlag.exists()) {
                    disFlag.delete();
                }
            }
        } catch (IOException e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 107), Base64DecryptUtils.decrypt(new byte[]{}, 149) + enable + HexDecryptUtils.decrypt(new byte[]{}, 14), e); //$NON-NLS-$
        }
    }

    public static synchronized void deleteCacheFiles(boolean usePrefixNameMode) {

        try {
            String cacheDir = getCacheDir();
            File dir = new File(cacheDir);
            if (!dir.exists() || !dir.isDirectory()) {
                hasCache = false;
                return;
            }
            String dateStr = dateFormat.format(new Date());
            String logFileName = String.format(fileNameFormat, dateStr);
            // listFiles returns null on an I/O error; the resulting exception is caught and only
            // logged.
            File[] files = dir.listFiles();
            for (int i = 0;i < files.length;i++) {
                if (files[i].isFile()) {
                    // With usePrefixNameMode true, every regular file is deleted. With false, the
                    // file carrying the current name, compared ignoring case, is kept.
                    // Subdirectories are never removed.
                    if (usePrefixNameMode || !files[i].getName().equalsIgnoreCase(logFileName)) {
                        files[i].delete();
                    }
                }
            }
            // hasCache is cleared only when the directory is empty afterwards. For example, with
            // false and files for today plus two older days, two are deleted, today's file remains
            // and hasCache is unchanged.
            if (dir.listFiles().length == 0) {
                hasCache = false;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 130) + e.toString()); //$NON-NLS-$
            e.printStackTrace();
        }
    }

    /**
     * Reads today's log file; keeps at most the last 100 records.
     */
    public synchronized static List<JSONObject> readRecords() {
        List<JSONObject> list = null;
        String dateStr = dateFormat.format(new Date());
        String logFileName = String.format(fileNameFormat, dateStr);
        File file = new File(getCacheDir(), logFileName);
        // A missing file yields null rather than an empty list, and CacheSendTask checks for that.
        if (!file.exists()) {
            return null;
        }

        list = new ArrayList<JSONObject>();
        FileReader fr = null;
        BufferedReader br = null;
        String line = "";  //$NON-NLS-$
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            while ((line = br.readLine()) != null) {
                byte[] bytes = StringCodec.decode(line);
                String json = EventDatabase.decrypt(bytes);
                // A line that fails to decode, decrypt or parse ends the loop, but the records
                // read before it are kept.
                list.add(new JSONObject(json));
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 98) + e.toString()); //$NON-NLS-$
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(fr);
        }

        if (list.size() > 100) {
            // Lines are appended in order, so this keeps the newest. For example, 130 lines become
            // subList(30, 130), a view backed by the ArrayList.
            list = list.subList(list.size() - 100, list.size());
        }

        if (list.size() > 0) {
            hasCache = true;
        }
        return list;
    }

}
