/*
 * Whole-file string and byte helpers. writeString appends a decrypted suffix and hands the
 * default-charset bytes to writeBytes, which overwrites the file and returns true, or on an
 * Exception logs, deletes the file and returns false. readString reads the file into one buffer
 * and returns it as a default-charset string, or null when the file is null or cannot be opened or
 * read. Each path closes the stream through IoUtils.closeQuietly, and non-Exception throwables are
 * rethrown after closing.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    public static boolean writeString(String str, File file) {
        if (str == null) {
            return false;
        }
        // The suffix is appended even to empty text.
        return writeBytes((str + Base64DecryptUtils.decrypt(new byte[]{},253)).getBytes(), file);
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        if (bytes == null) {
            return false;
        }

        FileOutputStream outputStream = null;
        try {
            FileOutputStream openedStream = new FileOutputStream(file);
            try {
                openedStream.write(bytes);
                openedStream.flush();
                IoUtils.closeQuietly(openedStream);
                boolean written = true;
                return written;
            } catch (Exception e) {
                // Copying into outputStream lets the shared cleanup close the stream that was
                // actually opened.
                outputStream = openedStream;
                try {
                    MLog.e(Base64DecryptUtils.decrypt(new byte[]{},179), Base64DecryptUtils.decrypt(new byte[]{},203), e);
                    if (file.exists()) {
                        file.delete();
                    }
                    IoUtils.closeQuietly(outputStream);
                  return false;
                } catch (Throwable handlerError) {
                    IoUtils.closeQuietly(outputStream);
                    throw handlerError;
                }
            } catch (Throwable writeError) {
                outputStream = openedStream;
                IoUtils.closeQuietly(outputStream);
                throw writeError;
            }
        } catch (Exception openError) {
            MLog.e(Base64DecryptUtils.decrypt(new byte[]{},179), Base64DecryptUtils.decrypt(new byte[]{},203), openError);
            if (file.exists()) {
                file.delete();
            }
            IoUtils.closeQuietly(outputStream);
          return false;
        } catch (Throwable error) {
            IoUtils.closeQuietly(outputStream);
            throw error;
        }
    }

    public static String readString(File file) {
        if (file == null) {
            return null;
        }
        FileInputStream fileInputStream = null;
        String str = null;
        try {
            FileInputStream openedStream = new FileInputStream(file);
            try {
                // The buffer is sized from available() and filled by one read call; the whole
                // buffer then becomes the string.
                byte[] buffer = new byte[openedStream.available()];
                openedStream.read(buffer);
                str = new String(buffer);
                IoUtils.closeQuietly((Closeable)openedStream);
                return str;
            } catch (IOException e) {
                // After a read failure str is still null, so null is returned once the stream is
                // closed.
                fileInputStream = openedStream;
                try {
                    e.printStackTrace();
                    IoUtils.closeQuietly((Closeable)fileInputStream);
                    return str;
                } catch (Throwable handlerError) {
                    IoUtils.closeQuietly((Closeable)fileInputStream);
                    throw handlerError;
                }
            } catch (Throwable readError) {
                fileInputStream = openedStream;
                IoUtils.closeQuietly((Closeable)fileInputStream);
                throw readError;
            }
        } catch (IOException openError) {
            openError.printStackTrace();
            IoUtils.closeQuietly((Closeable)fileInputStream);
            return str;
        } catch (Throwable error) {
            IoUtils.closeQuietly((Closeable)fileInputStream);
            throw error;
        }
    }
}
