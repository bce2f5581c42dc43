/*
 * The image picker's loader hook: each thumbnail path is loaded from disk by Glide, scaled and
 * cropped to the requested size.
 */
package com.valneza.rondourphone.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the image picker's thumbnails with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // override decodes at the thumbnail size, and centerCrop fills the view and trims the
        // overflow.
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }
}
