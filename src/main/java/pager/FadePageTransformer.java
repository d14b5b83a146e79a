package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class FadePageTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_ALPHA = 0.25f;

    @Override
    public final void transformPage(View page, float position) {
        // The centred page (position 0) gets 1, while pages at ±1 or further get 0.25.
        float alpha = Math.max(MIN_ALPHA, Math.min(1f, 1 - Math.abs(position) + MIN_ALPHA));
        page.setAlpha(alpha);
    }
}
