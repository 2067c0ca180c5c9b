/*
 * Reacts to a delivered Intent by requesting an upload when its action equals one of two
 * recognized values; any other action is ignored.
 */
package com.xiaomi.onetrack.database;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.scheduler.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;

public class IntentHandler implements Runnable {

    public final Intent intent;
    public final CacheService service;

    public IntentHandler(CacheService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        final String action = intent.getAction();
        String event = HexDecryptUtils.decrypt(new byte[]{}, 143); //$NON-NLS-$
        String uploadAction = HexDecryptUtils.decrypt(new byte[]{}, 252); //$NON-NLS-$

        if (action.equals(event) || action.equals(uploadAction)) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 110), //$NON-NLS-$
                    HexDecryptUtils.decrypt(new byte[]{}, 216)); //$NON-NLS-$

            int priority = 0;
            // Priority stays 0 only when the action equals this third value; every other
            // recognized action gets 2.
            if (!action.equals(HexDecryptUtils.decrypt(new byte[]{}, 95))) {
                priority = 2;
            }

            // The upload is first enqueued on UploadManager and then requested from
            // UploadScheduler.
            UploadManager.getInstance().enqueueUpload(priority, false);

            UploadScheduler.getInstance().requestUpload();
        }
    }
}
