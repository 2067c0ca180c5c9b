/*
 * Downloads files over HTTP on a pool of four threads and reports each outcome through the
 * listener held by the AppContext base class. load skips URLs already in the shared adLoader set,
 * can require a network connection, then records the URL and queues a DownloadTask. Each task
 * sends the request, streams the body to its target path and then passes the URL to notifySuccess
 * or notifyFailed on the pool thread. The task removes the URL from the set once a copy ends or
 * the request fails, so the same URL can be loaded again.
 */
package adsdk.core.common.shared.internal.net.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adsdk.core.common.shared.internal.net.http.AdResponse;
import adsdk.core.common.shared.internal.net.http.RequestSender;
import adsdk.core.common.shared.internal.utils.AdConfig;
import adsdk.core.common.shared.internal.utils.AdLog;
import adsdk.core.common.shared.internal.utils.io.IoUtils;
import adsdk.core.common.shared.internal.utils.network.NetUtils;

public class AdCoreHolder extends AppContext {
   public ExecutorService adLayout = Executors.newFixedThreadPool(4);
   /**
    * Application context taken from the constructor argument; only the network check in load uses
    * it.
    */
   public Context adTracker;
   // URLs whose download is queued or running
   public Set<String> adLoader = Collections.synchronizedSet(new HashSet<String>());
   /**
    * Passed as the second argument to every RequestSender.send call; it is fixed once at class
    * load as three times AdConfig.adLayout, so 10 there gives 30.
    */
   public static final int adInfo;

   static {
      adInfo = AdConfig.adLayout * 3;
   }

   public AdCoreHolder(Context context) {
      this.adTracker = context.getApplicationContext();
   }

   @Override
   public void load(String url, String path, boolean preload, boolean checkNetwork) {
      // A URL that is already queued or running is ignored, and the listener gets no callback for
      // it.
      if (!this.adLoader.contains(url)) {
         // With checkNetwork false the download is queued even when offline; with it true and no
         // network, the call returns without telling the listener.
         if (checkNetwork && !NetUtils.isNetworkAvailable(this.adTracker)) {
            return;
         }

         // A null or empty path is dropped without marking the URL busy; otherwise the URL is
         // added before the task is queued, so the task can clear it.
         if (!TextUtils.isEmpty(path)) {
            this.adLoader.add(url);
            this.adLayout.execute(new AdCoreHolder.DownloadTask(url, path, preload));
         }
      }

   }

   public static Set getAdLoader(AdCoreHolder holder) {
      return holder.adLoader;
   }

   // Downloads url into filePath and reports the result to the listener.
   public class DownloadTask implements Runnable {
      public String filePath;
      public String url;
      public boolean preload;

      public DownloadTask(String url, String filePath, boolean preload) {
         this.url = url;
         this.filePath = filePath;
         this.preload = preload;
      }

      @Override
      public void run() {
         FileOutputStream fos = null;
         RequestSender cm = new RequestSender();
         AdResponse resHolder = cm.send(HttpRequest.a(this.url), AdCoreHolder.adInfo);
         // A null response, or one whose isSuccess is false, goes to the failure branch below.
         if (resHolder != null && resHolder.isSuccess()) {
            InputStream is = resHolder.getInputStream();
            // A null stream skips the copy and goes straight to notifySuccess.
            if (is != null) {
               try {
                  // API 26 and later copy with Files.copy, replacing any existing file, because
                  // java.nio.file is only available from API 26; older versions copy through the
                  // loop below.
                  if (Build.VERSION.SDK_INT >= 26) {
                     Files.copy(is, Paths.get(this.filePath), StandardCopyOption.REPLACE_EXISTING);
                  } else {
                     byte[] buffer = new byte[8192];
                     fos = new FileOutputStream(this.filePath);

                     while(true) {
                        int len;
                        // read returns -1 at the end of the stream, which ends the loop, and each
                        // write covers exactly the len bytes just read.
                        if ((len = is.read(buffer, 0, 1024)) == -1) {
                           break;
                        }
                        fos.write(buffer, 0, len);
                     }
                  }
               } catch (Exception e) {
                  // Any error while opening or writing the file logs the message and URL and
                  // reports code -1; the finally block still closes both streams and frees the
                  // URL.
                  AdLog.log(Base64DecryptUtils.decrypt(new byte[0], 95), HexDecryptUtils.decrypt(new byte[0], 114) + e.getMessage() + Base64DecryptUtils.decrypt(new byte[0], 137) + this.url);
                  AdCoreHolder.this.notifyFailed(this.url, -1);
                  return;
               } finally {
                  // fos is still null on the API 26 path.
                  IoUtils.close(fos);
                  IoUtils.close(is);
                  if (AdCoreHolder.getAdLoader(AdCoreHolder.this) != null && !AdCoreHolder.getAdLoader(AdCoreHolder.this).isEmpty()) {
                     AdCoreHolder.getAdLoader(AdCoreHolder.this).remove(this.url);
                  }

               }
            }

            AdCoreHolder.this.notifySuccess(this.url, this.preload);
         } else {
            // A null response is logged without detail; a failed one logs its name, its hash when
            // that is non-empty, and the URL.
            if (resHolder == null) {
               AdLog.log(Base64DecryptUtils.decrypt(new byte[0], 73), HexDecryptUtils.decrypt(new byte[0], 67));
            } else {
               String t;
               String m;
               if (TextUtils.isEmpty(resHolder.getHash())) {
                  t = Base64DecryptUtils.decrypt(new byte[0], 252);
                  m = Base64DecryptUtils.decrypt(new byte[0], 185) + resHolder.getName() + Base64DecryptUtils.decrypt(new byte[0], 231) + this.url;
               } else {
                  t = Base64DecryptUtils.decrypt(new byte[0], 106);
                  m = HexDecryptUtils.decrypt(new byte[0], 231) + resHolder.getName() + Base64DecryptUtils.decrypt(new byte[0], 36) + resHolder.getHash() + Base64DecryptUtils.decrypt(new byte[0], 64) + this.url;
               }

               AdLog.log(t, m);
            }

            // The URL is freed before the listener hears of the failure, so the listener can call
            // load again for the same URL.
            AdCoreHolder.getAdLoader(AdCoreHolder.this).remove(this.url);
            AdCoreHolder.this.notifyFailed(this.url, -1);
         }

      }
   }
}
