/*
 * Keeps a queue of popup notices parsed from a JSON string and shows them one at a time, highest
 * priority first, in a dialog that cannot be cancelled, over the current activity. parseAdList
 * fills the adLayout map and the adLoader priority list, then sorts the priorities into adInfo
 * from largest to smallest. dismissRunnable takes the top priority, picks the matching entry into
 * downloadFile, checks its show-mode limit against values stored through CommandSender, and posts
 * showDialog one second later. The dialog button either ends the app through killProcess or calls
 * dismissRunnable again for the next entry. All state lives in the singleton's fields, and
 * parseAdList takes effect only on its first call.
 */
package app.ui.util.launch.model;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.base.core.context.AppContext;
import app.ui.core.base.util.AdUtils;
import app.ui.core.common.stats.ReportConfig;
import app.ui.core.common.stats.report.StatsReporter;
import app.ui.core.common.tools.AdLog;
import app.ui.core.common.tools.CommandSender;
import app.ui.core.common.tools.Logger2;
import app.sdk.core.common.util.MainHandler;

public class PlaceholderStub {

    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    public static PlaceholderStub instance; // 工具方法的实例对象
    /**
     * Tag passed to every Logger2 call, and also the store name given to CommandSender for the
     * per-notice show records.
     */
    public static String contentView = Base64DecryptUtils.decrypt(new byte[]{}, 230);

    /**
     * The notice that dismissRunnable picked to show next; the posted runnables read it when they
     * run, not when they are posted.
     */
    public AdListener downloadFile;
    /**
     * One-shot guard: after parseAdList has run once, later JSON passed to it is ignored.
     */
    public boolean countdownSeconds = false;
    //广告队列
    public HashMap<String, AdListener> adLayout = new HashMap<>();
    /**
     * One priority value per parsed entry, in parse order; dismissRunnable later replaces it with
     * the sorted remaining values.
     */
    public List<Integer> adLoader = new ArrayList<>();
    /**
     * Raw Object[] copy of adLoader, used only to build adInfo.
     */
    public Object[] adTracker;
    /**
     * Priorities sorted largest first; index 0 is the next notice to show.
     */
    public Integer[] adInfo;

    /**
     * The dialog and its views are replaced each time showDialog builds a new dialog.
     */
    public Dialog container;//对话框
    public TextView adListener;//标题
    public TextView certificationCallback;//内容
    public Button exitGameCallback;//按钮

    public static AdListener getDownloadFile(PlaceholderStub util) {
        return util.downloadFile;
    }

    public static PlaceholderStub getInstance() {
        if (instance == null) {
            instance = new PlaceholderStub();
        }
        return instance;
    }

    /**
     * 上报数据
     */
    public static void reportStats(Context context, HashMap<String, String> params) {
        // When no reporter is configured, the event is dropped without error.
        StatsReporter adInfo = ReportConfig.reporter;
        if (null != adInfo) {
            adInfo.report(context, HexDecryptUtils.decrypt(new byte[]{}, 148), params);
        }
    }

    public static String getContentView() {
        return contentView;
    }

    public static void exitApp(PlaceholderStub util) {
        util.killProcess();
    }

    public static Dialog getDialog(PlaceholderStub util) {
        return util.container;
    }

