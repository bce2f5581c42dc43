// Stands in for lzy ImagePicker's com.lzy.imagepicker.loader.ImageLoader (not on Maven Central):
// how the picker draws an image file into a view.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
