/*
 * Registers an account by posting the URL-encoded form fields to the configured account server on
 * a background task. It parses the JSON answer and hands the code, message and register flag back
 * through the main handler. A missing server setting or an unparsable answer both yield code -1
 * with the unreachable message.
 */
package app.sdk.account.base;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import app.internal.launch.AppContextHolder;
import sdk.core.common.base.net.HttpManager;
import sdk.core.common.base.util.TaskRunner;
import sdk.core.common.config.store.ConfigStore;

/**
 * The account service: registers an account with the account server, whose address is the app's setting
 * account_server. Its answer is JSON {"code": 0 for done, "message": ..., "register": ...}.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public interface RegisterCallback {
        void onResult(int code, String message, int doRegister);
    }

    public static AppContext instance() {
        return INSTANCE;
    }

    /** Answers on the main thread; code -1 when the server can't be reached. */
    public void register(String user, String password, String contact, String idNo, RegisterCallback callback) {
        // Read on the caller's thread before the task starts. The empty check below treats an
        // unset setting as unreachable.
        String server = ConfigStore.getInstance().getString("account_server");
        TaskRunner.execute(() -> {
            // The defaults describe the failure case, so any path that doesn't parse a reply
            // reports -1.
            int code = -1;
            String message = "account server not reachable";
            int doRegister = 0;
            if (!server.isEmpty()) {
                // Each field is percent-encoded with Uri.encode so that an '&' or '=' in a value
                // can't split the form, e.g. a&b becomes a%26b.
                String body = "user=" + Uri.encode(user) + "&password=" + Uri.encode(password) + "&contact="
                        + Uri.encode(contact) + "&idNo=" + Uri.encode(idNo);
                String answer = new HttpManager().post(server, body).getBody();
                try {
                    JSONObject json = new JSONObject(answer);
                    // A reply without code counts as a failure (-1), and a missing register field
                    // reads as 0.
                    code = json.optInt("code", -1);
                    message = json.optString("message");
                    doRegister = json.optInt("register");
                } catch (JSONException e) {
                    message = "account server not reachable";
                }
            }
            // Final copies so the main-thread lambda can capture the results.
            final int resultCode = code;
            final String resultMessage = message;
            final int resultRegister = doRegister;
            AppContextHolder.mainHandler.post(() -> callback.onResult(resultCode, resultMessage, resultRegister));
        });
    }
}
