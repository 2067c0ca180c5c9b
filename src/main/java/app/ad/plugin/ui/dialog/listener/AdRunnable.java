/*
 * Runnable that calls AdListener.refreshAd with the owner's listener, activity, ad item and
 * position, reading them from the owner when run executes.
 */
package app.ad.plugin.ui.dialog.listener;

/**
 * 回调外部类处理方法的任务
 */
public class AdRunnable implements Runnable {


    /**
     * 外部类
     */
    public final AdClickHandler owner;

    public AdRunnable(AdClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdListener.refreshAd(owner.listener, owner.activity, owner.adItem, owner.position);
    }
}
