/*
 * Reacts to SDKConnection events for the game center service. On connect it sends the anti and
 * heartbeat-report switches to the service binder. On timeout it shows a blocking dialog over the
 * foreground activity, and when the timeout is cancelled it hides that dialog; on failure it shows
 * a separate blocking dialog. One eager singleton holds the application context, set by init, and
 * the reusable timeout dialog, so init has to run before a connect event because
 * applyServiceSettings reads the stored context.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class ConnectionDialogHandler implements SDKConnection.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created at class load; getInstance hands every caller this object, so context and dialog are
     * shared.
     */
    private static final ConnectionDialogHandler instance = new ConnectionDialogHandler();
    private Context context;
    /**
     * Timeout dialog only; built on the first timeout that finds a foreground activity and reused
     * afterwards.
     */
    private AlertDialog dialog;

    private ConnectionDialogHandler() {

    }

    public static ConnectionDialogHandler getInstance() {
        return instance;
    }

    private void showTimeoutDialog() {
        AlertDialog.Builder builder;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).isSupported) {
            // Runs before any check, so setTouch(false) happens even when no dialog ends up shown.
            MiCommplatform.getInstance().setTouch(false);
            if (this.dialog == null) {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 142));
                // Without a foreground activity nothing is built and the field stays null, so a
                // later timeout tries again.
                if (MiAntiSDK.getForegroundActivity() != null) {
                    Activity activity = MiAntiSDK.getForegroundActivity();
                    builder = new AlertDialog.Builder(activity);
                    View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, HexDecryptUtils.decrypt(new byte[]{}, 172)), null);
                    Button exitBtn = (Button) view.findViewById(ResourceUtils.getViewId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 57)));
                    Button continueBtn = (Button) view.findViewById(ResourceUtils.getViewId(activity, HexDecryptUtils.decrypt(new byte[]{}, 161)));
                    Button storeBtn = (Button) view.findViewById(ResourceUtils.getViewId(activity, HexDecryptUtils.decrypt(new byte[]{}, 242)));
                    this.dialog = builder.create();
                    this.dialog.show();
                    // The custom layout is set after show(), because AlertDialog installs its own
                    // content when first shown and would replace a view set earlier.
                    this.dialog.getWindow().setContentView(view);
                    // 17 is Gravity.CENTER.
                    this.dialog.getWindow().setGravity(17);
                    // Back and outside taps cannot close it; it stays until code such as
                    // dismissDialog closes it.
                    this.dialog.setCancelable(false);
                    this.dialog.setCanceledOnTouchOutside(false);
                    exitBtn.setOnClickListener(new TimeoutExitClickListener(this, this.dialog));
                    continueBtn.setOnClickListener(new TimeoutContinueClickListener(this, this.dialog));
                    storeBtn.setOnClickListener(new StoreLinkClickListener(this, activity));
                    return;
                }
                return;
            } else if (!this.dialog.isShowing()) {
                this.dialog.show();
                return;
            } else {
                return;
            }
        } else {
            return;
        }
    }

    public void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 292, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Only the application context is kept, so the singleton holds no activity.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Sends the anti switch for this package, and on newer services the heartbeat switch, based on
     * the cached service version. Example: version 7000600 with anti off calls disableAnti(pkg,
     * true), clears HeartBeatTimeReporter.reportEnabled and calls disableHeartBeatReport(pkg,
     * true); version 6000000 with anti on only calls disableAnti(pkg, false). A null binder does
     * nothing.
     */
    public void applyServiceSettings(IGameCenterSDK binder) {
        if (!PatchProxy.proxy(new Object[]{binder}, this, changeQuickRedirect, false, 297, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            if (binder != null) {
                boolean z = true;
                try {
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 150) + MiAntiConstants.antiEnabled);
                    // A version of zero or less is read from the host app and cached in the static
                    // field for later calls.
                    if (MiAppInfo.sServiceVerCode <= 0) {
                        MiAppInfo.sServiceVerCode = AppInfo.getHostVersionCode(this.context);
                    }
                    String packageName = this.context.getPackageName();
                    if (MiAppInfo.sServiceVerCode > 6010100) {
                        binder.disableAnti(packageName, !MiAntiConstants.antiEnabled);
                        // The heartbeat switch is sent only from version 7000500 on.
                        if (MiAppInfo.sServiceVerCode >= 7000500) {
                            if (!MiAntiConstants.antiEnabled) {
                                HeartBeatTimeReporter.reportEnabled = false;
                            }
                            if (MiAntiConstants.antiEnabled) {
                                z = false;
                            }
                            binder.disableHeartBeatReport(packageName, z);
                        }
                    } else if (MiAntiConstants.antiEnabled) {
                        binder.disableAnti(packageName, false);
                        if (MiAppInfo.sServiceVerCode >= 7000500) {
                            binder.disableHeartBeatReport(packageName, false);
                        }
                    } else {
                        HeartBeatTimeReporter.reportEnabled = false;
                    }
                } catch (RemoteException e) {
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 30));
                }
            }
        }
    }

    /**
     * Hides only the dialog held in the field and keeps it for reuse; does nothing when none
     * exists or it is already hidden.
     */
    public void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).isSupported) {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }

    /**
     * Builds a new dialog on every call and keeps it local, so dismissDialog and onTimeoutCanceled
     * never hide it; the exit listener gets it directly. With no foreground activity nothing is
     * shown.
     */
    public void showConnectFailedDialog() {
        AlertDialog.Builder builder;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE).isSupported) {
            if (MiAntiSDK.getForegroundActivity() != null) {
                Activity activity = MiAntiSDK.getForegroundActivity();
                builder = new AlertDialog.Builder(activity);
                View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 9)), null);
                Button exitBtn = (Button) view.findViewById(ResourceUtils.getViewId(activity, HexDecryptUtils.decrypt(new byte[]{}, 223)));
                Button storeBtn = (Button) view.findViewById(ResourceUtils.getViewId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 85)));
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getWindow().setContentView(view);
                dialog.getWindow().setGravity(17);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                exitBtn.setOnClickListener(new ConnectFailedExitClickListener(this, activity, dialog));
                storeBtn.setOnClickListener(new BrowserLinkClickListener(this, activity));
                return;
            }
            return;
        }
    }

    @Override
    public void connected(IGameCenterSDK binder) {
        if (!PatchProxy.proxy(new Object[]{binder}, this, changeQuickRedirect, false, 293, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            applyServiceSettings(binder);
        }
    }

    @Override
    public void onTimeout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE).isSupported) {
            showTimeoutDialog();
        }
    }

    @Override
    public void onTimeoutCanceled() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).isSupported) {
            dismissDialog();
        }
    }

    @Override
    public void onConnectFailed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE).isSupported) {
            showConnectFailedDialog();
        }
    }
}
