package com.qq.e.comm.plugin.manager;

/** The ad network layer's app context and settings under this package's name: the one holder of plugin.core. */
public final class AppContextHolder {
    public static com.qq.e.comm.plugin.core.AppContextHolder getInstance() {
        return com.qq.e.comm.plugin.core.AppContextHolder.getInstance();
    }
}
