// Stand-in for PictureSelector (com.luck.picture.lib), whose gallery cannot run here.
// Replaces PictureSelectionModel: forResult shows a dialog on the Activity with a grid of the
// newest image files on the device (public Pictures and DCIM folders, the app's external
// Pictures folder and its files folder), drawn by the ImageEngine. Tapping toggles a picture;
// OK hands the picked ones, in picking order, to onResult, and Cancel calls onCancel. With
// compression on, each pick is re-encoded as JPEG (long edge at most 1280 px) into the selector's
// cache folder and that copy is the compress path (null if it cannot be written), so the
// originals are never touched.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PictureSelectionModel {
    private static final int MAX_SHOWN = 100;
    private static final int MAX_EDGE = 1280;

    private final Activity activity;
    private final int chooseMode;
    private ImageEngine engine;
    private boolean compress;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * The library opens its own gallery Activity; this stub shows an AlertDialog over the calling
     * Activity, and the result arrives through the same listener.
     */
    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final List<File> images = findImages();
        final Set<Integer> picked = new LinkedHashSet<>();
        final int cell = Math.round(100 * activity.getResources().getDisplayMetrics().density);
        GridView grid = new GridView(activity);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(cell);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = (ImageView) convertView;
                if (view == null) {
                    view = new ImageView(activity);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                }
                String path = images.get(position).getAbsolutePath();
                if (engine != null) engine.loadGridImage(activity, path, view);
                else view.setImageURI(Uri.fromFile(images.get(position)));
                mark(view, picked.contains(position));
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (!picked.remove(position)) picked.add(position);
            mark(view, picked.contains(position));
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setOnCancelListener(d -> listener.onCancel())
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancel())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    List<LocalMedia> result = new ArrayList<>();
                    for (int position : picked) {
                        File file = images.get(position);
                        result.add(new LocalMedia(file.getAbsolutePath(), compress ? compress(file, result.size()) : null));
                    }
                    listener.onResult(result);
                });
        if (images.isEmpty()) builder.setMessage("没有可选的图片");
        else builder.setView(grid);
        builder.show();
    }

    private static void mark(View view, boolean picked) {
        view.setAlpha(picked ? 0.5f : 1f);
        view.setBackgroundColor(picked ? Color.BLUE : Color.TRANSPARENT);
        view.setPadding(picked ? 6 : 0, picked ? 6 : 0, picked ? 6 : 0, picked ? 6 : 0);
    }

    /**
     * The library reads pictures from the MediaStore. This stub walks the four folders itself, up
     * to three folder levels below each one, and keeps the 100 newest files by last-modified time.
     */
    private List<File> findImages() {
        List<File> found = new ArrayList<>();
        File[] roots = {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), activity.getFilesDir()};
        for (File root : roots) collect(root, 3, found);
        java.util.Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return found.size() > MAX_SHOWN ? new ArrayList<>(found.subList(0, MAX_SHOWN)) : found;
    }

    private void collect(File dir, int depth, List<File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                if (depth > 0) collect(f, depth - 1, found);
            } else if (chooseMode == com.luck.picture.lib.config.PictureMimeType.TYPE_IMAGE && isImage(f) && !found.contains(f)) {
                found.add(f);
            }
        }
    }

    private static boolean isImage(File f) {
        String name = f.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp");
    }

    private String compress(File source, int index) {
        File dir = PictureFileUtils.getCacheDir(activity);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > MAX_EDGE) opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        try {
            if (bitmap != null) {
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                }
                bitmap.recycle();
            } else {
                try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
