/*
 * Builds an encoded request string from three pieces: a prefix holding the device OS and app id,
 * then the parameters deduplicated by key and sorted, then a separator and the client id. The
 * whole string is then passed through CommandSender.encode.
 */
package AdLoadCallback2.sdk.ad.core.internal.common.net;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import AdLoadCallback2.sdk.ad.core.internal.common.CommandSender;
import AdLoadCallback2.sdk.ad.core.internal.request.params.QueryParam;

public final class AdListener {

    // Joins a prefix, the sorted URL-encoded parameters and a suffix, then encodes the result.
    public static String buildQuery(String deviceOs, String appId, List<QueryParam> queryParams, String clientId) {
        StringBuilder url = new StringBuilder();
        StringBuilder plainQuery = new StringBuilder();
        if (queryParams != null) {
            url.append(HexDecryptUtils.decrypt(new byte[]{}, 57)).append(Base64DecryptUtils.decrypt(new byte[]{}, 212))
                    .append(deviceOs).append(HexDecryptUtils.decrypt(new byte[]{}, 73)).append(appId)
                    .append(HexDecryptUtils.decrypt(new byte[]{}, 200));
            // If a key repeats, the later parameter replaces the earlier one in paramIndex, but
            // keys holds each key only once. Each key is therefore written once, with its last
            // value, and null parameters or parameters with empty keys are skipped.
            Map<String, QueryParam> paramIndex = new HashMap<>();
            List<String> keys = new ArrayList<>();
            for (QueryParam param : queryParams) {
                if (param != null && !TextUtils.isEmpty(param.getKey())) {
                    String key = param.getKey();
                    if (!paramIndex.containsKey(key)) {
                        keys.add(key);
                    }
                    paramIndex.put(key, param);
                }
            }
            // Sorting makes the output independent of input order; for example, keys b then a are
            // written as a then b.
            Collections.sort(keys);
            for (String key2 : keys) {
                if (plainQuery.length() > 0) {
                    plainQuery.append(HexDecryptUtils.decrypt(new byte[]{}, 2));
                }
                plainQuery.append(URLEncoder.encode(key2));
                plainQuery.append(HexDecryptUtils.decrypt(new byte[]{}, 145));
                plainQuery.append(URLEncoder.encode(paramIndex.get(key2).getData()));
            }
        }
        // This step also runs when queryParams is null. In that case the result holds only this
        // separator and clientId, with no prefix and no parameters.
        plainQuery.append(HexDecryptUtils.decrypt(new byte[]{}, 5)).append(clientId);
        url.append(plainQuery.toString());
        return CommandSender.encode(url.toString());
    }
}
