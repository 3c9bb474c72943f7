// Stand-in for ParallaxPagerTransformer (no registry serves it here): moves one view inside each
// page against the swipe, so it scrolls slower than the page.
package com.xgc1986.parallaxPagerTransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ParallaxPagerTransformer implements ViewPager.PageTransformer {
    private static final float PARALLAX = 0.5f;
    private final int viewId;

    public ParallaxPagerTransformer(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void transformPage(View page, float position) {
        View view = page.findViewById(viewId);
        if (view != null && position > -1 && position < 1) {
            view.setTranslationX(-position * page.getWidth() * PARALLAX);
        }
    }
}
