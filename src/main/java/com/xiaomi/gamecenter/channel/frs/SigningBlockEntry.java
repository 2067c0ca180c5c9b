/*
 * Holds one signing block entry as an ID and a little-endian value buffer, for ApkSigningBlock.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class SigningBlockEntry {

  private final int id;
  private final ByteBuffer data;
  private final int size;

  public SigningBlockEntry(int id, ByteBuffer buffer) {
    this.id = id;
    if (buffer.order() == ByteOrder.LITTLE_ENDIAN) {
      this.data = buffer;
      // size adds the 12 bytes of length and ID that go before the value. It is fixed here, so
      // later changes to the buffer's limit are not reflected.
      this.size = buffer.remaining() + 12;
    } else {
      throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 92));
    }
  }

  public static void removeEntryFromFile(File file, boolean hasTempSig)
      throws SigningBlockParseException, IOException {
    FileRewriter.rewrite(file, 1296648281, false);
  }

  public int getId() {
    return this.id;
  }

  public byte[] getBytes() {
    byte[] array = this.data.array();
    int arrayOffset = this.data.arrayOffset();
    // Copies the bytes from position to limit without moving the buffer's position; the buffer
    // must be array-backed.
    return Arrays.copyOfRange(array, this.data.position() + arrayOffset, arrayOffset + this.data.limit());
  }

  public int getSize() {
    return this.size;
  }
}
