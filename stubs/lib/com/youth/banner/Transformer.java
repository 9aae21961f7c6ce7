// Stand-in for the banner library (not served by any reachable registry): only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;

/**
 * Page animations that Banner.setBannerAnimation accepts.
 */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
