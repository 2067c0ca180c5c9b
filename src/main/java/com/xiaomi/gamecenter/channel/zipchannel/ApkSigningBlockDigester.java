/*
 * Computes a hex digest of an APK file as if one ID-value pair, the channel block, were taken out
 * of its APK Signing Block. digest finds the EOCD through ZipEocdFinder, checks the central
 * directory bounds and the signing block's size fields, then splits the file into four sections
 * held in a ChannelZipUtil. parseBlock turns the signing block into an ordered map of pair IDs to
 * values. The channel pair is dropped and encodeBlock rebuilds a smaller block from the remaining
 * pairs. A second pass streams the file through MessageDigest, putting in the rebuilt block and a
 * central directory offset reduced by the number of bytes removed.
 */
package com.xiaomi.gamecenter.channel.zipchannel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.frs.ApkSigningBlock;
import com.xiaomi.gamecenter.channel.st.qw.ApkZipUtils;
import com.xiaomi.gamecenter.channel.st.st.HexUtils;
import com.xiaomi.gamecenter.channel.zipchannel.zip.ApkSignatureException;
import com.xiaomi.gamecenter.channel.zipchannel.zip.ZipEocdFinder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkSigningBlockDigester {
    private final ByteBuffer buffer;
    private final long offset;
    private final long length;
    private final long position;
    private final ByteBuffer footer;

    public ApkSigningBlockDigester(ByteBuffer buffer, long offset, long length, long position, ByteBuffer footer) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
        this.position = position;
        this.footer = footer;
    }

    /**
     * Digests the APK as it would be without the channel block in its APK Signing Block.
     * Returns null if the file does not exist or carries no channel block.
     */
    public static String digest(String apkFilePath, String scheme) throws ApkSignatureException, IOException, NoSuchAlgorithmException {
        // A missing file gives null rather than an exception, so callers must handle a null
        // digest.
        File file = new File(apkFilePath);
        if (!file.exists()) {
           return null;
        }
        RandomAccessFile apk =
                new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 103));


        EocdInfo eocdInfo = ZipEocdFinder.find(apk);
        ByteBuffer eocd = (ByteBuffer) eocdInfo.getBuffer();
        long eocdOffset = (Long) eocdInfo.getOffset();
        // The central directory must lie wholly before the EOCD and end exactly where the EOCD
        // begins; otherwise the gap would hold bytes that no later section accounts for.
        if (ApkZipUtils.isTruncated(apk, eocdOffset)) {
            throw new ApkSignatureException(HexDecryptUtils.decrypt(new byte[]{}, 107));
        }
        long centralDirStartOffset = ApkZipUtils.getStart(eocd);
        if (centralDirStartOffset > eocdOffset) {
            throw new ApkSignatureException(
                    new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 52)).append(centralDirStartOffset)
                            .append(Base64DecryptUtils.decrypt(new byte[]{}, 136))
                            .append(eocdOffset).toString());
        }
        if (ApkZipUtils.getSize(eocd) + centralDirStartOffset != eocdOffset) {
            throw new ApkSignatureException(HexDecryptUtils.decrypt(new byte[]{}, 210));
        }

        // The smallest possible signing block is 32 bytes: the 8-byte leading size field plus the
        // 24-byte footer. A central directory starting earlier than that leaves no room for one.
        if (centralDirStartOffset < 32) {
            throw new ApkSignatureException(
                    new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 4)).append(centralDirStartOffset).toString());
        }
        final int FOOTER_SIZE = 24;
        ByteBuffer footer = ByteBuffer.allocate(FOOTER_SIZE);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        // The footer is the last 24 bytes before the central directory: an 8-byte block size
        // followed by two 8-byte halves of the magic.
        apk.seek(centralDirStartOffset - footer.capacity());
        apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity());

        // APK Signing Block magic ("APK Sig Block 42")
        if ((footer.getLong(8) != 2334950737559900225L)
                || (footer
                .getLong(16) != 3617552046287187010L)) {
            throw new ApkSignatureException(HexDecryptUtils.decrypt(new byte[]{}, 114));
        }
        long apkSigBlockSizeInFooter = footer.getLong(0);
        // The size in the footer counts everything except the leading 8-byte size field, so it is
        // at least the footer's 24 bytes. The upper bound keeps 8 plus the size inside an int for
        // the cast below.
        if ((apkSigBlockSizeInFooter < footer.capacity())
                || (apkSigBlockSizeInFooter > Integer.MAX_VALUE - 8)) {
            throw new ApkSignatureException(
                    new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 64)).append(apkSigBlockSizeInFooter).toString());
        }
        // Example: a footer size of 4096 gives totalSize 4104, so the block starts 4104 bytes
        // before the central directory.
        int totalSize = (int) (8 + apkSigBlockSizeInFooter);
        long apkSigBlockOffsetInFile =  centralDirStartOffset - totalSize;
        if ( apkSigBlockOffsetInFile < 0) {
            throw new ApkSignatureException(
                    new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 151)).append(apkSigBlockOffsetInFile).toString());
        }
        ByteBuffer apkSigBlock = ByteBuffer.allocate(totalSize);
        apkSigBlock.order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(apkSigBlockOffsetInFile);
        apk.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity());
        // The leading size field must repeat the footer's value, which confirms that the computed
        // start really is the block's start.
        long apkSigBlockSizeInHeader = apkSigBlock.getLong(0);
        if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
            throw new ApkSignatureException(
                     new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 147)).append(apkSigBlockSizeInHeader)
                            .append(HexDecryptUtils.decrypt(new byte[]{}, 254)).append(apkSigBlockSizeInFooter).toString());
        }
        // Each EocdInfo pairs a section's bytes with the file offset where they begin. The
        // sections are the signing block, the central directory, and everything before the signing
        // block from offset 0.
        EocdInfo apkSigBlockEocdInfo = EocdInfo
                .create(apkSigBlock, apkSigBlockOffsetInFile);
        EocdInfo centralDirEocdInfo = EocdInfo
                .create(readRange(apk, centralDirStartOffset, (int) (eocdOffset - centralDirStartOffset)), centralDirStartOffset);
        EocdInfo beforEocdInfo = EocdInfo
                .create(readRange(apk, 0, (int) (long) (Long) apkSigBlockEocdInfo.getOffset()), 0L);

            ChannelZipUtil channelZipInfo = new ChannelZipUtil();
            channelZipInfo.beforeSigningBlock = beforEocdInfo;
            channelZipInfo.signingBlock = apkSigBlockEocdInfo;
            channelZipInfo.centralDir = centralDirEocdInfo;
            channelZipInfo.eocd = eocdInfo;

        Map<Integer, ByteBuffer> signatureSchemeBlocks = parseBlock((ByteBuffer) apkSigBlockEocdInfo.getBuffer());
        // APK Signature Scheme v2 block ID
        if (!signatureSchemeBlocks.containsKey(1896449818)) {
            throw new ApkSignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 54));
            }
        // channel block ID
        if (!signatureSchemeBlocks.containsKey(1296648281)) {
            return null;
        }
        // The map is a LinkedHashMap, so the pairs that remain are re-encoded in their original
        // order.
        signatureSchemeBlocks.remove(1296648281);
        ByteBuffer newApkSigBlock = encodeBlock(signatureSchemeBlocks);
        byte[] newApkSigBlockbytes = newApkSigBlock.array();
        // Each buffer was freshly read with position 0, so remaining() is the section's full
        // length.
        int preApkSigBlocksize = ((ByteBuffer) channelZipInfo.beforeSigningBlock.getBuffer()).remaining();

        long apkSigBlockLength = ((ByteBuffer) channelZipInfo.signingBlock.getBuffer()).remaining();
        long cdStart = (Long) channelZipInfo.centralDir.getOffset();
        // position of the central directory offset field inside the EOCD record
        int cdOffsetFieldPosition = (int) (long) (Long) channelZipInfo.eocd.getOffset() + 16;

        RandomAccessFile rFile = new RandomAccessFile(apkFilePath, HexDecryptUtils.decrypt(new byte[]{}, 77));
        byte[] buffer = new byte[8 * 1024];
        int index = 0;
        long size = rFile.length();
        // An unknown algorithm name in scheme makes getInstance throw NoSuchAlgorithmException.
        MessageDigest messageDigest = MessageDigest.getInstance(scheme);
        boolean hasHandlerApkSignatureBlock = false;
        boolean hasHandleEOCD = false;
        boolean hasHandleCentrelDir = false;
        boolean hasHandlerChannelBlock = false;

        // Stream the file into the digest, substituting the re-encoded signing block for the
        // original one and the adjusted central directory offset for the one in the EOCD.
        while (index < size) {
            // This runs on the iteration after the bytes up to the signing block have been read.
            // index jumps by the old block's length so it keeps counting positions in the original
            // file, while the digest receives the shorter rebuilt block.
            if (hasHandlerApkSignatureBlock && !hasHandleCentrelDir) {
                messageDigest.update(newApkSigBlockbytes);
                rFile.seek(cdStart);
                hasHandleCentrelDir = true;
                index += (int) apkSigBlockLength;
            }
            if (hasHandlerChannelBlock && !hasHandleEOCD) {
                // Example: cdStart 100000, an old block of 4104 bytes and a rebuilt one of 4072
                // give 100000 - 32 = 99968. The bytes are written low byte first, matching ZIP's
                // little-endian fields.
                int newCentralDirOffset = (int) ((Long) channelZipInfo.centralDir.getOffset() - (apkSigBlockLength - newApkSigBlock.remaining()));
                byte[] lengthBuffer = new byte[4];
                lengthBuffer[0] = (byte) (newCentralDirOffset);
                lengthBuffer[1] = (byte) (newCentralDirOffset >> 8);
                lengthBuffer[2] = (byte) (newCentralDirOffset >> 16);
                lengthBuffer[3] = (byte) (newCentralDirOffset >>> 24);
                messageDigest.update(lengthBuffer);
                // Skipping the 4 original bytes keeps the file pointer in step with index.
                rFile.skipBytes(4);
                hasHandleEOCD = true;
                index += 4;
            }
            int bytesToRead;
            // A chunk that would cross the signing block start is cut short so that it ends
            // exactly at that start. The same applies to the EOCD offset field below, which lets
            // the two substitutions happen at chunk boundaries.
            if (!hasHandlerApkSignatureBlock && (index + buffer.length > preApkSigBlocksize)) {
                hasHandlerApkSignatureBlock = true;
                bytesToRead = preApkSigBlocksize - index;
            } else {

                if (!hasHandlerChannelBlock && (index + buffer.length > cdOffsetFieldPosition)) {
                    hasHandlerChannelBlock = true;
                    bytesToRead = cdOffsetFieldPosition - index;
                } else {
                    if (size - index > buffer.length) {
                        bytesToRead = buffer.length;
                    } else {
                        bytesToRead = (int) (size - index);
                    }
                }
            }
            // read may return fewer bytes than asked. index advances by the count actually read,
            // and -1 ends the loop.
            int len = rFile.read(buffer, 0, bytesToRead);
            if (len == -1) {
                break;
            }
            index += len;
            messageDigest.update(buffer, 0, len);
        }
        rFile.close();

        byte[] digestBytes = messageDigest.digest();

        return HexUtils.bytesToHex(digestBytes);
    }

    /**
     * Reads exactly length bytes from offset into a little-endian heap buffer. readFully throws
     * EOFException if the file ends first.
     */
    public static ByteBuffer readRange(RandomAccessFile file, long offset, int length) throws IOException {
        ByteBuffer result = ByteBuffer.allocate(length);
        result.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(offset);
        file.readFully(result.array(), result.arrayOffset(), result.capacity());
        return result;
    }

    /**
     * Builds a signing block from ID-value pairs in map iteration order. An empty or null map is
     * refused, because a block with no pairs cannot be built.
     */
    public static ByteBuffer encodeBlock(Map<Integer, ByteBuffer> blocks) {
        if (blocks == null || blocks.isEmpty()) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 33));
        }
        // 24 covers the footer: the repeated size field and the 16-byte magic. Each pair adds an
        // 8-byte length and a 4-byte ID to its value.
        long totalSize = 24;
        for (Map.Entry<Integer, ByteBuffer> entry : blocks.entrySet()) {
            totalSize += (entry.getValue().remaining() + 12);
        }
        // The extra 8 bytes hold the leading size field, which the size value does not count.
        // Example: one pair with a 100-byte value gives totalSize 136 and a 144-byte buffer.
        final ByteBuffer buffer = ByteBuffer.allocate((int) (8 + totalSize));
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(totalSize);
        for (Map.Entry<Integer, ByteBuffer> entry : blocks.entrySet()) {
            ByteBuffer value = entry.getValue();
            // A pair's length counts its 4-byte ID plus the value. Values must be array-backed,
            // because array() is read directly.
            buffer.putLong(value.remaining() + 4);
            buffer.putInt(entry.getKey());
            buffer.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
        }
        buffer.putLong(totalSize);
        // APK Signing Block magic ("APK Sig Block 42")
        buffer.putLong(2334950737559900225L);
        buffer.putLong(3617552046287187010L);
        // Any unfilled byte means the size arithmetic disagreed with what was written. flip sets
        // the limit to the bytes written and the position to 0, so remaining() gives the block
        // length used by digest.
        if (buffer.remaining() > 0) {
            throw new RuntimeException(Base64DecryptUtils.decrypt(new byte[]{}, 74));
        } else {
            ((Buffer) buffer).flip();
            return buffer;
        }
    }

    /**
     * Splits a signing block into ID-to-value pairs. The buffer must be little-endian, because
     * every length and ID is read in that order.
     */
    private static Map<Integer, ByteBuffer> parseBlock(ByteBuffer buffer) throws ApkSignatureException {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 86));
        }
        final int apkSignatureSchemeV2BlockFromSplitOffset = 8;
        final int signatureSchemeBlockFooterSize = 24;
        // Only the region between the 8-byte leading size and the 24-byte footer holds pairs.
        ByteBuffer pairs = ApkSigningBlock.sliceBody(buffer, apkSignatureSchemeV2BlockFromSplitOffset,
                buffer.capacity() - signatureSchemeBlockFooterSize);
        Map<Integer, ByteBuffer> map = new LinkedHashMap<Integer, ByteBuffer>();
        int resultSize = 0;
        while (pairs.hasRemaining()) {
            // resultSize is the 1-based number of the pair being read and appears only in error
            // messages.
            resultSize++;

            final int DATA_SIZE = 8;
            if ( pairs.remaining() >= DATA_SIZE) {
                long pairSizeLong = pairs.getLong();
                // A pair must hold at least its 4-byte ID and must fit in the bytes that remain.
                // Either failure aborts the whole parse instead of skipping the pair.
                if (pairSizeLong >= 4 && pairSizeLong <= Integer.MAX_VALUE) {
                    int pairSize = (int) pairSizeLong;
                    // pairEndOffset is taken after the length field and before the ID, so it marks
                    // the end of the ID plus value.
                    int pairEndOffset = pairs.position() + pairSize;
                    if (pairSize <= pairs.remaining()) {
                        int pairId = pairs.getInt();
                        // A repeated ID replaces the earlier value in the map.
                        map.put(pairId, ApkSigningBlock.readSlice(pairs, pairSize - 4));
                        ((Buffer) pairs).position(pairEndOffset);
                    } else {
                        throw new ApkSignatureException(
                                new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 153)).append(resultSize)
                                        .append(Base64DecryptUtils.decrypt(new byte[]{}, 1)).append(pairSize)
                                        .append(Base64DecryptUtils.decrypt(new byte[]{}, 24)).append(pairs.remaining()).toString());
                    }
                } else {
                    throw new ApkSignatureException(
                            new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 211)).append(resultSize)
                                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 252)).append(pairSizeLong)
                                    .toString());
                }
            } else {
                throw new ApkSignatureException(
                        new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 150)).append(resultSize).toString());
            }
        }
        // A block whose pair region is empty is rejected, so callers always get at least one pair.
        if (map.isEmpty()) {
            throw new ApkSignatureException(
                    new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 92)).append(resultSize).toString());
        }
        return map;
    }
}
