package app.ad.splash.core.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.receiver.InstallResultReceiver;
import com.fcxx.blob.hcdpp.ug.mig.R;

import java.io.File;
import java.util.HashMap;

/**
 * 自定义App下载时的通知
 */
public class PlaceholderStub {
    // 单例模式
    public static PlaceholderStub countdownSeconds;

    public NotificationManager container;
    public NotificationCompat.Builder adTracker;
    public RemoteViews certificationCallback;
    public Notification adInfo;
    public Context adListener;
    // 设置一些必要图标信息
    public int exitGameCallback = R.drawable.aum;
    // 各任务对应的通知id
    public HashMap<String, String> adLayout;
    // 下载完成后的文件
    public HashMap<String, File> adLoader;

    public PlaceholderStub(Context context) {
        this.container = (NotificationManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 149));
        this.adListener = context;
        this.adLayout = new HashMap<>();
        this.adLoader = new HashMap<>();
    }

    public final int hashKey(String data) {
        return (int) (hashBytes(data.getBytes()) & -1);
    }

    /**
     * 更新下载进度
     */
    public void updateProgress(int progress, String url) {
        if (this.container != null) {
            if (this.adTracker != null) {
                if (this.certificationCallback != null) {
                    this.certificationCallback.setViewVisibility(R.id.j9i, View.VISIBLE);
                    this.certificationCallback.setViewVisibility(R.id.zw7, View.GONE);
                    this.certificationCallback.setProgressBar(R.id.j9i, 100, progress, false);
                } else {
                    this.adTracker.setContentText(progress + HexDecryptUtils.decrypt(new byte[]{}, 50));
                    this.adTracker.setProgress(100, progress, false);
                    if (progress >= 100) {
                        this.adTracker.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 20));
                    }
                }
                String key = this.adLayout.get(url);
                if (!TextUtils.isEmpty(key)) {
                    this.container.notify(Integer.parseInt(key), this.adTracker.build());
                }
            }
        }
    }

    /**
     * 下载完成后的处理
     */
    public void showDownloadComplete(File adInfo, String adListener) {
        if (container != null && adTracker != null) {
            if (adTracker != null) {
                if (certificationCallback != null) {
                    certificationCallback.setViewVisibility(R.id.j9i, View.GONE);
                    certificationCallback.setTextViewText(R.id.bht, HexDecryptUtils.decrypt(new byte[]{}, 166));
                    certificationCallback.setViewVisibility(R.id.zw7, View.VISIBLE);
                    certificationCallback.setProgressBar(R.id.j9i, 100, 100, false);
                } else {
                    adTracker.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 21));
                    adTracker.setProgress(100, 100, false);
                }
                String key = Base64DecryptUtils.decrypt(new byte[]{}, 143);
                if (adLayout != null && !TextUtils.isEmpty(adListener) && adLayout.containsKey(adListener)) {
                    key = adLayout.get(adListener);
                }
                if (!TextUtils.isEmpty(key)) {
                    container.notify(Integer.parseInt(key), adTracker.build());
                }
                adLoader.put(adListener, adInfo);
            }
        }
    }

    public long hashBytes(byte[] bytes) {
        long l = 0L;
        int i = bytes.length;
        for (int j = 0; j < i; j++) {
            l = (l << 4) + (bytes[j] & 0xFF);
            long k = l & 0xFFFFFFFFF0000000L;
            if (k != 0L) {
                l ^= k >> 24;
            }
            l &= (k ^ 0xFFFFFFFFFFFFFFFFL);
        }
        return l;
    }

    /**
     * 显示自定义通知样式
     */
    public void showNotification(String title, String content, String id, int type, int style) {
        if(TextUtils.isEmpty(id)){
            return;
        }
        int key = hashKey(id);
        adLayout.put(id, String.valueOf(key));
        switch (style){
            default:
                adTracker = buildNotification(adListener, key, title, content, id, exitGameCallback, type);
                break;
            case 2:
                adTracker = buildRemoteNotification(adListener, key, title, content, id, exitGameCallback, type);
                break;
            case 3:
                adTracker = buildNotification(adListener, key, title, content, id, exitGameCallback, type);
                break;
        }

        adInfo = adTracker.build();
        cancelById(key);
        container.notify(key, adInfo);
    }

    public void cancelNotification(String id) {
        if (container != null) {
            String key = adLayout.get(id);
            if (!TextUtils.isEmpty(key)) {
                container.cancel(Integer.parseInt(key));
                adLayout.remove(id);
            }
            adLoader.remove(id);
        }
    }

    public final NotificationCompat.Builder buildNotification(Context context, int id, String name, String desc, String cmd, int icon, int appName) {
        certificationCallback = null;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                id,
                new Intent(context, InstallResultReceiver.class).setAction(HexDecryptUtils.decrypt(new byte[]{}, 59)).putExtra(HexDecryptUtils.decrypt(new byte[]{}, 44), appName).putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 136), id).putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 250), cmd),
                134217728 | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(id), name, NotificationManager.IMPORTANCE_MIN);
            mChannel.setDescription(desc);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);
            container.createNotificationChannel(mChannel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(name).setContentText(desc).setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setDefaults(8)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    public final NotificationCompat.Builder buildRemoteNotification(Context context, int id, String name, String content, String cmd, int icon, int appName) {
        certificationCallback = new RemoteViews(context.getPackageName(), R.layout.cro);
        certificationCallback.setImageViewResource(R.id.kj_, icon);
        certificationCallback.setTextViewText(R.id.bht, name);
        certificationCallback.setTextViewText(R.id.zw7, content);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                id,
                new Intent(context, InstallResultReceiver.class).setAction(Base64DecryptUtils.decrypt(new byte[]{}, 131)).putExtra(HexDecryptUtils.decrypt(new byte[]{}, 154), appName).putExtra(HexDecryptUtils.decrypt(new byte[]{}, 120), id).putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 173), cmd),
                134217728 | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(id), name, NotificationManager.IMPORTANCE_MIN);
            mChannel.setDescription(content);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);
            //设备中添加一条通知渠道（支持多条）
            container.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder statusBarNotification = new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(name)
                .setContentText(content)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setChannelId(String.valueOf(id))//这个地方通道id一定要和创建的时候一致
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))//通知栏下拉时显示的icon
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCustomContentView(certificationCallback)
                .setContent(certificationCallback)
                .setAutoCancel(true);
        statusBarNotification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        statusBarNotification.setOngoing(true);
        return statusBarNotification;
    }

    public static PlaceholderStub getInstance(Context context) {
        if (countdownSeconds == null) {
            countdownSeconds = new PlaceholderStub(context);
        }
        return countdownSeconds;
    }

    public File getLoadedFile(String key) {
        return this.adLoader.get(key);
    }

    public void cancelById(int id) {
        if (this.container == null) {
            return;
        }
        this.container.cancel(id);
        this.adLayout.remove(String.valueOf(id));
    }
}
