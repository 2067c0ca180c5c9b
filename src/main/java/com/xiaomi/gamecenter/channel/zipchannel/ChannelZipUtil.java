/*
 * Stores, reads and removes an encrypted channel string kept at the very end of a zip archive,
 * inside the comment of its end-of-central-directory record. writeChannel encrypts the string and
 * appends a trailer made of the ciphertext, a 2-byte little-endian ciphertext length and the
 * 6-byte ChannelMagic.magic, then raises the record's comment length to cover it. readChannel,
 * computeDigest and the remove methods walk that trailer backwards from end of file: magic, then
 * length, then ciphertext. Writing is refused when ApkZipUtils reports a signing block before the
 * central directory.
 */
package com.xiaomi.gamecenter.channel.zipchannel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.st.qw.ApkZipUtils;
import com.xiaomi.gamecenter.channel.st.qw.SigningBlockException;
import com.xiaomi.gamecenter.channel.st.st.HexUtils;
import com.xiaomi.gamecenter.channel.zipchannel.zip.ZipEocdFinder;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ChannelZipUtil {

    /**
     * Per-instance section descriptors; no static method here reads or writes them, and toString
     * prints them in this order.
     */
    public EocdInfo beforeSigningBlock;
    public EocdInfo signingBlock;
    public EocdInfo centralDir;
    public EocdInfo eocd;

    /**
     * Example: for a 1000-byte file with a 16-byte ciphertext, the magic sits at 994..999, the
     * length at 992..993 and the ciphertext at 976..991; the decrypted bytes are turned into the
     * returned string.
     */
    public static String readChannel(File file) throws Exception {
        RandomAccessFile raf = null;
        String result;
        try {
            raf = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 104));
            // 获取最后 6 个字节
            byte[] lastBytes = new byte[6];
            // A file shorter than 6 bytes gives a negative seek, which RandomAccessFile rejects
            // with an IOException.
            raf.seek(raf.length() - lastBytes.length);
            raf.readFully(lastBytes);
            if (!checkMagic(lastBytes)) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 89));
            }
            raf.seek(raf.length() - lastBytes.length - 2);
            // 获取渠道信息的长度， 类型为 2 字节
            int channelLength = readShortLE(raf);
            // The length is read as a signed short, so stored values above 32767 come back
            // negative and are rejected here together with zero.
            if (channelLength <= 0) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 242));
            }
            // Steps back over the magic, the 2-byte length and the ciphertext itself, which puts
            // the offset at the first ciphertext byte.
            long channelBytesOffset = raf.length() - lastBytes.length - 2 - channelLength;
            raf.seek(channelBytesOffset);
            byte[] result1 = new byte[channelLength];
            raf.readFully(result1);
            byte[] decryptData = decryptChannel(result1);
            result = new String(decryptData, Base64DecryptUtils.decrypt(new byte[]{}, 125));
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
        return result;
    }

    /**
     * Unlike readChannel, a missing magic or non-positive length yields null instead of an
     * exception; the channel bytes are never decrypted here.
     */
    public static String computeDigest(String apkPath, String algorithm) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile mSrcFile = new RandomAccessFile(apkPath, HexDecryptUtils.decrypt(new byte[]{}, 141));
        long fileLength = mSrcFile.length();
        byte[] lastBytes = new byte[6];
        mSrcFile.seek(fileLength - lastBytes.length);
        mSrcFile.readFully(lastBytes);
        if (!checkMagic(lastBytes)) {
            mSrcFile.close();
            return null;
        }
        mSrcFile.seek(fileLength - lastBytes.length - 2);
        // 获取渠道信息的长度， 类型为 2 字节
        int channelLength = readShortLE(mSrcFile);
        if (channelLength <= 0) {
            mSrcFile.close();
            return null;
        }
        // 定位文件读取的偏移量
        mSrcFile.seek(0);
        long size = mSrcFile.length();
        // Bytes excluded from the hash: the trailer (ciphertext, 2-byte length, 6-byte magic) plus
        // the 2 bytes just before it; with a 16-byte ciphertext, 24 trailer bytes plus 2 makes 26.
        int capacity = channelLength + 6 + 4;
        // 计算文件摘要
        MessageDigest md = MessageDigest.getInstance(algorithm);
        byte[] buffer = new byte[8192];
        long total = size - capacity;
        long progress = 0;
        int readLen;
        // Each read is capped at the buffer size or at the bytes still owed, whichever is smaller,
        // so hashing stops exactly at total; end of file ends the loop early.
        while (progress < total && (readLen = mSrcFile.read(buffer, 0,
                (int) (total - progress > buffer.length ? buffer.length : total - progress))) != -1) {
            progress += readLen;
            md.update(buffer, 0, readLen);
        }
        // When the channel was written into an empty comment, the 2 skipped bytes are the
        // comment-length field, so hashing two zero bytes in their place matches the digest of the
        // file before the channel was added.
        md.update((byte) 0);
        md.update((byte) 0);
        mSrcFile.close();
        return HexUtils.bytesToHex(md.digest());
    }

    /**
     * Reads a 2-byte little-endian integer from the provided {@code DataInput}.
     *
     * @param in The {@code DataInput} to read from.
     * @return The signed 2-byte little-endian integer read from {@code in}.
     * @exception IOException if an I/O problem occurs.
     */
    private static short readShortLE(DataInput in) throws IOException {
        byte[] b = new byte[2];
        in.readFully(b);
        // getShort is signed, so bytes 0xFF 0xFF give -1 rather than 65535.
        int result = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
        return (short) result;
    }

    // 把结束记录的注释长度减去渠道信息所占的字节数
    private static void restoreCommentLength(RandomAccessFile raf, int channelBytes) throws IOException {
        // The comment length is the unsigned 16-bit value at offset 20 of the 22-byte fixed
        // record, and getSecond is used as the record's file offset, so the field lies at that
        // offset plus 20.
        EocdInfo eocdInfo = ZipEocdFinder.find(raf);
        int commentLength = ApkZipUtils.getUnsignedInt16((ByteBuffer) eocdInfo.getFirst(), 20);
        raf.seek((Long) eocdInfo.getSecond() + 22 - 2);
        // Example: a comment of exactly one 24-byte trailer becomes 0; the caller truncates the
        // same number of bytes afterwards.
        writeShortLE(commentLength - channelBytes, raf);
    }

    // 写小端数
    private static void writeShortLE(int value, DataOutput out) throws IOException {
        // Writes the low byte first, e.g. 24 becomes 0x18 0x00; values past 16 bits keep only
        // their low 16 bits.
        ByteBuffer buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) value);
        out.write(buffer.array());
    }

    public static void writeChannel(File srcFile, String channel) throws Exception {
        // A null file, a missing or non-regular file, or a null or empty channel is rejected
        // before anything is encrypted or opened.
        if (srcFile == null || !srcFile.exists() || !srcFile.isFile() || channel == null || channel.isEmpty()) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 157) + srcFile + Base64DecryptUtils.decrypt(new byte[]{}, 42) + channel);
        }
        byte[] channelBytes = encryptChannel(channel);
        int length = channelBytes.length;

        byte[] magic = ChannelMagic.magic;

        EocdInfo eocdInfo = null;
        File file = srcFile;
        if (file != null && file.exists() && file.isFile()) {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
                eocdInfo = ZipEocdFinder.find(randomAccessFile);
                // This read-only pass only locates the record and checks for a signing block; the
                // file is changed below through separate handles.
                if (ApkZipUtils.hasSigningBlock(randomAccessFile, ((Long) eocdInfo.getSecond()).longValue())) {
                    throw new SigningBlockException(Base64DecryptUtils.decrypt(new byte[]{}, 171));
                }
            }
        }

        // 22 bytes means the end of central directory record carries no comment yet
        if (((ByteBuffer) eocdInfo.getFirst()).remaining() == 22) {
            RandomAccessFile raf = new RandomAccessFile(srcFile, Base64DecryptUtils.decrypt(new byte[]{}, 58));
            raf.seek(srcFile.length() - 2);

            int zipComment = length + 2 + 6;
            writeShortLE(zipComment, raf);
            raf.write(channelBytes);
            writeShortLE(length, raf);
            raf.write(magic);

            raf.close();
        } else if (!hasMagic(srcFile)) {
            int ccLength = ApkZipUtils.getUnsignedInt16((ByteBuffer) eocdInfo.getFirst(), 20);
            // Example: an existing 10-byte comment plus a 16-byte ciphertext gives 16 + 2 + 10 + 6
            // = 34.
            int zipComment = length + 2 + ccLength + 6;

            RandomAccessFile raf = new RandomAccessFile(srcFile, Base64DecryptUtils.decrypt(new byte[]{}, 73));
            raf.seek((Long) eocdInfo.getSecond() + 22 - 2);
            writeShortLE(zipComment, raf);
            // Skips past the existing comment so the trailer is appended after it and the old
            // comment bytes stay in front.
            raf.seek((Long) eocdInfo.getSecond() + 22 + ccLength);

            raf.write(channelBytes);
            writeShortLE(length, raf);
            raf.write(magic);
            raf.close();
        }
    }

    /**
     * The key comes from hexToBytes and must decode to exactly 16 bytes; every failure, including
     * those two checks, is rethrown as one Exception carrying the original as its cause.
     */
    public static byte[] encryptChannel(String channel) throws Exception {
        try {
            byte[] rawKey = hexToBytes(HexDecryptUtils.decrypt(new byte[]{}, 234));
            if (rawKey == null) {
                System.out.print(HexDecryptUtils.decrypt(new byte[]{}, 119));
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 112));
            }
            if (rawKey.length != 16) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 136));
            }
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, HexDecryptUtils.decrypt(new byte[]{}, 70));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 23));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            return cipher.doFinal(channel.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 108)));
        } catch (Exception e) {
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 34));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 214), e);
        }
    }

    /**
     * Mirrors encryptChannel with its own key and cipher settings; readChannel can only recover
     * what writeChannel stored if both sides agree.
     */
    public static byte[] decryptChannel(byte[] input) throws Exception {
        try {
            byte[] rawKey = hexToBytes(HexDecryptUtils.decrypt(new byte[]{}, 74));
            if (rawKey == null) {
                System.out.print(HexDecryptUtils.decrypt(new byte[]{}, 130));
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 106));
            }
            if (rawKey.length != 16) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 139));
            }
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, HexDecryptUtils.decrypt(new byte[]{}, 131));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 122));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            return cipher.doFinal(input);
        } catch (Exception e) {
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 188));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 126), e);
        }
    }

    /**
     * 移除渠道号
     */
    public static boolean removeChannel(File targetFile) throws Exception {
        if (targetFile == null || !targetFile.exists() || !targetFile.isFile()) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 159) + targetFile);
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(targetFile, Base64DecryptUtils.decrypt(new byte[]{}, 129));
            // 获取最后 6 个字节
            byte[] lastBytes = new byte[6];
            raf.seek(raf.length() - lastBytes.length);
            raf.readFully(lastBytes);
            if (!checkMagic(lastBytes)) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 107));
            }
            raf.seek(raf.length() - lastBytes.length - 2);
            // 获取渠道信息的长度， 类型为 2 字节
            int channelLength = readShortLE(raf);
            if (channelLength <= 0) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 73));
            }
            // Example: a 16-byte ciphertext means 16 + 6 + 2 = 24 bytes are subtracted from the
            // comment length and then truncated from the end.
            restoreCommentLength(raf, channelLength + lastBytes.length + 2);
            raf.setLength(targetFile.length() - (channelLength + lastBytes.length + 2));
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
        return true;
    }

    /**
     * Arrays of any length other than 6 fail, and otherwise every byte must equal the matching
     * byte of ChannelMagic.magic.
     */
    private static boolean checkMagic(byte[] data) {
        if (data.length != 6) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (data[i] != ChannelMagic.magic[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Odd-length input returns null instead of throwing; a non-hex pair makes Integer.parseInt
     * throw NumberFormatException.
     */
    public static byte[] hexToBytes(String input) {
        int len = input.length();

        // 奇数个字符，不是hex string
        if (len % 2 == 1) {
            return null;
        }

        int b_len = len / 2;
        byte[] output = new byte[b_len];
        for (int i = 0; i != b_len; ++i) {
            // Each pair is parsed in base 16 and narrowed to a byte, e.g. "0aFF" gives {10, -1}.
            output[i] = (byte) Integer.parseInt(input.substring(i << 1, (i << 1) + 2), 16);
        }
        return output;
    }

    /**
     * Same removal as removeChannel, but only after the channel decrypts successfully.
     */
    public static boolean removeChannelChecked(File targetFile) throws Exception {
        if (targetFile == null || !targetFile.exists() || !targetFile.isFile()) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 135) + targetFile);
        }
        // fails if the channel cannot be read
        readChannel(targetFile);

        // Reached only when readChannel returned, so a trailer that cannot be decrypted leaves the
        // file unmodified.
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(targetFile, HexDecryptUtils.decrypt(new byte[]{}, 151));
            // 获取最后 6 个字节
            byte[] lastBytes = new byte[6];
            raf.seek(raf.length() - lastBytes.length);
            raf.readFully(lastBytes);
            if (!checkMagic(lastBytes)) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 157));
            }
            raf.seek(raf.length() - lastBytes.length - 2);
            // 获取渠道信息的长度， 类型为 2 字节
            int channelLength = readShortLE(raf);
            if (channelLength <= 0) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 108));
            }
            restoreCommentLength(raf, channelLength + lastBytes.length + 2);
            raf.setLength(targetFile.length() - (channelLength + lastBytes.length + 2));
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
        return true;
    }

    /**
     * Returns true only when the directly looked-up entry exists and at least one entry name
     * matches the regex; an IOException is printed and reported as false.
     */
    public static boolean hasSignatureEntry(File apkFile) {
        try (JarFile inputJar = new JarFile(apkFile)) {
            JarEntry zipEntry = inputJar.getJarEntry(HexDecryptUtils.decrypt(new byte[]{}, 225));
            JarEntry archiveEntry = null;
            Enumeration<JarEntry> jarEntryEnumeration = inputJar.entries();

            while (jarEntryEnumeration.hasMoreElements()) {
                JarEntry jarEntry = jarEntryEnumeration.nextElement();
                String internalName = jarEntry.getName();
                String regex = Base64DecryptUtils.decrypt(new byte[]{}, 10);
                // Stops at the first matching entry; later matches are not examined.
                if (internalName.matches(regex)) {
                    archiveEntry = inputJar.getJarEntry(jarEntry.getName());
                    break;
                }
            }

            // reports true only when both entries were found
            if (zipEntry != null && archiveEntry != null) {
                return true;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the file separately from the caller's handles and only compares its last 6 bytes with
     * the magic.
     */
    private static boolean hasMagic(File apk) throws IOException {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apk, HexDecryptUtils.decrypt(new byte[]{}, 117));
            // 获取最后 6 个字节
            byte[] lastBytes = new byte[6];
            raf.seek(raf.length() - lastBytes.length);
            raf.readFully(lastBytes);
            return checkMagic(lastBytes);
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    @Override
    public String toString() {
        // Labels and the four EocdInfo fields are concatenated in declaration order.
        return Base64DecryptUtils.decrypt(new byte[]{}, 169) + beforeSigningBlock +
                Base64DecryptUtils.decrypt(new byte[]{}, 13) + signingBlock +
                Base64DecryptUtils.decrypt(new byte[]{}, 36) + centralDir +
                Base64DecryptUtils.decrypt(new byte[]{}, 91) + eocd;
    }
}
