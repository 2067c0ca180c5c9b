package com.xiaomi.gamecenter.sdk.robust;

/**
 * A hot-fix patch for one class. The SDK's classes keep a static field of this type; no patch is ever loaded, so
 * the field stays null.
 */
public interface ChangeQuickRedirect {
}
