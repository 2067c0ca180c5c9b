/*
 * Builds the SDK's directory layout under the app's cache and private data directories, and
 * provides small stream and file helpers. Most directory getters resolve a fixed subdirectory
 * name, call mkdirs when it is absent, and return the File. getSdkDir is the shared parent of the
 * primary, video, temp and ad cache directories. getPrivateDataDir is the parent of the data-file
 * paths. Cache keys become file names through an MD5 hash, so the same key always maps to the same
 * name. Most failures are swallowed and reported as false or null rather than thrown.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.encoding.Charsets;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Tag passed to DebugLogger by touchFile and getValidCacheFile.
     */
    public static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 48);

    /**
     * Uses the external cache directory when getExternalCacheDir returns a value. It falls back to
     * the internal cache when that call returns null, for example when external storage is not
     * mounted.
     */
    public static File getCacheRoot() {
        File appCacheDir = AppContextHolder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = AppContextHolder.getInstance().getContext().getApplicationContext().getCacheDir();
        return appCacheDir == null ? cacheDir : appCacheDir;
    }
    
    /**
     * Always returns a non-null File, because it is built with new File. The result of mkdirs is
     * not checked, so the directory may still be missing when this returns.
     */
    public static File getSdkDir(){
    	File cacheRoot = getCacheRoot();
    	File sdkDir = new File(cacheRoot, HexDecryptUtils.decrypt(new byte[]{}, 195));
        if (!sdkDir.exists()) {
            sdkDir.mkdirs();
        }
        return sdkDir;
    }
    
    public static File getPrimaryDir() {
    	File sdkDir = getSdkDir();
    	File primaryDir = sdkDir == null ? null : new File(sdkDir, Base64DecryptUtils.decrypt(new byte[]{}, 178));
    	if (primaryDir != null && !primaryDir.exists()) {
            primaryDir.mkdirs();
        }
        return primaryDir;
    }

    /**
     * Always sits under the internal cache directory, unlike getSdkDir, which may resolve to
     * external storage.
     */
    public static File getLogCacheDir() {
        File cacheDir = new File(AppContextHolder.getInstance().getContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 168));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }
    
    /**
     * Unlike its sibling getters, this does not create the directory, so callers must create it
     * before writing into it.
     */
    public static File getImageCacheDir(){
    	File cacheDir = new File(AppContextHolder.getInstance().getContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 109));
    	return cacheDir;
    }

    /**
     * Close errors are discarded so that a finally block can close several streams without a close
     * failure replacing the method's own result.
     */
    public static void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (Exception ex) {
            }
        }
    }

    public static void closeQuietly(OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Tries a rename first. If the rename fails, for example across filesystems, it copies the
     * content and then deletes the source. Because && binds tighter than ||, the fallback succeeds
     * only when both the copy and the delete succeed. copyStreamToFile closes the FileInputStream
     * it is given. An unopenable source raises IOException and yields false.
     */
    public static boolean moveFile(File fromFile, File targetFile) {
        if (fromFile == null || targetFile == null || !fromFile.exists()) {
            return false;
        }
        try {
            return fromFile.renameTo(targetFile)
                    || copyStreamToFile(new FileInputStream(fromFile), targetFile) && fromFile.delete();
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Null or empty content returns false without creating the file. Otherwise any existing file
     * is overwritten with the content encoded as Charsets.DEFAULT.
     */
    public static boolean writeStringToFile(File file, String content) {
        if (file == null || TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content.getBytes(Charsets.DEFAULT));
            fos.flush();
            fos.close();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Creates missing parent directories first and gives up if that fails. It copies in 16 KB
     * chunks until read returns zero or -1. Both streams are closed in the finally block,
     * including the caller's source, so the source cannot be reused afterwards. Any Throwable logs
     * the destination path and returns false, and a partly written file may remain.
     */
    public static boolean copyStreamToFile(InputStream source, File destination) {
        if (source == null || destination == null) {
            return false;
        }
        FileOutputStream destinationOutputStream = null;
        try {
            File destinationParent = destination.getParentFile();
            if (destinationParent != null && !destinationParent.exists() && !destinationParent.mkdirs()) {
                return false;
            }
            destinationOutputStream = new FileOutputStream(destination);
            byte[] buffer = new byte[16 * 1024];
            int size;
            while ((size = source.read(buffer)) > 0) {
                destinationOutputStream.write(buffer, 0, size);
            }
        } catch (Throwable e) {
        	String logMsg = HexDecryptUtils.decrypt(new byte[]{}, 145);
            GDTLogger.d(String.format(logMsg, destination.getAbsolutePath()));
            return false;
        } finally {
            closeQuietly(source);
            closeQuietly(destinationOutputStream);
        }
        return true;
    }

    /**
     * Recursively sums the lengths of regular files only; directory entries add nothing
     * themselves. A null argument or a non-directory gives 0.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long len = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                len += getDirSize(file);
            } else {
                len += file.length();
            }
        }
        return len;
    }

    public static File getVideoCacheDir(){
    	File sdkDir = getSdkDir();
    	File adCacheDir = sdkDir == null ? null : new File(sdkDir, Base64DecryptUtils.decrypt(new byte[]{}, 253));
    	if (adCacheDir != null && !adCacheDir.exists()) {
            adCacheDir.mkdirs();
        }
        return adCacheDir;
    }
    
    /**
     * Resolves against the application cache directory of the given context rather than the one
     * held by AppContextHolder.
     */
    public static File getCacheSubDirFor(Context context) {
        File appCacheDir = new File(
                context.getApplicationContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[] {}, 69)
        );
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    public static File getTmpDir() {
    	File sdkDir = getSdkDir();
    	File adCacheDir = sdkDir == null ? null : new File(sdkDir, Base64DecryptUtils.decrypt(new byte[]{}, 214));
    	if (adCacheDir != null && !adCacheDir.exists()) {
            adCacheDir.mkdirs();
        }
        return adCacheDir;
    }
    
    public static File getAdCacheDir() {
    	File sdkDir = getSdkDir();
    	File adCacheDir = sdkDir == null ? null : new File(sdkDir, Base64DecryptUtils.decrypt(new byte[]{}, 102));
    	if (adCacheDir != null && !adCacheDir.exists()) {
            adCacheDir.mkdirs();
        }
        return adCacheDir;
    }

    /**
     * Deletes children depth-first so that each directory is empty before its own delete is
     * attempted. A null argument or a plain file passed in directly is left untouched.
     */
    public static void deleteRecursively(File file) {
        if(file == null || !file.isDirectory()){
        	return;
        }
        File[] files = file.listFiles();
        for(File f : files){
        	if(f.isDirectory()){
        		deleteRecursively(f);
        	}else{
        		f.delete();
        	}
        }
        file.delete();
    }
    
    /**
     * Appends the MD5 of the host package name to make the name unique per app. A fixed infix is
     * inserted first unless the package name already ends with a fixed marker string. An empty
     * input is returned as is, and an empty package name leaves the input unchanged. For example,
     * "x" with a package not ending in the marker becomes "x" + infix + md5(package).
     */
    public static String appendAppSuffix(String original){
        if(TextUtils.isEmpty(original)){
        	return original;
        }
        String packageName = AppContextHolder.getInstance().getAppInfo().getPackageName();
        if(!TextUtils.isEmpty(packageName)){
        	boolean endsWithMarker = packageName.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 208));
	        original += (endsWithMarker ? "" : Base64DecryptUtils.decrypt(new byte[]{}, 226)) + Md5Util.stringMd5(packageName);
        }
        return original;
    }

    public static File getAppCacheDir(Context context){
    	File appCacheDir = new File(context.getApplicationContext().getCacheDir() , HexDecryptUtils.decrypt(new byte[]{}, 174));
    	if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    /*
     * 存取key对应的的文件，并更新时间戳
     */
    public static File touchFile(String key){
		// The key is used as the file name without hashing, unlike getKeyFile. The File is
		// returned even when it does not exist yet, and only an existing file gets its timestamp
		// updated. It returns null when the key is empty, the primary directory is missing, or an
		// exception is logged.
		File keyFile = null;
		try {
			File dir = getPrimaryDir();
			if(!TextUtils.isEmpty(key) && dir != null && dir.exists()){
				File file = new File(dir, key);
				if(file.exists()){
					file.setLastModified(System.currentTimeMillis());
				}
				keyFile = file;
			}
		} catch (Exception e) {
			DebugLogger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 122), e);
		}
		return keyFile;
    }

	public static File getPrivateDir() {
		// Uses Context.getDir with MODE_PRIVATE, which places the directory in the app's private
		// storage.
		File dir = new File(AppContextHolder.getInstance().getContext().
				getDir(HexDecryptUtils.decrypt(new byte[]{}, 194),Context.MODE_PRIVATE).getAbsolutePath());
        dir.mkdirs();
        return dir;
	}

    /**
     * Hashes the key and places it under getDataDir. It returns null when the hash comes out
     * empty.
     */
    public static File getKeyFile(String key) {
        File dir = getDataDir();
        if (dir == null) {
            return null;
        }
        key = hashKey(key);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return new File(dir, key);
    }
    
    public static File getDataDir() {
        File dir = new File(getPrivateDataDir(), HexDecryptUtils.decrypt(new byte[]{}, 203));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getPrivateDataDir() {
        // Context.getDir creates this directory if needed, so callers that build paths on it need
        // no mkdirs for the parent.
        return AppContextHolder.getInstance().getContext().getDir(HexDecryptUtils.decrypt(new byte[]{}, 18), Context.MODE_PRIVATE);
    }

    /**
     * Joins the name onto the private data directory without hashing and without creating
     * anything.
     */
    public static File getDataFile(String name) {
        return new File(getPrivateDataDir()
                .getAbsolutePath() + File.separator + name);
    }

    /**
     * Builds the path getDataFile(name)/<fixed name> without creating it.
     */
    public static File getFileInSubDir(String name) {
        File subDir = new File(
                getDataFile(name).getAbsolutePath() + File.separator
                        + HexDecryptUtils.decrypt(new byte[]{}, 3));
        return subDir;
    }

    public static File getBaseDataDirPath() {
		File baseDataDirPath = new File(
				getPrivateDataDir().getAbsolutePath() + File.separator
						+ HexDecryptUtils.decrypt(new byte[]{}, 37));
		return baseDataDirPath;
	}

    public static File getFileInCacheDir(String path) {
        // Concatenates the base data directory and the relative path, so path may contain nested
        // segments.
        return new File(getBaseDataDirPath() + File.separator + path);
    }

    public static File getGenericCacheDir() {
        File appCacheDir = new File(
                AppContextHolder.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 218)
        );
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    /**
     * File names in the data and ad cache directories come from this hash. Changing it would make
     * files already stored under the old names unreachable.
     */
    public static String hashKey(String key) {
        return Md5Util.stringMd5(key);
    }

    public static String hashKey2(String key) {
        return Md5Util.stringMd5(key);
    }
    public static File getTempCacheDir() {
        File appCacheDir = new File(
        		AppContextHolder.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 181)
        );
        if (!appCacheDir.exists()) {
        	appCacheDir.mkdirs();
        }
        return appCacheDir;
    }
    
    /**
     * A cache entry counts as valid only when both the data file and its companion file exist. The
     * companion file's name is the key's hash plus a fixed suffix.
     */
    public static File getValidCacheFile(String key) {
		File dataFile = null;
		try {
			File dir = getAdCacheDir();
			if (dir == null) {
				return null;
			}
			key = hashKey(key);
			if (TextUtils.isEmpty(key)) {
				return null;
			}
			// Both files are named from the same hash, so they always pair up for a given key.
			File downLoadFile = new File(dir, key + Base64DecryptUtils.decrypt(new byte[]{}, 183));
			dataFile = new File(dir, key);
			// With no companion file the entry is treated as absent, and any data file present is
			// left in place.
			if (!downLoadFile.exists()) {
				return null;
			}
			// A companion file without data is stale, so it is deleted before returning null.
			if (!dataFile.exists()) {
				 downLoadFile.delete();
				 return null;
			}
			dataFile.setLastModified(System.currentTimeMillis());//利用文件时间戳标志文件最后一次的使用时间
			// Both timestamps are refreshed together so that the pair keeps matching last-use
			// times.
			downLoadFile.setLastModified(System.currentTimeMillis());
			DebugLogger.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 157), new Object[]{dataFile.getName()});
			return dataFile;
		} catch (Exception e) {
			DebugLogger.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 147), e);
		}
		return null;
	}
    
    /**
     * Reads into a buffer sized by available() with a single read call. It returns null for a
     * missing file or on IOException.
     */
    public static String readFileToString(File file){
		String result = null;
		if(file == null || !file.exists()){
			return result;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] bytes = new byte[fis.available()];
			fis.read(bytes);
			result = new String(bytes, Charsets.DEFAULT);
		} catch (IOException ignore) {
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (IOException ignore) {
				}
		}
		return result;
	}

}
