package com.xiaomi.gamecenter.channel.st.qw;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Fields of a zip's end of central directory record (a little-endian buffer that starts at the record), and the
 * checks made around it.
 */
public class ApkZipUtils {
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x07064b50;

    /** Whether a ZIP64 locator stands before the record: the 32-bit offsets of the record are then not the real ones. */
    public static boolean isTruncated(RandomAccessFile file, long eocdOffset) throws IOException {
        if (eocdOffset < 20) {
            return false;
        }
        file.seek(eocdOffset - 20);
        return Integer.reverseBytes(file.readInt()) == ZIP64_LOCATOR_SIGNATURE;
    }

    /** Offset of the central directory. */
    public static long getStart(ByteBuffer eocd) {
        return eocd.getInt(16) & 0xffffffffL;
    }

    /** Size of the central directory. */
    public static long getSize(ByteBuffer eocd) {
        return eocd.getInt(12) & 0xffffffffL;
    }

    public static void updateOffset(ByteBuffer eocd, long centralDirOffset) {
        eocd.putInt(16, (int) centralDirOffset);
    }

    /** Whether an APK Signing Block stands right before the central directory. */
    public static boolean hasSigningBlock(RandomAccessFile file, long eocdOffset) throws IOException {
        file.seek(eocdOffset + 16);
        long centralDirOffset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
        if (centralDirOffset < SIGNING_BLOCK_MAGIC.length) {
            return false;
        }
        byte[] magic = new byte[SIGNING_BLOCK_MAGIC.length];
        file.seek(centralDirOffset - magic.length);
        file.readFully(magic);
        return Arrays.equals(magic, SIGNING_BLOCK_MAGIC);
    }

    public static int getUnsignedInt16(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & 0xffff;
    }
}
