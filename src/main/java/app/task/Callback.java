/*
 * Told when polled work finishes; PollingTask calls onFinished at most once.
 */
package app.task;

public interface Callback {
    void onFinished();
}
