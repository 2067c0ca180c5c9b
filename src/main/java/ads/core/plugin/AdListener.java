/*
 * Defines the callbacks a plugin implements to receive activity lifecycle, event and payment calls
 * from AdSdkManager. isEnabled is called on each new instance with the application, and only
 * instances that return true are kept to receive the rest. onTrackEvent has an empty body, so
 * subclasses override it only when they need it.
 */
package ads.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class AdListener {

    /**
     * 初始化,返回 true 时启用该插件
     */
    public abstract boolean isEnabled(Context application);

    /**
     * activity 创建
     */
    public abstract void onActivityCreate(Activity activity);

    /**
     * activity resume
     */

    public abstract void onActivityResume(Activity activity);

    /**
     * activity 销毁
     */
    public abstract void onActivityDestroy(Activity activity);


    /**
     * Carries the request code, result code and returned intent of an activity result; the intent
     * may be null.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);


    /**
     * activity 暂停
     */
    public abstract void onActivityPause(Activity activity);

    /**
     * 上报带标签的事件
     */
    public abstract void onEvent(Context context, String eventId, String label);


    /**
     * Takes only a context and a label; unlike onEvent it has no event id.
     */
    public abstract void onStart(Context context, String label);

    /**
     * 上报带参数 map 的事件
     */
    public abstract void onEventMap(Context context, String eventId, HashMap<String, String> map);

    /**
     * 事件追踪,默认不处理
     */
    public void onTrackEvent(Context context, String eventId, HashMap<String, String> map) {
    }

    /**
     * 支付事件
     */
    public abstract void onPay(double money, String order, int quantity, double revenue, int channel);


    /**
     * 支付事件
     */
    public abstract void onPay(double pricemicros, double valuemicros, int pricecurrencycode);
}
