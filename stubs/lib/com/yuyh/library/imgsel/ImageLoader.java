// Stand-in for the image-selector library (not served by any reachable registry): only the members this app calls.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads the picture file at path into imageView; travels inside ImgSelConfig, so it is Serializable.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
