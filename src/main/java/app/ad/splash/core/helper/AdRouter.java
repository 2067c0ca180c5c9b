package app.ad.splash.core.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import app.ad.splash.core.ad.PlaceholderStub;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class AdRouter extends PlaceholderStub {

    /**
     * 加载Assets对应文件的内容
     */
    public static String readAsset(String file, Context context) {
        String result = "";
        boolean flag = assetExists(file, context);
        if (flag) {
            try {
                InputStream is = context.getAssets().open(file);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                if (Build.VERSION.SDK_INT >= 19) {
                    result = new String(buffer, StandardCharsets.UTF_8);
                } else {
                    result = new String(buffer, Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 239)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断Assets对应文件是否存在
     */
    public static boolean assetExists(String file, Context context) {
        if (TextUtils.isEmpty(file)) {
            return false;
        } else {
            AssetManager am = context.getAssets();
            try {
                boolean isExist = false;
                String dir = "";
                String fileName = file;
                int index = file.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 150));
                if (index > 0) {
                    dir = file.substring(0, file.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 133)));
                    fileName = file.substring(file.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 138)) + 1, file.length());
                }
                String[] list = am.list(dir);
                if (list != null) {
                    for (String name : list) {
                        if (name.equals(fileName)) {
                            isExist = true;
                            break;
                        }
                    }
                }
                return isExist;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
