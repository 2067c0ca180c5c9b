package com.xiaomi.gamecenter.sdk.robust;

/**
 * What the hot-fix hook answers: whether a patch ran the method, and its result. Callers read the answer either as
 * {@code isSupported}/{@code result} or, in the short form, as {@code a}/{@code b}.
 */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
    public boolean a;
    public Object b;
}
