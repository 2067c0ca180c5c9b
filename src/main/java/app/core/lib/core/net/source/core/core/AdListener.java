/*
 * Declares a two-method contract: fetch produces a Logger2, and release takes no arguments and
 * returns nothing.
 */
package app.core.lib.core.net.source.core.core;

import java.io.IOException;

import app.core.lib.core.net.core.Logger2;

public interface AdListener {
    /**
     * Reports I/O failure by throwing IOException instead of returning a result.
     */
    Logger2 fetch() throws IOException;
    void release();
}
