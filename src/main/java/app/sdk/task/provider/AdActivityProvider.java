package app.sdk.task.provider;

import sdk.core.pay.manager.Payload;

/**
 * A pay request handed to a channel, and the channel's answer. Result codes: 0 paid, 1 failed, 2 cancelled,
 * -2 channel not set up, -3 no product.
 */
public class AdActivityProvider {
    private final Payload payload;
    private int resultCode = 1;
    private String message = "";

    public AdActivityProvider(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }

    /** The item's product code with the channel, null when the payment names no item. */
    public String getProductCode() {
        return payload.getPayId() > 0 ? String.valueOf(payload.getPayId()) : null;
    }

    public String getOrderId() {
        return payload.getTradeId();
    }

    public String getChannelKey() {
        return String.valueOf(payload.getPayType());
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    @Override
    public String toString() {
        return "pay request " + payload.getTradeId() + " product " + getProductCode() + " result " + resultCode
                + (message.isEmpty() ? "" : " " + message);
    }
}
