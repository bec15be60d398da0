/*
 * Lists the .png files in the folder named after the app under external storage and sorts them by
 * modification time, newest first. It then shows them in a three-column grid whose cells load each
 * file through the Universal Image Loader singleton. The file list is built once in onCreate and
 * the adapter reads from it, so PNGs saved after the activity is created don't appear until it is
 * created again.
 */
package com.syneno.photoeffects;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * My Work: a grid of the photos that the camera saved in the app's folder, newest first.
 */
public class MyImageViewer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        // listFiles returns null when the folder doesn't exist or can't be read, and the null
        // check below turns that into an empty grid.
        File[] pngs = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".png");
            }
        });
        final ArrayList<File> photos = new ArrayList<File>();
        if (pngs != null) {
            photos.addAll(Arrays.asList(pngs));
        }
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b comes before a so larger timestamps sort first: files modified at 2000000,
                // 1500000 and 1000000 ms come out in that order. Long.compare avoids the overflow
                // that subtracting two longs and casting to int could give.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // The loader has to be initialised before getView calls displayImage on it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A cell is inflated only when no recycled one is passed in; a recycled cell
                    // keeps its ImageView and just gets the new file's image.
                    convertView = getLayoutInflater().inflate(R.layout.list_item, parent, false);
                }
                ImageLoader.getInstance().displayImage("file://" + photos.get(position).getPath(),
                        (ImageView) convertView.findViewById(R.id.image));
                return convertView;
            }
        });
        setContentView(gridView);
    }
}
