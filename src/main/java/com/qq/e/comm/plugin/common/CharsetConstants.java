/*
 * Exposes the plugin's default charset, UTF-8, taken from Charsets.
 */
package com.qq.e.comm.plugin.common;

import java.nio.charset.Charset;

import com.qq.e.comm.plugin.encoding.Charsets;

public class CharsetConstants {
    public static final Charset DEFAULT = Charsets.DEFAULT;
}
