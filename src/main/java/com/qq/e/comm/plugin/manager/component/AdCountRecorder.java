package com.qq.e.comm.plugin.manager.component;

import java.util.ArrayList;
import java.util.List;

/** The ad counts recorded for one component. */
public class AdCountRecorder {
    private final List<Integer> records = new ArrayList<>();

    public synchronized void record(int value) {
        records.add(value);
    }

    public synchronized List<Integer> getRecords() {
        return new ArrayList<>(records);
    }
}
