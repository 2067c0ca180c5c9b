/*
 * Keeps four cache directories under one base directory, creating each one the first time it is
 * asked for, and trims them to per-directory quotas. clearExpiredCache lists each directory
 * through its getter and pairs the listing with a limit from CacheQuotaConfig. For each full
 * directory it deletes the oldest files beyond that limit minus two, sparing files that belong to
 * items held in the group and sub-group registries. setCacheDir must run before any directory
 * getter, because the getters build their paths from baseDir and then keep them.
 */
package com.bykv.vk.openvk.component.video.cache;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup;
import com.bykv.vk.openvk.component.video.api.cache.CacheManager;
import com.bykv.vk.openvk.component.video.api.log.CacheLogger;
import com.bykv.vk.openvk.component.video.api.model.CacheItem;
import com.bykv.vk.openvk.component.video.cache.CacheQuotaConfig;
import com.bykv.vk.openvk.component.video.cache.group.CacheGroupRegistry;
import com.bykv.vk.openvk.component.video.cache.group.sub.CacheGroupEntry;
import com.bykv.vk.openvk.component.video.cache.group.sub.CacheSubGroupRegistry;
import com.bykv.vk.openvk.component.video.cache.util.CacheFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * FileCacheManager：管理基础目录下的四个磁盘缓存目录，并按配额清理旧文件。
 */
public class FileCacheManager implements CacheManager {
    /**
     * These names are joined to baseDir by the matching getters; changing one after its getter has
     * run has no effect, because the joined path is already stored.
     */
    public String firstDirName = HexDecryptUtils.decrypt(new byte[]{}, 48);
    public String secondDirName = HexDecryptUtils.decrypt(new byte[]{}, 7);
    public String thirdDirName = HexDecryptUtils.decrypt(new byte[]{}, 187);
    public String fourthDirName = Base64DecryptUtils.decrypt(new byte[]{}, 46);

    /**
     * Set by setCacheDir; if it is still null when a getter first runs, string concatenation
     * yields a path starting with "null".
     */
    public String baseDir = null;
    /**
     * Each field holds the full path once its getter has run; null means the path has not been
     * resolved yet.
     */
    public String firstDir = null;
    public String secondDir = null;
    public String thirdDir = null;
    public String fourthDir = null;

    @Override
    public void setCacheDir(String baseDir) {
        this.baseDir = baseDir;
    }

