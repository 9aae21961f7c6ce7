/*
 * Lets the banner widget load its images through Glide into the views it supplies.
 */
package com.brivelix.common.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideBannerLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Every banner image entry must be a String, or this cast throws ClassCastException.
        Glide.with(context).load((String) path).into(imageView);
    }
}
