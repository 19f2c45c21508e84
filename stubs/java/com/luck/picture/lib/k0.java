package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.luck.picture.lib.e1.a;
import com.luck.picture.lib.h1.j_2;

import java.io.File;
import java.util.Collections;

/**
 * Stand-in for the picker: a dialog with the images of the device's pictures folder. A tap picks
 * one image, so the count and the mode it is given change nothing.
 */
public final class k0 {
    private final Activity activity;
    private ImageEngine engine;
    private int columns = 4;

    k0(Activity activity) {
        this.activity = activity;
    }

    public k0 b(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public k0 d(int maxSelectNum) {
        return this;
    }

    public k0 c(int columns) {
        this.columns = columns;
        return this;
    }

    public k0 e(int selectionMode) {
        return this;
    }

    public void a(j_2 listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        GridView grid = new GridView(activity);
        grid.setNumColumns(columns);
        grid.setAdapter(new ArrayAdapter<File>(activity, 0, files == null ? new File[0] : files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(activity) : (ImageView) convertView;
                view.setLayoutParams(new GridView.LayoutParams(240, 240));
                engine.loadImage(activity, getItem(position).getPath(), view);
                return view;
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(grid).setOnCancelListener(d -> listener.onCancel()).show();
        grid.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            listener.a(Collections.singletonList(new a(((File) parent.getItemAtPosition(position)).getPath())));
        });
    }
}
