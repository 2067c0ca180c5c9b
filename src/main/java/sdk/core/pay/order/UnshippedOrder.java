package sdk.core.pay.order;

import sdk.core.pay.manager.Payload;

/**
 * A paid order whose item the game has not taken yet; author = pay channel, author2 = the game's user data.
 */
public class UnshippedOrder extends OrderRecord {
    public UnshippedOrder(Payload payload) {
        super(payload);
    }

    public String getAuthor() {
        return String.valueOf(payload.getPayType());
    }

    public String getAuthor2() {
        return payload.getUserData();
    }
}
