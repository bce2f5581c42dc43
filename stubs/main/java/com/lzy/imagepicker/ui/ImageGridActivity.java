// Stands in for lzy ImagePicker's com.lzy.imagepicker.ui.ImageGridActivity (not on Maven Central):
// a three-column grid of the phone's pictures (MediaStore, newest first), drawn with
// ImagePicker's loader. A tap returns RESULT_OK with the picture's file Uri as the data.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends AppCompatActivity {

    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, paths.get(position), view, size, size);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The library's own picker returns its picks as a list of items in an extra, under its
            // own result code; this stub instead returns one path as a file Uri in the data, with
            // RESULT_OK.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(paths.get(position)))));
            finish();
        });
        setContentView(grid);
    }
}
