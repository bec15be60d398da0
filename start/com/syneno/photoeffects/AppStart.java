package com.syneno.photoeffects;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as the app's host: `mvn test -Dtest=AppStart` opens the app as a
 * user does, with the catalog servers stood in for by stubs/ (set up by AppHarness), lets the
 * catalog load and saves what the screen shows to target/screens/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHarness {

    @Test
    public void start() throws Exception {
        Intent launch = launchIntent();
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        final RecyclerView grid = home.findViewById(R.id.recyler_grid_ads);
        waitFor(() -> loaded(grid));
        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/home.png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Home, as the screen shows it: " + file.getAbsolutePath());
    }

    /** True once the grid holds apps and every icon shown has finished loading. */
    private static boolean loaded(RecyclerView grid) {
        if (grid.getAdapter() == null || grid.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.progress_view_ads).getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }
}
