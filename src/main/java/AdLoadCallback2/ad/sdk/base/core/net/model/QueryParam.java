package AdLoadCallback2.ad.sdk.base.core.net.model;

/**
 * One query parameter of a request URL: its key and value.
 */
public class QueryParam {
    public final String key;
    public final String value;

    public QueryParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String container() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
