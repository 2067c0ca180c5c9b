package app.core.lib.core.net.core;

/**
 * What a data source fetches: the bytes it read.
 */
public class Logger2 {
    public final byte[] data;

    public Logger2(byte[] data) {
        this.data = data;
    }
}
