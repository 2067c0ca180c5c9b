package com.xiaomi.gamecenter.channel.zipchannel.zip;

import com.xiaomi.gamecenter.channel.frs.ApkSigningBlock;
import com.xiaomi.gamecenter.channel.zipchannel.ApkSigningBlockDigester;
import com.xiaomi.gamecenter.channel.zipchannel.EocdInfo;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Finds a zip's end of central directory record.
 */
public class ZipEocdFinder {
    /** The record with its comment, as a little-endian buffer, and its offset in the file. */
    public static EocdInfo find(RandomAccessFile file) throws IOException {
        long commentLength = ApkSigningBlock.findCommentLength(file.getChannel());
        long offset = file.length() - commentLength - 22;
        return EocdInfo.create(ApkSigningBlockDigester.readRange(file, offset, (int) (commentLength + 22)), offset);
    }
}
