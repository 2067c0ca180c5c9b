package com.qq.e.comm.plugin.video;

import android.content.Context;

/** Stand-in for the outside ad engine's video controller: no ad video plays here, so there is none. */
public class VideoController {
    public static VideoController from(Context context) {
        return null;
    }

    public VideoPlayer getPlayer() {
        return null;
    }
}
