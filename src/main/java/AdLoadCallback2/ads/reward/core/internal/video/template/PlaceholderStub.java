/*
 * Caches bitmaps and reward video interaction listeners, each keyed by a long id, in one shared
 * instance from getInstance. Bitmaps sit in a list in insertion order, so lookups scan by id, and
 * cacheBitmap moves a re-cached id to the end and drops the oldest entries. Listeners sit in a
 * map, so setListener replaces any earlier listener for the same id.
 */
package AdLoadCallback2.ads.reward.core.internal.video.template;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaceholderStub {

    /** 缓存封面图和监听接口 */
    // 缓存大图 列表
    public List<ConfigGroup> adLayout = new ArrayList<>();
    public static PlaceholderStub adLoader;
    // 激励视频 监听集合
    public HashMap<Long, RewardVideoAd.RewardVideoInteractionListener> container =
            new HashMap<>();

    public class ConfigGroup {

        public long id;
        public Bitmap bitmap;

        public ConfigGroup(long id, Bitmap bitmap) {
            this.id = id;
            this.bitmap = bitmap;
        }
    }

    /**
     * Creates the instance on the first call, checking again under the class lock so that two
     * racing callers don't each build one.
     */
    public static PlaceholderStub getInstance() {
        if (adLoader == null) {
            synchronized (PlaceholderStub.class) {
                if (adLoader == null) {
                    adLoader = new PlaceholderStub();
                }
            }
        }
        return adLoader;
    }

    /**
     * Linear scan that returns the index of the first entry with this id, skipping null entries,
     * or -1 when none matches.
     */
    public final int findIndex(long id) {
        for (int i = 0; i < adLayout.size(); i++) {
            ConfigGroup group = adLayout.get(i);
            if (group != null) {
                if (group.id == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final void removeById(long id) {
        int i = findIndex(id);
        if (i >= 0) {
            adLayout.remove(i);
        }
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long processId) {
        return container.get(processId);
    }

    public void removeListener(long processId) {
        container.remove(processId);
    }

    public void cacheBitmap(long id, Bitmap bitmap) {
        // 先移除保证热点最新
        removeById(id);
        // 保存在集合. 数据量超大 舍弃旧数据
        adLayout.add(new ConfigGroup(id, bitmap));
        // Once the list reaches 20, only indices 10 to 19 are kept, so the 10 newest entries
        // survive and the 10 oldest are discarded.
        if (adLayout.size() >= 20) {
            adLayout = new ArrayList<>(adLayout.subList(10, adLayout.size()));
        }
    }

    /**
     * Returns null for an unknown id. A hit does not move the entry, so only cacheBitmap refreshes
     * its position.
     */
    public Bitmap getBitmap(long id) {
        int i = findIndex(id);
        if (i < 0) {
            return null;
        }
        return adLayout.get(i).bitmap;
    }

    public void setListener(long processId, RewardVideoAd.RewardVideoInteractionListener listener) {
        container.put(processId, listener);
    }
}
