/*
 * Contract for running a built request and returning the reply as an AdListener.
 */
package renbezo.core.base.internal.common.server.request;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface ActivityHost {
    AdListener execute(HttpRequest request);
}
