/*
 * Stand-in for the outside payment service of pay type 10 (see OutsidePayChannel).
 */
package com.paysdk.channel;

public class PayChannel10 extends OutsidePayChannel {
    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public int getAdPriority() {
        return 1;
    }
}
