/*
 * Keeps the ad cache under a configured byte limit by deleting old files. checkAndTrim adds up the
 * sizes of the primary, video and ad cache directories. When the total reaches the limit,
 * trimToSize walks those directories in order and deletes files older than the expiry window,
 * oldest first, until the excess is covered. Directories left empty along the way are removed too.
 * The limit and the expiry hours come from the app config, with defaults of 500 MB and 72 hours.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.app.AppContextHolder;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CacheCleaner {
  public static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 7);

  public static String getLogTag() {

    return LOG_TAG;
  }

  /**
   * Recursively deletes up to roughly target bytes under file and returns how many bytes were
   * actually freed; a null or missing path frees nothing.
   */
  public long deleteFiles(File file, long target, FileFilter filter, Comparator<File> comparator) {
    long deleted = 0;
    if ((file == null) || !file.exists()) {
      return deleted;
    }

    if (file.isDirectory()) {
      if (file.listFiles().length == 0) {
        Logger2.log(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 0x94) + file.getAbsolutePath());
        file.delete();
      } else {
        File[] files = file.listFiles(filter);
        if (files == null) {
          return deleted;
        }

        // Children are sorted with the caller's comparator, so with the age comparator the oldest
        // are removed first.
        Arrays.sort(files, comparator);
        for (File file2 : files) {
          // The budget is checked before each child, not inside a file, so one large file can
          // overshoot: with 10 bytes left, a 1 MB file is still deleted and counted whole.
          if (deleted < target) {
            // Only the remaining budget is passed down, so deeper levels stop once the total
            // across siblings is reached.
            deleted += deleteFiles(file2, target - deleted, filter, comparator);
          }
        }
        //remove the directory once it is empty
        if (file.listFiles().length == 0) {
          Logger2.log(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 0x08) + file.getAbsolutePath());
          file.delete();
        }
      }
    } else if (file.isFile()) {
      try {
        // The length is read before deleting because a deleted file reports 0, and it counts only
        // if the delete succeeds.
        long fileSize = file.length();
        if (file.delete()) {
          Logger2.log(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 0xDD) + file.getAbsolutePath());
          deleted = fileSize;
        }
      } catch (Exception e) {
        Logger2.log(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 0x58) + file.getAbsolutePath(), e);
      }
    }
    return deleted;
  }

  public long getTotalSize(List<File> dirList) {
    long totalSize = 0;
    if ((dirList == null) || dirList.isEmpty()) {
      return totalSize;
    }

    for (File dir : dirList) {
      totalSize += FileUtil.getDirSize(dir);
    }

    return totalSize;
  }

  public void trimToSize(List<File> dirList, long target) {
    if ((dirList == null) || dirList.isEmpty() || (target <= 0)) {
      return;
    }

    Logger2.log(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 0x21) + FileSizeFormatter.formatMegaBytes(target));
    final long expireTime = getExpireTime();
    final int expireHours = getExpireHours();
    Comparator<File> comparator = getAgeComparator();
    //only files older than the expire time may be deleted
    FileFilter filter = new FileFilter() {

      @Override
      public boolean accept(File file) {
        boolean result = false;
        long fileLastModified = file.lastModified();
        if (fileLastModified < expireTime) {
          result = true;
        } else {
          Logger2.log(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 0xD4) + expireHours + HexDecryptUtils.decrypt(new byte[]{}, 0xDE) + file.getAbsolutePath());
        }
        return result;
      }
    };

    long deleted = 0;
    for (File dir : dirList) {
      // Directories are trimmed in list order, so old files in the primary directory go before
      // those in the video and ad caches.
      if (deleted < target) {
        deleted += deleteFiles(dir, target - deleted, filter, comparator);
      }
    }

    Logger2.log(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 0x68), new Object[]{FileSizeFormatter.formatMegaBytes(deleted)});
  }

  //true when the limit is positive and the cache size has reached it
  public boolean hasEnoughSpace(long cacheSize, long maxBytes) {
    boolean hasEnoughSpace = false;
    // A non-positive limit is logged and gives false, so checkAndTrim never trims against it.
    if (maxBytes <= 0) {
      Logger2.log(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 0x30), new Object[]{maxBytes});
    } else if (cacheSize >= maxBytes) {
      hasEnoughSpace = true;
    }
    return hasEnoughSpace;
  }

  public List<File> getCacheDirs() {
    List<File> dirList = new ArrayList<File>();
    dirList.add(FileUtil.getPrimaryDir());
    
    dirList.add(FileUtil.getVideoCacheDir());
    dirList.add(FileUtil.getAdCacheDir());
    return dirList;
  }

  public long getTotalCacheSize() {
    return getTotalSize(getCacheDirs());
  }

  public int getExpireHours() {
    int expireHours = AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 0xD3), 72);
    return expireHours;
  }

  public Comparator<File> getAgeComparator() {
    return new Comparator<File>() {

      @Override
      public int compare(File file1, File file2) {
        long lastModified1 = file1.lastModified();
        long lastModified2 = file2.lastModified();
        // Compares explicitly rather than subtracting, since a long difference cast to int could
        // flip sign.
        return lastModified1 < lastModified2 ? -1 : (lastModified1 == lastModified2 ? 0 : 1);
      }
    };
  }

  public long getExpireTime() {
    // With the default 72 hours this is the current time minus 259,200,000 ms.
    long expireTime = System.currentTimeMillis() - (getExpireHours() * 60 * 60 * 1000);
    return expireTime;
  }

  public long getMaxCacheBytes() {
    // The limit is configured in megabytes, and the long factors keep the product in long, so the
    // default 500 gives 524,288,000 bytes.
    long maxCacheSize = AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 0x6B), 500) * 1024L * 1024L;
    return maxCacheSize;
  }

  public void checkAndTrim() {
    Logger2.log(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 69));
    try {
      List<File> dirList = getCacheDirs();
      long cacheSize = getTotalSize(dirList);
      long maxBytes = getMaxCacheBytes();
      if (hasEnoughSpace(cacheSize, maxBytes)) {
        // Only the excess is trimmed, so a 600 MB cache against a 500 MB limit asks for 100 MB to
        // be freed.
        trimToSize(dirList, cacheSize - maxBytes);
      } else {
        Logger2.log(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 81), new Object[]{FileSizeFormatter.formatMegaBytes(cacheSize), FileSizeFormatter.formatMegaBytes(maxBytes)});
      }
    } catch (Exception e) {
      Logger2.log(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 25), e);
    }
  }
}
