package app.sdk.ads.config.common;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.ads.config.extra.Extras;
import app.sdk.base.support.utils.AssetDownloader;
import sdk.core.common.base.util.Logger2;
import sdk.core.common.base.util.PrefsStore;

public class AppContext {

    public static AppContext container;
    public static String adLayout = "";
    public static String adLoader = "";
    public static String adTracker = "";
    public static String adInfo = "";
    public static JSONArray adListener;

    public static AppContext getInstance() {
        if (container == null) {
            container = new AppContext();
        }
        return container;
    }

    public void onEvent(String pStrEventKey, Map<String, Object> pMapInfo) {
        if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 192), pStrEventKey)) {
            if (pMapInfo.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 108))) {
                adLayout = (String) pMapInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 39));
                saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 154), adLayout);
            }
        }
        if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 3), pStrEventKey) || TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24), pStrEventKey)) {
            handleMap(pMapInfo);
        }
    }

    public void loadState() {
        adLayout = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 230), "");
        adLoader = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 248), "");
        adTracker = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 113), "");
        adInfo = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 187), "");

        String str = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 94), "");
        if (str.length() > 0) {
            try {
                adListener = new JSONArray(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void report(final int eventId) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 4));

        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), eventId + "");
        if (!TextUtils.isEmpty(adLayout)) {
            eventParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 168), adLayout);
        }
        if (!TextUtils.isEmpty(adLoader)) {
            eventParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), adLoader);
        }
        if (!TextUtils.isEmpty(adTracker)) {
            eventParams.put(HexDecryptUtils.decrypt(new byte[]{}, 216), adTracker);
        }
        if (!TextUtils.isEmpty(adInfo)) {
            eventParams.put(HexDecryptUtils.decrypt(new byte[]{}, 120), adInfo);
        }

        if (adListener != null && adListener.length() > 0) {
            removeExpired();
            if (adListener.length() > 0) {
                eventParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), adListener.toString());
            }
        }

        HashMap extras = Extras.getInstance().extras;
        if (extras != null && extras.size() > 0) {
            eventParams.putAll(extras);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 110) + extras.size());
        }

        AdEvent2.getInstance().sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 118), eventParams);
    }

    // Once a date is known, drops the stored entries whose date lies before it.
    public static void removeExpired() {
        if (AssetDownloader.getInstance().getDate().getTime() != 0) {
            if (!certificationCallback) {
                certificationCallback = true;
                if (adListener != null && adListener.length() > 0) {
                    for (int i = 0; i < adListener.length(); i++) {
                        try {
                            JSONObject tmpJo = (JSONObject) adListener.get(i);
                            if (tmpJo.has(Base64DecryptUtils.decrypt(new byte[]{}, 133))) {
                                String[] ts = tmpJo.getString(HexDecryptUtils.decrypt(new byte[]{}, 50)).split(Base64DecryptUtils.decrypt(new byte[]{}, 144));
                                Date date = new Date(AssetDownloader.getInstance().getDate().getTime());
                                String[] ts2 = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 191)).format(date).split(Base64DecryptUtils.decrypt(new byte[]{}, 94));

                                boolean bExpired = false;
                                if (Integer.parseInt(ts2[0]) > Integer.parseInt(ts[0])) {
                                    bExpired = true;
                                } else if (Integer.parseInt(ts2[0]) == Integer.parseInt(ts[0]) && Integer.parseInt(ts2[1]) > Integer.parseInt(ts[1])) {
                                    bExpired = true;
                                } else if (Integer.parseInt(ts2[0]) == Integer.parseInt(ts[0]) && Integer.parseInt(ts2[1]) == Integer.parseInt(ts[1]) && Integer.parseInt(ts2[2]) > Integer.parseInt(ts[2])) {
                                    bExpired = true;
                                }
                                if (bExpired) {
                                    // JSONArray.remove is only available from KitKat on
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        adListener.remove(i);
                                        i--;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public static void handleMap(Map<String, Object> pMapInfo) {
        try {
            if (pMapInfo.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 174))) {
                adLayout = (String) pMapInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 111));
                saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 108), adLayout);
            }

            if (pMapInfo.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 221))) {
                String methodName = (String) pMapInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 111));

                if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 213), methodName)) {
                    adLoader = (String) pMapInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 55));
                    saveIfNotEmpty(Base64DecryptUtils.decrypt(new byte[]{}, 245), adLoader);
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 90), methodName)) {
                    adTracker = (String) pMapInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 55));
                    saveIfNotEmpty(Base64DecryptUtils.decrypt(new byte[]{}, 56), adTracker);
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 105), methodName)) {
                    adInfo = (String) pMapInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 55));
                    saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 33), adInfo);
                }
            }

            if (pMapInfo.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                String adParamStr = (String) pMapInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 125));
                String key = "";
                String value = "";
                String adPos = "";

                if (pMapInfo.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 199))) {
                    key = (String) pMapInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 140));
                }
                if (pMapInfo.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 247))) {
                    adPos = (String) pMapInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 62));
                }
                if (pMapInfo.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 10))) {
                    value = (String) pMapInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 133));
                }

                // Updates the matching stored entry, or appends a new one
                boolean isNew = true;
                if (adListener != null && adListener.length() > 0) {
                    for (int i = 0; i < adListener.length(); i++) {
                        JSONObject tmpJo = (JSONObject) adListener.get(i);
                        if (tmpJo.has(Base64DecryptUtils.decrypt(new byte[]{}, 41)) && TextUtils.equals(tmpJo.getString(Base64DecryptUtils.decrypt(new byte[]{}, 182)), adParamStr)) {
                            tmpJo.put(HexDecryptUtils.decrypt(new byte[]{}, 142), adParamStr);
                            tmpJo.put(Base64DecryptUtils.decrypt(new byte[]{}, 235), key);
                            tmpJo.put(Base64DecryptUtils.decrypt(new byte[]{}, 43), adPos);
                            tmpJo.put(Base64DecryptUtils.decrypt(new byte[]{}, 54), value);
                            isNew = false;
                            break;
                        }
                    }
                } else if (adListener == null) {
                    adListener = new JSONArray();
                }

                if (isNew) {
                    JSONObject tmpJo = new JSONObject();
                    tmpJo.put(HexDecryptUtils.decrypt(new byte[]{}, 31), adParamStr);
                    tmpJo.put(Base64DecryptUtils.decrypt(new byte[]{}, 185), key);
                    tmpJo.put(Base64DecryptUtils.decrypt(new byte[]{}, 170), adPos);
                    tmpJo.put(Base64DecryptUtils.decrypt(new byte[]{}, 166), value);
                    adListener.put(tmpJo);
                }
                saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 245), adListener.toString());
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void saveIfNotEmpty(String pKey, String pValue) {
        if (!TextUtils.isEmpty(pValue)) {
            PrefsStore.putString(pKey, pValue);
        }
    }

    public HashMap<String, Object> val(int key, String f3, String f4) {
        HashMap<String, Object> result = new HashMap<>();
        result.put(HexDecryptUtils.decrypt(new byte[]{}, 148), key);
        result.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), f3);
        result.put(HexDecryptUtils.decrypt(new byte[]{}, 52), f4);
        return result;
    }

    public static boolean certificationCallback;
}
