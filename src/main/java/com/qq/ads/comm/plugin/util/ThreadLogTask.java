/*
 * Runnable that logs the current thread's name, then calls BackgroundWorker.doWork between setting
 * the working flag to true and back to false.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public final class ThreadLogTask implements Runnable {
    @Override
    public void run() {
        DebugLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 84), new Object[]{Thread.currentThread().getName()});
        BackgroundWorker.setWorking(true);
        BackgroundWorker.doWork();
        BackgroundWorker.setWorking(false);
    }
}
