/*
 * Holds an optional DownloadListener and forwards success and failure reports to it, doing nothing
 * while none is set; subclasses supply load.
 */
package adsdk.core.common.shared.internal.net.download;

public abstract class AppContext {
   public DownloadListener container;

   public void setContainer(DownloadListener container) {
      this.container = container;
   }

   public void notifyFailed(String hash, int code) {
      if (this.container != null) {
         this.container.onDownloadFailed(hash, code);
      }

   }

   public abstract void load(String url, String path, boolean preload, boolean checkNetwork);

   public void notifySuccess(String hash, boolean preload) {
      if (this.container != null) {
         this.container.onDownloadSuccess(hash, preload);
      }

   }
}
