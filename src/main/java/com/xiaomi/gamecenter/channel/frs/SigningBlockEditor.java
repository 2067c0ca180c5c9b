/*
 * Writes a copy of an APK with one signing block entry removed. removeEntry reads the file's four
 * sections and drops the entry from the parsed block, then re-encodes the block. It shifts the
 * central directory offset stored in the EOCD record by the change in block size. Finally it
 * writes the sections, in their original order, to outFile.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Map;

public final class SigningBlockEditor {

  public static void removeEntry(File apkFile, File outFile, int entryId)
      throws com.xiaomi.gamecenter.channel.st.qw.SigningBlockException, IOException {
    com.xiaomi.gamecenter.channel.zipchannel.ChannelZipUtil sections = com.xiaomi.gamecenter.channel.zipchannel.EocdInfo.readZipStructure(
        apkFile);
    // The entry with ID 1896449818 cannot be removed, and the block must contain it, or no output
    // is written.
    if (entryId == 1896449818) {
      throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 143));
    } else {
      Map entries = ApkSigningBlock.parseEntries(
          (ByteBuffer) sections.signingBlock.getFirst());
      if (entries.containsKey(1896449818)) {
        if (entries.containsKey(entryId)) {
          entries.remove(entryId);
          ByteBuffer newBlock = com.xiaomi.gamecenter.channel.zipchannel.ApkSigningBlockDigester.encodeBlock(entries);
          ByteBuffer zipEntries = (ByteBuffer) sections.beforeSigningBlock.getFirst();
          ByteBuffer centralDirectory = (ByteBuffer) sections.centralDir.getFirst();
          ByteBuffer eocd = (ByteBuffer) sections.eocd.getFirst();
          // The directory moves by the old block length minus the new one. Example: a 4104-byte
          // block shrunk to 3000 bytes moves a directory at 100000 to 98896.
          com.xiaomi.gamecenter.channel.st.qw.ApkZipUtils.updateOffset(
              eocd,
              ((Long) sections.centralDir.getSecond()).longValue()
                  - (((ByteBuffer) sections.signingBlock.getFirst()).remaining() - newBlock.remaining()));
          // Each section is written from its backing array between position and limit, so every
          // buffer must be array-backed.
          try (RandomAccessFile output = new RandomAccessFile(outFile, HexDecryptUtils.decrypt(new byte[]{}, 97))) {
            long totalLength = (long) zipEntries.remaining() + (long) newBlock.remaining()
                + (long) centralDirectory.remaining() + (long) eocd.remaining();
            output.seek(0L);
            output.write(zipEntries.array(), zipEntries.arrayOffset() + zipEntries.position(), zipEntries.remaining());
            output.write(newBlock.array(), newBlock.arrayOffset() + newBlock.position(), newBlock.remaining());
            output.write(centralDirectory.array(), centralDirectory.arrayOffset() + centralDirectory.position(),
                centralDirectory.remaining());
            output.write(eocd.array(), eocd.arrayOffset() + eocd.position(), eocd.remaining());
            // setLength drops any leftover bytes when outFile already existed and was longer.
            output.setLength(totalLength);
          }
        } else {
          StringBuilder message = new StringBuilder();
          message.append(Base64DecryptUtils.decrypt(new byte[]{}, 226));
          message.append(entryId);
          message.append(Base64DecryptUtils.decrypt(new byte[]{}, 136));
          throw new com.xiaomi.gamecenter.channel.st.qw.SigningBlockException(message.toString());
        }
      } else {
        throw new com.xiaomi.gamecenter.channel.st.qw.SigningBlockException(
            Base64DecryptUtils.decrypt(new byte[]{}, 190));
      }
    }
  }

}
