/*
 * Contract for log sinks that receive level, tag, message and an optional throwable.
 */
package app.logging.internal.core.log;

/**
 * 日记接口
 */
public interface PlaceholderStub {


    void container(int level, String tag, String msg, Throwable t);
}
