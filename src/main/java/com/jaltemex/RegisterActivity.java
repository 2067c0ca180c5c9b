/*
 * Drives a sign-up screen: onCreate looks up the form views, creates the Handler kept in the
 * inherited container field, and calls bindListeners. bindListeners attaches delayed-check text
 * watchers, two button handlers and the clickable agreement links. The username, confirm-password
 * and phone watchers each cancel and re-arm a delayed check on every edit. The phone watcher also
 * stores the ID validator's message in idCardResult for later use. Both buttons require the
 * agreement box to be ticked and offer to tick it in a dialog; the register path then runs
 * validateAndSubmit, which checks the fields in a fixed order and passes them to
 * AppContext.register.
 */
package com.jaltemex;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;

import app.sdk.account.base.AppContext;
import app.idcard.IdCardValidator;
import app.sdk.account.base.PlaceholderStub;
import app.sdk.common.core.manager.AgreementManager;

public class RegisterActivity extends PlaceholderStub {

    /**
     * Log tag used by the username watcher's Log.i call.
     */
    public String tag = HexDecryptUtils.decrypt(new byte[]{}, 36);
    /**
     * The view fields are null until onCreate fills them; the listeners and validateAndSubmit read
     * them only afterward.
     */
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText contactInput;
    public EditText phoneInput;
    public CheckBox agreeCheckBox;
    public ImageView cancelButton;
    public ImageView realNameRegisterButton;
    public TextView agreementText;
    /**
     * Must run after every view field and container are assigned, since the listeners it creates
     * dereference them. Attaching watchers here means each later keystroke cancels and re-posts a
     * Runnable on container.
     */
    public final void bindListeners() {
        usernameInput.addTextChangedListener(new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable s) {
              Log.i(tag, Base64DecryptUtils.decrypt(new byte[]{}, 244) + s.toString().trim());
              // Re-run the check once typing has paused
              container.removeCallbacks(usernameCheck);
              // The check is rescheduled only when the trimmed text lacks the given substring;
              // once it contains it, the pending check stays cancelled and nothing runs.
              if (!s.toString().trim().contains(
                Base64DecryptUtils.decrypt(new byte[]{}, 170))) {
                  // Delay is 3000 ms: an edit at t=0 and another at t=1 s move the check to t=4 s,
                  // so it fires only after three seconds without edits.
                  container.postDelayed(usernameCheck, 3000);
              }
          }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable s) {
              container.removeCallbacks(passwordCheck);
              // Compares the untrimmed texts, unlike validateAndSubmit which trims both. When they
              // match, the cancellation just above leaves no check pending.
              if (!passwordInput.getText().toString().equals(s.toString())) {
                  container.postDelayed(passwordCheck, 3000);
              }
          }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable s) {
              container.removeCallbacks(idCardCheck);
              // The phone field's text goes to the ID card validator, and the result is kept in
              // idCardResult so validateAndSubmit can reuse it without validating again.
              idCardResult = IdCardValidator.validateIdCard(s.toString().trim());
              // Any result other than the expected one schedules idCardCheck after three seconds
              // without edits.
              if (!idCardResult.equals(
                HexDecryptUtils.decrypt(new byte[]{}, 209))) {
                  container.postDelayed(idCardCheck, 3000);
              }
          }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(final View v) {
              // Fades the tapped view from transparent to opaque over 300 ms as touch feedback;
              // this runs before, and regardless of, the agreement check.
              ObjectAnimator.ofFloat(v, View.ALPHA, new float[]
              {
                  0f, 1f
              }
            ).setDuration(300).start();
              if (!agreeCheckBox.isChecked()) {
                  // The dialog is non-cancelable, so back press or an outside tap cannot close it
                  // and the user must choose. The neutral button only closes it and keeps the
                  // screen open; the positive one ticks the box and then closes the screen.
                  new AlertDialog.Builder(RegisterActivity.this)
                    .setTitle(
                  HexDecryptUtils.decrypt(new byte[]{}, 229))
                    .setMessage(
                  Base64DecryptUtils.decrypt(new byte[]{}, 155))
                    .setCancelable(false)
                    .setNeutralButton(
                  HexDecryptUtils.decrypt(new byte[]{}, 188), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(
                  HexDecryptUtils.decrypt(new byte[]{}, 141), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            agreeCheckBox.setChecked(true);
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .create().show();
              } else {
                  finish();
              }
          }
        });

        // Mirrors the cancel button, except that agreeing continues to validateAndSubmit instead
        // of closing the screen.
        realNameRegisterButton.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(final View v) {
              ObjectAnimator.ofFloat(v, View.ALPHA, new float[]
              {
                  0f, 1f
              }
            ).setDuration(300).start();
              if (!agreeCheckBox.isChecked()) {
                  new AlertDialog.Builder(RegisterActivity.this)
                    .setTitle(
                  HexDecryptUtils.decrypt(new byte[]{}, 227))
                    .setMessage(
                  Base64DecryptUtils.decrypt(new byte[]{}, 15))
                    .setCancelable(false)
                    .setNeutralButton(
                  Base64DecryptUtils.decrypt(new byte[]{}, 135), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(
                  Base64DecryptUtils.decrypt(new byte[]{}, 77), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            agreeCheckBox.setChecked(true);
                            dialog.dismiss();
                            validateAndSubmit();
                        }
                    })
                    .create().show();
              } else {
                  validateAndSubmit();
              }
          }
        });

        setupAgreementLinks();
    }
    /**
     * Stops at the first failing rule and shows only that message through showError. Each of the
     * five fields must be non-empty after trimming, checked in screen order; then the username
     * must contain a required substring, the passwords must match, and idCardResult must equal the
     * success value. For example, a blank contact and a blank phone report only the contact error.
     */
    public final void validateAndSubmit() {
        String username = usernameInput.getText().toString().trim();
        if (username.length() == 0) {
            showError(HexDecryptUtils.decrypt(new byte[]{}, 7));
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 229));
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 157));
            return;
        }
        String contact = contactInput.getText().toString().trim();
        if (contact.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 79));
            return;
        }
        String phone = phoneInput.getText().toString().trim();
        if (phone.length() == 0) {
            showError(HexDecryptUtils.decrypt(new byte[]{}, 30));
            return;
        }
        if (!username.contains(
          HexDecryptUtils.decrypt(new byte[]{}, 6))) {
            showError(
              HexDecryptUtils.decrypt(new byte[]{}, 175));
            return;
        }
        // Both values are trimmed, so "abc " and "abc" pass here even though the confirm-password
        // watcher treats them as different.
        if (!password.equals(confirmPassword)) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 167));
            return;
        }
        // idCardResult holds the validator's message for the last entered ID number
        if (!idCardResult.equals(
          Base64DecryptUtils.decrypt(new byte[]{}, 5))) {
            showError(idCardResult);
            return;
        }
        // The progress dialog is kept in adLoader so the callback can dismiss it once register
        // answers.
        adLoader = ProgressDialog.show(this, "",
          HexDecryptUtils.decrypt(new byte[]{}, 50));
        AppContext.instance().register(username, password, contact, phone, new AppContext.RegisterCallback() {

          @Override
          public void onResult(final int code, final String message, final int doRegister) {
              adLoader.dismiss();
              // container is a Handler created on the main thread in onCreate, so posting through
              // it runs the result handling on that thread whichever thread delivers onResult. It
              // runs one second after the progress dialog closes.
              container.postDelayed(new Runnable() {

                  @Override
                  public void run() {
                      // Code 0 means success: the success message appears at about 1 s, and at
                      // about 2 s the username is saved and the screen closes. Any other code
                      // shows a failure prefix followed by the callback's message.
                      if (code == 0) {
                          showError(Base64DecryptUtils.decrypt(new byte[]{}, 249));
                          container.postDelayed(new Runnable() {

                              @Override
                              public void run() {
                                  imageLoadTask.saveUsername(username);
                                  finish();
                              }
                          }
                        , 1000);
                      } else {
                          showError(
                        HexDecryptUtils.decrypt(new byte[]{}, 127) + message);
                      }
                  }
              }
            , 1000);
          }
        });
    }
    /**
     * Turns two fixed slices of the agreement text into red, clickable links. Span ends are
     * exclusive, so 6 to 10 covers indices 6–9 and 11 to 15 covers 11–14. The text must be at
     * least 15 characters long, or setSpan throws IndexOutOfBoundsException; editing the layout
     * string means updating these offsets.
     */
    public final void setupAgreementLinks() {
        SpannableStringBuilder sb = new SpannableStringBuilder(agreementText.getText().toString());
        ClickableSpan userAgreementSpan = new ClickableSpan() {

          @Override
          public void onClick(View widget) {
              // Tapping the first range opens the user agreement through the AgreementManager
              // singleton.
              AgreementManager.getInstance().showAgreement();
          }

          @Override
          public void updateDrawState(TextPaint ds) {
              // Only the color is set and super is not called, so the default link styling is
              // replaced and the link shows red without an underline.
              ds.setColor(Color.RED);
          }
        };
        ClickableSpan privacySpan = new ClickableSpan() {

          @Override
          public void onClick(View widget) {
              // Tapping the second range opens the privacy text through the same manager.
              AgreementManager.getInstance().showPrivacy();
          }

          @Override
          public void updateDrawState(TextPaint ds) {
              ds.setColor(Color.RED);
          }
        };
        // Fixed character ranges of the two links inside the agreement text
        sb.setSpan(userAgreementSpan, 6, 10, 34);
        sb.setSpan(privacySpan, 11, 15, 34);
        // LinkMovementMethod makes the spans react to taps; without it the text would show red but
        // ignore clicks.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(sb);
    }
    /**
     * The layout must be set before findViewById, and all views plus container must exist before
     * bindListeners runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ya9);
        cancelButton = (ImageView) findViewById(R.id.yiw);
        usernameInput = (EditText) findViewById(R.id.e73);
        passwordInput = (EditText) findViewById(R.id.fs8);
        confirmPasswordInput = (EditText) findViewById(R.id.l92);
        contactInput = (EditText) findViewById(R.id.p3r);
        phoneInput = (EditText) findViewById(R.id.dpb);
        realNameRegisterButton = (ImageView) findViewById(R.id.tv_realname_register);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        agreeCheckBox = (CheckBox) findViewById(R.id.c06);
        container = new Handler();
        bindListeners();
    }
}
