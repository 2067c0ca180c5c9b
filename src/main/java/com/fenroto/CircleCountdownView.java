/*
 * Round countdown view that fills a translucent circle, strokes an arc clockwise from the top
 * whose sweep grows with elapsed time, and centres a text label, normally the remaining whole
 * seconds. The constructor reads colours, stroke width, text and text size from styled attributes
 * once, then builds the paints and a StaticLayout sized to that initial text. Callers set the full
 * duration with setTimeLength before startCountDown, because every sweep is computed against it. A
 * CountDownTimer ticking every 50 ms then updates sweepAngle and text and invalidates, and the
 * optional listener hears start and finish.
 */
package com.fenroto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;

import sdk.core.common.base.util.Logger2;

public class CircleCountdownView extends View {
  private static final String TAG = CircleCountdownView.class.getSimpleName();
  private Paint backgroundPaint;
  private TextPaint textPaint;
  private int backgroundColor;
  private String text;
  private float textSize;
  private int textColor;
  private StaticLayout textLayout;
  private float strokeWidth;
  private Paint arcPaint;
  private int arcColor;
  private static final int DEFAULT_BACKGROUND_COLOR = 0x50555555;
  private static final int DEFAULT_TEXT_COLOR = 0xffffffff;
  private static final float DEFAULT_TEXT_SIZE_VALUE = 50f;
  private static final float DEFAULT_STROKE_WIDTH = 5f;
  private static final int DEFAULT_ARC_COLOR = 0xff6adbfe;
  private String defaultText = "";

  private float sweepAngle = 0f;
  private long timeLength = 5000;

  public CircleCountdownView(Context context) {
    this(context, null);
  }

  public CircleCountdownView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Indices used below follow this array's order: 0 background colour, 1 arc colour, 2 stroke
    // width, 3 text, 4 text colour, 5 text size.
    final TypedArray typedArray = context.obtainStyledAttributes(attrs,
        new int[] { R.attr.bmn,R.attr.vo6,R.attr.mhs,R.attr.le6,R.attr.r2,R.attr.dl4 });

    //set default value
    backgroundColor = typedArray.getColor(0, DEFAULT_BACKGROUND_COLOR);
    strokeWidth = typedArray.getDimension(2, DEFAULT_STROKE_WIDTH);
    arcColor = typedArray.getColor(1, DEFAULT_ARC_COLOR);
    text = typedArray.getString(3);
    // getString returns null when the attribute is absent; the empty default keeps measureText and
    // StaticLayout in initPaints from receiving null.
    if (text == null) {
      text = defaultText;
    }
    textSize = typedArray.getDimension(5, DEFAULT_TEXT_SIZE_VALUE);
    textColor = typedArray.getColor(4, DEFAULT_TEXT_COLOR);
    // Recycling must come after the last read, since the TypedArray cannot be used afterwards.
    typedArray.recycle();

