/*
 * Single shared client that binds to a remote service and asks it for an identifier string tied to
 * this app. The query method binds when no service is held, blocks up to three seconds for the
 * connection callback to signal the lock, and then calls the service. The service gets this app's
 * package name, the hex digest of its first signing certificate and a caller-supplied user string.
 * Connection state and both cached strings live in fields shared across calls, and every failure
 * path returns an empty string.
 */
package device.identity.support.remote.service.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.repackage.a.a.a.a_2;

public class RemoteIdClient {


  /**
   * Set by the connection callback and cleared on disconnect; query binds again only while this is
   * null.
   */
  public a_2 remoteService = null;

  /**
   * Caches this app's package name, filled lazily by callService.
   */
  public String adLayout = null;

  /**
   * Caches the certificate digest; it stays null when no signature or algorithm is available, so
   * the next call tries again.
   */
  public String adLoader = null;

  /**
   * Monitor that hands the connection signal from the callback thread to the thread waiting in
   * query.
   */
  public final Object adTracker = new Object();

  private RemoteIdClient() {
  }


  /**
   * Android delivers these callbacks on the main thread, which is why query must run elsewhere.
   */
  public ServiceConnection adInfo = new ServiceConnection() {
	    @Override
	    public void onServiceConnected(ComponentName name, IBinder service) {
	      remoteService = a_2.a_3.a(service);
	      synchronized (adTracker) {
	        // If the connection arrives before query starts waiting, this notify is lost; query
	        // then waits the full three seconds but still finds the service set.
	        adTracker.notify();
	      }
	    }

	    @Override
	    public void onServiceDisconnected(ComponentName name) {
	      remoteService = null;
	    }
	  };

  /**
   * 绑定远程服务并查询结果，不可在主线程调用
   */
  public synchronized String query(Context context, String user) {


	    // Blocking here would stall the main thread, which is the same thread that must deliver
	    // the connection callback.
	    if (Looper.myLooper() == Looper.getMainLooper()) {
	      throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 5));
	    } else if (remoteService == null) {
	      Intent intent = new Intent();
	      intent.setComponent(new ComponentName(Base64DecryptUtils.decrypt(new byte[]{}, 110),
                  				Base64DecryptUtils.decrypt(new byte[]{}, 142)));
	      intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 4));
	      // When binding fails, there is no wait, remoteService stays null and the method returns
	      // an empty string.
	      boolean bound = context.bindService(intent, adInfo, Context.BIND_AUTO_CREATE);
	      if (bound) {
	        synchronized (adTracker) {
	          try {
	            // Waits at most 3000 ms; an interrupt is only logged and the null check below
	            // decides the result.
	            adTracker.wait(3000);
	          } catch (InterruptedException e) {
	            e.printStackTrace();
	          }
	        }
	      }
	      if (remoteService == null) {
	        return "";
	      } else {
	        try {
	          return callService(context, user);
	        } catch (RemoteException e) {
	          e.printStackTrace();
	        }
	      }
	    } else {
	      try {
	        return callService(context, user);
	      } catch (RemoteException e) {
	        e.printStackTrace();
	      }
	    }

	    // Reached only after a RemoteException on either call path.
	    return "";
  }

  public boolean isAppInstalled(Context context) {

	// Never changes, so a found package whose version code is below 1 also yields false.
	boolean result = false;

	try {
	  PackageManager packageManager = context.getPackageManager();
	  String packageName = HexDecryptUtils.decrypt(new byte[]{}, 200);
	  PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
	  // API 28 replaced the int versionCode with getLongVersionCode.
	  if (Build.VERSION.SDK_INT >= 28) { // P 9.0
	    if (packageInfo != null && packageInfo.getLongVersionCode() >= 1) {
	      return true;
	    }
	  } else {
	    if (packageInfo != null && packageInfo.versionCode >= 1) {
	      return true;
	    }
	  }
	} catch (PackageManager.NameNotFoundException e) {
	  e.printStackTrace();
	  return false;
	}
	return result;
  }

  public final String callService(Context context, String user)
      throws RemoteException {
    if (TextUtils.isEmpty(adLayout)) {
      adLayout = context.getPackageName();
    }

    if (TextUtils.isEmpty(adLoader)) {
      String packageName = adLayout;
      PackageManager pm = context.getPackageManager();
      Signature[] signatures = null;
      try {
        PackageInfo packageInfo =
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        signatures = packageInfo.signatures;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

      String digestHex = null;

      if (signatures != null && signatures.length > 0) {
        // Only the first signer is hashed, even if the package reports several.
        Signature signature = signatures[0];

        String digestAlgo = Base64DecryptUtils.decrypt(new byte[]{}, 74);
        byte[] signatureBytes = signature.toByteArray();
        byte[] digestBytes = null;
        try {
          MessageDigest digest = MessageDigest.getInstance(digestAlgo);
          if (digest != null) {
            digestBytes = digest.digest(signatureBytes);

            // 签名摘要转为两位一组的十六进制字符串
            StringBuilder buf = new StringBuilder();
            for (byte byteChar : digestBytes) {
              // Setting bit 8 forces three hex digits, so the substring keeps two: byte -1 gives
              // 0x1FF, "1ff", "ff"; byte 10 gives 0x10A, "10a", "0a".
              buf.append((Integer.toHexString((int) byteChar & 0x000000FF | 0x00000100))
                  .substring(1, 3));
            }
            digestHex = buf.toString();
          }
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        }

      }

      adLoader = digestHex;
    }

    // Casts the held binder wrapper to its nested proxy type and sends the package name, digest
    // and user.
    String result =
        ((a_2.a_3.a_4) remoteService).a(adLayout,
            adLoader, user);

    // A null or empty reply becomes an empty string, so callers never receive null from here.
    if (TextUtils.isEmpty(result)) {
      return "";
    } else {
      return result;
    }
  }

  /**
   * 静态内部类持有单例
   */
  public static class ResponseCallback {
    /**
     * Built when ResponseCallback is first accessed; JVM class initialization makes this single
     * creation thread-safe.
     */
    public static final RemoteIdClient INSTANCE = new RemoteIdClient();
  }
}
