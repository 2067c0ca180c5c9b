package com.qq.ads.comm.plugin.util;

/** The screen size in pixels (see NumberCodec). */
public class ScreenUtils extends NumberCodec {
}
