/*
 * Lets the image picker show its thumbnails through Glide, loading each path into the view it
 * supplies.
 */
package com.brivelix.common.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.ImageLoader;

public class GlideImagePickLoader implements ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
