/*
 * An abstract bottom-aligned picker dialog with two choices, whose actions come from subclasses
 * through selectPhoto and selectPicture. onCreate inflates the layout, sizes and positions the
 * window, and sends all three text views to OnClickEvent. OnClickEvent runs the chosen action and
 * then cancels the dialog for any of the three taps.
 */
package com.valneza.rondourphone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.DialogSelectHeaderBinding;

public abstract class SelectHeaderDialog extends Dialog {
    private Activity activity;
    private DialogSelectHeaderBinding binding;

    public SelectHeaderDialog(@NonNull Activity context) {
        super(context, R.style.Style_Dialog);
        activity = context;
    }

    /**
     * 设置该对话框显示的位置和大小
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.x = 0;
        // The y offset is the screen height in pixels, for example 2340 on a 2340-pixel-tall
        // display, with full width and content height. The final position also depends on the
        // gravity set by the dialog style.
        lay.y = screenHeight;
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lay);
    }

    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_photo:
                selectPhoto();
                break;
            case R.id.tv_picture:
                selectPicture();
                break;
            default:
                break;
        }
       // cancel rather than dismiss, so a registered cancel listener also fires after a choice;
       // the choice action runs first.
       cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is only created in onCreate, so it is null until the dialog is first shown.
        binding = DialogSelectHeaderBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setViewLocation();
        setCanceledOnTouchOutside(true);
        binding.tvPicture.setOnClickListener(this::OnClickEvent);
        binding.tvPhoto.setOnClickListener(this::OnClickEvent);
        binding.tvCancel.setOnClickListener(this::OnClickEvent);
    }

    public abstract void selectPhoto();

    public abstract void selectPicture();
}
