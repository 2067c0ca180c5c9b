/*
 * Immutable key and data pair of a signed query; both final fields are set only in the
 * constructor, without null checks.
 */
package AdLoadCallback2.sdk.ad.core.internal.request.params;

/**
 * One signed-query parameter: its key and data.
 */
public class QueryParam {
    public final String key;
    public final String data;

    public QueryParam(String key, String data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }
}
