package com.qq.e.comm.plugin.manager.component;

import com.qq.ads.comm.plugin.util.Logger2;

/** Records the ad count changes of one component (count * 100 + configured count) in the log. */
public class AdCountRecorder {
    private int last = -1;

    public synchronized void record(int value) {
        if (value != last) {
            Logger2.log("ad count", "recorded " + value);
            last = value;
        }
    }
}
