package com.tencent.ams.a.a.b;

import java.util.List;

/**
 * One product's monitor rule: product key (a), the URL suffix it matches (b.a), the signature parameter (c.b),
 * its macro parameters (e.a), the parameter prefix (f) and separator (g), and the product's id (i).
 */
public class b {
    public String a;
    public Suffix b;
    public Signature c;
    public Params e;
    public String f;
    public String g;
    public String i;

    public static class Suffix {
        public String a;
    }

    public static class Signature {
        public String b;
    }

    public static class Params {
        public List<a_2> a;
    }
}
