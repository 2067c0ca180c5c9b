/*
 * Reads and writes the APK signing block, the section just before the ZIP central directory.
 * findCommentLength locates the end-of-central-directory record, readCentralDirOffset reads the
 * directory offset from it, and readSigningBlock uses that offset to load the block through its
 * 24-byte footer. parseEntries splits a loaded block into an ID-to-value map of slices using
 * sliceBody, which restores the source buffer's position and limit, and readSlice, which advances
 * past what it returns. An instance gathers SigningBlockEntry objects, and writeTo serializes them
 * in the same little-endian layout.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApkSigningBlock {

  /**
   * Raw list of SigningBlockEntry; writeTo emits entries in insertion order.
   */
  private final List entries = new ArrayList();

  /**
   * Tries each comment length n from 0 upward. The EOCD record is 22 bytes plus the comment, so
   * for length n it starts at size - 22 - n, and its comment-length field, 20 bytes in, must equal
   * n. For a 1000-byte file with no comment, the first probe is at 978. The search stops at 65535
   * or at the file start and throws if no candidate matches.
   */
  public static long findCommentLength(FileChannel channel)
      throws IOException {
    long fileSize = channel.size();
    if (fileSize < 22L) {
      throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 13));
    } else {
      long eocdOffset = fileSize - 22L;
      long maxCommentLength = Math.min(eocdOffset, 65535L);
      int commentLength = 0;

      while (true) {
        long candidate = (long) commentLength;
        if (candidate <= maxCommentLength) {
          ByteBuffer signature = ByteBuffer.allocate(4);
          channel.position(eocdOffset - candidate);
          channel.read(signature);
          signature.order(ByteOrder.LITTLE_ENDIAN);
          // end of central directory record signature
          if (signature.getInt(0) == 101010256) {
            ByteBuffer lengthField = ByteBuffer.allocate(2);
            channel.position(eocdOffset - candidate + 20L);
            channel.read(lengthField);
            lengthField.order(ByteOrder.LITTLE_ENDIAN);
            short storedLength = lengthField.getShort(0);
            // A matching signature alone is not enough because comment bytes can contain it, so
            // the stored length must also agree with this position.
            if (storedLength == commentLength) {
              return (long) storedLength;
            }
          }

          ++commentLength;
          continue;
        }

        throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 67));
      }
    }
  }

  /**
   * The 4-byte offset sits 16 bytes into the 22-byte EOCD record, which is 6 bytes before its end;
   * commentLength should come from findCommentLength.
   */
  public static long readCentralDirOffset(FileChannel channel, long commentLength)
      throws IOException {
    ByteBuffer offsetField = ByteBuffer.allocate(4);
    offsetField.order(ByteOrder.LITTLE_ENDIAN);
    channel.position(channel.size() - commentLength - 6L);
    channel.read(offsetField);
    return (long) offsetField.getInt(0);
  }

  /**
   * Returns a view of the next size bytes with the same byte order, moves position past them and
   * keeps the limit. Example: position 10, limit 50, size 8 gives bytes 10 to 17 and leaves
   * position at 18. A negative size throws IllegalArgumentException; a size past the limit, or one
   * overflowing int, throws BufferUnderflowException.
   */
  public static ByteBuffer readSlice(ByteBuffer buffer, int size) {
    if (size >= 0) {
      int limit = buffer.limit();
      int position = buffer.position();
      int end = size + position;
      if (end >= position && end <= limit) {
        ((Buffer) buffer).limit(end);
        ByteBuffer slice;
        try {
          slice = buffer.slice();
          slice.order(buffer.order());
          ((Buffer) buffer).position(end);
        } finally {
          ((Buffer) buffer).limit(limit);
        }

        return slice;
      } else {
        throw new BufferUnderflowException();
      }
    } else {
      StringBuilder message = new StringBuilder();
      message.append(HexDecryptUtils.decrypt(new byte[]{}, 248));
      message.append(size);
      throw new IllegalArgumentException(message.toString());
    }
  }

  /**
   * Returns a view from byte 8 up to end, skipping the leading 8-byte size field, and restores
   * position and limit. end must lie between 8 and the capacity, or IllegalArgumentException is
   * thrown.
   */
  public static ByteBuffer sliceBody(ByteBuffer buffer, int start, int end) {
    if (end >= 8) {
      int capacity = buffer.capacity();
      if (end <= buffer.capacity()) {
        int limit = buffer.limit();
        int position = buffer.position();
        ByteBuffer slice;
        // Position is set to 0 before the limit changes so that the limit never falls below the
        // position, which would move the position; the restore follows the same order.
        try {
          ((Buffer) buffer).position(0);
          ((Buffer) buffer).limit(end);
          ((Buffer) buffer).position(8);
          slice = buffer.slice();
          slice.order(buffer.order());
        } finally {
          ((Buffer) buffer).position(0);
          ((Buffer) buffer).limit(limit);
          ((Buffer) buffer).position(position);
        }

        return slice;
      } else {
        StringBuilder message = new StringBuilder();
        message.append(HexDecryptUtils.decrypt(new byte[]{}, 118));
        message.append(end);
        message.append(HexDecryptUtils.decrypt(new byte[]{}, 85));
        message.append(capacity);
        throw new IllegalArgumentException(message.toString());
      }
    } else {
      StringBuilder message = new StringBuilder();
      message.append(HexDecryptUtils.decrypt(new byte[]{}, 241));
      message.append(end);
      message.append(HexDecryptUtils.decrypt(new byte[]{}, 241));
      throw new IllegalArgumentException(message.toString());
    }
  }

  /**
   * Needs a little-endian buffer, or it throws IllegalArgumentException. The body runs from byte 8
   * to capacity - 24, between the leading size field and the footer. Each entry is an 8-byte
   * length, counting the 4-byte ID and the value, followed by those bytes. A length under 4, over
   * Integer.MAX_VALUE or past the remaining body throws SigningBlockParseException. A repeated ID
   * overwrites the earlier value.
   */
  public static Map parseEntries(ByteBuffer block)
      throws SigningBlockParseException {
    if (block.order() == ByteOrder.LITTLE_ENDIAN) {
      ByteBuffer body = sliceBody(block, 8, block.capacity() - 24);
      LinkedHashMap result = new LinkedHashMap();
      int entryCount = 0;

      while (body.hasRemaining()) {
        ++entryCount;
        // Fewer than 8 trailing bytes cannot hold a length, so they throw instead of being
        // ignored.
        if (body.remaining() >= 8) {
          long length = body.getLong();
          if (length >= 4L && length <= 2147483647L) {
            int entryLength = (int) length;
            // The next entry position is taken before the ID is read, since the length includes
            // the ID. Example: length 12 read at 0 puts the ID at 8..11, the value at 12..19 and
            // the next entry at 20.
            int nextPosition = body.position() + entryLength;
            if (entryLength <= body.remaining()) {
              int id = body.getInt();
              ByteBuffer value = readSlice(body, entryLength - 4);
              result.put(id, value);
              ((Buffer) body).position(nextPosition);
            } else {
              StringBuilder message = new StringBuilder();
              message.append(HexDecryptUtils.decrypt(new byte[]{}, 94));
              message.append(entryCount);
              message.append(HexDecryptUtils.decrypt(new byte[]{}, 6));
              message.append(entryLength);
              message.append(HexDecryptUtils.decrypt(new byte[]{}, 194));
              message.append(body.remaining());
              throw new SigningBlockParseException(message.toString());
            }
          } else {
            StringBuilder message = new StringBuilder();
            message.append(Base64DecryptUtils.decrypt(new byte[]{}, 42));
            message.append(entryCount);
            message.append(Base64DecryptUtils.decrypt(new byte[]{}, 151));
            message.append(length);
            throw new SigningBlockParseException(message.toString());
          }
        } else {
          StringBuilder message = new StringBuilder();
          message.append(Base64DecryptUtils.decrypt(new byte[]{}, 143));
          message.append(entryCount);
          throw new SigningBlockParseException(message.toString());
        }
      }

      return result;
    } else {
      throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 159));
    }
  }

  /**
   * The 24 bytes before offset are the footer, an 8-byte size and the 16-byte magic. The block
   * spans size + 8 bytes, since size excludes the leading size field. Example: size 4096 and
   * offset 100000 start the block at 95896. Throws SigningBlockParseException unless offset is at
   * least 32, size lies in 24..2147483639 so that size + 8 fits an int, the start is not negative
   * and the leading size equals the footer's.
   */
  public static com.xiaomi.gamecenter.channel.zipchannel.EocdInfo readSigningBlock(FileChannel channel,
      long offset)
      throws SigningBlockParseException, IOException {
    if (offset >= 32L) {
      channel.position(offset - 24L);
      ByteBuffer footer = ByteBuffer.allocate(24);
      channel.read(footer);
      footer.order(ByteOrder.LITTLE_ENDIAN);
      // signing block magic "APK Sig Block 42"
      if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
        long blockSize = footer.getLong(0);
        if (blockSize >= (long) footer.capacity() && blockSize <= 2147483639L) {
          int totalSize = (int) (blockSize + 8L);
          // From here offset is the block start, which create receives along with the block.
          offset -= totalSize;
          if (offset >= 0L) {
            channel.position(offset);
            ByteBuffer block = ByteBuffer.allocate(totalSize);
            channel.read(block);
            block.order(ByteOrder.LITTLE_ENDIAN);
            long headerSize = block.getLong(0);
            if (headerSize == blockSize) {
              return com.xiaomi.gamecenter.channel.zipchannel.EocdInfo.create(block, offset);
            } else {
              StringBuilder message = new StringBuilder();
              message.append(Base64DecryptUtils.decrypt(new byte[]{}, 249));
              message.append(headerSize);
              message.append(Base64DecryptUtils.decrypt(new byte[]{}, 48));
              message.append(blockSize);
              throw new SigningBlockParseException(message.toString());
            }
          } else {
            StringBuilder message = new StringBuilder();
            message.append(Base64DecryptUtils.decrypt(new byte[]{}, 41));
            message.append(offset);
            throw new SigningBlockParseException(message.toString());
          }
        } else {
          StringBuilder message = new StringBuilder();
          message.append(HexDecryptUtils.decrypt(new byte[]{}, 191));
          message.append(blockSize);
          throw new SigningBlockParseException(message.toString());
        }
      } else {
        throw new SigningBlockParseException(Base64DecryptUtils.decrypt(new byte[]{}, 230));
      }
    } else {
      StringBuilder message = new StringBuilder();
      message.append(Base64DecryptUtils.decrypt(new byte[]{}, 20));
      message.append(offset);
      throw new SigningBlockParseException(message.toString());
    }
  }

  /**
   * Returns the size field, which is 8 less than the bytes written. Each entry adds 12 bytes to
   * its value (8 of length, 4 of ID), and the footer adds 24. Example: one 100-byte entry gives 24
   * + 112 = 136, and 144 bytes are written.
   */
  public long writeTo(DataOutput output)
      throws IOException {
    long blockSize = 24L;

    for (int index = 0; index < this.entries.size(); index++) {
      blockSize += (long) (((SigningBlockEntry) this.entries.get(index)).getBytes().length + 12);
    }

    ByteBuffer header = ByteBuffer.allocate(8);
    header.order(ByteOrder.LITTLE_ENDIAN);
    header.putLong(blockSize);
    ((Buffer) header).flip();
    output.write(header.array());

    for (int index = 0; index < this.entries.size(); index++) {
      SigningBlockEntry entry = (SigningBlockEntry) this.entries.get(index);
      byte[] bytes = entry.getBytes();
      ByteBuffer lengthBuffer = ByteBuffer.allocate(8);
      lengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
      // The length counts the 4-byte ID plus the value, as parseEntries expects.
      lengthBuffer.putLong((long) (bytes.length + 4));
      ((Buffer) lengthBuffer).flip();
      output.write(lengthBuffer.array());
      ByteBuffer idBuffer = ByteBuffer.allocate(4);
      idBuffer.order(ByteOrder.LITTLE_ENDIAN);
      idBuffer.putInt(entry.getId());
      ((Buffer) idBuffer).flip();
      output.write(idBuffer.array());
      output.write(bytes);
    }

    ByteBuffer footerSize = ByteBuffer.allocate(8);
    footerSize.order(ByteOrder.LITTLE_ENDIAN);
    footerSize.putLong(blockSize);
    ((Buffer) footerSize).flip();
    output.write(footerSize.array());
    ByteBuffer magicLow = ByteBuffer.allocate(8);
    magicLow.order(ByteOrder.LITTLE_ENDIAN);
    magicLow.putLong(2334950737559900225L);
    ((Buffer) magicLow).flip();
    output.write(magicLow.array());
    ByteBuffer magicHigh = ByteBuffer.allocate(8);
    magicHigh.order(ByteOrder.LITTLE_ENDIAN);
    magicHigh.putLong(3617552046287187010L);
    ((Buffer) magicHigh).flip();
    output.write(magicHigh.array());
    return blockSize;
  }

  /**
   * Returns the live list, so changes made through it reach the next writeTo.
   */
  public List getEntries() {
    return this.entries;
  }

  public void addEntry(SigningBlockEntry entry) {
    this.entries.add(entry);
  }
}
