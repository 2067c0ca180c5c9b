package com.xiaomi.gamecenter.channel.frs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Rewrites an APK in place without one entry of its signing block.
 */
public class FileRewriter {
    /** {@code hasTempSig}: the callers always pass false; nothing tells what true would change. */
    public static void rewrite(File apk, int entryId, boolean hasTempSig) throws IOException {
        File copy = File.createTempFile(apk.getName(), ".tmp", apk.getAbsoluteFile().getParentFile());
        try {
            SigningBlockEditor.removeEntry(apk, copy, entryId);
            Files.move(copy.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            copy.delete();
        }
    }
}
