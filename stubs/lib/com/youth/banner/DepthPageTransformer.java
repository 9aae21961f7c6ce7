// Stand-in for the banner library (not served by any reachable registry): only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page leaving to the left stays in place while it fades and shrinks back; the page coming
 * in from the right slides over it normally.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position > 1f) {
            // Off screen: leave it plain (hidden on the left so it doesn't peek through).
            page.setAlpha(position <= -1f ? 0f : 1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 0f) {
            // Outgoing: undo the slide, fade out and scale back.
            float visible = 1f + position; // 1 when centred, 0 when gone
            float scale = MIN_SCALE + (1f - MIN_SCALE) * visible;
            page.setAlpha(visible);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            // Incoming: plain slide.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
