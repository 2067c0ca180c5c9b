package com.xiaomi.onetrack.control;

/**
 * Fetches the global config when it is due.
 */
public class ConfigFetchTask implements Runnable {
    @Override
    public void run() {
        ConfigManager.fetchIfDue();
    }
}
