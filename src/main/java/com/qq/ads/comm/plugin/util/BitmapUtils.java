/*
 * Decodes images for display: resources and byte arrays become Bitmaps, and GIF files become Movie
 * objects. decodeFilePathForView reads the image bounds, asks computeTargetSize for a target from
 * the ImageView, derives a sample size with computeSampleSize, then decodes, and scales with
 * scaleBitmap when SizeInfo.needScale is set. decodeGif first checks the six-byte signature with
 * isGif. Failures are logged through Logger2 and become a null result rather than an exception.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtils {

    public static Bitmap decodeResource(Context context, int resId) {
        // A non-positive id returns null without touching resources. A decode exception is logged
        // and also gives null.
        if (resId > 0) {
            try {
                return BitmapFactory.decodeResource(context.getResources(), resId);
            } catch (Exception e) {
                Logger2.error(e.getMessage(), e);
            }
        }
        return null;

    }

    public static Bitmap decodeBytes(byte[] bytes) {
        // Null or empty input returns null before BitmapFactory is called.
        if (bytes != null && bytes.length > 0) {
            try {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                Logger2.error(e.getMessage(), e);
            }
        }

        return null;

    }

    public static Movie decodeGif(File file) {

        Movie movie;
        long currentTimeMillis = System.currentTimeMillis();
        // The whole file is read into memory in 1 KB chunks before Movie decodes it. A read
        // returning -1 at end of file ends the loop.
        if (isGif(file)) {
            FileInputStream fileInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byteArrayOutputStream = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byteArrayOutputStream.flush();
                byte[] toByteArray = byteArrayOutputStream.toByteArray();
                movie = Movie.decodeByteArray(toByteArray, 0, toByteArray.length);
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    Logger2.error(e.getMessage(), e);
                }
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    Logger2.error(e.getMessage(), e);
                }
            } catch (Throwable th) {
                // Any failure is logged and the result becomes null. The nested catch only runs if
                // logging itself throws; it closes both streams and rethrows.
                try {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 24) + th.getMessage(), th);
                } catch (Throwable exception) {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (Exception e) {
                            Logger2.error(e.getMessage(), e);
                        }
                    }
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (Exception e) {
                            Logger2.error(e.getMessage(), e);
                        }
                    }
                    throw exception;
                }
                movie = null;
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        Logger2.error(e.getMessage(), e);
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        Logger2.error(e.getMessage(), e);
                    }
                }
            }
            // Movie.decodeByteArray may return null, in which case the timing log is skipped and
            // null is returned.
            if (movie != null) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // File size in KB for the debug line, e.g. 2048 bytes gives 2.0. Elapsed
                // milliseconds are measured from the start of the method.
                float length = ((float) file.length()) / 1024.0f;
                int width = movie.width();
                int height = movie.height();
                Logger2.debugFormat(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 94), length,
                        Integer.valueOf(width),
                        Integer.valueOf(height),
                        Integer.valueOf(movie.duration()),
                        Long.valueOf(currentTimeMillis2 - currentTimeMillis),
                        file.getAbsoluteFile()), new Object[0]);
                // A zero-sized movie is rejected so callers never draw an empty frame.
                if (width == 0 || height == 0) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 154) + width + HexDecryptUtils.decrypt(new byte[]{}, 255) + height);
                    return null;
                }
            }
            return movie;
        }
        return null;
    }

    public static Bitmap decodeFileForView(File file, ImageView imageView) {
        return decodeFilePathForView(file.getAbsolutePath(), imageView);
    }

    public static Bitmap decodeFilePathForView(String path, ImageView imageView) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // First pass: with inJustDecodeBounds only outWidth and outHeight are filled and no pixels
        // are allocated. These sizes feed computeTargetSize.
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, opts);
        SizeInfo sizeInfo = computeTargetSize(imageView, opts.outWidth, opts.outHeight);
        opts.inSampleSize = computeSampleSize(opts, sizeInfo.getWidth(), sizeInfo.getHeight());
        opts.inJustDecodeBounds = false;
        Bitmap decodeFile = BitmapFactory.decodeFile(path, opts);
        // Sampling only divides by a whole number, so an exact resize follows when needed.
        // Example: a 2000x1000 file in a view 500 wide with wrap_content height gives a 500x250
        // target and sample size 4. The decode is then about 500x250 and is scaled to exactly that
        // size.
        if (sizeInfo.needScale) {
            return scaleBitmap(decodeFile, sizeInfo.getWidth(), sizeInfo.getHeight());
        }
        return decodeFile;
    }

    public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // An image that already fits both sides is decoded at full size.
        if (outWidth <= reqWidth && outHeight <= reqHeight) {
            return 1;
        }
        // Uses the larger rounded ratio. Example: 3000x500 into 1000x1000 gives max(round(3.0),
        // round(0.5)) = max(3, 1) = 3. Ratios below 1.5 round to 1, so no sampling happens.
        return Math.max(Math.round(outWidth * 1.0f / reqWidth), Math.round(outHeight * 1.0f / reqHeight));
    }

    public static class SizeInfo {
        /**
         * Set only by the wrap_content branches of computeTargetSize, and only when the image is
         * larger than the fixed side. Smaller images are never scaled up.
         */
        public boolean needScale;
        public int width;
        public int height;


        public final int getHeight() {
            return this.height;
        }


        public final int getWidth() {
            return this.width;
        }
    }

    /**
     * Derives the target size from the view and its layout params; a wrap_content side follows
     * the image's aspect ratio, and unknown sides fall back to the screen size.
     */
    public static SizeInfo computeTargetSize(ImageView imageView, int imageWidth, int imageHeight) {
        SizeInfo sizeInfo = new SizeInfo();
        int width = 0;
        int height = 0;
        if (imageView != null) {
            // Measured size wins. Layout params fill in only when the measured side is not
            // positive and the param is positive, which skips MATCH_PARENT and WRAP_CONTENT.
            width = imageView.getWidth();
            height = imageView.getHeight();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null) {
                if (width <= 0 && layoutParams.width > 0) {
                    width = layoutParams.width;
                }
                if (height <= 0 && layoutParams.height > 0) {
                    height = layoutParams.height;
                }
                // Aspect ratio is only applied when the image size is known and exactly one side
                // is wrap_content with the other side fixed and positive.
                if (imageWidth > 0 && imageHeight > 0) {
                    if (width > 0 && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT
                            && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // Example: a 2000x1000 image with width 500 gives height round(1000 * 500
                        // / 2000) = 250.
                        height = Math.round((float) (imageHeight * width) / imageWidth);
                        sizeInfo.needScale = imageWidth > width;
                    } else if (height > 0 && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
                            && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        width = Math.round((float) (imageWidth * height) / imageHeight);
                        sizeInfo.needScale = imageHeight > height;
                    }
                }
            }
        }
        Context context = AppContextHolder.getInstance().getContext();
        // A null view, or a side still unknown, falls back to the screen dimension; needScale then
        // stays false.
        sizeInfo.width = width <= 0 ? ScreenUtils.getScreenWidth(context) : width;
        sizeInfo.height = height <= 0 ? ScreenUtils.getScreenHeight(context) : height;
        return sizeInfo;
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        // Recycling happens after compression has written the bytes. A caller passing true must
        // not use the bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            Logger2.error(e.getMessage(), e);
        }
        return toByteArray;
    }

    public static boolean isGif(File file) {
        boolean isGif = false;
        String str;
        // Null, missing and shorter-than-six-byte files are logged and treated as not GIF without
        // opening them.
        if (file == null) {
            str = Base64DecryptUtils.decrypt(new byte[]{}, 196);
        } else if (!file.exists()) {
            str = file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 124);
        } else if (file.length() < 6) {
            str = file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 198) + file.length();
        } else {
            byte[] header = new byte[6];
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                // A single read may return fewer than six bytes even from a longer file, and that
                // case is reported as not GIF.
                int read = fileInputStream.read(header);
                if (read < 6) {
                    Logger2.debug(file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 120) + read + HexDecryptUtils.decrypt(new byte[]{}, 171));
                } else if (header[0] == (byte) 71 && header[1] == (byte) 73 && header[2] == (byte) 70 && header[3] == (byte) 56
                        && (header[4] == (byte) 55 || header[4] == (byte) 57) && header[5] == (byte) 97) {
                    // "GIF87a" or "GIF89a" signature
                    isGif = true;
                }
            } catch (Exception e) {
                Logger2.error(e.getMessage(), e);
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        Logger2.error(e.getMessage(), e);
                    }
                }
            }
            return isGif;
        }
        Logger2.debug(str);
        return false;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Null input or a zero target returns the input unchanged, as does a bitmap already at the
        // target size.
        if (bitmap == null || targetWidth == 0 || targetHeight == 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == targetWidth && targetHeight == height) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(((float) targetWidth) / ((float) width), ((float) targetHeight) / ((float) height));
        // The filtered copy is a new bitmap. The source is not recycled here, so the caller still
        // owns it.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
