package com.tencent.ams.a.a.b;

import java.util.List;

/** The monitor rule config: the rules of each product. */
public class g {
    public List<b> b;
}
