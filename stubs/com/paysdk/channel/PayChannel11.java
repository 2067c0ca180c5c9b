/*
 * Stand-in for the outside payment service of pay type 11 (see OutsidePayChannel).
 */
package com.paysdk.channel;

public class PayChannel11 extends OutsidePayChannel {
    @Override
    public int getAdType() {
        return 11;
    }

    @Override
    public int getAdPriority() {
        return 2;
    }
}
