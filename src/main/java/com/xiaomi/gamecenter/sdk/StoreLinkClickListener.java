/*
 * Handles the store button of the timeout dialog: a click records tracking event 2206 and opens
 * the same HyUtils-built URI as BrowserLinkClickListener, using its own intent action and its own
 * fallback toast text when no app can take the intent.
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

public class StoreLinkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final ConnectionDialogHandler owner;

    public StoreLinkClickListener(ConnectionDialogHandler owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The click is handled here only when PatchProxy.proxy reports the call as not supported.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 303, new Class[]{View.class}, Void.TYPE).isSupported) {
            OneTrackNumBean bean = new OneTrackNumBean.Builder().num(2206).build();
            DataCollectFactory.getInstance().trackNum(bean);
            Intent storeIntent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 87));
            // The URI is HyUtils.uriPrefix followed by the suffix derived from this context.
            StringBuilder sb = new StringBuilder();
            sb.append(HyUtils.uriPrefix);
            sb.append(HyUtils.getUriSuffix(this.context));
            storeIntent.setData(Uri.parse(sb.toString()));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            storeIntent.addFlags(268435456);
            // Starting only a resolvable intent avoids ActivityNotFoundException; otherwise a
            // short toast is shown.
            if (storeIntent.resolveActivity(this.context.getPackageManager()) != null) {
                this.context.startActivity(storeIntent);
            } else {
                Toast.makeText(this.context, Base64DecryptUtils.decrypt(new byte[]{}, 96), 0).show();
            }
        }
    }
}
