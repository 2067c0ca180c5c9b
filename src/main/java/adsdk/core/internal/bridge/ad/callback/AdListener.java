/*
 * Declares the callbacks that AdCoreHolder forwards broadcast ad events to. The holder passes null
 * for every AdEvent2 and String argument, so implementations must accept null there.
 */
package adsdk.core.internal.bridge.ad.callback;

public interface AdListener {
    /**
     * 广告关闭
     */
    void onAdClosed();

    /**
     * 广告错误
     */
    void onAdError(int errorCode);

    /**
     * 安装开始
     */
    void onInstallStart();

    /**
     * 安装成功
     */
    void onInstallSuccess();

    /**
     * 广告展示
     */
    void onAdShow(AdEvent2 event);

    /**
     * 广告奖励
     */
    void onAdReward(AdEvent2 event, String extra);

    /**
     * 广告进度
     */
    void onAdProgress(AdEvent2 event, int progress);

    /**
     * 广告消失
     */
    void onAdDismiss(AdEvent2 event);

    /**
     * 广告状态变化回调
     */
    void onAdStatus(AdEvent2 event, int status);
}
