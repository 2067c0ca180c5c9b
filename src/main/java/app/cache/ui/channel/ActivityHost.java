/*
 * A Dialog that shows an amount, a scrolling title, a progress label and two click areas, built in
 * one of two ways depending on whether a layout resource looked up by name exists. The constructor
 * runs initView once. When the lookup finds the resource, initView inflates that RelativeLayout,
 * binds its views, orders two linear layouts by a config int, and sizes the container, banner and
 * close button from the screen metrics, then makes the window full-screen and transparent;
 * otherwise it inflates a fallback layout into a centered wrap-content window. Callers then use
 * setTitle, setProgress and the two listener setters, which act on the view fields initView
 * filled. The click areas forward to whichever listener is stored at click time, so listeners can
 * be set or replaced after construction.
 */
package app.cache.ui.channel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;

import java.text.DecimalFormat;

import app.cache.core.base.display.DpUtils;
import app.cache.core.base.util.CommandSender;
import sdk.core.common.base.util.Logger2;

public class ActivityHost extends Dialog {
    /**
     * Resource ids looked up by name on the custom-layout path and used as anchors for
     * RelativeLayout rules; they stay 0 on the fallback path.
     */
    public int bottomLayoutId;
    public int downloadFile;
    /**
     * Config int read with default 0 on both paths; on the custom layout, 0 puts the bottom layout
     * below the ad root, 1 puts the ad root below the bottom layout, and any other value keeps the
     * layout's own params.
     */
    public int currentPayType;

  /**
   * Read by the click wrappers at click time, so a listener set later still takes effect; null
   * makes the click do nothing.
   */
  public View.OnClickListener containerListener = null; //容器点击回调
  public View.OnClickListener adLayoutListener = null; //广告布局点击回调

  /**
   * titleView, progressText and progressImage are assigned only on the fallback path, and
   * marqueeTitleView, amountText, bannerImage, adContainer, closeButton, adRootLayout and linear
   * only on the custom path; the others stay null.
   */
  public TextView titleView; //标题名
  public TextView marqueeTitleView; //滚动标题
  public TextView amountText; //数值文本
  public TextView progressText; //进度展示的文本
  public ImageView progressImage; //进度后展示的图片
  public ImageView closeButton; //关闭广告的入口
  public LinearLayout adContainer; //整个广告布局
  public ImageView bannerImage; //横幅图片
  public LinearLayout linear; //底部布局
  public LinearLayout adRootLayout; //广告根布局
  public View containerView; //容器点击入口
  public View adLayoutView; //广告布局点击入口


  /**
   * Returns the marquee title view of the given dialog, which is null when that dialog was built
   * on the fallback path.
   */
  public static TextView getExitGameCallback(ActivityHost activityHost) {
    return activityHost.marqueeTitleView;
  }

  public static View.OnClickListener getContainerListener(ActivityHost activityHost) {
    return activityHost.containerListener;
  }

  public static View.OnClickListener getAdLayoutListener(ActivityHost activityHost) {
    return activityHost.adLayoutListener;
  }

