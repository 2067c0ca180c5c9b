package com.qq.ads.comm.plugin.util;

/** The crash and device probes' log (see Logger2). */
public class Logger extends Logger2 {
}
