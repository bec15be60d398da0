// Stand-in for the GPU filter renderer of the camera stream, which no machine here can run
// (see README): it shows the camera's plain preview on the texture, and keeps the chosen
// filter id and the view size.
package com.syneno.photoeffects;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;

public class CameraRenderer implements TextureView.SurfaceTextureListener {
    private Camera camera;
    private int selectedFilter;
    private int width, height;

    public CameraRenderer(Context context) {
    }

    public void setSelectedFilter(int id) {
        selectedFilter = id;
    }

    public int getSelectedFilter() {
        return selectedFilter;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        onSurfaceTextureSizeChanged(surface, width, height);
        camera = Camera.open();
        try {
            camera.setPreviewTexture(surface);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
