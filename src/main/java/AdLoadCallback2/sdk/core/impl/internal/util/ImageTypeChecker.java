/*
 * Checks a file's image type by decoding only its bounds with BitmapFactory and comparing the
 * reported MIME type with each entry of the container array.
 */
package AdLoadCallback2.sdk.core.impl.internal.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * 图片格式检测类
 */
public class ImageTypeChecker {

    public static final String[] container = new String[]{
    };

    /**
     * 检测图片格式
     * 输入
     * filePath 图片路径
     * 输出
     * 当且仅当图片格式是{@link #container}数据中的一个图片才返回true.
     */
    public static boolean container(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outMimeType without allocating pixels; an unreadable file
        // leaves it null, which equals no non-null entry.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        boolean result = false;

        for (String type : container) {
            if (TextUtils.equals(options.outMimeType, type)) {
                result = true;
                break;
            }
        }

        return result;
    }
}
