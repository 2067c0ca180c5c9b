package adsdk.core.common.shared.internal.net.http;

import java.io.InputStream;

/** A response: whether it succeeded, its body, its status message and its entity tag. */
public class AdResponse {
    private final boolean success;
    private final InputStream inputStream;
    private final String name;
    private final String hash;

    public AdResponse(boolean success, InputStream inputStream, String name, String hash) {
        this.success = success;
        this.inputStream = inputStream;
        this.name = name;
        this.hash = hash;
    }

    public boolean isSuccess() {
        return success;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    /** The status message. */
    public String getName() {
        return name;
    }

    /** The entity tag (ETag header), or null. */
    public String getHash() {
        return hash;
    }
}
