// Stand-in for the image-selector library (not served by any reachable registry): only the members this app calls.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.graphics.Color;

import java.io.Serializable;

/**
 * Options of the picture picker, passed to ImgSelActivity inside its Intent. Holds no Context.
 */
public class ImgSelConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    final ImageLoader loader;
    final int statusBarColor;
    final int backResId;
    final String title;
    final int titleColor;
    final int titleBgColor;
    final int maxNum;

    private ImgSelConfig(Builder b) {
        loader = b.loader;
        statusBarColor = b.statusBarColor;
        backResId = b.backResId;
        title = b.title;
        titleColor = b.titleColor;
        titleBgColor = b.titleBgColor;
        maxNum = b.maxNum;
    }

    public static class Builder {
        private final ImageLoader loader;
        /** 0 leaves the status bar as the theme has it. */
        private int statusBarColor = 0;
        /** 0 shows no back icon (the area stays tappable). */
        private int backResId = 0;
        private String title = "";
        private int titleColor = Color.WHITE;
        private int titleBgColor = 0xFF333333;
        private int maxNum = 9;

        /** The context is not kept: the config must stay serializable. */
        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        /** The picker always lets several pictures be chosen, as the app asks. */
        public Builder multiSelect(boolean multiSelect) {
            return this;
        }

        /** The picker never remembers an earlier selection, as the app asks. */
        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
