package com.xiaomi.gamecenter.sdk.robust;

/**
 * The hot-fix hook every guarded method asks first. A patch would run in place of the method when its redirect is
 * set; no patch is ever loaded, so the answer is always "not patched" and the method runs its own body.
 */
public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodId, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }

    /** The short form of {@link #proxy}. */
    public static PatchProxyResult a(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                     int methodId, Class[] paramTypes, Class returnType) {
        return proxy(args, thiz, redirect, isStatic, methodId, paramTypes, returnType);
    }
}
