/*
 * Robolectric tests of Camera_MainActivity: the filter buttons, the touch on the preview, the
 * effect toggle, the camera-permission flow, and the capture button that saves a PNG and opens the
 * photo screen. openCamera grants CAMERA before building the activity, so the preview gets its
 * CameraRenderer listener; the permission test builds the activity without the grant. NATIVE
 * graphics mode makes Bitmap encoding and decoding real, so the saved file can be read back and
 * measured.
 */
package com.syneno.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.syneno.photoeffects.sticker.MainActivity;
import com.syneno.photoeffects.sticker.commonclasses.Appdata;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest extends AppHarness {

    /** The device's part: a TextureView whose surface holds a 40 x 30 frame. */
    @Implements(TextureView.class)
    public static class TextureViewWithSurface extends ShadowView {
        @Implementation
        protected Bitmap getBitmap() {
            // The fixed 40 x 30 size lets the capture test check that the saved PNG is 40 pixels
            // wide.
            return Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        }
    }

    private static Camera_MainActivity openCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(Camera_MainActivity.class).setup().get();
    }

    @Test
    public void filterButtonsChooseTheFilterHoldingShowsFilter0AndEffectTogglesTheRow() {
        Camera_MainActivity camera = openCamera();
        TextureView preview = camera.findViewById(R.id.textureView);
        CameraRenderer renderer = (CameraRenderer) preview.getSurfaceTextureListener();
        int filter = 0;
        for (int i = 0; i <= 20; i++) {
            // The buttons are looked up by resource name, filter0 to filter20, so all 21 ids must
            // exist; when the loop ends, filter holds the id of filter20.
            filter = camera.getResources().getIdentifier("filter" + i, "id", camera.getPackageName());
            camera.findViewById(filter).performClick();
            assertEquals("filter" + i, filter, renderer.getSelectedFilter());
        }
        // While the preview is held down the renderer shows filter0, and lifting the finger
        // restores the chosen filter, here filter20.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(R.id.filter0, renderer.getSelectedFilter());
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(filter, renderer.getSelectedFilter());

        View row = camera.findViewById(R.id.main);
        // effect1 toggles the view with id main between GONE and VISIBLE, so two clicks bring it
        // back.
        camera.findViewById(R.id.effect1).performClick();
        assertEquals(View.GONE, row.getVisibility());
        camera.findViewById(R.id.effect1).performClick();
        assertEquals(View.VISIBLE, row.getVisibility());
    }

    @Test
    public void withoutThePermissionItAsksCapturesNothingAndAGrantSetsThePreviewUp() {
        // Built without the CAMERA grant, so the activity has to ask for it and must not install
        // the renderer.
        Camera_MainActivity camera = Robolectric.buildActivity(Camera_MainActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
        TextureView preview = camera.findViewById(R.id.textureView);
        assertNull(preview.getSurfaceTextureListener());
        // Robolectric records the permission request as a started intent with this action; reading
        // it here leaves the queue empty for the check after the capture click.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        camera.findViewById(R.id.camera).performClick();
        assertNull(nextStarted());
        // list() returns null when the app folder doesn't exist, which shows the click saved
        // nothing.
        assertNull(appFolder().list());
        // With the rationale flag set, a newly created activity still asks for the permission.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Camera_MainActivity again = Robolectric.buildActivity(Camera_MainActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // 101 is the request code the activity expects; delivering a grant for it sets the
        // renderer up on the same preview.
        camera.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(preview.getSurfaceTextureListener() instanceof CameraRenderer);
    }

    @Test
    @Config(shadows = TextureViewWithSurface.class)
    public void cameraButtonSavesTheFrameAsAPngAndOpensThePhotoScreenWithIt() {
        openCamera().findViewById(R.id.camera).performClick();

        Intent photo = nextStarted();
        assertEquals(MainActivity.class.getName(), photo.getComponent().getClassName());
        File file = new File(photo.getStringExtra(Appdata.SELECTED_PHOTO));
        assertEquals(appFolder(), file.getParentFile());
        // The saved name is Original_ plus an eight-digit date and a six-digit time, such as
        // Original_20261217_101010.png.
        assertTrue(file.getName(), file.getName().matches("Original_\\d{8}_\\d{6}\\.png"));
        assertEquals(40, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }
}
