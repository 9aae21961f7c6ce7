/*
 * A black full-screen ViewPager shows one Glide-loaded image for each URL passed in the intent,
 * opening on the passed position. Callers build that intent with getInstance, which stores the
 * list and position under the same keys that onCreate reads. Each page is a plain ImageView,
 * created when the pager asks for it and removed when the pager drops it.
 */
package com.brivelix.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pages through the given images full screen, starting at the given one.
 */
public class ImageBrowserActivity extends Activity {
    private static final String URLS = "urls";
    private static final String POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing urls extra gives null, and getCount would then throw.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageBrowserActivity.this);
                // Shows the whole image scaled to fit the screen, keeping its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImageBrowserActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the position can be checked against the count; ViewPager clamps
        // an out-of-range value, and the default 0 opens the first image.
        pager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
        setContentView(pager);
    }

    /**
     * Returns an Intent to pass to startActivity, not an activity.
     */
    public static Intent getInstance(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(POSITION, position);
        return intent;
    }
}