    @Override
    public String getSecondCacheDir() {
        // The path is resolved and the directory created only on the first call; later calls
        // return the stored string without checking the disk again. The result of mkdirs is not
        // checked, so callers should not assume the directory exists.
        if (secondDir == null) {
            secondDir = baseDir + File.separator + secondDirName;
            File file = new File(secondDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return secondDir;
    }

    @Override
    public String getThirdCacheDir() {
        // Uses the same resolve-once-and-create pattern as getSecondCacheDir.
        if (thirdDir == null) {
            thirdDir = baseDir + File.separator + thirdDirName;
            File file = new File(thirdDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return thirdDir;
    }

    @Override
    public String getFourthCacheDir() {
        if (fourthDir == null) {
            fourthDir = baseDir + File.separator + fourthDirName;
            File file = new File(fourthDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return fourthDir;
    }

    @Override
    public synchronized void clearExpiredCache() {
        CacheLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 98));
        CacheLogger.debug(baseDir);
        List<CacheFileGroup> groups = buildFileGroups();
        // Trimming happens only on API level 23 or higher; below that the method only logs.
        if (Build.VERSION.SDK_INT >= 23) {
            Set<String> pinnedPaths = null;
            for (CacheFileGroup group : groups) {
                File[] files = group.getFiles();
                // A group is trimmed only when it holds at least its limit; a null listing, from a
                // missing or unreadable directory, is skipped.
                if (files == null || files.length < group.getMaxCount()) {
                    continue;
                }
                // The pinned set is built at most once per run, and only if some group needs
                // trimming.
                if (pinnedPaths == null) pinnedPaths = collectKnownPaths();
                // Example: limit 10 with 12 files keeps the 8 newest and offers 4 for deletion.
                // Limit 1 gives -1, which is clamped to 0 so every unpinned file may go.
                int keepCount = group.getMaxCount() - 2;
                if (keepCount < 0) keepCount = 0;
                // deleteExpiredFiles sorts the array it receives in place.
                deleteExpiredFiles(group.getFiles(), keepCount, pinnedPaths);
            }
        }
    }

    /**
     * 构建文件组与配额的对应关系。
     */
    private List<CacheFileGroup> buildFileGroups() {
        // Groups are added in first, third, second, fourth order; calling the getters here also
        // creates any missing directory before it is listed.
        List<CacheFileGroup> groups = new ArrayList<>();

        File[] firstDirFiles = new File(getFirstCacheDir()).listFiles();
        groups.add(new CacheFileGroup(firstDirFiles, CacheQuotaConfig.getFirstDirLimit()));

        File[] thirdDirFiles = new File(getThirdCacheDir()).listFiles();
        groups.add(new CacheFileGroup(thirdDirFiles, CacheQuotaConfig.getThirdDirLimit()));

        File[] secondDirFiles = new File(getSecondCacheDir()).listFiles();
        groups.add(new CacheFileGroup(secondDirFiles, CacheQuotaConfig.getSecondDirLimit()));

        File[] fourthDirFiles = new File(getFourthCacheDir()).listFiles();
        groups.add(new CacheFileGroup(fourthDirFiles, CacheQuotaConfig.getFourthDirLimit()));

        return groups;
    }


    /**
     * 收集所有已登记缓存项对应的两个文件路径，清理时不删除这些文件。
     */
    private Set<String> collectKnownPaths() {
        Set<String> paths = new HashSet<>();
        // Both the cache file and the temp cache file of each registered item are added, so
        // neither is deleted. Entries without an item are skipped.
        for (CacheGroupRegistry type : CacheGroupRegistry.CacheGroupType.values()) {
            if (type == null || type.getCacheItem() == null) continue;
            CacheItem item = type.getCacheItem();
            paths.add(CacheFileUtils.getCacheFile(item.getCacheDirPath(), item.getFileName()).getAbsolutePath());
            paths.add(CacheFileUtils.getTempCacheFile(item.getCacheDirPath(), item.getFileName()).getAbsolutePath());
        }
        for (CacheGroupEntry subType : CacheSubGroupRegistry.CacheSubGroupType.values()) {
            if (subType == null || subType.getCacheItem() == null) continue;
            CacheItem item = subType.getCacheItem();
            paths.add(CacheFileUtils.getCacheFile(item.getCacheDirPath(), item.getFileName()).getAbsolutePath());
            paths.add(CacheFileUtils.getTempCacheFile(item.getCacheDirPath(), item.getFileName()).getAbsolutePath());
        }
        return paths;
    }

    @Override
    public String getFirstCacheDir() {
        if (firstDir == null) {
            firstDir = baseDir + File.separator + firstDirName;
            File file = new File(firstDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return firstDir;
    }

    /**
     * 删除过期文件（按 lastModified 降序排列，保留最新的 saveCount 个，删除其余未被引用的文件）。
     *
     * @param files       待检查的文件列表
     * @param saveCount   要保留的文件数量
     * @param pinnedPaths 不可删除的文件路径；为 null 时不删除任何文件
     */
    public static void deleteExpiredFiles(File[] files, int saveCount, Set<String> pinnedPaths) {
        // A negative count deletes nothing; clearExpiredCache clamps to 0, so it never reaches
        // this branch.
        if (saveCount < 0) {
            return;
        }
        try {
            // Nothing is deleted when the files already fit, e.g. 5 files with saveCount 5.
            if (files != null && files.length > saveCount) {
                // Arrays.asList is backed by the caller's array, so the sort reorders that array
                // too.
                List<File> fileList = Arrays.asList(files);
                Collections.sort(fileList, new Comparator<File>() {
                    // 降序排列
                    private int compareByModified(File f1, File f2) {
                        // Subtracting f1 from f2 puts newer files first. The sign is mapped to -1,
                        // 0 or 1 rather than cast to int, which could flip the sign of a large
                        // long difference.
                        long delta = f2.lastModified() - f1.lastModified();
                        if (delta == 0) {
                            return 0;
                        } else if (delta < 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }

                    @Override
                    public int compare(File f1, File f2) {
                        return compareByModified(f1, f2);
                    }
                });
                // 从 saveCount 位置开始删除（前面是最新的）
                for (int i = saveCount; i < fileList.size(); i++) {
                    // 仅在 pinnedPaths 存在且不包含该文件时才删除
                    File f = fileList.get(i);
                    // A null pinned set skips every file, so a caller must pass a set, even an
                    // empty one, for anything to be deleted.
                    if (pinnedPaths == null || pinnedPaths.contains(f.getAbsolutePath())) {
                        continue;
                    }
                    // The boolean result of delete is not checked; a file that fails to delete is
                    // simply offered again on the next run.
                    fileList.get(i).delete();
                }
            }
        } catch (Throwable e) {
            // Any error, including one from sorting or deleting, is only printed, so
            // clearExpiredCache goes on to the next group.
            e.printStackTrace();
        }
    }

    @Override
    public long getCachedSize(CacheItem cacheItem) {
        // An empty directory or file name reports size 0 without building a path; a null cacheItem
        // would throw here.
        if (TextUtils.isEmpty(cacheItem.getCacheDirPath()) || TextUtils.isEmpty(cacheItem.getFileName())) {
            return 0L;
        }

        return CacheFileUtils.getCachedLength(cacheItem.getCacheDirPath(), cacheItem.getFileName());
    }

    @Override
    public boolean isCached(CacheItem cacheItem) {
        // Existence is checked on the directory plus file name directly and length is not
        // considered, so an empty file counts as cached.
        if (TextUtils.isEmpty(cacheItem.getCacheDirPath()) || TextUtils.isEmpty(cacheItem.getFileName())) {
            return false;
        }

        File file = new File(cacheItem.getCacheDirPath(), cacheItem.getFileName());
        return file.exists();
    }
}