    /**
     * Does nothing unless there is a current activity that is neither finishing nor destroyed; the
     * API 17 check is needed because Activity.isDestroyed first appeared in that level.
     */
    public void showDialog(final AdListener info, final String json) {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                //统计广告的打开数据
                HashMap<String, String> map = new HashMap<>();
                // Records an open event tagged with this notice's id before the dialog is built.
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 115), info.getAdId());
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 71));
                reportStats(activity, map);

                AdUtils.getInstance().attachActivity(activity);

                container = new Dialog(activity, R.style.cw);
                container.setCancelable(false);//按手机的返回键不能取消对话框
                container.setCanceledOnTouchOutside(false);//周围点击不能取消对话框
                RelativeLayout content;
                // Layout mode 0 picks one layout, and any other value picks the second; both must
                // contain the three view ids looked up below.
                if (AdUtils.getInstance().getLayoutMode() == 0) {
                    content = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.ht3, null);
                } else {
                    content = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.q0w, null);
                }
                adListener = (TextView) content.findViewById(R.id.in5);
                certificationCallback = (TextView) content.findViewById(R.id.luz);
                exitGameCallback = (Button) content.findViewById(R.id.as1);

                adListener.setText(info.getTitle());//Title
                certificationCallback.setText(info.getContent());//Content
                // Makes the title view scrollable, so long titles scroll inside the view.
                adListener.setMovementMethod(ScrollingMovementMethod.getInstance()); //滚动

//MARK--按钮的事件响应
                if (info.getActionType() == 1) {
                    exitGameCallback.setText(R.string.rqp);
                } else if (info.getActionType() == 2) {
                    exitGameCallback.setText(R.string.z68);
                }
                exitGameCallback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For type 1, killProcess ends with System.exit, so the cancel below is
                        // not reached; for type 2, dismissRunnable has already dismissed this same
                        // dialog, because any new dialog is built only after the one-second post.
                        if (info.getActionType() == 1) {//退出应用
                            PlaceholderStub.exitApp(PlaceholderStub.this);
                        } else if (info.getActionType() == 2) {//展示下一条
                            dismissRunnable(json);
                        }
                        getDialog(PlaceholderStub.this).cancel();
                    }
                });

                // Gives the content full width and full height inside the dialog window.
                container.setContentView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                // Re-lays the inner container out at full width and content height, centred in the
                // root layout.
                LinearLayout layoutMain = content.findViewById(R.id.ll_container);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutMain.setLayoutParams(params);
                container.show();
            }
        }
    }

    /**
     * 退出APP
     */
    public final void killProcess() {
        // From Lollipop on, it finishes and removes every task the ActivityManager reports for
        // this app, then finishes the current activity and calls System.exit(0), which never
        // returns.
        Activity activity = AppContext.getInstance().getCurrentActivity();
        ActivityManager manger = (ActivityManager) activity.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 206));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTaskList = manger.getAppTasks();
            if (appTaskList != null) {
                for (ActivityManager.AppTask appTask : appTaskList) { //关闭所有
                    Logger2.log(contentView, Base64DecryptUtils.decrypt(new byte[]{}, 246) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }
        if ((activity != null) && (!activity.isFinishing())) {
            activity.finish();//关闭当前Activity
        }
        System.exit(0);//执行退出
    }

    /**
     * 将Object数组转化成整型数组
     */
    public Integer[] toIntegerArray(Object[] array) {
        // Each element must be an Integer, or the cast throws ClassCastException; null elements
        // stay null.
        Integer[] result = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = (Integer) array[i];
        }
        return result;
    }

    //解析适配信息
    public final void parseAdList(String json) {
        // The flag is set after this block even when the JSON is empty or fails to parse, so a
        // first bad call blocks all later parsing.
        if (!countdownSeconds) {
            if (!TextUtils.isEmpty(json)) {               //存在适配广告
                try {
                    JSONObject object = new JSONObject(json);
                    // Goes on only when the parsed JSON, written back out as text, contains a
                    // fixed marker string.
                    if (object.toString().contains(HexDecryptUtils.decrypt(new byte[]{0x70,0x1f,0x78,0x11,0x7f,0x31,0x5e,0x2a,0x43,0x20,0x45}, 28))) {
                        JSONObject jsonData = object.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 123));
                        JSONArray jsonList = jsonData.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 35));

                        Logger2.log(contentView, Base64DecryptUtils.decrypt(new byte[]{}, 11) + jsonList.length());
                        for (int i = 0; i < jsonList.length(); i++) {
                            AdListener info = new AdListener();
                            JSONObject obj = jsonList.optJSONObject(i);
                            info.setTitle(obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 208)));
                            info.setContent(obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 185), ""));
                            info.setAdId(obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 74)));
                            // Numeric fields are read as strings and parsed; a non-numeric value
                            // throws NumberFormatException, which the JSONException handler does
                            // not catch.
                            info.setActionType(Integer.parseInt(obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 97))));

                            // Show modes 1001, 1002 and 1003 are the ones handled in
                            // dismissRunnable; any other value is stored but nothing is shown.
                            int type = Integer.parseInt(obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 145)));
                            info.setShowMode(type);
                            // The show limit is read only for mode 1003, the only mode that uses
                            // it.
                            if (type == 1003) {
                                info.setMaxShowCount(Integer.parseInt(obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 74))));
                            }
                            info.setPriority(Integer.parseInt(obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 228))));
                            //添加到HashMap中
                            adLayout.put(obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 71)), info);
                            //添加到List中
                            adLoader.add(Integer.parseInt(obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 194))));
                        }

