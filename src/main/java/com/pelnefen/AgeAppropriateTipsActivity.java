/*
 * Shows a centered screen that the user cannot dismiss with a tap. It has an age-rating icon,
 * agreement text with clickable links, and close, confirm and cancel buttons, and it reports the
 * user's choice through the AdListener singleton. onCreate sets the orientation, fills the title
 * and content texts from the configured agreement types, and builds the linked text with
 * createSpannableString(0). It tags the three buttons 1, 2 and 3 and sends every click to onClick.
 * Confirm reports confirmation and finishes. Close and cancel, depending on getAgreementFlag,
 * either close at once or open a second dialog through showCancelDialog, which hides rootView
 * until a dialog button restores it or closes the activity.
 */
package com.pelnefen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;

import app.core.common.util.log.PayManager;
import sdk.core.common.base.util.Logger2;
import app.core.common.common.util.AdCoreHolder;
import app.app.AdListener;
import app.app.widget.PlaceholderStub;
import app.core.common.common.app.AgreementManager;
import app.core.common.common.config.ConfigManager;

/**
 * Serves as the click listener for its own buttons and icon, telling them apart by tag or view id
 * in onClick.
 */
public class AgeAppropriateTipsActivity extends FragmentActivity implements OnClickListener {
    private Button positiveBtn; // 确认按钮
    private Button nagativeBtn; // 取消按钮
    private Button closeBtn;  //关闭
    private ImageView ageAppropriateTips; // 适龄提示替换位置
    private View rootView = null;
    /**
     * Set in onCreate from ConfigManager.getAgeTipsType and passed to getAgeTipsUrl when the age
     * icon is tapped.
     */
    public int flag = 0; //适龄提示 对应显示哪个标题id
    /**
     * Kept as a field so the dialog's own listeners can reach it; it is assigned before show, so
     * it is set by the time any button can be clicked.
     */
    private Dialog cancelDialog; // 取消提醒对话框
    /**
     * Read from the launch intent in onCreate (0 if the extra is absent) and passed to every
     * agreement screen opened from a link.
     */
    public int companyIndex = 0; //跳转的链接

