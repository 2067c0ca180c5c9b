package com.qq.ads.comm.plugin.util;

/** The image helpers' log (see Logger2). */
public class ErrorLogger extends Logger2 {
}
