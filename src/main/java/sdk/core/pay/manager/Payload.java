/*
 * Holds one payment's item, channel, ids, game data and state as plain fields, and converts it to
 * and from a string map with the same keys, so a record can be written out as text and read back.
 * toMap writes every field, and the map constructor reads each key back, turning missing strings
 * into "" and missing or unparseable numbers into 0. A round trip keeps every value except null
 * strings, which come back as "".
 */
package sdk.core.pay.manager;

import java.util.HashMap;

/**
 * One payment: the item (pay id, price), the channel (pay type), the game's data, its ids and its state.
 * level: -1 placed, 0 paid, 1 failed, 2 closed or cancelled.
 */
public class Payload {
    /**
     * Strings start as "" so a fresh payload prints and maps without nulls; the setters for
     * tradeId, orderNo, content and note store whatever they get, null included.
     */
    private String tradeId = "";
    private String orderNo = "";
    private int payId;
    private int price;
    private int payType;
    private String extra = "";
    private String userData = "";
    /**
     * The default 1 holds only for the no-argument constructor; the map constructor sets 0 when
     * the "source" key is missing.
     */
    private int source = 1;
    /**
     * Starts at -1, the placed state.
     */
    private int level = -1;
    private String content = "";
    private String note = "";
    private boolean delivered;

    public Payload() {
    }

    public Payload(HashMap<String, String> map) {
        tradeId = value(map, "tradeId");
        orderNo = value(map, "orderNo");
        payId = number(map, "payId");
        price = number(map, "price");
        payType = number(map, "payType");
        extra = value(map, "extra");
        userData = value(map, "userData");
        source = number(map, "source");
        // A missing level keeps the placed state -1, but a level that is present and does not
        // parse becomes 0 through number.
        level = map.containsKey("level") ? number(map, "level") : -1;
        content = value(map, "content");
        note = value(map, "note");
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing key or
        // any other text gives false.
        delivered = Boolean.parseBoolean(map.get("delivered"));
    }

    /**
     * Numbers and the flag are written as decimal text, e.g. price 600 becomes "600" and delivered
     * becomes "true" or "false", which the map constructor parses back.
     */
    public static HashMap<String, String> toMap(Payload payload) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tradeId", payload.tradeId);
        map.put("orderNo", payload.orderNo);
        map.put("payId", String.valueOf(payload.payId));
        map.put("price", String.valueOf(payload.price));
        map.put("payType", String.valueOf(payload.payType));
        map.put("extra", payload.extra);
        map.put("userData", payload.userData);
        map.put("source", String.valueOf(payload.source));
        map.put("level", String.valueOf(payload.level));
        map.put("content", payload.content);
        map.put("note", payload.note);
        map.put("delivered", String.valueOf(payload.delivered));
        return map;
    }

    private static String value(HashMap<String, String> map, String key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so a missing
     * key and "abc" both give 0.
     */
    private static int number(HashMap<String, String> map, String key) {
        try {
            return Integer.parseInt(map.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        // extra and userData are the only fields whose setters turn null into "", which keeps
        // these two non-null.
        this.extra = extra == null ? "" : extra;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData == null ? "" : userData;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    @Override
    public String toString() {
        // The note is appended in parentheses only when it is not empty.
        return "payment " + tradeId + " order " + orderNo + " item " + payId + " price " + price + " channel " + payType
                + " level " + level + (note.isEmpty() ? "" : " (" + note + ")");
    }
}
