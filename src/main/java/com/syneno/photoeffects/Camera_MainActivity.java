/*
 * Shows a live camera preview in a TextureView drawn by CameraRenderer, lets the user choose one
 * of 21 filter buttons, and saves the shown frame as a PNG before opening the sticker MainActivity
 * with it. onCreate asks for the camera permission and calls setupCameraPreviewView either at once
 * or later from onRequestPermissionsResult, and that call is what creates renderer and binds
 * textureView. Until then both stay null, so every path that uses them checks for null first.
 * Filter clicks record the chosen id in filterId and pass it to the renderer. A press on the
 * preview shows filter0 until release, and a tap on the camera icon runs capture, which gets a
 * timestamped path from genSaveFileName and hands the bitmap and path to the next screen.
 */
package com.syneno.photoeffects;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syneno.photoeffects.sticker.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * A single onClick serves as the listener for the camera icon, the Effect toggle and all 21 filter
 * buttons, and it tells them apart by comparing view references.
 */
public class Camera_MainActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout mRelativeLayout;
    /**
     * Created by setupCameraPreviewView and null before that. It is the TextureView's
     * SurfaceTextureListener and receives every filter change, so each use outside that method is
     * guarded by a null check.
     */
    private CameraRenderer renderer;
    /**
     * Also set only in setupCameraPreviewView; capture returns false while it is still null.
     */
    private TextureView textureView;
    /**
     * Layout id of the filter the user chose last. It starts as filter0, and a press on the
     * preview returns to this id when the finger lifts.
     */
    private int filterId = R.id.filter0;


    /**
     * Camera starts capture and Effect shows or hides linearLayout; both are matched by reference
     * in onClick.
     */
    ImageView Camera, Effect;
    /**
     * Each button is compared against the clicked view in onClick, in order from filter0 to
     * filter20.
     */
    Button filter0, filter1, filter2, filter3, filter4, filter5, filter6, filter7, filter8, filter9, filter10, filter11, filter12, filter13;
    Button filter14, filter15, filter16, filter17, filter18, filter19, filter20;

    /**
     * The request code passed to requestPermissions and matched again in
     * onRequestPermissionsResult to find the camera request.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 101;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private Context mContext;
    private Activity mActivity;

    private Random mRandom = new Random();



    /**
     * Labels for the buttons built at the end of onCreate; each entry becomes one button, added in
     * list order.
     */
    ArrayList<String> data = new ArrayList<String>();
    /**
     * The R.id.main container that receives the generated buttons and whose visibility the Effect
     * view toggles.
     */
    LinearLayout linearLayout;
    /**
     * Written by genSaveFileName as a side effect and read by capture for the Intent extra, so it
     * holds the last generated path.
     */
    String filePath = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, because every findViewById below and in
        // setupCameraPreviewView depends on it.
        setContentView(R.layout.main);

        // The title also serves as the file name prefix in capture, so a saved frame is named
        // "Original_" plus a timestamp plus ".png".
        setTitle("Original");

        // Twenty labels are added in all: "Capture" followed by nineteen effect names, in the
        // order their buttons appear.
        data.add("Capture");

        data.add("EdgeDectection");
        data.add("Pixelize");
        data.add("EMInterference");
        data.add("TrianglesMosaic");
        data.add("Legofied");

        data.add("TileMosaic");
        data.add("Blueorange");
        data.add("ChromaticAberration");
        data.add("BasicDeform");
        data.add("NoiseWarp");

        data.add("Refraction");
        data.add("Mapping");
        data.add("Crosshatch");
        data.add("LichtensteinEsque");
        data.add("AsciiArt");

        data.add("MoneyFilter");
        data.add("Cracked");
        data.add("Polygonization");
        data.add("JFAVoronoi");

        // When a rationale is due, the toast is shown before the request. Until the permission is
        // granted the preview stays unset, and the filter handlers and capture fall through their
        // null checks.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "Camera access is required.", Toast.LENGTH_SHORT).show();
            }
            // The answer arrives asynchronously in onRequestPermissionsResult, which is where the
            // preview gets set up once access is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            // The permission is already held, so the preview is bound right away during onCreate.
            setupCameraPreviewView();
        }


        // The container is looked up here and then filled by the loop at the end of onCreate.
        linearLayout=findViewById(R.id.main);
        Camera=findViewById(R.id.camera);
        Effect=findViewById(R.id.effect1);

        // Both icons route to onClick, where Camera runs capture and Effect toggles linearLayout.
        Camera.setOnClickListener(this);
        Effect.setOnClickListener(this);


        // The lookups must match the ids in R.layout.main. onClick compares the clicked view with
        // these fields, so a button left unassigned would never match.
        filter0=findViewById(R.id.filter0);
        filter1=findViewById(R.id.filter1);
        filter2=findViewById(R.id.filter2);
        filter3=findViewById(R.id.filter3);
        filter4=findViewById(R.id.filter4);
        filter5=findViewById(R.id.filter5);
        filter6=findViewById(R.id.filter6);
        filter7=findViewById(R.id.filter7);
        filter8=findViewById(R.id.filter8);
        filter9=findViewById(R.id.filter9);
        filter10=findViewById(R.id.filter10);
        filter11=findViewById(R.id.filter11);
        filter12=findViewById(R.id.filter12);
        filter13=findViewById(R.id.filter13);
        filter14=findViewById(R.id.filter14);
        filter15=findViewById(R.id.filter15);
        filter16=findViewById(R.id.filter16);
        filter17=findViewById(R.id.filter17);
        filter18=findViewById(R.id.filter18);
        filter19=findViewById(R.id.filter19);
        filter20=findViewById(R.id.filter20);

        Camera.setOnClickListener(this);
        // Every filter button shares this activity as its listener; onClick maps the clicked
        // button to its own R.id value.
        filter0.setOnClickListener(this);
        filter1.setOnClickListener(this);
        filter2.setOnClickListener(this);
        filter3.setOnClickListener(this);
        filter4.setOnClickListener(this);
        filter5.setOnClickListener(this);
        filter6.setOnClickListener(this);
        filter7.setOnClickListener(this);
        filter8.setOnClickListener(this);
        filter9.setOnClickListener(this);
        filter10.setOnClickListener(this);
        filter11.setOnClickListener(this);
        filter12.setOnClickListener(this);
        filter13.setOnClickListener(this);
        filter14.setOnClickListener(this);
        filter15.setOnClickListener(this);
        filter16.setOnClickListener(this);
        filter17.setOnClickListener(this);
        filter18.setOnClickListener(this);
        filter19.setOnClickListener(this);
        filter20.setOnClickListener(this);


        // Builds one wrap-content button per entry in data and appends it to linearLayout, so the
        // buttons appear in the order the labels were added.
        for (int i=0; i<data.size();i++)
        {
            // WRAP_CONTENT in both directions sizes each button to fit its label text.
            LinearLayout.LayoutParams lin=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            Button button=new Button(this);
            button.setText(data.get(i));
            button.setLayoutParams(lin);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Each addView appends to the end, which keeps the order of data.
            linearLayout.addView(button);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // grantResults can be empty if the request was cancelled, so its length is checked
                // before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupCameraPreviewView();
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    void setupCameraPreviewView() {
        renderer = new CameraRenderer(this);
        textureView = findViewById(R.id.textureView);
        assert textureView != null;
        textureView.setSurfaceTextureListener(renderer);
        textureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // While a finger is down, the preview switches to filter0.
                    case MotionEvent.ACTION_DOWN:
                        renderer.setSelectedFilter(R.id.filter0);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    // On release or cancel, the preview returns to the filter the user last chose
                    // in onClick.
                    case MotionEvent.ACTION_UP:
                        renderer.setSelectedFilter(filterId);
                        break;
                }
                // Returning true consumes ACTION_DOWN. Without it, the view would not receive the
                // later UP or CANCEL, and the preview would stay on filter0.
                return true;
            }
        });
        textureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Passes null in place of the SurfaceTexture, so only the view's current width and
                // height go to the renderer after each layout pass.
                renderer.onSurfaceTextureSizeChanged(null, v.getWidth(), v.getHeight());
            }
        });
    }

    private boolean capture()
    {
        boolean succ = false;
        // No preview exists until the camera permission has been granted
        if (textureView == null) {
            return succ;
        }
        Bitmap bmapCapture;
        // With the title set in onCreate, the prefix is "Original_". This call also updates
        // filePath, which is sent with the Intent below.
        String mPath = genSaveFileName(getTitle().toString() + "_", ".png");

        File imageFile = new File(mPath);

        // A capture within the same second produces the same name. The old file is removed first,
        // so the new frame replaces it.
        if (imageFile.exists()) {
            imageFile.delete();
        }

        // Copies what the TextureView currently displays at view size, which is the renderer's
        // filtered output rather than the raw camera frame.
        bmapCapture = textureView.getBitmap();

        // try-with-resources closes the stream even when compress or flush throws, and any
        // exception skips the activity launch.
        try (OutputStream fOut = new FileOutputStream(imageFile)) {
             // PNG is lossless, so Bitmap.compress ignores the quality value of 90 for this
             // format.
             bmapCapture.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            // The same Bitmap object is shared through a static field for other screens to read,
            // and it is set only after compress has returned.
            Consts.img_Bitmap=bmapCapture;
            fOut.flush();
            fOut.close();

            Intent intent=new Intent(this,MainActivity.class);
            // filePath holds the value genSaveFileName just produced, the same path as mPath.
            intent.putExtra("SELECTED_PHOTO",filePath);
            startActivity(intent);

            // Reached only if the compress, flush and close calls and the startActivity call did
            // not throw.
            succ = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return succ;
    }

    /**
     * Builds "<external storage root>/<app_name>/<prefix><timestamp><extension>" and creates the
     * folder if needed. It returns the path and also stores it in filePath.
     */
    private String genSaveFileName(String prefix, String extension) {
        // The app_name string resource is used as the folder name directly under the external
        // storage root.
        String appname = getResources().getString(R.string.app_name);
        File file = new File(Environment.getExternalStorageDirectory()+"/"+appname);
        // mkdirs also creates any missing parent folders. Its result is not checked, so a failure
        // only shows up later when capture opens the file.
        if (!file.exists()) file.mkdirs();

        Date day = new Date();
        // "HH" is the 24-hour clock, and the default locale and time zone apply. For example,
        // 13:05:09 on the 2nd of a month gives "..02_130509".
        SimpleDateFormat pattern = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Second resolution means two captures within the same second get the same path, which
        // capture handles by deleting the old file.
        String dateStr = pattern.format(day);

        String sdPath = file.toString();

        // For example, the prefix "Original_" and the extension ".png" give
        // <root>/<app_name>/Original_yyyyMMdd_HHmmss.png with the current date and time.
        filePath = sdPath + "/" + prefix + dateStr + extension;
        return filePath;
    }

    @Override
    public void onClick(View v)
    {

        if(v==Camera)
        {
            // The boolean result is ignored, so a failed capture just stays on this screen.
            capture();
        }
        else
        {
            if(v==Effect)
            {
                // GONE removes the container from layout entirely instead of only hiding it, so
                // the toggle frees its space for the other views.
                if(linearLayout.getVisibility()==View.VISIBLE)
                {
                    linearLayout.setVisibility(View.GONE);
                }
                else
                {
                    linearLayout.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                if(v==filter0)
                {
                    // The choice is stored even when renderer is null. Later it reaches a renderer
                    // created after this click only through the touch-release handler or another
                    // filter click.
                    filterId=R.id.filter0;
                    if (renderer != null) {
                        renderer.setSelectedFilter(filterId);
                    }

                }
                else
                {
                    if(v==filter1)
                    {
                        // From here on, each branch follows the same pattern as filter0: record
                        // the button's own R.id in filterId, then pass it to the renderer if the
                        // renderer exists.
                        filterId=R.id.filter1;
                        if (renderer != null) {
                            renderer.setSelectedFilter(filterId);
                        }

                    }
                    else
                    {
                        if(v==filter2)
                        {
                            filterId=R.id.filter2;
                            if (renderer != null) {
                                renderer.setSelectedFilter(filterId);
                            }

                        }
                        else
                        {

                            if(v==filter3)
                            {
                                filterId=R.id.filter3;
                                if (renderer != null) {
                                    renderer.setSelectedFilter(filterId);
                                }

                            }
                            else
                            {

                                if(v==filter4)
                                {
                                    filterId=R.id.filter4;
                                    if (renderer != null) {
                                        renderer.setSelectedFilter(filterId);
                                    }

                                }
                                else
                                {

                                    if(v==filter5)
                                    {
                                        filterId=R.id.filter5;
                                        if (renderer != null) {
                                            renderer.setSelectedFilter(filterId);
                                        }

                                    }
                                    else
                                    {

                                        if(v==filter6)
                                        {
                                            // The renderer receives the R.id value of the button,
                                            // so its filter selection must recognize these layout
                                            // ids.
                                            filterId=R.id.filter6;
                                            if (renderer != null) {
                                                renderer.setSelectedFilter(filterId);
                                            }

                                        }
                                        else
                                        {

                                            if(v==filter7)
                                            {
                                                filterId=R.id.filter7;
                                                if (renderer != null) {
                                                    renderer.setSelectedFilter(filterId);
                                                }

                                            }
                                            else
                                            {

                                                if(v==filter8)
                                                {
                                                    filterId=R.id.filter8;
                                                    if (renderer != null) {
                                                        renderer.setSelectedFilter(filterId);
                                                    }

                                                }
                                                else
                                                {

                                                    if(v==filter9)
                                                    {
                                                        filterId=R.id.filter9;
                                                        if (renderer != null) {
                                                            renderer.setSelectedFilter(filterId);
                                                        }

                                                    }
                                                    else
                                                    {

                                                        if(v==filter10)
                                                        {
                                                            filterId=R.id.filter10;
                                                            if (renderer != null) {
                                                                renderer.setSelectedFilter(filterId);
                                                            }

                                                        }
                                                        else
                                                        {

                                                            if(v==filter11)
                                                            {
                                                                // filterId holds the last choice, so a press and
                                                                // release on the preview returns here and not to
                                                                // filter0.
                                                                filterId=R.id.filter11;
                                                                if (renderer != null) {
                                                                    renderer.setSelectedFilter(filterId);
                                                                }

                                                            }
                                                            else
                                                            {
                                                                if(v==filter12)
                                                                {
                                                                    filterId=R.id.filter12;
                                                                    if (renderer != null) {
                                                                        renderer.setSelectedFilter(filterId);
                                                                    }

                                                                }
                                                                else
                                                                {

                                                                    if(v==filter13)
                                                                    {
                                                                        filterId=R.id.filter13;
                                                                        if (renderer != null) {
                                                                            renderer.setSelectedFilter(filterId);
                                                                        }

                                                                    }
                                                                    else
                                                                    {

                                                                        if(v==filter14)
                                                                        {
                                                                            filterId=R.id.filter14;
                                                                            if (renderer != null) {
                                                                                renderer.setSelectedFilter(filterId);
                                                                            }

                                                                        }
                                                                        else
                                                                        {

                                                                            if(v==filter15)
                                                                            {
                                                                                // The null guard is required on every branch, since
                                                                                // these buttons stay clickable while the camera
                                                                                // permission is still pending or was denied.
                                                                                filterId=R.id.filter15;
                                                                                if (renderer != null) {
                                                                                    renderer.setSelectedFilter(filterId);
                                                                                }

                                                                            }
                                                                            else
                                                                            {

                                                                                if(v==filter16)
                                                                                {
                                                                                    filterId=R.id.filter16;
                                                                                    if (renderer != null) {
                                                                                        renderer.setSelectedFilter(filterId);
                                                                                    }

                                                                                }
                                                                                else
                                                                                {


                                                                                    if(v==filter17)
                                                                                    {
                                                                                        filterId=R.id.filter17;
                                                                                        if (renderer != null) {
                                                                                            renderer.setSelectedFilter(filterId);
                                                                                        }

                                                                                    }
                                                                                    else
                                                                                    {

                                                                                        if(v==filter18)
                                                                                        {
                                                                                            filterId=R.id.filter18;
                                                                                            if (renderer != null) {
                                                                                                renderer.setSelectedFilter(filterId);
                                                                                            }

                                                                                        }
                                                                                        else
                                                                                        {
                                                                                            if(v==filter19)
                                                                                            {
                                                                                                filterId=R.id.filter19;
                                                                                                if (renderer != null) {
                                                                                                    renderer.setSelectedFilter(filterId);
                                                                                                }

                                                                                            }
                                                                                            else
                                                                                            {

                                                                                                if(v==filter20)
                                                                                                {
                                                                                                    // filter20 is the last branch in the chain; a view
                                                                                                    // reaching past it, which matched no field, leaves
                                                                                                    // filterId and the renderer unchanged.
                                                                                                    filterId=R.id.filter20;
                                                                                                    if (renderer != null) {
                                                                                                        renderer.setSelectedFilter(filterId);
                                                                                                    }

                                                                                                }

                                                                                            }

                                                                                        }
                                                                                    }
                                                                                }

                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }

        }
    }


}
