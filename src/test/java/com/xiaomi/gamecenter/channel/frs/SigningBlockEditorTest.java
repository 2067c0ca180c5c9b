/*
 * Builds APKs in memory from a one-entry zip by inserting an APK Signing Block with chosen entry
 * ids right before the central directory. The central-directory offset in the
 * end-of-central-directory record is moved forward by the block's size. The tests check that the
 * zip structure reader finds the four sections at matching offsets and that parseEntries returns
 * each entry's bytes. removeEntry must refuse the v2 entry, an absent id and a block without v2,
 * and write no output. The end-record and comment lookups are checked on a plain zip.
 */
package com.xiaomi.gamecenter.channel.frs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.channel.st.qw.ApkZipUtils;
import com.xiaomi.gamecenter.channel.st.qw.SigningBlockException;
import com.xiaomi.gamecenter.channel.zipchannel.ChannelZipUtil;
import com.xiaomi.gamecenter.channel.zipchannel.EocdInfo;
import com.xiaomi.gamecenter.channel.zipchannel.zip.ZipEocdFinder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The APK Signing Block: finding the zip's sections, parsing the block, and the refusals of the entry removal. */
public class SigningBlockEditorTest {
    /**
     * The block id used by APK Signature Scheme v2.
     */
    private static final int V2_BLOCK = 0x7109871a;
    /**
     * Any id other than the v2 one; the tests only need it to differ.
     */
    private static final int CHANNEL_BLOCK = 0x4d494859;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * With a null comment the end-of-central-directory record is the fixed 22 bytes at the end of
     * the zip, which signedApk relies on.
     */
    private static byte[] zip(String comment) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex".getBytes());
            zip.setComment(comment);
        }
        return bytes.toByteArray();
    }

    /**
     * Little-endian, like the signing block's own fields. The bytes are the string's
     * default-charset encoding.
     */
    private static ByteBuffer entry(String value) {
        return ByteBuffer.wrap(value.getBytes()).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** A zip with a signing block holding the given entries put before its central directory. */
    private File signedApk(int... ids) throws IOException {
        byte[] zip = zip(null);
        // The comment is empty, so the end record starts 22 bytes before the end.
        int eocd = zip.length - 22;
        // Offset 16 in the end record holds the central directory's start offset.
        int centralDir = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN).getInt(eocd + 16);
        ApkSigningBlock block = new ApkSigningBlock();
        for (int id : ids) {
            block.addEntry(new SigningBlockEntry(id, entry("value-" + id)));
        }
        ByteArrayOutputStream blockBytes = new ByteArrayOutputStream();
        block.writeTo(new DataOutputStream(blockBytes));
        ByteBuffer apk = ByteBuffer.allocate(zip.length + blockBytes.size()).order(ByteOrder.LITTLE_ENDIAN);
        // Copies the entries, then the block, then the central directory and end record, so
        // everything from the central directory on moves by the block's size.
        apk.put(zip, 0, centralDir).put(blockBytes.toByteArray()).put(zip, centralDir, zip.length - centralDir);
        // Rewrites the offset field in the shifted end record. For example, with a 100-byte block
        // and the central directory at 60, the field at 60 + 100 + (eocd - 60) + 16 becomes 160.
        apk.putInt(blockBytes.size() + eocd + 16, centralDir + blockBytes.size());
        File file = folder.newFile();
        Files.write(file.toPath(), apk.array());
        return file;
    }

    @Test
    public void sectionsAndEntriesOfTheSigningBlockAreRead() throws IOException {
        File apk = signedApk(V2_BLOCK, CHANNEL_BLOCK);
        ChannelZipUtil sections = EocdInfo.readZipStructure(apk);
        // Each section is a pair of its bytes (first) and its file offset (second).
        long blockOffset = (Long) sections.signingBlock.getSecond();
        ByteBuffer block = (ByteBuffer) sections.signingBlock.getFirst();
        // The sections must tile the file: the bytes before the block end at the block's offset,
        // the block ends where the central directory starts, and the end record sits 22 bytes
        // before the end.
        assertEquals(blockOffset, ((ByteBuffer) sections.beforeSigningBlock.getFirst()).remaining());
        assertEquals(blockOffset + block.remaining(), (long) (Long) sections.centralDir.getSecond());
        assertEquals(apk.length() - 22, (long) (Long) sections.eocd.getSecond());

        Map<Integer, ByteBuffer> entries = ApkSigningBlock.parseEntries(block);
        // Both added ids come back, each mapped to its own value bytes.
        assertEquals(2, entries.size());
        byte[] channel = new byte[entries.get(CHANNEL_BLOCK).remaining()];
        entries.get(CHANNEL_BLOCK).get(channel);
        assertArrayEquals(("value-" + CHANNEL_BLOCK).getBytes(), channel);
    }

    @Test
    public void removalRefusesTheV2EntryAMissingEntryAndABlockWithoutV2() throws IOException {
        File out = new File(folder.getRoot(), "out.apk");
        File signed = signedApk(V2_BLOCK, CHANNEL_BLOCK);
        // Removing the v2 entry throws a RuntimeException. An id that is not in the block, such as
        // 0x42, throws SigningBlockException.
        assertThrows(RuntimeException.class, () -> SigningBlockEditor.removeEntry(signed, out, V2_BLOCK));
        assertThrows(SigningBlockException.class, () -> SigningBlockEditor.removeEntry(signed, out, 0x42));
        File unsigned = signedApk(CHANNEL_BLOCK);
        // A block without a v2 entry is refused even when the requested entry exists.
        assertThrows(SigningBlockException.class, () -> SigningBlockEditor.removeEntry(unsigned, out, CHANNEL_BLOCK));
        // Every refusal comes before anything is written.
        assertFalse(out.exists());
    }

    @Test
    public void signingBlockAndCommentAreFoundAtTheEndOfCentralDirectory() throws IOException {
        try (RandomAccessFile signed = new RandomAccessFile(signedApk(V2_BLOCK), "r")) {
            // The block is looked for just before the central directory, found from the end record
            // at length - 22.
            assertTrue(ApkZipUtils.hasSigningBlock(signed, signed.length() - 22));
        }
        File plain = folder.newFile();
        Files.write(plain.toPath(), zip("channel comment"));
        assertFalse(ChannelZipUtil.hasSignatureEntry(plain));
        try (RandomAccessFile file = new RandomAccessFile(plain, "r")) {
            EocdInfo eocd = ZipEocdFinder.find(file);
            ByteBuffer record = (ByteBuffer) eocd.getFirst();
            // The record includes the comment: 22 + 15 = 37 bytes.
            assertEquals(22 + "channel comment".length(), record.remaining());
            // The comment length is the unsigned 16-bit field at offset 20 of the record.
            assertEquals("channel comment".length(), ApkZipUtils.getUnsignedInt16(record, 20));
            assertFalse(ApkZipUtils.hasSigningBlock(file, (Long) eocd.getSecond()));
            assertFalse(ApkZipUtils.isTruncated(file, (Long) eocd.getSecond()));
            // Without a signing block, the central directory's start plus its size lands exactly
            // on the end record's offset.
            assertEquals((long) eocd.getSecond(), ApkZipUtils.getStart(record) + ApkZipUtils.getSize(record));
        }
    }
}
