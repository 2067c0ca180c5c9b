/*
 * Mutable record of one package's status code and progress, with an enabled flag that starts true;
 * DownloadReceiver creates and updates these in DownloadManager2.downloadStates.
 */
package app.download.manager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DownloadState {

    public int status;
    public int progress;
    public boolean enabled = true;

    public DownloadState(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }
    
    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 250) + progress
            + Base64DecryptUtils.decrypt(new byte[]{}, 4) + enabled
            + HexDecryptUtils.decrypt(new byte[]{}, 254) + status + "}";
    }
}
