package com.syneno.photoeffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.CatalogServer;

/**
 * Runs the app for the tests and the start: the catalog servers stood in for on loopback through the
 * JVM's proxy setting, animations paused so that the main looper can go idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    private static CatalogServer catalog;

    @BeforeClass
    public static void startCatalog() throws IOException {
        catalog = new CatalogServer();
        catalog.useAsProxy();
    }

    @AfterClass
    public static void stopCatalog() {
        catalog.stop();
    }

    @Before
    public void pauseAnimations() {
        ShadowChoreographer.setPaused(true);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the app as a user does, through the manifest's launcher entry. */
    static Activity_Home launchHome() {
        return Robolectric.buildActivity(Activity_Home.class, launchIntent()).setup().get();
    }

    static Intent launchIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Runs the main looper, while background work goes on, until done says so (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            idle();
            Thread.sleep(20);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void networkOff() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The folder where the camera saves its photos and My Work reads them. */
    static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Photo Effects");
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The app names that an ads grid shows, in order. */
    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText().toString());
        }
        return names;
    }
}
