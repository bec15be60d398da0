/*
 * Tests of the Recommend screen opened from Home as a user does: its app grid drawn from Home's
 * catalog, each language's wallpaper list and the next button, the offline alert, and the exit
 * prompt on Back. The Setting button on Home is also tested. openRecommend waits until Home's grid
 * has an adapter before it opens Recommend, because Recommend's app grid lists entries from Home's
 * catalog.
 */
package com.syneno.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.syneno.photoeffects.sticker.commonclasses.Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Recommend, reached from Home as a user does, and Setting. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendTest extends AppHarness {

    private static ScrollableTabsActivity1 openRecommend() throws Exception {
        Activity_Home home = launchHome();
        final RecyclerView homeGrid = home.findViewById(R.id.recyler_grid_ads);
        // Waiting for the adapter rather than for rows is enough to know that the catalog has
        // arrived.
        waitFor(() -> homeGrid.getAdapter() != null);
        home.findViewById(R.id.Recommend).performClick();
        // Uses the intent Home actually started, so Recommend opens just as it does from a tap.
        return Robolectric.buildActivity(ScrollableTabsActivity1.class, nextStarted()).setup().get();
    }

    @Test
    public void appGridListsHomesCatalogUids200To299ByNameAndATapOpensTheUrl() throws Exception {
        ScrollableTabsActivity1 recommend = openRecommend();
        final RecyclerView grid = recommend.findViewById(R.id.recyler_grid_ads);
        waitFor(() -> grid.getChildCount() > 0);
        // Only catalog entries with uids 200 to 299 appear here, sorted by name.
        assertEquals(Arrays.asList("Stickers", "Frames"), names(grid));

        grid.getChildAt(1).performClick();
        // Index 1 is Frames, so its entry's URL is opened.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.frames", nextStarted().getDataString());
        // As on Home, the second click passes only if starting an intent that no activity handles
        // doesn't escape as an exception.
        shadowOf(app()).checkActivities(true);
        grid.getChildAt(1).performClick();
    }

    @Test
    public void eachLanguageShowsItsUidsWallpapersAndNextStepsToTheLastWallpaper() throws Exception {
        ScrollableTabsActivity1 recommend = openRecommend();
        final GridView wallpapers = recommend.findViewById(R.id.gridview);
        waitFor(() -> wallpapers.getAdapter() != null);
        int[] languages = {R.id.english, R.id.hindi, R.id.gujrati};
        // Expected lists follow the button order english, hindi, gujrati; each click replaces the
        // grid's items.
        List<List<String>> expected = Arrays.asList(Arrays.asList("moon.png"),
                Arrays.asList("sunrise.png", "flowers.png"), Arrays.asList("tea.png"));
        for (int l = 0; l < languages.length; l++) {
            recommend.findViewById(languages[l]).performClick();
            List<String> shown = new ArrayList<String>();
            for (int i = 0; i < wallpapers.getAdapter().getCount(); i++) {
                shown.add(((HashMap<?, ?>) wallpapers.getAdapter().getItem(i)).get("name").toString());
            }
            assertEquals(expected.get(l), shown);
        }

        final ImageView image = recommend.findViewById(R.id.image);
        recommend.findViewById(R.id.click).performClick();
        // The image loads in the background, so the looper runs until its first pixel has the
        // expected colour; pixel returns 0 while no bitmap is shown.
        waitFor(() -> pixel(image) == Color.rgb(121, 85, 72));
        assertEquals(Color.rgb(121, 85, 72), pixel(image));
        // Three more clicks after the first one; the expected colour afterwards is that of the
        // last wallpaper.
        for (int i = 0; i < 3; i++) {
            recommend.findViewById(R.id.click).performClick();
        }
        waitFor(() -> pixel(image) == Color.rgb(57, 73, 171));
        assertEquals(Color.rgb(57, 73, 171), pixel(image));
    }

    private static int pixel(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void withNoNetworkItSaysSoAndLoadsNothing() {
        networkOff();
        launchHome();
        ScrollableTabsActivity1 recommend = Robolectric.buildActivity(ScrollableTabsActivity1.class).setup().get();
        // Runs the looper so that the connectivity check can post its alert.
        idle();
        assertEquals("Check Internet Connection...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        recommend.findViewById(R.id.english).performClick();
        // Picking a language offline leaves the wallpaper grid without an adapter.
        assertNull(((GridView) recommend.findViewById(R.id.gridview)).getAdapter());
    }

    @Test
    public void backAsksToExitNoKeepsTheScreenYesClosesIt() {
        networkOff();
        launchHome();
        ScrollableTabsActivity1 recommend = Robolectric.buildActivity(ScrollableTabsActivity1.class).setup().get();
        recommend.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit app?", shadowOf(ask).getMessage());
        // The negative button closes the prompt and leaves the screen open, and the positive one
        // below finishes it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(recommend.isFinishing());

        recommend.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void homesSettingButtonOpensSetting() {
        networkOff();
        launchHome().findViewById(R.id.Setting).performClick();
        Setting setting = Robolectric.buildActivity(Setting.class, nextStarted()).setup().get();
        // The title comes from Setting's onCreate.
        assertEquals("Setting", setting.getTitle().toString());
    }
}
