/*
 * Handles the store button of the connect-failed dialog: each click records tracking event 2206,
 * then opens the URI formed from HyUtils.uriPrefix and the context's suffix with a fixed intent
 * action, or shows a short toast when no installed app can handle that intent.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

public class BrowserLinkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final ConnectionDialogHandler owner;

    public BrowserLinkClickListener(ConnectionDialogHandler owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The click is handled here only when PatchProxy.proxy reports the call as not supported.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 305, new Class[]{View.class}, Void.TYPE).isSupported) {
            OneTrackNumBean bean = new OneTrackNumBean.Builder().num(2206).build();
            DataCollectFactory.getInstance().trackNum(bean);
            Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 129));
            intent.setData(Uri.parse(HyUtils.uriPrefix + HyUtils.getUriSuffix(this.context)));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the start succeed from a
            // context that is not an activity.
            intent.addFlags(268435456);
            // resolveActivity returns null when nothing matches, so this check avoids the
            // ActivityNotFoundException that startActivity would throw.
            if (intent.resolveActivity(this.context.getPackageManager()) != null) {
                this.context.startActivity(intent);
            } else {
                Toast.makeText(this.context, HexDecryptUtils.decrypt(new byte[]{}, 34), 0).show();
            }
        }
    }
}
