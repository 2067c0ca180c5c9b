package com.xiaomi.gamecenter.channel.zipchannel;

import com.xiaomi.gamecenter.channel.frs.ApkSigningBlock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * One section of a zip file: its bytes (a little-endian {@link ByteBuffer}) and its offset in the file (a Long).
 */
public class EocdInfo {
    private final Object first;
    private final Object second;

    public EocdInfo(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static EocdInfo create(ByteBuffer buffer, long offset) {
        return new EocdInfo(buffer, offset);
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    public Object getBuffer() {
        return first;
    }

    public Object getOffset() {
        return second;
    }

    /**
     * Splits a signed APK into its four sections: the entries before the signing block, the signing block, the
     * central directory and the end of central directory record.
     */
    public static ChannelZipUtil readZipStructure(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            FileChannel channel = file.getChannel();
            long commentLength = ApkSigningBlock.findCommentLength(channel);
            long eocdOffset = channel.size() - commentLength - 22;
            long centralDirOffset = ApkSigningBlock.readCentralDirOffset(channel, commentLength);
            ChannelZipUtil sections = new ChannelZipUtil();
            sections.signingBlock = ApkSigningBlock.readSigningBlock(channel, centralDirOffset);
            // the block is read with the channel, which leaves its buffer at the end
            ((ByteBuffer) sections.signingBlock.getFirst()).rewind();
            long signingBlockOffset = (Long) sections.signingBlock.getSecond();
            sections.beforeSigningBlock = create(ApkSigningBlockDigester.readRange(file, 0, (int) signingBlockOffset), 0);
            sections.centralDir = create(ApkSigningBlockDigester.readRange(file, centralDirOffset,
                    (int) (eocdOffset - centralDirOffset)), centralDirOffset);
            sections.eocd = create(ApkSigningBlockDigester.readRange(file, eocdOffset,
                    (int) (channel.size() - eocdOffset)), eocdOffset);
            return sections;
        }
    }

    @Override
    public String toString() {
        return "{" + first + ", " + second + "}";
    }
}
