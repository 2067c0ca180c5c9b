package adsdk.lib.core.internal.impl.common;

/** The splash's countdown timer: runs a task on the main thread after a delay, then at each period. */
public class PayManager extends sdk.core.platform.service.common.lifecycle.PayManager {
}
