package sdk.core.common.base.singleton;

/**
 * The pay facade's base: the same one-instance-per-class contract as SingletonBase.
 */
public class ThreadManager extends SingletonBase {
}