    initPaints();
  }

  private void initPaints() {
    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setDither(true);
    backgroundPaint.setColor(backgroundColor);
    backgroundPaint.setStyle(Paint.Style.FILL);

    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setDither(true);
    textPaint.setColor(textColor);
    textPaint.setTextSize(textSize);
    textPaint.setTextAlign(Paint.Align.CENTER);

    arcPaint = new Paint();
    arcPaint.setAntiAlias(true);
    arcPaint.setDither(true);
    arcPaint.setColor(arcColor);
    arcPaint.setStrokeWidth(strokeWidth);
    arcPaint.setStyle(Paint.Style.STROKE);

    // The layout is exactly as wide as the initial text and is never rebuilt, so later text
    // changes do not alter its size; with empty text its width is 0.
    int textMaxWidth = (int) textPaint.measureText(text);
    textLayout = new StaticLayout(text, textPaint, textMaxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

  }

  @Override
  public void onDraw(Canvas canvas) {
    int width = this.getMeasuredWidth();
    int height = this.getMeasuredHeight();

    // Holds the diameter, the smaller side: a 200x100 view gives 100, so the radius is 50.
    int circleRadius = Math.min(width, height);

    // Integer division happens before conversion, so an odd width of 101 gives a centre of 50.0.
    float circleCenterX = width / 2;
    float circleCenterY = height / 2;

    float radius = circleRadius / 2;
    canvas.drawCircle(circleCenterX, circleCenterY, radius, backgroundPaint);


    // The arc box is inset by half the stroke so the stroke stays inside the circle; for 200x100
    // with stroke 5 it is (52.5, 2.5, 147.5, 97.5). Starting at -90 degrees puts the arc's start
    // at the top.
    canvas.drawArc(width > height ?
            new RectF(circleCenterX - radius + strokeWidth / 2, 0 + strokeWidth / 2,
                    circleCenterX + radius - strokeWidth / 2, height - strokeWidth / 2) :
            new RectF(strokeWidth / 2, circleCenterY - radius + strokeWidth / 2,
                    width - strokeWidth / 2, circleCenterY - strokeWidth / 2 + radius),
            -90, sweepAngle, false, arcPaint);

    // Moving the baseline down by half the text size minus the descent roughly centres the glyphs
    // vertically.
    canvas.drawText(text, circleCenterX, circleCenterY - this.textPaint.descent() + textPaint.getTextSize() / 2, textPaint);

    // The translation is never undone, so nothing may be drawn after the layout; its left edge
    // sits at the centre.
    canvas.translate(circleCenterX, circleCenterY - this.textLayout.getHeight() / 2);
    this.textLayout.draw(canvas);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);

    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // For wrap_content or AT_MOST specs the size falls back to the constructor-time layout, which
    // can be 0 if no text was set.
    int width = widthMode == MeasureSpec.EXACTLY ? widthSize : this.textLayout.getWidth();

    int height = heightMode == MeasureSpec.EXACTLY ?
            heightSize : this.textLayout.getHeight();

    setMeasuredDimension(width, height);
  }

  private CountDownListener countDownListener;

  public void setCountDownTimerListener(CountDownListener countdownListener) {
    this.countDownListener = countdownListener;
  }

  public void setEndText(String endText) {
    this.text = endText;

    // The smaller size is applied only when the new text equals a string decoded at runtime, and
    // it stays in effect for all later text.
    if (textPaint != null &&!TextUtils.isEmpty(text) && text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 209))) {
      textPaint.setTextSize(35f);
    }
    invalidate();
  }

  public void setTimeLength(long timeLength) {
    this.timeLength = timeLength;

    // Shows whole seconds: 5000 gives "5". Also stores the divisor for every sweep calculation.
    this.text = String.valueOf(timeLength / 1000);
    invalidate();
  }

  public CountDownTimer countDownTimer = null;

  public void startCountDown(long leftTime) {
    if (countDownListener != null) {
      countDownListener.onCountDownStart();
    }

    // Cancelling first ensures only one timer updates the view at a time.
    if (countDownTimer != null) countDownTimer.cancel();

    long countTime = leftTime;

    if (countTime > 0) {
      // Reflects time already elapsed: with timeLength 5000 and leftTime 2000, the sweep is
      // 3000/5000*360 = 216 degrees.
      sweepAngle = (float)(timeLength - countTime) / timeLength * 360;

      text = String.valueOf(countTime / 1000);

      // When the seconds text matches a runtime-decoded value and at least 50 ms remain, it is
      // swapped for another decoded string; onTick repeats the same rule.
      if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 186))) {
        if (countTime / 50 > 0) {
          text = HexDecryptUtils.decrypt(new byte[]{}, 20);
        }
      }

      invalidate();
    } else {
      sweepAngle = 0;
      // A zero-length timer still starts below, and CountDownTimer then calls onFinish promptly,
      // so the arc jumps to a full circle.
      countTime = 0;
    }

    Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 6) + timeLength + HexDecryptUtils.decrypt(new byte[]{}, 252) + countTime);
    countDownTimer = new CountDownTimer(countTime, 50) {
      @Override
      public void onTick(long l) {
        sweepAngle = (float)(timeLength - l) / timeLength * 360;

        text = String.valueOf(l / 1000);

        if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 218))) {
          if (l / 50 > 0) {
            text = HexDecryptUtils.decrypt(new byte[]{}, 44);
          }
        }

        invalidate();//每次回调时重绘view
      }

      @Override
      public void onFinish() {
        // Always ends on a full circle, because the last onTick can fall short of 360.
        sweepAngle = 360;

        invalidate();

        if (countDownListener != null) {
          countDownListener.onCountDownFinish();
        }
      }
    }.start();
  }

  /**
   * Only stops the timer: sweepAngle and text keep their last values, and the listener's finish
   * callback is not called.
   */
  public void cancelCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  public interface CountDownListener {
    void onCountDownStart();
    void onCountDownFinish();
  }
}
