/*
 * Holds one stored event in public mutable fields that RecordQueryTask fills in, and joins them
 * into a single labelled string.
 */
package com.xiaomi.onetrack.control;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class EventRecord {
    public String key;
    /**
     * This is not read from its own column: RecordQueryTask derives it from extras through
     * ConfigManager2.getSampleRate after extras is parsed.
     */
    public long sampleRate;
    public long timestamp;
    public String content;
    public JSONObject extras;

    @Override
    public String toString() {
        // Fixed label text is interleaved with each field. Key and content are followed by a
        // quote. String concatenation prints a null field, including unset extras, as "null"
        // rather than throwing.
        return Base64DecryptUtils.decrypt(new byte[]{}, 72) +
                key + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 113) +
                sampleRate +
                HexDecryptUtils.decrypt(new byte[]{}, 39) +
                timestamp +
                Base64DecryptUtils.decrypt(new byte[]{}, 39) +
                content + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 211) +
                extras +
                '\'' +
                '}';
    }
}
