package com.tencent.ams.a.a.b;

/** A macro parameter of a monitor rule: macro name (a), parameter key (b), whether it is on (d). */
public class a_2 {
    public String a;
    public String b;
    public boolean d;
}
