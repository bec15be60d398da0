/*
 * Tests of the exit screen AdScreen: Back on Home opens it, its ad grid leaves out installed apps
 * and this app, and its yes and no buttons and double Back decide what closes. Where closing Home
 * matters, Home is launched first so its finishing can be checked.
 */
package com.syneno.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.syneno.photoeffects.sticker.commonclasses.AdScreen;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExitTest extends AppHarness {

    @Test
    public void backOnHomeOpensTheExitScreenWithSlot20AdsNotInstalledAndNotThisApp() throws Exception {
        networkOff();
        // With com.example.cartoon installed, that entry must not appear in the grid.
        install("com.example.cartoon");
        launchHome().onBackPressed();
        Intent exit = nextStarted();
        assertEquals(AdScreen.class.getName(), exit.getComponent().getClassName());

        AdScreen screen = Robolectric.buildActivity(AdScreen.class, exit).setup().get();
        final RecyclerView grid = screen.findViewById(R.id.recyler_grid_ads);
        // The grid fills in the background, so the main looper is run until it has rows, for 10 s
        // at most.
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals(Arrays.asList("Sketch", "Frames"), names(grid));
    }

    @Test
    public void noClosesOnlyTheExitScreenYesClosesHomeToo() {
        networkOff();
        Activity_Home home = launchHome();
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        screen.findViewById(R.id.no).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertFalse(home.isFinishing());

        screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        screen.findViewById(R.id.yes).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void twoBacksWithin2SecondsExitOneOnlyToasts() {
        networkOff();
        Activity_Home home = launchHome();
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        screen.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2500 ms is past the 2-second window, so the next Back counts as a first press again and
        // only shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        screen.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());

        // This Back comes 1500 ms after the last one, inside the window, so the exit goes ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        screen.onBackPressed();
        idle();
        assertTrue(screen.isFinishing());
        // Home finishes too, so exiting closes the app's screens and not only this one.
        assertTrue(home.isFinishing());
    }
}
