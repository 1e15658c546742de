/*
 * Shows the images saved in the app's folder on external storage as a three-column grid, newest
 * first. onCreate scans the folder once into arrayList. The inner adapter reads that list for its
 * count and decodes the matching file on every bind. Pressing back opens MainActivity and closes
 * this screen with a slide animation.
 */
package com.braroro.threedeffects.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.CommonUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GalleryView extends AppCompatActivity {

    RecyclerView GalleryRecyclerView;
    ArrayList<File> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_view_activity);
        GalleryRecyclerView = (RecyclerView) findViewById(R.id.GalleryRecyclerView);

        // The saved images, newest first
        File[] files = new File(Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath).listFiles();
        // listFiles returns null when the folder is missing or can't be read; the grid then stays
        // empty instead of crashing.
        if (files != null) {
            for (File file : files) {
                // Lower-casing makes the extension test case-insensitive: "A.JPG" and "b.png"
                // pass, while "c.jpeg" and subfolders are skipped.
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".png"))) {
                    arrayList.add(file);
                }
            }
        }
        Collections.sort(arrayList, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // The arguments are swapped to sort in descending order. For a file modified at
                // 2000 ms against one at 1000 ms, Long.compare(1000, 2000) = -1, so the newer file
                // comes first.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });

        GalleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        GalleryRecyclerView.setAdapter(new GalleryAdapter());
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity explicitly instead of returning through the back stack.
        // overridePendingTransition has to come right after startActivity and finish to take
        // effect.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                // A decode failure gives a null bitmap, which leaves the cell blank; an
                // IOException from opening or closing the file is only printed.
                FileInputStream inputStream = new FileInputStream(arrayList.get(position));
                holder.imgGalleryItem.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgGalleryItem;

            ViewHolder(View view) {
                super(view);
                imgGalleryItem = (ImageView) view.findViewById(R.id.imgGalleryItem);
            }
        }
    }
}