//MARK--数据的排序
                        adTracker = adLoader.toArray();                //Object[]
                        adInfo = toIntegerArray(adTracker); //Integer[]
                        Logger2.log(contentView, HexDecryptUtils.decrypt(new byte[]{}, 105) + adTracker.length
                                + HexDecryptUtils.decrypt(new byte[]{}, 233) + adInfo.length);
                        //数组排序（从大到小）
                        for (int j = 0; j < adInfo.length; j++) {
                            for (int k = j + 1; k < adInfo.length; k++) {
                                if (adInfo[j] < adInfo[k]) {
                                    int temp = adInfo[j];
                                    adInfo[j] = adInfo[k];
                                    adInfo[k] = temp;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            countdownSeconds = true;
        }
    }

    //方法--判断是否有适配信息
    public boolean hasAdList(String json) {
        // Returns true only for non-empty JSON whose text contains a fixed marker while the map
        // still holds entries; empty input logs a warning and returns false.
        if (!TextUtils.isEmpty(json)) {               //存在适配广告
            try {
                JSONObject object = new JSONObject(json);
                if (object.toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 244))) {
                    if (adLayout.size() > 0) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger2.warn(contentView, HexDecryptUtils.decrypt(new byte[]{}, 57));
        }
        return false;
    }

    //MARK--展示队列中的下一条信息
    public void dismissRunnable(final String json) {
        // Closes any dialog now showing before the next notice is chosen.
        if (container != null) {
            container.dismiss();
        }
        // Has no effect after the first call, so the queue built from the first JSON is the one
        // consumed.
        parseAdList(json);
//判断是否有适配信息
        if (hasAdList(json)) {
            if (adInfo.length > 0) {
                // Rebuilds the list from the sorted array so that element 0 is the highest
                // remaining priority.
                adLoader = new ArrayList<>(Arrays.asList(adInfo));
                downloadFile = null;
                // Scans the whole map; when several entries share the top priority, the one
                // iterated last wins, and HashMap iteration order is not defined.
                for (Map.Entry<String, AdListener> info : adLayout.entrySet()) {//Entry
                    if (info.getValue().getPriority() == adLoader.get(0)) {
                        downloadFile = info.getValue();
                    }
                }
//更新信息顺序
                Logger2.log(contentView, HexDecryptUtils.decrypt(new byte[]{}, 162) + adLoader);
                // The head priority is removed even when no entry matched it, so a value with no
                // match is skipped.
                adLoader.remove(0);
//队列中移除该广告信息
                if (downloadFile != null) {
                    // The chosen notice leaves the map by its ad id, so hasAdList turns false once
                    // the map is empty.
                    adLayout.remove(downloadFile.getAdId());
                }
//更新顺序
                adInfo = toIntegerArray(adLoader.toArray());
                Logger2.log(contentView, HexDecryptUtils.decrypt(new byte[]{}, 95) + adInfo);
                if (downloadFile != null) {
                    Logger2.log(contentView, Base64DecryptUtils.decrypt(new byte[]{}, 0) +
                            downloadFile.getAdId() + HexDecryptUtils.decrypt(new byte[]{}, 70) + downloadFile.getShowMode());
                    // Hands the show-mode check to AdLog.execute as a Runnable; every branch
                    // either posts showDialog or recurses to try the next notice.
                    AdLog.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The notice is read from downloadFile when this runs, so a later
                            // dismissRunnable call that changes the field first changes what is
                            // checked here.
                            switch (getDownloadFile(PlaceholderStub.this).getShowMode()) {
                                // Mode 1001 shows a notice only once: if the stored flag for this
                                // id is already true it skips to the next, or else it stores true
                                // and shows the dialog after 1000 ms.
                                case 1001:
                                    if (CommandSender.getBoolean(getContentView(), Base64DecryptUtils.decrypt(new byte[]{}, 247) + getDownloadFile(PlaceholderStub.this).getAdId(), false)) {
                                        dismissRunnable(json);
                                    } else {
                                        CommandSender.putBoolean(getContentView(), Base64DecryptUtils.decrypt(new byte[]{}, 39) + getDownloadFile(PlaceholderStub.this).getAdId(), true);
                                        MainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getDownloadFile(PlaceholderStub.this), json);
                                            }
                                        }, 1000L);
                                    }
                                    break;
                                case 1002:
                                    // Mode 1002 shows a notice at most once per day of the year:
                                    // if it was shown on day 45, later calls on day 45 skip it,
                                    // and on day 46 it shows again and stores 46.
                                    int flag = CommandSender.getInt(getContentView(), Base64DecryptUtils.decrypt(new byte[]{}, 211) + getDownloadFile(PlaceholderStub.this).getAdId(), -1);
                                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                                    if (flag != -1 && flag == day) {
                                        dismissRunnable(json);
                                    } else {
                                        CommandSender.putInt(getContentView(), Base64DecryptUtils.decrypt(new byte[]{}, 79) + getDownloadFile(PlaceholderStub.this).getAdId(), day);
                                        // Logs the number stored under a fixed key, with 0 when
                                        // that key is absent.
                                        Logger2.log(getContentView(), HexDecryptUtils.decrypt(new byte[]{}, 116) + CommandSender.getInt(getContentView(), HexDecryptUtils.decrypt(new byte[]{}, 194), 0));
                                        MainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getDownloadFile(PlaceholderStub.this), json);
                                            }
                                        }, 1000L);
                                    }
                                    break;
                                case 1003:
                                    // Mode 1003 counts shows per id: with a limit of 3, counts 0,
                                    // 1 and 2 show and store 1, 2 and 3, and from count 3 on the
                                    // notice is skipped.
                                    int count = CommandSender.getInt(getContentView(), HexDecryptUtils.decrypt(new byte[]{}, 115) + getDownloadFile(PlaceholderStub.this).getAdId(), 0);
                                    if (count < getDownloadFile(PlaceholderStub.this).getMaxShowCount()) {
                                        CommandSender.putInt(getContentView(), Base64DecryptUtils.decrypt(new byte[]{}, 140) + getDownloadFile(PlaceholderStub.this).getAdId(), count + 1);
                                        Logger2.log(getContentView(), HexDecryptUtils.decrypt(new byte[]{}, 214) + CommandSender.getInt(getContentView(), Base64DecryptUtils.decrypt(new byte[]{}, 100) + getDownloadFile(PlaceholderStub.this).getAdId(), 0));
                                        MainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getDownloadFile(PlaceholderStub.this), json);
                                            }
                                        }, 1000L);
                                    } else {
                                        // Skipping recurses into dismissRunnable, which pops the
                                        // next priority; the queue ends when adInfo or the map
                                        // runs out.
                                        dismissRunnable(json);
                                    }
                                    break;
                                // Any other mode shows nothing and does not recurse, so the queue
                                // stops until dismissRunnable is called again.
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

}
