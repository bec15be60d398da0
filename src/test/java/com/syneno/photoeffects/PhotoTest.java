/*
 * Tests that the photo screen shows the file named in its extra, and that My Work lists only the
 * PNGs in the app folder, newest by modification time first. savePng writes real PNGs, which
 * NATIVE graphics mode encodes and decodes, and sets each file's time so the sort can be checked.
 */
package com.syneno.photoeffects;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.syneno.photoeffects.sticker.MainActivity;
import com.syneno.photoeffects.sticker.commonclasses.Appdata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The photo screen and My Work, which show what the camera saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends AppHarness {

    private static File savePng(String name, int width, long modified) throws IOException {
        // mkdirs creates the app folder under the test's external storage if it doesn't exist yet.
        appFolder().mkdirs();
        File file = new File(appFolder(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The time is set after the stream is closed, because writing the file would overwrite it.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void photoScreenShowsThePhotoFromItsPath() throws IOException {
        // A width of 24 lets the check below tell that the shown bitmap is this file.
        File photo = savePng("Original_20261217_101010.png", 24, 1000);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra(Appdata.SELECTED_PHOTO, photo.getPath())).setup().get();

        ImageView shown = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(24, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void myWorkShowsTheSavedPngsNewestFirstAndNothingElse() throws IOException {
        // The name order and the time order disagree, so the expected order newer, middle, older
        // shows that the grid sorts by modification time and not by name.
        File older = savePng("Original_20261217_110000.png", 10, 1000000);
        File newer = savePng("Original_20261217_100000.png", 10, 2000000);
        File middle = savePng("Original_20261216_120000.png", 10, 1500000);
        // A non-PNG file in the same folder must be left out, so the count stays at 3.
        new File(older.getParentFile(), "notes.txt").createNewFile();
        MyImageViewer viewer = Robolectric.buildActivity(MyImageViewer.class).setup().get();

        GridView grid = (GridView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList(newer, middle, older),
                Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1), grid.getAdapter().getItem(2)));
        assertEquals(3, grid.getAdapter().getCount());
    }
}