    /**日志标签*/
    private final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 107);

    // 关闭活动
    private void closeDialog() {
        // Reports "closed" to the shared listener first, then to the optional consent listener,
        // and only then finishes, so both callbacks run before the activity goes away.
        AdListener.getInstance(this).notifyClosed();
        if (AdListener.getInstance(this).consentListener != null) {
            AdListener.getInstance(this).consentListener.onClosed();
        }
        finish();
    }

    /**
     * 自定义协议弹窗
     */
    private Dialog createMyDialog(Context context, String text,
                                  String positiveText, String negativeText,
                                  android.view.View.OnClickListener positiveListener,
                                  android.view.View.OnClickListener negativeListener, android.view.View.OnClickListener closeListener) {
        // Built at a width of 330 and wrap-content height; the listeners below are attached only
        // after the views are looked up in this layout.
        final Dialog dialog = new PlaceholderStub(context, 330f, WindowManager.LayoutParams.WRAP_CONTENT, R.layout.j6a, R.style.tq2);
        dialog.setContentView(R.layout.j6a);
        final TextView content = dialog.findViewById(R.id.r4r);
        final Button positive = dialog.findViewById(R.id.btn_positive);
        final Button negative = dialog.findViewById(R.id.btn_negative);
        AppCompatImageView close = dialog.findViewById(R.id.lnd);
        // Without LinkMovementMethod the ClickableSpans added by createSpannableString would draw
        // but never receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Type 1 selects the short dialog wording and its matching link offsets.
        final SpannableStringBuilder spannable = createSpannableString(1);
        content.setText(spannable, TextView.BufferType.SPANNABLE);
        positive.setText(positiveText);
        negative.setText(negativeText);
        // A null listener leaves that button with no click handler, so tapping it does nothing.
        if (positiveListener != null) {
            positive.setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            negative.setOnClickListener(negativeListener);
        }
        if(closeListener != null){
            close.setOnClickListener(closeListener);
        }
        return dialog;
    }

    /**
     * Type 1 builds the dialog text; any other value builds the main screen text. Link ranges are
     * fixed offsets into the string resources. For type 0 they are [7,13) and [14,20), plus
     * [21,29) when an extra agreement exists. For type 1 they are [2,6), [7,11) and [12,18). If a
     * resource text changes length, the links misalign, and an end past the text length makes
     * setSpan throw IndexOutOfBoundsException.
     */
    private SpannableStringBuilder createSpannableString(int type){
        // An empty or null value selects the two-link string variant; a non-empty one selects the
        // three-link variant and adds the third span.
        String DomainList = ConfigManager.getInstance().getExtraAgreement();
        String s = "";
        int kF = 7;
        int length1 = 14;
        int length2 = 8;
        int kF1 = 21;
        int kF2 = 6;

        if(type == 1){
            s = TextUtils.isEmpty(DomainList) ? getResources().getString(R.string.sfl) : getResources().getString(R.string.eis);
            kF = 2;
            length1 = 7;
            length2 = 6;
            kF1 = 12;
            kF2 = 4;
        }else{
            s = TextUtils.isEmpty(DomainList)?getResources().getString(R.string.e5g):getResources().getString(R.string.c80);

        }
        final SpannableStringBuilder build = new SpannableStringBuilder();
        build.append(s);
        if(TextUtils.isEmpty(DomainList)){
            // Colour spans are set here as well, although each ClickableSpan also sets its colour
            // in updateDrawState.
            build.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 167))), kF,kF + kF2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            build.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 129))), length1,length1+kF2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            build.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 218))), kF,kF + kF2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            build.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 65))), length1,length1+kF2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            build.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 31))), kF1, kF1 + length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The first link records a tracking event, then opens the user agreement for companyIndex.
        // Its updateDrawState sets a colour and turns off the default link underline.
        build.setSpan(new ClickableSpan() {
            public void onClick(View widget) {

                AdCoreHolder.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 210));
                AgreementManager.getInstance().showUserAgreement(AgeAppropriateTipsActivity.this, companyIndex);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 150)));
                ds.setUnderlineText(false);
            }
        }, kF, kF + kF2, 0);
        // The second link covers the same length (kF2) as the first, starting at length1, and
        // opens the privacy policy.
        build.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                AgreementManager.getInstance().showPrivacyPolicy(AgeAppropriateTipsActivity.this, companyIndex);
                AdCoreHolder.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 172));
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 37)));
                ds.setUnderlineText(false);
            }
        }, length1, length1+kF2,0);
        // The third link exists only when an extra agreement is configured, matching the
        // three-link string chosen above.
        if(!TextUtils.isEmpty(DomainList)){
            build.setSpan(new ClickableSpan() {
                public void onClick(View widget) {
                    AgreementManager.getInstance().showExtraAgreement(AgeAppropriateTipsActivity.this, companyIndex);
                    AdCoreHolder.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 232));
                }

                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 71)));
                    ds.setUnderlineText(false);
                }
            }, kF1,kF1+length2,0);
        }
        return build;
    }
    /**
     * 获取取值
     */
    private int getAgreementFlag(){
        // A value of -1 is treated as 6, the flag with the most prompts. The cancel button is then
        // shown, both close and cancel go through the confirmation dialog, and that dialog's
        // negative button exits.
        int oi = AgreementManager.getInstance().getAgreementFlag();
        if (oi == -1) {
            oi = 6;
        }

        return oi;
    }

    /**
     * 取消提醒对话框
     */
    private void showCancelDialog(final int container){
        // Container is the agreement flag from getAgreementFlag and decides what the dialog's
        // negative button does.
        AdCoreHolder.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 239));
        cancelDialog = createMyDialog(AgeAppropriateTipsActivity.this, "", getString(R.string.kik), getString(R.string.hqb), new OnClickListener() {

            @Override
            public void onClick(View v) {
                AdCoreHolder.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 79));
                // The dialog is cancelled before finish so it is not left attached to a finishing
                // activity; the confirm path matches the main confirm button.
                cancelDialog.cancel();
                AdListener.getInstance(AgeAppropriateTipsActivity.this).notifyConfirmed();
                if (AdListener.getInstance(AgeAppropriateTipsActivity.this).consentListener != null) {
                    AdListener.getInstance(AgeAppropriateTipsActivity.this).consentListener.onConfirmed();
                }

                finish();
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                AdCoreHolder.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 201));
                // For flags 3 and 6, for example, the negative button closes the activity through
                // closeDialog. For flag 2 it only dismisses the dialog and shows the main view
                // again.
                if(container == 3 || container == 6){ // 选择弹窗点击取消 退出应用
                    closeDialog();
                }else{
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close icon always returns to the main screen, whatever the flag.
                AdCoreHolder.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 12));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        // Back and outside touches cannot dismiss this dialog, so rootView is only made visible
        // again through one of its buttons.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        //显示新窗口后 , 当前传入视图 set invisible
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the three buttons are tagged in onCreate; the age icon has no tag and falls through
        // to the id check below.
        if(v.getTag() != null){
            int type = (int) v.getTag();
            int agreementFlag = 0;
            switch (type){
                case 1: // 关闭按钮
                    AdCoreHolder.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 102));
                    agreementFlag = getAgreementFlag();
                    // Close asks for confirmation for flags 2, 3, 5 and 6, including a -1 mapped
                    // to 6; any other flag closes at once.
                    if (agreementFlag == 2 || agreementFlag == 3 || agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2: // 确认按钮
                    AdCoreHolder.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 9));
                    AdListener.getInstance(this).notifyConfirmed();
                    if (AdListener.getInstance(this).consentListener != null) {
                        AdListener.getInstance(this).consentListener.onConfirmed();
                    }
                    finish();
                    break;
                case 3: // 取消按钮
                    AdCoreHolder.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 234));
                    agreementFlag = getAgreementFlag();
                    // Cancel asks for confirmation only for flags 5 and 6. The button is visible
                    // only for 4, 5 and 6, so flag 4 closes directly.
                    if (agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
            }
        }else{
            if (v.getId() == R.id.m83) {//查看适龄提示详情
                final String ageAppropriateTipsUrl = ConfigManager.getInstance().getAgeTipsUrl(this, flag);

                // With no URL for this type, tapping the icon does nothing.
                if (!TextUtils.isEmpty(ageAppropriateTipsUrl)) {
                    ConfigManager.getInstance().openUrl(AgeAppropriateTipsActivity.this, ageAppropriateTipsUrl);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int targetVersion = getApplicationInfo().targetSdkVersion;
        // Apps targeting API 28 or higher skip setting the orientation when running on API 26 or
        // 27 and only log; every other case applies the configured orientation.
        if(targetVersion >= Build.VERSION_CODES.P){ //target sdk 不低于 28
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.P){//安卓26 - 27 不设置方向
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 19));
            }else{
                setRequestedOrientation(ConfigManager.getInstance().getScreenOrientation());
            }
        }else {
            setRequestedOrientation(ConfigManager.getInstance().getScreenOrientation());
        }
        // Runs before super.onCreate and setContentView; the orientation is also requested before
        // super.onCreate.
        ConfigManager.getInstance().prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fo9);
        rootView = findViewById( R.id.d9w);
        // The window spans the full width (-1 is MATCH_PARENT) with wrap-content height (-2),
        // centered.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        TextView title = (TextView) findViewById(R.id.ko3);
        TextView content1 = (TextView) findViewById(R.id.c9f);
        TextView content2 = (TextView) findViewById(R.id.uwl);
        // All three texts start hidden; each configured type can then reveal one or more of them.
        title.setVisibility(View.GONE);
        content1.setVisibility(View.GONE);
        content2.setVisibility(View.GONE);
        String[] types = ConfigManager.getInstance().getAgreementTypes();
        if(types != null && types.length> 0){
            // A single type string can contain several markers and show several views; a null or
            // empty list falls back to showing content1 alone.
            for(int m= 0; m< ConfigManager.getInstance().getAgreementTypes().length; m++){
                String type = ConfigManager.getInstance().getAgreementTypes()[m];
                if(type.contains(Base64DecryptUtils.decrypt(new byte[]{}, 159))){
                    content1.setVisibility(View.VISIBLE);
                    content1.setText(getResources().getString(R.string.mqw) + getResources().getString(R.string.n6b));
                }
                if(type.contains(HexDecryptUtils.decrypt(new byte[]{}, 206))){
                    title.setVisibility(View.VISIBLE);
                    title.setText(getResources().getString(R.string.xl9) + getResources().getString(R.string.eer));
                }
                if(type.contains(Base64DecryptUtils.decrypt(new byte[]{}, 63))){
                    content2.setVisibility(View.VISIBLE);
                    content2.setText(getResources().getString(R.string.ik4) + getResources().getString(R.string.o44));
                }
            }
        }else{//未获取到
            content1.setVisibility(View.VISIBLE);
            content1.setText(getResources().getString(R.string.mqw) + getResources().getString(R.string.n6b));
        }
        // 显示带超链接的内容
        companyIndex = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 71), 0);
        // The link spans read companyIndex only when clicked, so it only needs to be set before
        // the user taps a link.
        TextView content = (TextView) findViewById(R.id.g9c);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        final SpannableStringBuilder spannable = createSpannableString(0);
        content.setText(spannable, TextView.BufferType.SPANNABLE);

        closeBtn = findViewById(R.id.c65);
        // The tags 1 (close), 3 (cancel) and 2 (confirm) must match the switch cases in onClick.
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.yjc);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.c50);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.m83);
        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 209) + ConfigManager.getInstance().getAgeTipsType());
        //根据类型显示适龄提示图标
        int type = ConfigManager.getInstance().getAgeTipsType();
        flag = type;
        // Types 1 to 3 each show their own icon; any other value hides the icon, so the details
        // URL cannot be opened.
        if (type== 1) {
            ageAppropriateTips.setVisibility(View.VISIBLE);
            ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.b7m));
        } else if (type== 2) {
            ageAppropriateTips.setVisibility(View.VISIBLE);
            ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.jhx));
        } else if (type== 3) {
            ageAppropriateTips.setVisibility(View.VISIBLE);
            ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.gjw));
        } else {
            ageAppropriateTips.setVisibility(View.GONE);
        }
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        // 仅在协议标识为4、5、6时显示取消按钮
        int agreementFlag = getAgreementFlag();

        // The cancel button shows only for flags 4, 5 and 6, including -1 mapped to 6.
        if (agreementFlag == 4 || agreementFlag == 5 || agreementFlag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }
        PayManager.attach(this);

        // A tracking event is recorded once setup is complete.
        AdCoreHolder.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 113));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back is consumed, so the screen can only be left through its buttons.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning false without calling super skips Activity's default handling, which can finish
     * the activity on a touch outside the window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击外部 不退出
        return false;
    }
}
