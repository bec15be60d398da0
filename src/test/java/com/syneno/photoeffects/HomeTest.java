/*
 * Tests of Activity_Home: the ad grid filled from the stubbed catalog server, the filtering of
 * installed apps, the rate popup on certain launch counts, and the buttons that open store pages
 * and other screens. Most tests switch the network off first, so that no catalog request runs and
 * only the behaviour under test shows.
 */
package com.syneno.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppHarness {

    @Test
    public void launcherOpensHomeWithTheCatalogAppsWithIcon1SortedByUid() throws Exception {
        // Checks that the manifest's launcher entry is Activity_Home before launching through it.
        assertEquals(Activity_Home.class.getName(), launchIntent().getComponent().getClassName());
        Activity_Home home = launchHome();
        final RecyclerView grid = home.findViewById(R.id.recyler_grid_ads);
        waitFor(() -> grid.getChildCount() > 0);

        // The names are expected in the order of the catalog entries' uids.
        assertEquals(Arrays.asList("Collage", "Sketch", "Cartoon", "Stickers", "Frames", "Neon"), names(grid));
    }

    @Test
    public void gridLeavesOutInstalledAppsAndATapOpensTheEntrysUrl() throws Exception {
        install("com.example.cartoon");
        Activity_Home home = launchHome();
        final RecyclerView grid = home.findViewById(R.id.recyler_grid_ads);
        waitFor(() -> grid.getChildCount() > 0);
        // Cartoon drops out because its package is installed, and the other entries keep their
        // order.
        assertEquals(Arrays.asList("Collage", "Sketch", "Stickers", "Frames", "Neon"), names(grid));

        grid.getChildAt(1).performClick();
        // After Cartoon is removed, index 1 is Sketch, so its store URL is opened.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sketch", nextStarted().getDataString());
        // With checkActivities on, starting an intent that no activity handles throws, so the
        // second click passes only if Home copes with that.
        shadowOf(app()).checkActivities(true);
        grid.getChildAt(1).performClick();
    }

    @Test
    public void withNoNetworkTheCatalogIsNotRequested() throws Exception {
        networkOff();
        Activity_Home home = launchHome();
        idle();

        // Offline, no progress dialog appears and the grid never gets an adapter.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertNull(((RecyclerView) home.findViewById(R.id.recyler_grid_ads)).getAdapter());
    }

    @Test
    public void ratePopupShowsOnLaunches2To3And7And10And13() {
        networkOff();
        List<Integer> expected = Arrays.asList(2, 3, 7, 10, 13);
        // Each pass is a fresh launch and raises the stored launch count; the popup must show on
        // launches 2, 3, 7, 10 and 13 and on none of the other launches up to 14.
        for (int launch = 1; launch <= 14; launch++) {
            // Clears the recorded dialogs so that ratePopup only sees this launch's dialogs.
            ShadowDialog.reset();
            ActivityController<Activity_Home> controller = Robolectric.buildActivity(Activity_Home.class, launchIntent()).setup();
            assertEquals("launch " + launch, expected.contains(launch), ratePopup() != null);
            // Tearing the activity down fully makes the next pass a new launch.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void ratingRevealsTheButtonThatOpensTheStorePage() {
        networkOff();
        // One launch and teardown first makes the next launch the second, and the second shows the
        // popup.
        Robolectric.buildActivity(Activity_Home.class, launchIntent()).setup().pause().stop().destroy();
        launchHome();
        Dialog popup = ratePopup();
        View button = popup.findViewById(R.id.button);
        assertEquals(View.GONE, button.getVisibility());

        ((RatingBar) popup.findViewById(R.id.ratingBar)).setRating(5);
        // Any rating makes the hidden button visible.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals("market://details?id=com.syneno.photoeffects", nextStarted().getDataString());
        // The button opens the app's market page and dismisses the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void rateUsMoreRecommendAndMyWorkOpenTheirPagesAndScreens() {
        networkOff();
        Activity_Home home = launchHome();
        home.findViewById(R.id.RateUs).performClick();
        assertEquals("market://details?id=com.syneno.photoeffects", nextStarted().getDataString());
        home.findViewById(R.id.More).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Syneno", nextStarted().getDataString());
        home.findViewById(R.id.Recommend).performClick();
        assertEquals(ScrollableTabsActivity1.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.myworkd).performClick();
        assertEquals(MyImageViewer.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cameraButtonAsksForStorageAndOpensTheCameraOnceGranted() {
        networkOff();
        Activity_Home home = launchHome();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // go_to_image asks for both storage permissions before it opens the camera.
        home.findViewById(R.id.go_to_image).performClick();
        assertEquals(Arrays.asList(storage), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());

        shadowOf(app()).grantPermissions(storage);
        // 10001 is the storage request code Home handles; with both permissions granted it starts
        // Camera_MainActivity.
        home.onRequestPermissionsResult(10001, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Camera_MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The rate popup, if one is showing. */
    private static Dialog ratePopup() {
        // Searches every dialog shown so far, not only the latest, and picks out the popup by its
        // rating bar.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ratingBar) != null) {
                return dialog;
            }
        }
        return null;
    }
}