  /**
   * Overrides Dialog.setTitle, so no window title is set; empty text leaves the current title as
   * it is, and nothing happens when titleView is null, as on the custom-layout path.
   */
  @Override
    public void setTitle(CharSequence text) {
        if (text.length() > 0 && titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * A null listener hides the click area (8 is View.GONE) and any non-null one shows it, so the
     * area is visible only when a handler exists.
     */
    public void setContainerListener(View.OnClickListener onClickListener) {
        int i = (onClickListener == null) ? 8 : View.VISIBLE;
        containerView.setVisibility(i);
        containerListener = onClickListener;
    }

    /**
     * Same rule as setContainerListener, applied to the ad layout click area.
     */
    public void setAdLayoutListener(View.OnClickListener onClickListener) {
        int i = (onClickListener == null) ? 8 : View.VISIBLE;
        adLayoutView.setVisibility(i);
        adLayoutListener = onClickListener;
    }

    /**
     * Only a positive value updates the label; the fraction is scaled to a whole percent and
     * truncated, so 0.456 becomes 45, placed between a prefix and a suffix string. Both views are
     * made visible on the first update and are never hidden here; zero or negative values change
     * nothing.
     */
    public void setProgress(float progress) {
        if (progress > 0.0f && progressText != null && progressImage != null) {
            TextView textView = progressText;
            StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 114));
            sb.append((int)(progress * 100.0f));
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 235));
            textView.setText(sb.toString());
            progressText.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All setup happens in initView; amount is given in hundredths and title must not be null,
     * since its length is read.
     */
    public ActivityHost(Context context, int amount, String title) {
        super(context);

        initView(context, amount, title);
    }
    public void initView(Context context, int amount, String title) {
    // getIdentifier returns 0 when no resource of that name and type exists in the app package,
    // and that 0 selects the fallback branch below.
    int layoutId = getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 244), getContext().getPackageName());
    currentPayType = CommandSender.getConfigInt(HexDecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 107), 0);
    String ds = Base64DecryptUtils.decrypt(new byte[]{}, 244) + currentPayType + HexDecryptUtils.decrypt(new byte[]{}, 141) + amount;
    // Logs the pay type and the amount.
    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 231), ds);
    //布局存在时使用自定义布局，否则使用默认对话框布局
    if (layoutId > 0) {
      // Inflated with no parent, so the root's own layout params are not applied; setContentView
      // later gives it match-parent params.
      RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);

      // containerId and bannerId stay as locals because the landscape rules below anchor the
      // banner above the container and the close button to the right of the banner.
      int containerId = getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 227), getContext().getPackageName());
          int bannerId = getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 182), Base64DecryptUtils.decrypt(new byte[]{}, 171), getContext().getPackageName());
          adContainer = (LinearLayout) relativeLayout.findViewById(containerId);
          bannerImage = (ImageView) relativeLayout.findViewById(bannerId);
          int titleId = getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 48), getContext().getPackageName());
          marqueeTitleView = (TextView) relativeLayout.findViewById(titleId);
          int amountId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 240), getContext().getPackageName());
          amountText = (TextView) relativeLayout.findViewById(amountId);
          int containerViewId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 234), getContext().getPackageName());
          containerView = relativeLayout.findViewById(containerViewId);
          int adLayoutViewId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 249), Base64DecryptUtils.decrypt(new byte[]{}, 231), getContext().getPackageName());
          adLayoutView = relativeLayout.findViewById(adLayoutViewId);
          int closeId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 75), getContext().getPackageName());
          closeButton = (ImageView) relativeLayout.findViewById(closeId);
          // 广告根布局
            downloadFile = getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 228), getContext().getPackageName());

          //底部布局
            bottomLayoutId = getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 11), getContext().getPackageName());
          // Both ids are kept in fields because the BELOW rules that follow refer to them.
          adRootLayout = (LinearLayout) relativeLayout.findViewById(downloadFile);
          linear = (LinearLayout) relativeLayout.findViewById(bottomLayoutId);


          // New params replace every rule the layout file gave this view, so only BELOW and the
          // 10dp top margin remain.
          if (currentPayType ==0){
            //底部布局置于广告根布局下方
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, downloadFile);
            layoutParams.topMargin = DpUtils.dp(context, 10);
            linear.setLayoutParams(layoutParams);
          }else if (currentPayType ==1){
            //广告根布局置于底部布局下方
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, bottomLayoutId);
            layoutParams.topMargin = DpUtils.dp(context, 10);
            adRootLayout.setLayoutParams(layoutParams);
          }

      // The amount is divided by 100 before formatting, so 1234 becomes the value 12.34, then a
      // suffix is appended; zero or negative leaves the layout's text.
      if (amount > 0) {
        DecimalFormat decimalFormat = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 12));
        TextView textView = amountText;
        if (textView != null) {
          textView.setText(decimalFormat.format(amount / 100.0d) + Base64DecryptUtils.decrypt(new byte[]{}, 236));
        }
      }
      if (title.length() > 0 && marqueeTitleView != null) {

        marqueeTitleView.setText(title);
        // Marquee scrolling needs horizontal scrolling and focus; a repeat limit of -1 scrolls
        // forever, and the click listener requests focus again so a tap restarts a marquee that
        // lost focus.
        marqueeTitleView.setHorizontallyScrolling(true);
        marqueeTitleView.setMarqueeRepeatLimit(-1);
        marqueeTitleView.setClickable(true);
        marqueeTitleView.setFocusableInTouchMode(true);
        marqueeTitleView.requestFocus();
        marqueeTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            marqueeTitleView.setClickable(true);
            marqueeTitleView.setFocusableInTouchMode(true);
            marqueeTitleView.requestFocus();
          }
        });
      }
      // closeButton, containerView and adLayoutView are used without null checks on this path, so
      // the custom layout must contain all three views.
      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          dismiss();
        }
      });
      containerView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          if (containerListener != null) {
            containerListener.onClick(view);
          }
        }
      });
      adLayoutView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          if (adLayoutListener != null) {
            adLayoutListener.onClick(view);
          }
        }
      });
      DisplayMetrics displayMetrics = new DisplayMetrics();
      // Pixel size of the display in its current orientation; a width greater than the height is
      // treated as landscape.
      getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

      int screenWidth = displayMetrics.widthPixels;
      int screenHeight = displayMetrics.heightPixels;
      //单位px
      int barHeight = DpUtils.dp(getContext(), 60.0f);
      int maxSize = DpUtils.dp(getContext(), 350.0f);
      String byteCode = Base64DecryptUtils.decrypt(new byte[]{}, 88)+(maxSize)+Base64DecryptUtils.decrypt(new byte[]{}, 249)+(screenWidth)+Base64DecryptUtils.decrypt(new byte[]{}, 166)+screenHeight;
      Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 122), byteCode);
      // Landscape caps the size at the screen height. Example at density 2 on 1920x1080: maxSize
      // 700px stays, barHeight 120px, container 580 by 560px (10dp is 20px), banner 700 - 280 =
      // 420 by 120px, close button 80px square.
      if (screenWidth > screenHeight) {
        //水平
        if (maxSize > screenHeight) {
          maxSize = screenHeight;
        }


        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(maxSize - barHeight, maxSize - barHeight - DpUtils.dp(getContext(), 10.0f));
        containerParams.bottomMargin=barHeight*-1;
        //设置布局对齐方式为居中
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer.setLayoutParams(containerParams);
        String bcTemp = Base64DecryptUtils.decrypt(new byte[]{}, 223)+maxSize;
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 236), bcTemp);
         bcTemp = HexDecryptUtils.decrypt(new byte[]{}, 211)+barHeight;
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 208), bcTemp);

        int sideMargin = DpUtils.dp(getContext(), 70.0f);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(maxSize - sideMargin*2, barHeight);
        // A negative bottom margin with the ABOVE rule lets the banner's lower edge extend 34dp
        // past the container's top edge.
        bannerParams.bottomMargin=DpUtils.dp(getContext(), -34.0f);
        bannerParams.topMargin = DpUtils.dp(getContext(), 10.0f);
        bannerParams.addRule(RelativeLayout.ABOVE, containerId);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        bannerImage.setLayoutParams(bannerParams);
        int closeSize = DpUtils.dp(getContext(), 40.0f);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        // The close button sits to the right of the banner with a 10dp gap and an 18dp top margin.
        closeParams.addRule(RelativeLayout.RIGHT_OF, bannerId);
        closeParams.leftMargin = DpUtils.dp(getContext(), 10.0f);
        closeParams.topMargin = DpUtils.dp(getContext(), 18.0f);
        closeButton.setLayoutParams(closeParams);
      } else {
        // Portrait: the container fills the width less 30dp each side (-1 is MATCH_PARENT) at the
        // uncapped maxSize height; the banner fills the width less 70dp each side and overlaps the
        // container by 22dp, and the close button keeps its layout params.
        int horizontalMargin = DpUtils.dp(getContext(), 30.0f);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(-1, maxSize);
        containerParams.rightMargin = horizontalMargin;
        containerParams.leftMargin = horizontalMargin;
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer.setLayoutParams(containerParams);

        int bannerMargin = DpUtils.dp(getContext(), 70.0f);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(-1, barHeight);
        bannerParams.rightMargin = bannerMargin;
        bannerParams.leftMargin = bannerMargin;
        bannerParams.bottomMargin = DpUtils.dp(getContext(), -22.0f);
        bannerParams.addRule(RelativeLayout.ABOVE, containerId);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerImage.setLayoutParams(bannerParams);
      }
      // 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
      requestWindowFeature(1);
      setContentView(relativeLayout, new FrameLayout.LayoutParams(-1, -1));
      Window window = getWindow();
      if (window != null) {
        // 2 is FLAG_DIM_BEHIND; clearing it, a zero dim amount, a transparent background, zero
        // decor padding and match-parent size let the layout cover the whole screen with nothing
        // dimmed behind it.
        window.clearFlags(2);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(-1, -1);
        window.setDimAmount(0.0f);
      }
      // Returns so the fallback setup below runs only when the custom layout resource is missing.
      return;
    }
    String packageName = context.getPackageName();
    Window window2 = getWindow();
    WindowManager.LayoutParams attributes = window2.getAttributes();
    // 17 is Gravity.CENTER and -2 is WRAP_CONTENT, so the window is centered and sized to its
    // content.
    window2.setGravity(17);
    attributes.width = -2;
    attributes.height = -2;
    window2.setAttributes(attributes);
    int dialogLayoutId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 76), Base64DecryptUtils.decrypt(new byte[]{}, 255), context.getPackageName());
    ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(dialogLayoutId, null);
    ((TextView) viewGroup.findViewById(R.id.jzt)).setText(HexDecryptUtils.decrypt(new byte[]{}, 109));
    // The lookups below go through the dialog's findViewById, so they depend on this content view
    // being set first.
    setContentView(viewGroup);
    int backgroundId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 246), packageName);
    getWindow().setBackgroundDrawableResource(backgroundId);
    // Same amount formatting as the custom path, divided by 100 and followed by a suffix.
    if (amount > 0) {
      DecimalFormat decimalFormat2 = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 39));
      TextView textView2 = (TextView) findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 99), context.getPackageName()));
      if (textView2 != null) {
        textView2.setText(decimalFormat2.format(amount / 100.0d) + HexDecryptUtils.decrypt(new byte[]{}, 165));
      }
    }
    // This title view is a local and is not kept, so setTitle does not reach it.
    if (title.length() > 0) {
      TextView textView3 = (TextView) findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 155), context.getPackageName()));
      if (textView3 != null) {
        textView3.setHorizontallyScrolling(true);
        textView3.setMarqueeRepeatLimit(-1);
        textView3.setClickable(true);
        textView3.setFocusableInTouchMode(true);
        textView3.requestFocus();
        textView3.setText(title);
      }
    }
    // Progress views are kept in fields for setProgress; their starting visibility comes from the
    // layout.
    progressText = (TextView) findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 228), context.getPackageName()));
    progressImage = (ImageView) findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 51), context.getPackageName()));
    // Here the close control is an ImageButton and is null-checked before a listener is attached.
    ImageButton imageButton = (ImageButton) findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 188), context.getPackageName()));
    if (imageButton != null) {
      imageButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          dismiss();
        }
      });
    }
    View findViewById = findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 186), context.getPackageName()));
    containerView = findViewById;
    if (findViewById != null) {
      findViewById.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          if (containerListener != null) {
            containerListener.onClick(view);
          }
        }
      });
    }
    // Hidden until setContainerListener is given a non-null listener.
    containerView.setVisibility(8);
    View findViewById2 = findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 215), context.getPackageName()));
    adLayoutView = findViewById2;
    if (findViewById2 != null) {
      findViewById2.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          if (adLayoutListener != null) {
            adLayoutListener.onClick(view);
          }
        }
      });
    }
    // Hidden until setAdLayoutListener is given a non-null listener.
    adLayoutView.setVisibility(8);
    // titleView is assigned only here, so setTitle has an effect only on this fallback layout.
    titleView = (TextView) findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 149), context.getPackageName()));
  }

}
