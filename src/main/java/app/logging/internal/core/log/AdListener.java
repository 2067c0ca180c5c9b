/*
 * Routes log calls to an optional custom sink and a built-in Android log sink through one lazily
 * created shared instance. log hands each call to sink unchanged, then splits non-empty messages
 * into chunks for the default sink. setEnabled affects only the default sink.
 */
package app.logging.internal.core.log;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 日记处理器
 */
public class AdListener {
    public static ReentrantLock lock = new ReentrantLock();
    /**
     * 提供volatile关键字，使得一个线程在更新volatile变量时可以被其他线程看到
     */
    public static volatile AdListener instance;
    /**
     * 默认使用Android log
     */
    public AppContext defaultSink;

    public PlaceholderStub sink;

    public AdListener() {
        this.defaultSink = new AppContext();
    }

    /**
     * Double-checked locking: the inner check stops two threads that both saw null from each
     * creating an instance, and volatile makes the finished object visible to other threads.
     */
    public static AdListener getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new AdListener();
            }
            lock.unlock();
        }
        return instance;
    }


    /**
     * 设置是否打开日记
     */
    public void setEnabled(boolean enable) {
        if (defaultSink != null) {
            this.defaultSink.setEnabled(enable);
        }
    }

    public void log(final int level, final String tag, String msg, final Throwable t) {
        // The custom sink gets every message, even empty ones, unsplit.
        if (sink != null) {
            sink.container(level, tag, msg, t);
        }

        if (defaultSink != null && !TextUtils.isEmpty(msg)) {

            //使用Android Log时,防止超长文本输出被截断
            int blockSize = 3000;
            int strLength = msg.length();

            // Rounds down, so the last chunk takes the remainder: 7000 chars give 2 chunks, 0–3000
            // and 3000–7000, while fewer than 3000 give 0 and the whole message goes out once.
            int line = strLength / blockSize;
            if (line >= 1) {
                for (int i = 0; i < line; i++) {
                    String value;
                    if (i == line - 1) {
                        value = msg.substring(blockSize * i);
                    } else {
                        value = msg.substring(blockSize * i, blockSize * (i + 1));
                    }
                    this.defaultSink.container(level, tag, value, t);
                }
            } else {
                this.defaultSink.container(level, tag, msg, t);
            }
        }
    }

}
