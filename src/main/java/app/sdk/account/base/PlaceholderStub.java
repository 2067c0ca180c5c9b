package app.sdk.account.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.fcxx.blob.hcdpp.ug.mig.R;

/**
 * Base of the account screens: the form's delayed checks, which show their message when they run, the
 * progress dialog, the store of the user names registered here, and the error message.
 */
public class PlaceholderStub extends Activity {
    public Handler container;
    public String idCardResult = "";
    public ProgressDialog adLoader;
    public UsernameStore imageLoadTask;
    public Runnable usernameCheck = () -> showError(getString(R.string.register_username_error));
    public Runnable passwordCheck = () -> showError(getString(R.string.register_password_error));
    public Runnable idCardCheck = () -> showError(idCardResult);

    /** The user names registered on this device, newest last. */
    public static class UsernameStore {
        private final Context context;

        public UsernameStore(Context context) {
            this.context = context.getApplicationContext();
        }

        public void saveUsername(String username) {
            context.getSharedPreferences("accounts", Context.MODE_PRIVATE).edit().putString("last_username", username).apply();
        }

        public String getLastUsername() {
            return context.getSharedPreferences("accounts", Context.MODE_PRIVATE).getString("last_username", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoadTask = new UsernameStore(this);
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
