/*
 * Walks the public Pictures and DCIM folders recursively for image files, sorts them newest first
 * by last-modified time, and shows them in a grid. Each tap toggles a photo in picked, capped by
 * the max extra. OK checks the min extra before returning picked as a File array under
 * INTENT_FILES. Both limits default to 1, so a plain launch picks exactly one photo.
 */
package com.brivovia.photolib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks from the device's pictures, newest first; OK returns them in the order picked.
 */
public class MultiPhotoPickerActivity extends Activity {

    private List<File> photos = new ArrayList<File>();
    private List<File> picked = new ArrayList<File>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker);
        final int min = getIntent().getIntExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
        final int max = getIntent().getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 1);
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(photos, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        final ArrayAdapter<File> adapter = new ArrayAdapter<File>(this, 0, photos) {
            @Override public View getView(int position, View view, ViewGroup parent) {
                ImageView image = (ImageView) (view != null ? view : getLayoutInflater().inflate(R.layout.picker_item, parent, false));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photos.get(position).getPath(), options);
                // Samples the image down so its longer side comes near 256 px. A 4000x3000 photo
                // gives 4000/256 = 15, which the decoder rounds down to the power of two 8, so it
                // decodes at 500x375. Sides under 512 give 0 or 1 and so sample size 1. A file
                // that cannot be read leaves outWidth at -1, which also gives 1.
                options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
                options.inJustDecodeBounds = false;
                image.setImageBitmap(BitmapFactory.decodeFile(photos.get(position).getPath(), options));
                // The selected state is what marks a picked cell.
                image.setSelected(picked.contains(photos.get(position)));
                return image;
            }
        };
        GridView grid = findViewById(R.id.picker_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // remove returns true when the photo was already picked, so a second tap unpicks it
            // and never meets the max check.
            if (!picked.remove(photos.get(position))) {
                if (picked.size() >= max) {
                    Toast.makeText(this, getString(R.string.pick_at_most, max), Toast.LENGTH_SHORT).show();
                    return;
                }
                picked.add(photos.get(position));
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.picker_ok).setOnClickListener(v -> {
            if (picked.size() < min) {
                Toast.makeText(this, getString(R.string.pick_at_least, min), Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("INTENT_FILES", picked.toArray(new File[0])));
            finish();
        });
    }

    private void addPhotos(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder, which just ends the loop.
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                addPhotos(files[i]);
            } else if (files[i].getName().matches("(?i).*\\.(jpe?g|png|webp)")) {
                photos.add(files[i]);
            }
        }
    }
}
