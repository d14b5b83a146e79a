package com.brivirel.productive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brivirel.productive.R;

public class SplashView extends View {

  public Drawable splashDrawable;

  public SplashView(Context context) {
    super(context);

    // Set the default drawable
    setSplashDrawable(R.drawable.splash);
  }

  public SplashView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Set the default drawable
    setSplashDrawable(R.drawable.splash);
  }

  public SplashView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Set the default drawable
    setSplashDrawable(R.drawable.splash);
  }

  /**
   * Only this constructor leaves splashDrawable null. setSplashDrawable must be called before the
   * first draw.
   */
  public SplashView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  /**
   * Set the drawable which will be drawn by this view.
   *
   * @param resId the id of the new drawable.
   */
  public void setSplashDrawable(int resId) {
    splashDrawable = getContext().getDrawable(resId);
    // With the view as callback, the drawable can ask this view to redraw when it changes.
    splashDrawable.setCallback(this);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    splashDrawable.setBounds(0, 0, getWidth(), getHeight());
    splashDrawable.draw(canvas);
  }
}
