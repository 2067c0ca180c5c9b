/*
 * Wraps a LoadResult for reporting: getDetail gives "ok" when it is valid, otherwise the text of
 * its error, which is "null" when there is none.
 */
package AdLoadCallback2.sdk.ad.internal.core.request.base;

/** How an ad-server request ended, for its report. */
public class RequestOutcome {
    public final LoadResult<?> result;

    public RequestOutcome(LoadResult<?> result) {
        this.result = result;
    }

    public boolean isValid() {
        return result.isValid();
    }

    public String getDetail() {
        return isValid() ? "ok" : String.valueOf(result.getStatus());
    }
}
