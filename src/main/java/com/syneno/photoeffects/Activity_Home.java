/*
 * Home screen that routes six buttons to other screens, shows an interstitial ad, asks for a
 * rating on some launches, schedules a daily broadcast alarm and shows a grid of promoted apps
 * fetched from a server. The fetch runs in LoadAllProducts1. On a background thread it reads a
 * JSON list, skips entries whose URL names an installed package, and splits the rest into the
 * static iconAds and bannerAds lists, with icon entries ordered by uid. On the main thread,
 * onPostExecute copies the icon entries into three parallel lists and binds them to a RecyclerView
 * through RecyclerViewAdapter, whose cells are sized from the screen width that setScreenSize
 * stores in Appdata. The static handler lets AdScreen tell this activity to finish.
 */
package com.syneno.photoeffects;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.syneno.photoeffects.sticker.app.PhotoEditorApplication;
import com.syneno.photoeffects.sticker.commonclasses.AdScreen;
import com.syneno.photoeffects.sticker.commonclasses.AlarmReceiver;
import com.syneno.photoeffects.sticker.commonclasses.Appdata;
import com.syneno.photoeffects.sticker.commonclasses.Logger;
import com.syneno.photoeffects.sticker.commonclasses.Setting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class Activity_Home extends AppCompatActivity implements View.OnClickListener {
    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    /**
     * Keys read from each JSON product object, reused as the keys of the HashMap stored for each
     * product.
     */
    private static final String TAG_PRODUCTS = "products";
    private static final String TAG_UID = "uid";
    private static final String TAG_NAME = "name";
    private static final String TAG_URL = "url";
    // url to get all products list
    String url_all_products1 = "http://marketing.example/newmarketing/get_all_products.php";
    /**
     * Base for grid image URLs: each image is loaded from this prefix followed by the product's
     * name value.
     */
    public static String url1 = "http://marketing.example/newmarketing/image/";
    static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    private static final int REQUEST_VIDEO_TRIMMER = 0x01;
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    Bitmap photo;
    /**
     * Filled on the background thread by LoadAllProducts1: bannerAds gets entries whose icon value
     * is not 1, iconAds gets entries whose icon value is 1, sorted by uid.
     */
    public static ArrayList<HashMap<String, String>> bannerAds;
    public static ArrayList<HashMap<String, String>> iconAds;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Button GoToImage, Recommend, My_Work, Rateus, More, Setting;
    /**
     * Static so AdScreen can post to it. InitHandler assigns it on each onCreate, so it points at
     * the latest instance.
     */
    public static Handler handler;
    GridView gridView;
    int numOfColumns = 3;
    ImageAdapter imageAdapter;
    // Progress Dialog
    private ProgressDialog pDialog;
    // JSON parser class
    JSONParser jParser = new JSONParser();
    // products JSONArray
    JSONArray products = null;
    /**
     * Parallel lists filled by addDataInMyArraylist, where index i in each list comes from iconAds
     * entry i. The icon list holds the name values, the same as the name list.
     */
    ArrayList<String> AllAppIconUrlsList = new ArrayList<String>();
    ArrayList<String> AllAppNameUrlsList = new ArrayList<String>();
    ArrayList<String> AllAppPackageUrlsList = new ArrayList<String>();
    AdRequest adRequestInt;
    InterstitialAd mInterstitialAd;
    ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
    private final int STORAGE = 10001;

    /**
     * Runs setup in order: ad setup, image loader, button listeners, the optional fetch, an
     * interstitial, then handler, screen size, launch count and alarm. setScreenSize is called
     * after the task is started, but the task's result is posted to the main thread and so is
     * handled only after onCreate returns, by which time Appdata.screenwidth is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        //ad start
        AppConstants.initAdMob(getResources().getString(R.string.Interstrial), Activity_Home.this);
        // New lists on each onCreate, so a re-created activity does not add to entries left from
        // an earlier fetch.
        iconAds = new ArrayList<>();
        bannerAds = new ArrayList<>();
        imageLoader = ImageLoader.getInstance();
        // The loader must be initialised before either adapter calls
        // ImageLoader.getInstance().displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(Activity_Home.this));
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icons).showImageOnFail(R.drawable.icons)
                .showImageOnLoading(R.drawable.icons).cacheInMemory(true)
                .cacheOnDisk(true).build();
        GoToImage = findViewById(R.id.go_to_image);
        Recommend = findViewById(R.id.Recommend);
        My_Work = findViewById(R.id.myworkd);
        Rateus = findViewById(R.id.RateUs);
        More = findViewById(R.id.More);
        Setting = findViewById(R.id.Setting);
        GoToImage.setOnClickListener(this);
        Rateus.setOnClickListener(this);
        More.setOnClickListener(this);
        Setting.setOnClickListener(this);
        Recommend.setOnClickListener(this);
        My_Work.setOnClickListener(this);
        // The fetch starts only when the system reports an active network. Otherwise the
        // promoted-app grid is never bound.
        if (isNetworkAvailable()) {
            new LoadAllProducts1().execute();
        }
        // If the shared interstitial has already loaded it is shown at once. Otherwise a fresh
        // interstitial is loaded and shows itself from onAdLoaded.
        if (AppConstants.interstitial.isLoaded() && AppConstants.interstitial != null) {
            AppConstants.interstitial.show();
        } else {
            final InterstitialAd interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getResources().getString(R.string.Interstrial));
            AdRequest adrequest = new AdRequest.Builder().build();
            interstitial.loadAd(adrequest);
            interstitial.setAdListener(new ToastAdListener(Activity_Home.this) {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitial.show();
                }

                @Override
                public void onAdFailedToLoad(int code) {
                    super.onAdFailedToLoad(code);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
        // intializeHandller
        InitHandler();
        setScreenSize();
        // Adds one to the stored launch count on every onCreate and may show the rating dialog,
        // before the daily alarm is scheduled.
        SetAppLaunchCountNShowRateUSPopUp();
        setAlarm();
    }

    /**
     * Back does not close this screen. It opens AdScreen, which can later send message 111 to the
     * handler to finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Activity_Home.this, AdScreen.class);
        startActivity(i);
    }

    private void InitHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // On message 111 the handler sends 222 back to AdScreen's handler, then finishes
                // this activity. Any other message is ignored.
                if (msg.what == 111) {
                    Message msg1 = new Message();
                    msg1.what = 222;
                    AdScreen.handler.sendMessage(msg1);
                    finish();
                }
                return false;
            }
        });
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Returns true whenever getActiveNetworkInfo gives a non-null value. It does not look at the
     * network's connection state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Turns a store URL into a package name by removing the details prefix and a trailing
     * "&hl=en": a URL ending in "id=com.a.b&hl=en" becomes "com.a.b". getPackageInfo throws
     * NameNotFoundException for a package that is not installed, and this method then returns
     * false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = this.getPackageManager();
        String urltemp = uri.replace("https://play.google.com/store/apps/details?id=", "");
        String packageName = urltemp.replace("&hl=en", "");
        Logger.print("appInstalledOrNot>>>>>>" + packageName);
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
            Logger.print("app_installed------>>>>>>" + app_installed);
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        Logger.print("app_installed------>>>>>>" + app_installed);
        return app_installed;
    }

    /**
     * Matches the clicked view by reference against the six button fields. Any other view does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == Rateus) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } else if (v == More) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            String developerName = getResources().getString(R.string.developerName);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + developerName));
            startActivity(i);
        } else if (v == GoToImage) {
            // Storage permission is checked before the camera screen can open.
            getPermissions();
        } else if (v == Setting) {
            Intent i = new Intent(Activity_Home.this, Setting.class);
            startActivity(i);
        } else if (v == Recommend) {
            Intent i = new Intent(Activity_Home.this, ScrollableTabsActivity1.class);
            startActivity(i);
        } else if (v == My_Work) {
            Intent i = new Intent(Activity_Home.this, MyImageViewer.class);
            startActivity(i);
        }
    }

    /**
     * EasyPermissions calls this method again once code STORAGE is granted, so the camera screen
     * opens without a second tap. If permission is still missing, the rationale dialog and system
     * prompt are shown.
     */
    @AfterPermissionGranted(STORAGE)
    private void getPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // check permission is granted or not
        if (EasyPermissions.hasPermissions(this, perms)) {
            // permission granted
            Intent i = new Intent(Activity_Home.this, Camera_MainActivity.class);
            // Reached only when both read and write storage permissions are held.
            startActivity(i);
        } else {
            // permission is not granted
            EasyPermissions.requestPermissions(this, "Give storage permission to share or download image", STORAGE, perms);
        }
    }

    /**
     * Schedules a daily RTC_WAKEUP broadcast to AlarmReceiver, starting now. The PendingIntent
     * uses the same request code and intent each time, so the call on each onCreate replaces the
     * earlier alarm instead of adding one.
     */
    private void setAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Passes the results to EasyPermissions, which is how getPermissions gets re-run after a
     * grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Caches the views of one GridView cell so a recycled cell does not repeat its findViewById
     * lookups.
     */
    public class ViewHolder {
        ImageView image;
        TextView name;
        ProgressBar spinner;
    }

    /**
     * GridView adapter over product maps. Each cell shows the product's name and loads the image
     * at url1 plus that name, with a spinner shown while the image loads.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        ArrayList<HashMap<String, String>> productsList;
        LayoutInflater inflater;

        public ImageAdapter(Context c, ArrayList<HashMap<String, String>> productsList) {
            mContext = c;
            this.productsList = productsList;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return productsList.size();
        }

        @Override
        public Object getItem(int position) {
            return productsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new cell is inflated and tagged with its holder only when no recycled view is passed
         * in. Otherwise the holder is taken back from the tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.list_item1, null);
                holder.image = convertView.findViewById(R.id.image);
                holder.spinner = convertView.findViewById(R.id.loading);
                holder.name = convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText("" + productsList.get(position).get(TAG_NAME));
            System.out.println("kkkkkkkkkkkkkkkkkkkkk----------->>>" + productsList.get(position).get(TAG_NAME).toString());
            // Each end state of the load (complete, failed or cancelled) hides the spinner, so it
            // never stays visible after the request ends. Only onLoadingStarted shows it.
            ImageLoader.getInstance().displayImage(url1 + productsList.get(position).get(TAG_NAME).toString(), holder.image, imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                    holder.spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    holder.spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    holder.spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                    holder.spinner.setVisibility(View.VISIBLE);
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Opens the url value of the iconAds entry at the same position, not of
                    // productsList.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(iconAds.get(position).get(TAG_URL).toString()));
                    startActivity(rateIntent);
                }
            });
            return convertView;
        }
    }

    /**
     * Holder for one promoted-app card. The card is sized from the stored screen width: on a 1080
     * px wide screen, width = (int)(1080 / 3.50) = 308 and height = (int)(1080 / 3.35) = 322.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageViewAndroid;
        TextView appnames;
        CardView cardgriditemads;
        final CircularProgressView progress;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageViewAndroid = itemView.findViewById(R.id.android_gridview_image_ads);
            appnames = itemView.findViewById(R.id.appname_gridview_ads);
            progress = itemView.findViewById(R.id.progress_view_ads);
            cardgriditemads = itemView.findViewById(R.id.card_view_ads_item);
            // The spinner starts animating when the holder is built. The image listener in
            // onBindViewHolder hides it once the load ends.
            progress.startAnimation();
            FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) cardgriditemads.getLayoutParams();
            fp.width = (int) (Appdata.screenwidth / 3.50);
            fp.height = (int) (Appdata.screenwidth / 3.35);
        }

        @Override
        public void onClick(View view) {
            final int position = getAdapterPosition();
            gotoPlayStore(AllAppPackageUrlsList.get(position));
        }
    }

    /**
     * Opens the given store URL in a separate task and document that is kept out of the history.
     * If no activity accepts that intent, the same URL is retried without the flags, and a second
     * failure is only printed.
     */
    private void gotoPlayStore(String Packagename) {
        Uri uri = Uri.parse(Packagename);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Packagename)));
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * RecyclerView adapter for the promoted-app grid. The item count comes from the list passed in
     * (AllAppIconUrlsList), while binding reads AllAppNameUrlsList. The two lists have the same
     * length because addDataInMyArraylist fills them together.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {
        private Context context;
        ArrayList<String> urls = new ArrayList<String>();

        public RecyclerViewAdapter(Context context, ArrayList<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            return new RecyclerViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolders holder, int position) {
            holder.appnames.setText(AllAppNameUrlsList.get(position));
            // The icon is a square one fifth of the screen width: 1080 px gives 216 x 216.
            final int x = Appdata.screenwidth / 5;
            final int y = Appdata.screenwidth / 5;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.imageViewAndroid.getLayoutParams();
            lp.width = x;
            lp.height = y;
            Logger.print("JSON..URL....seting ....position = " + position + "::...url... = " + AllAppIconUrlsList.get(position));
            try {
                // As in ImageAdapter, the image URL is url1 followed by the app's name value. Each
                // end state of the load hides the card's spinner.
                ImageLoader.getInstance().displayImage(url1 + AllAppNameUrlsList.get(position), holder.imageViewAndroid, imageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);
                        holder.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        holder.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        holder.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                        holder.progress.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            Logger.print("JSON....url lenth = " + urls.size());
            return urls.size();
        }
    }

    /**
     * Resets Appdata.RateDialogVariable to 0, so onResume does not show the dialog again until
     * that flag is set back to 1. It then builds a centred, transparent-backed, full-width dialog
     * from popup_rate. The submit button appears only after the rating changes. Clicking it opens
     * the store page and cancels the dialog.
     */
    public Dialog showRateDialog() {
        Appdata.RateDialogVariable = 0;
        Dialog dialog = null;
        try {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
            WMLP.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(WMLP);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            try {
                dialog.setContentView(R.layout.popup_rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tints the star layers: layer 0 (background) gets notselected, and layers 1 and 2
        // (secondary progress and progress) get blue.
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);
        final Button flatButton = dialog.findViewById(R.id.button);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                flatButton.setVisibility(View.VISIBLE);
                flatButton.setText("Show your love on Playstore");
            }
        });
        final Dialog finalDialog = dialog;
        flatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateUs();
                // dismiss the dialog
                finalDialog.cancel();

            }
        });
        return dialog;
    }

    /**
     * Tries the market scheme first and falls back to the web details page when no app handles it.
     */
    protected void rateUs() {
        String appPackageName = this.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Stores the window size in pixels in Appdata for the grid cell sizing above.
     */
    private void setScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Appdata.screenwidth = displayMetrics.widthPixels;
        Appdata.screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Shows the rating dialog on launches 2 and 3, and on launches 7, 10 and 13 (above 4, below
     * 15, remainder 1 when divided by 3). Launches 1, 4, 5, 6 and any from 15 on show nothing.
     */
    private void SetAppLaunchCountNShowRateUSPopUp() {
        PhotoEditorApplication.setAppLaunchCount(PhotoEditorApplication.getAppLaunchCount() + 1);
        int appLaunchCount = PhotoEditorApplication.getAppLaunchCount();
        if (appLaunchCount > 1 && appLaunchCount < 4) {
            showRateDialog().show();
        } else if (appLaunchCount > 4 && appLaunchCount < 15) {
            if (appLaunchCount % 3 == 1) {
                showRateDialog().show();
            }
        }
    }

    /**
     * For the first seven launches, the rating dialog is shown again on resume whenever
     * Appdata.RateDialogVariable is 1. When Appdata.adcounter is 1, nextInt(3) picks 0, 1 or 2, so
     * a loaded shared interstitial is shown on about one resume in three.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int numOfTimesOpened = PhotoEditorApplication.getAppLaunchCount();
        if (numOfTimesOpened <= 7) {
            if (Appdata.RateDialogVariable == 1) {
                Logger.print(">>RateUs..1....rateVariable = " + Appdata.RateDialogVariable + " numOfTimesOpened = " + numOfTimesOpened);
                showRateDialog().show();
            } else {
                Logger.print(">>RateUs..2....rateVariable = " + Appdata.RateDialogVariable + " numOfTimesOpened = " + numOfTimesOpened);
            }
        } else {
            Logger.print(">>RateUs..3....rateVariable = " + Appdata.RateDialogVariable + " numOfTimesOpened = " + numOfTimesOpened);
        }

        if (Appdata.adcounter == 1) {
            Random rand = new Random();
            int randomNumber = rand.nextInt(3);
            if (randomNumber == 1 && AppConstants.interstitial.isLoaded() && AppConstants.interstitial != null) {
                AppConstants.interstitial.show(); //Here is the call to show the ad
            }
        }
    }

    /**
     * Appends, without clearing, one entry per iconAds item to each parallel list: the name twice
     * (name and icon lists) and the URL once.
     */
    private void addDataInMyArraylist() {
        for (int i = 0; i < iconAds.size(); i++) {
            AllAppNameUrlsList.add(iconAds.get(i).get(TAG_NAME));
            AllAppIconUrlsList.add(iconAds.get(i).get(TAG_NAME));
            AllAppPackageUrlsList.add(iconAds.get(i).get(TAG_URL));

        }
    }

    /**
     * Background Async Task to Load all product by making HTTP Request
     */
    class LoadAllProducts1 extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            // Shows a modal, non-cancellable progress dialog. Only onPostExecute dismisses it.
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_Home.this);
            pDialog.setMessage("Loading Images. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All products from url
         */
        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_products1, "GET", params);
            // Check your log cat for JSON response
            System.out.println("All Products: " + json.toString());
            // The GET request is sent with no parameters. The result is used only when success is
            // 1. Any other value, or a JSONException, leaves iconAds and bannerAds as they were,
            // and onPostExecute then binds whatever iconAds holds.
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
                // For each product, entries whose url names an installed package are skipped. The
                // rest are stored as maps of uid, name, url and icon.
                if (success == 1) {
                    // products found
                    // Getting Array of Products
                    products = json.getJSONArray(TAG_PRODUCTS);
                    ArrayList<HashMap<String, String>> unsortedIconAds = new ArrayList<HashMap<String, String>>();
                    // looping through All Products
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);
                        // ignor if already installed in ur android mobile
                        if (!appInstalledOrNot(c.getString(TAG_URL))) {
                            // Storing each json item in variable
                            String id = c.getString(TAG_UID);
                            String name = c.getString(TAG_NAME);
                            String url = c.getString(TAG_URL);
                            String icon = c.getString("icon");
                            // creating new HashMap
                            HashMap<String, String> map = new HashMap<String, String>();
                            // adding each child node to HashMap key => value

                            map.put(TAG_UID, id);
                            map.put(TAG_NAME, name);
                            map.put(TAG_URL, url);
                            map.put("icon", icon);

                            // adding HashList to ArrayList
                            if (Integer.parseInt(icon) == 1) {
                                // An icon value of "1" sends the entry to the sortable icon list.
                                // Any other number goes straight to bannerAds.
                                unsortedIconAds.add(map);
                            } else {
                                bannerAds.add(map);
                            }

                        }
                    }
                    // priority base sorts
                    ArrayList<Integer> temp = new ArrayList<Integer>();
                    // Orders icon entries by uid: the uids are parsed and sorted ascending, then
                    // for each sorted uid every entry with that uid is appended. For example, uids
                    // 7, 3, 5 yield the order 3, 5, 7. If two entries share a uid, that uid
                    // appears twice in temp, so both entries are added on each of those passes.
                    for (int i = 0; i < unsortedIconAds.size(); i++) {
                        temp.add(Integer.parseInt(unsortedIconAds.get(i).get(TAG_UID)));
                    }
                    iconAds.clear();
                    // iconAds is cleared just before the sorted entries are added, so it holds
                    // only this fetch's icon entries.
                    Collections.sort(temp);
                    for (int i = 0; i < temp.size(); i++) {
                        Logger.print("kkkkkkkkkkkkkk111>>>>>>>>>>" + temp.get(i) + "");
                    }
                    for (int i = 0; i < temp.size(); i++) {
                        for (int j = 0; j < unsortedIconAds.size(); j++) {
                            Logger.print("kkkkkkkkkkkkkk111222>>>>>>>>>>" + temp.get(i) + "-----------" + unsortedIconAds.get(j).get(TAG_UID));
                            // temp.get(i) is unboxed, so this compares the numeric uid values.
                            if (temp.get(i) == Integer.parseInt(unsortedIconAds.get(j).get(TAG_UID))) {
                                iconAds.add(unsortedIconAds.get(j));
                                Logger.print("kkkkkkkkkkkkkk111222--------->>>>>>>>>>" + temp.get(i) + "-----------" + unsortedIconAds.get(j).get(TAG_UID));
                            }
                        }
                    }
                    for (int i = 0; i < iconAds.size(); i++) {
                        Logger.print("kkkkkkkkkkkkkk>>>>>>>>>>" + iconAds.get(i) + "");
                    }
                    // Banner entries keep no server order. They are shuffled into a random order
                    // on each fetch.
                    Collections.shuffle(bannerAds);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all products
            runOnUiThread(new Runnable() {
                // onPostExecute already runs on the main thread, so runOnUiThread runs this block
                // at once. It fills the parallel lists, attaches a three-column grid and adapter,
                // then dismisses the progress dialog.
                public void run() {
                    addDataInMyArraylist();
                    // display json data
                    GridLayoutManager lLayout = new GridLayoutManager(Activity_Home.this, numOfColumns);
                    RecyclerView rView = findViewById(R.id.recyler_grid_ads);
                    rView.setHasFixedSize(true);
                    rView.setLayoutManager(lLayout);
                    RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(Activity_Home.this, AllAppIconUrlsList);
                    rView.setAdapter(rcAdapter);
                    pDialog.dismiss();

                }
            });

        }

    }

}
