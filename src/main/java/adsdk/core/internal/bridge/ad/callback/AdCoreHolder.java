/*
 * Receives ad event broadcasts and keeps only those whose action matches a fixed value and whose
 * token extra equals the adLayout given at construction. For each accepted broadcast it reads
 * three int extras on BackgroundExecutor and switches on the event type to one forwarding method.
 * Each forwarding method logs, then passes the event to the listener in the shared container field
 * if one is set. Each method reads that field once into a local, so a clearContainer call between
 * the check and the call cannot cause a null dereference.
 */
package adsdk.core.internal.bridge.ad.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.core.internal.bridge.ad.util.AdLog;
import adsdk.core.internal.bridge.ad.util.BackgroundExecutor;

/**
 * 接收广告事件广播，并在后台线程转发给 AdListener
 */
public class AdCoreHolder extends BroadcastReceiver {
    /**
     * Listener that receives forwarded events; while it is null, events are still logged but
     * dropped.
     */
    public AdListener container;

    /**
     * Token that each broadcast's extra must match, so holders built with different values ignore
     * each other's broadcasts.
     */
    public String adLayout;

    public AdCoreHolder(String s) {
        this.adLayout = s;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action is dropped before any comparison.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        if (!Base64DecryptUtils.decrypt(new byte[] {}, 123).equals(action)) {
            return;
        }
        String token = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[] {}, 117));
        // TextUtils.equals treats two nulls as equal, so a holder built with a null adLayout also
        // accepts broadcasts that lack the token extra.
        if (!TextUtils.equals(this.adLayout, token)) {
            return;
        }
        // Extra parsing and listener callbacks run on the background executor rather than on the
        // thread that delivered the broadcast.
        BackgroundExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A missing extra defaults to Integer.MIN_VALUE, which matches no case, so a
                // broadcast without an event type does nothing.
                int eventType = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[] {}, 230), Integer.MIN_VALUE);
                int statusValue = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[] {}, 206), Integer.MIN_VALUE);
                int eventValue = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[] {}, 6), Integer.MIN_VALUE);
                AdLog.logWithArgs(Base64DecryptUtils.decrypt(new byte[] {}, 85), new Object[] {});
                // Cases that pass eventValue on, -3 and -2, forward Integer.MIN_VALUE if that
                // extra is absent. Under type 5, value -3 calls dismissAd and -2 calls
                // notifyStatus(statusValue); any other value is ignored.
                switch(eventType) {
                    case -8: {
                        AdCoreHolder.this.closeAd();
                        break;
                    }
                    case -3: {
                        AdCoreHolder.this.reportError(eventValue);
                        break;
                    }
                    case -2: {
                        AdCoreHolder.this.reportProgress(eventValue);
                        break;
                    }
                    case 1: {
                        AdCoreHolder.this.showAd();
                        break;
                    }
                    case 2: {
                        AdCoreHolder.this.rewardAd();
                        break;
                    }
                    case 3: {
                        AdCoreHolder.this.notifyInstallStart();
                        break;
                    }
                    case 4: {
                        AdCoreHolder.this.notifyInstallSuccess();
                        break;
                    }
                    case 5: {
                        switch(eventValue) {
                            case -3: {
                                AdCoreHolder.this.dismissAd();
                                return;
                            }
                            case -2: {
                                AdCoreHolder.this.notifyStatus(statusValue);
                                return;
                            }
                        }
                        break;
                    }
                }
            }
        });
    }

    public final void closeAd() {
        AdLog.log(Base64DecryptUtils.decrypt(new byte[] {}, 75), HexDecryptUtils.decrypt(new byte[] {}, 176));
        AdListener listener = container;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * Forwards the broadcast's eventValue unchanged as the error code.
     */
    public final void reportError(int s) {
        AdLog.log(Base64DecryptUtils.decrypt(new byte[] {}, 111), HexDecryptUtils.decrypt(new byte[] {}, 34));
        AdListener listener = container;
        if (listener != null) {
            listener.onAdError(s);
        }
    }

    /**
     * The listener receives a null event, as in every AdEvent2 callback from this class.
     */
    public final void dismissAd() {
        AdLog.log(HexDecryptUtils.decrypt(new byte[] {}, 74), HexDecryptUtils.decrypt(new byte[] {}, 76));
        AdListener listener = container;
        if (listener != null) {
            listener.onAdDismiss(null);
        }
    }

    public final void notifyStatus(int s) {
        AdLog.log(HexDecryptUtils.decrypt(new byte[] {}, 161), HexDecryptUtils.decrypt(new byte[] {}, 245));
        AdListener listener = container;
        if (listener != null) {
            listener.onAdStatus(null, s);
        }
    }

    public final void showAd() {
        AdLog.log(Base64DecryptUtils.decrypt(new byte[] {}, 177), HexDecryptUtils.decrypt(new byte[] {}, 24));
        AdListener listener = container;
        if (listener != null) {
            listener.onAdShow(null);
        }
    }

    /**
     * Forwards eventValue as the progress amount with a null event.
     */
    public final void reportProgress(int p) {
        AdLog.log(HexDecryptUtils.decrypt(new byte[] {}, 71), HexDecryptUtils.decrypt(new byte[] {}, 226));
        AdListener listener = container;
        if (listener != null) {
            listener.onAdProgress(null, p);
        }
    }

    /**
     * A null argument is ignored, so clearContainer is the only way to detach a listener.
     */
    public void setContainer(AdListener AdListener) {
        if (AdListener == null) {
            return;
        }
        this.container = AdListener;
    }

    public void clearContainer() {
        this.container = null;
    }

    /**
     * Both the event and the extra string passed to the listener are null.
     */
    public final void rewardAd() {
        AdLog.log(HexDecryptUtils.decrypt(new byte[] {}, 172), HexDecryptUtils.decrypt(new byte[] {}, 184));
        AdListener listener = container;
        if (listener != null) {
            listener.onAdReward(null, null);
        }
    }

    public final void notifyInstallSuccess() {
        AdLog.log(HexDecryptUtils.decrypt(new byte[] {}, 66), HexDecryptUtils.decrypt(new byte[] {}, 73));
        AdListener listener = container;
        if (listener != null) {
            listener.onInstallSuccess();
        }
    }

    public final void notifyInstallStart() {
        AdLog.log(Base64DecryptUtils.decrypt(new byte[] {}, 15), Base64DecryptUtils.decrypt(new byte[] {}, 81));
        AdListener listener = container;
        if (listener != null) {
            listener.onInstallStart();
        }
    }
}
