package com.qq.e.comm.plugin.data.entity;

/** A server answer's status code. */
public class StatusData {
    private final int status;

    public StatusData(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
