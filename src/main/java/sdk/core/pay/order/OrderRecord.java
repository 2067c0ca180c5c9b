package sdk.core.pay.order;

import sdk.core.pay.manager.Payload;

/**
 * A paid order as the game reads it: name = order no., content = trade id, category = item, label = price,
 * summary = the game's extra data.
 */
public class OrderRecord {
    protected final Payload payload;

    public OrderRecord(Payload payload) {
        this.payload = payload;
    }

    public String getName() {
        return payload.getOrderNo();
    }

    public String getContent() {
        return payload.getTradeId();
    }

    public String getCategory() {
        return String.valueOf(payload.getPayId());
    }

    public String getLabel() {
        return String.valueOf(payload.getPrice());
    }

    public String getSummary() {
        return payload.getExtra();
    }
}
