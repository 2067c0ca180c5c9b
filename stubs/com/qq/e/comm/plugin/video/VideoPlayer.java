package com.qq.e.comm.plugin.video;

/** Stand-in for the outside ad engine's video player interface. */
public interface VideoPlayer {
    void setAutoPlay(boolean autoPlay);

    void play();

    void pause();

    boolean isPlaying();
}
