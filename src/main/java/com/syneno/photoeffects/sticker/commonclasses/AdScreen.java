/*
 * Full-screen activity that downloads a JSON list of app entries with Volley, filters it, and
 * shows the kept entries in a three-column grid. Tapping an entry opens its store page. onCreate
 * runs four steps in order: it installs the static handler, records the screen size in Appdata,
 * looks up the buttons, and then sends the request. The response path runs from showJSON, which
 * fills three parallel lists, into the adapter and holders, which read those lists by position.
 * The yes button and a double back press both go through finishSplashScreen, which messages
 * Activity_Home's handler.
 */
package com.syneno.photoeffects.sticker.commonclasses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.syneno.photoeffects.R;
import com.syneno.photoeffects.Activity_Home;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdScreen extends Activity implements View.OnClickListener {


    /**
     * These lists are parallel: showJSON appends the name, icon URL and package of one kept entry
     * to all three together. Index i in each list therefore describes the same app, and the
     * adapter and the click handler depend on that alignment.
     */
    ArrayList<String> AllAppIconUrlsList = new ArrayList<String>();
    ArrayList<String> AllAppNameUrlsList = new ArrayList<String>();
    ArrayList<String> AllAppPackageUrlsList = new ArrayList<String>();


    private String Json_urlForCategoryNo="http://www.catalog.example/Adminpanel/CategoryJson.php?category";
    private String Json_urlForCategoryId="http://www.catalog.example/Adminpanel/CategoryJson.php?product&id=";
    private String urlForImage="http://www.catalog.example/Adminpanel/image/";
    private String urlForAdsImage="http://www.catalog.example/Adminpanel/CategoryJson.php?adz";
    private String urlPlayStoreDefault="https://play.google.com/store/apps/details?id=";


    /**
     * Column count for the GridLayoutManager. Three cards of width screenwidth/3.5 fill about 86%
     * of the screen width.
     */
    private int numOfColumns=3;




    TextView yes,no;
    CardView card_trending;
    /**
     * Static, so other classes can post to this activity. InitHandler replaces it on each
     * onCreate, and a message whose what is 222 finishes the activity.
     */
    public static Handler handler;





    @Override
    public void onBackPressed() {
         // The first press sets the flag and shows a toast. A second press while the flag is still
         // set exits. The delayed runnable clears the flag after 2000 ms. For example, presses at
         // 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast again.
         if (doubleBackToExitPressedOnce) {
           finishSplashScreen();
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);


        }
    }

    private void finishSplashScreen() {

        // Sending the message and calling finish both sit inside this null check, so if
        // Activity_Home.handler is null the method does nothing and the screen stays open.
        if(Activity_Home.handler != null) {
            Message msg = new Message();
            msg.what = 111;
            Activity_Home.handler.sendMessage(msg);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Android requires requestWindowFeature to be called before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adscreen);
        InitHandler();
        // setScreenSize has to run before any grid item is created, because the holders and the
        // adapter size their views from Appdata.screenwidth.
        setScreenSize();
        defineIds();
        // The request goes out last because showJSON looks up the RecyclerView in the layout set
        // above.
        GetJSONDataForCateNo(urlForAdsImage);
    }
    private void InitHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 222) {
                    finish();
                }
                return false;
            }
        });
    }
    /**
     * Volley delivers onResponse on the main thread, so showJSON can touch views directly. On
     * failure the error listener does nothing, and no adapter is ever set.
     */
    private void GetJSONDataForCateNo(String url)
    {
        // Creating string request with get method.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        showJSON(ServerResponse);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {

        };

        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
    }
    /**
     * Returns true when PackageManager can resolve the package name. A NameNotFoundException means
     * the package is not installed.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Expects a top-level JSON array whose elements have url, sloatid (an int), name and image
     * keys. A missing or mistyped key throws a JSONException, which ends the loop and skips the
     * grid setup. Entries already kept stay in the lists, but no adapter is attached.
     */
    private void showJSON(String json)
    {

        Logger.print("JSON = "+json);


        try {
            //Creating a json array from the json string
            JSONArray jsonArray = new JSONArray(json);

            //looping through all the elements in json array
            for (int i = 0; i < jsonArray.length(); i++) {



                //getting json object from current index
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Logger.print("JSON...i = "+i+" jsonobject  = "+jsonObject.toString());

                // Keeps an entry only if it is not this app, its sloatid equals slotId, and it is
                // not installed. The package lookup runs last, only for entries that pass the
                // cheaper checks.
                if(!jsonObject.getString("url").equals(getPackageName()))
                    if(jsonObject.getInt("sloatid")==slotId)
                        if(!appInstalledOrNot(jsonObject.getString("url")))
                        {
                            AllAppNameUrlsList.add(jsonObject.getString("name"));
                            // The stored icon URL is the image base URL followed by the entry's
                            // image file name.
                            AllAppIconUrlsList.add(urlForImage+jsonObject.getString("image"));
                            AllAppPackageUrlsList.add(jsonObject.getString("url"));
                        }

            }

            // The grid is built even when no entry survives the filter; the adapter then has zero
            // items.
            GridLayoutManager lLayout = new GridLayoutManager(AdScreen.this,numOfColumns);

            RecyclerView rView = findViewById(R.id.recyler_grid_ads);

            rView.setHasFixedSize(true);
            rView.setLayoutManager(lLayout);

            // Only the size of the passed list is used, in getItemCount. Because it is the icon
            // list, the count equals the number of kept entries and stays in step with the other
            // two lists.
            RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(AdScreen.this,AllAppIconUrlsList );
            rView.setAdapter(rcAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Binds each position by reading the activity's parallel lists directly.
     */
    public class RecyclerViewAdapter
            extends RecyclerView.Adapter<RecyclerViewHolders> {


        ArrayList<String> urls = new ArrayList<String>();
        private Context context;
        public RecyclerViewAdapter(Context context, ArrayList<String> urls) {
            this.context = context;
            this.urls = urls;

        }
        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
                // The item layout is inflated without a parent ViewGroup.
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
                return new RecyclerViewHolders(layoutView);
        }
        @Override
        public void onBindViewHolder(final RecyclerViewHolders holder, int position) {
            holder.appnames.setText(AllAppNameUrlsList.get(position));




                // Icons are loaded as squares one fifth of the screen width. For example, a 1080
                // px wide screen gives 216×216, center-cropped.
                int x=Appdata.screenwidth/5;
                int y=Appdata.screenwidth/5;
                Logger.print("JSON..URL....seting ....position = "+position+"::...url... = "+AllAppIconUrlsList.get(position));
                // The app icon drawable serves as both placeholder and error image. The spinner is
                // hidden whether the load succeeds or fails.
                Picasso.with(context).load(AllAppIconUrlsList.get(position)).resize(x, y).centerCrop().placeholder(R.drawable.appicon).error(R.drawable.appicon).into(holder.imageViewAndroid, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                holder.progress.setVisibility(View.GONE);

                            }
                            @Override
                            public void onError() {
                                holder.progress.setVisibility(View.GONE);
                            }
                        });
                }

        @Override
        public int getItemCount() {

                Logger.print("JSON....url lenth = "+urls.size());
                return this.urls.size();
        }
    }



    /**
     * Holds the views of one grid cell and opens the store page of the tapped entry.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView appnames;
        ImageView imageViewAndroid;
        final CircularProgressView progress;

        CardView cardgriditemads;
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            imageViewAndroid = itemView.findViewById(R.id.android_gridview_image_ads);
            appnames = itemView.findViewById(R.id.appname_gridview_ads);

            progress = itemView.findViewById(R.id.progress_view_ads);
            cardgriditemads=itemView.findViewById(R.id.card_view_ads_item);

            // The spinner starts when the holder is created and stops only in the Picasso
            // callbacks in onBindViewHolder.
            progress.startAnimation();



                FrameLayout.LayoutParams fp=(FrameLayout.LayoutParams)cardgriditemads.getLayoutParams();
                // On a 1080 px wide screen the card becomes 308 px wide (1080/3.5 = 308.57,
                // truncated) and 322 px tall (1080/3.35 = 322.39, truncated).
                fp.width=(int)(Appdata.screenwidth/3.5);
                fp.height = (int)(Appdata.screenwidth/3.35);



        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The adapter position indexes the package list, which lines up with the names and
            // icons shown for the same cell.
            gotoPlayStore(AllAppPackageUrlsList.get(position));
        }
    }



    /**
     * The yes and no views get this activity as their click listener. card_trending is only looked
     * up.
     */
    private void defineIds() {
        yes=findViewById(R.id.yes);
        no=findViewById(R.id.no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        card_trending=findViewById(R.id.card_view_ads_item_trending);


    }

    /**
     * Stores the display's pixel width and height in Appdata's static fields, where the holders
     * read them.
     */
    private void setScreenSize() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Appdata.screenwidth = displayMetrics.widthPixels;
        Appdata.screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public void onClick(View v) {
        Logger.print("CLOSE....onclick");
        if(v==yes)
        {
            Logger.print("CLOSE....yes");
            // Yes goes through finishSplashScreen, which also messages Activity_Home. No only
            // finishes this activity.
            finishSplashScreen();
        }
        if(v==no)
        {
            finish();
        }
    }
    boolean doubleBackToExitPressedOnce = false;
    String category="category";
    String categoryid="categoryid";
    /**
     * showJSON keeps only entries whose sloatid equals this value.
     */
    int slotId=20;



    /**
     * Tries the market: scheme first. If no app can handle it, startActivity throws
     * ActivityNotFoundException, and the fallback opens the same package id as an http store URL.
     * The flags open the store in a separate task that is not kept in history.
     */
    private void gotoPlayStore(String Packagename) {

        Uri uri = Uri.parse("market://details?id=" + Packagename);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + Packagename)));
        }

    }
}
