/*
 * Fetches a JSON list of products on a background task and shows their images in a grid filtered
 * by a language code. Beside it, a three-column RecyclerView shows apps taken from
 * Activity_Home.iconAds, and a tap on one opens that app's url. onCreateView resets the shared
 * static lists and records the screen size in Utils. It then either starts LoadAllProducts and
 * fills the app grid or, with no network, shows an alert. When loading ends, an ImageAdapter is
 * attached over Utils.DisplayItem, which the language taps refill through DisplayData before
 * notifying the adapter.
 */
package com.syneno.photoeffects;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.syneno.photoeffects.sticker.commonclasses.Appdata;
import com.syneno.photoeffects.sticker.commonclasses.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so one onClick serves the Next button and the three
 * language views.
 */
public class Hot extends Fragment implements View.OnClickListener
{
	private ProgressDialog pDialog;
	private PendingIntent pendingIntent;
	ImageView image;
	JSONParser jParser = new JSONParser();
	ListView ListView;
	LinearLayout layout_listview;
	FrameLayout layout_splashscreen;
	AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Language code compared against each product's parsed "uid": English sets 0, Hindi 1 and
	 * Gujrati 2. It starts at 0 but is applied only when a language view is tapped.
	 */
	int displayId = 0;
	ImageAdapter imageAdapter;
	TextView English, Hindi, Gujrati;
	GridView gridView;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	Button Next;
	FrameLayout Bottom_Add;
	FrameLayout splash;
	/**
	 * Static and replaced by a new list on every onCreateView; LoadAllProducts appends one map per
	 * product from its background thread.
	 */
	public static ArrayList<HashMap<String, String>> productsList;

	// url to get all products list
	private static String url_all_products = "http://photoapp.example/letterwallpaper/get_all_products.php";
	/**
	 * Image URLs are this prefix followed by a product's "name", both in the grid and for the Next
	 * button.
	 */
	public static String url = "http://photoapp.example/letterwallpaper/image/";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRODUCTS = "products";
	private static final String TAG_PID = "pid";
	private static final String TAG_NAME = "name";
	private static final String DISPLAY_ID = "uid";
	// products JSONArray
	JSONArray products = null;
	/**
	 * Index of the product last shown in image by Next; it starts at 0, only increases and stays
	 * below productsList.size().
	 */
	int count = 0;

	/**
	 * These three lists run in parallel, filled together by addDataInMyArraylist, so one index
	 * refers to the same iconAds entry in each. The icon and name lists both receive that entry's
	 * "name" value.
	 */
	ArrayList<String> AllAppIconUrlsList = new ArrayList<String>();
	ArrayList<String> AllAppNameUrlsList = new ArrayList<String>();
	ArrayList<String> AllAppPackageUrlsList = new ArrayList<String>();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		// attachToRoot is false because the Fragment attaches the returned view itself.
		View rootView = inflater.inflate(R.layout.all_products1, container, false);

		

		(imageLoader = ImageLoader.getInstance()).init(ImageLoaderConfiguration.createDefault(getActivity()));
		// Starting with empty lists here means a recreated view never shows products from an
		// earlier load.
		productsList = new ArrayList<HashMap<String, String>>();

		Utils.DisplayItem = new ArrayList<HashMap<String, String>>();
		// The same drawable covers the empty-URI, failed and loading states, and RGB_565 stores
		// two bytes per pixel with no alpha.
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image1)
				.showImageOnFail(R.drawable.image1).showImageOnLoading(R.drawable.image1).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// Pixel size of the screen, stored in static Utils fields for code that reads them later.
		Utils.screen_width = getResources().getDisplayMetrics().widthPixels;
		Utils.screen_height = getResources().getDisplayMetrics().heightPixels;
		gridView = rootView.findViewById(R.id.gridview);

		Bottom_Add = rootView.findViewById(R.id.Bottom_add);

		English = rootView.findViewById(R.id.english);
		Hindi = rootView.findViewById(R.id.hindi);
		Gujrati = rootView.findViewById(R.id.gujrati);

		English.setOnClickListener(this);
		Gujrati.setOnClickListener(this);
		Hindi.setOnClickListener(this);


		image = rootView.findViewById(R.id.image);

		Next = rootView.findViewById(R.id.click);
		Next.setOnClickListener(this);
		// All loading, including the product fetch and the app grid, happens only when an active
		// network is reported.
		if (isNetworkAvailable() == true) {

			// execute returns at once, so the rest of this method runs before productsList has any
			// entries.
			new LoadAllProducts().execute();
			final int numOfColumns = 3;

			Logger.print("kkkkkkkkkkkkkkkkkkkllllllllllllllllllkkkkkkkkkkbefero.>>>>>"
					+ Activity_Home.iconAds.size());

			// The lists are instance fields, so this guard keeps a second onCreateView on the same
			// instance from appending the same apps again.
			if (AllAppNameUrlsList.size() == 0) {
				addDataInMyArraylist();
			}

			Logger.print("kkkkkkkkkkkkkkkkkkkllllllllllllllllll.>>>>>" + AllAppNameUrlsList.size());
			final GridLayoutManager lLayout = new GridLayoutManager(getActivity(), numOfColumns);

			final RecyclerView rView = rootView.findViewById(R.id.recyler_grid_ads);
			rView.setHasFixedSize(true);
			rView.setLayoutManager(lLayout);
			// The adapter counts items from the icon list and reads names from AllAppNameUrlsList
			// by the same position.
			final RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(getActivity(),AllAppIconUrlsList);
			rView.setAdapter(rcAdapter);

		} else {
			// With no network, only the alert is shown; neither the product grid nor the app grid
			// gets an adapter.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

			// set dialog message
			alertDialogBuilder.setMessage("Check Internet Connection...");

			alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface arg0, final int arg1) {

					arg0.dismiss();

				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}

		return rootView;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	/**
	 * Loads an AdMob interstitial ad and shows it once loaded
	 */
	void initAdMob(final String id) {
		// Builds a new interstitial each call and requests an ad; the listener shows it as soon as
		// onAdLoaded fires, and closing it does nothing more.
		interstitial = new InterstitialAd(getActivity());

		interstitial.setAdUnitId(id);

		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(new ToastAdListener(getActivity()) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				{
					if (interstitial.isLoaded() && interstitial != null) {
						interstitial.show();
					}
				}
			}

			@Override
			public void onAdFailedToLoad(final int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdClosed() {

			}
		});
	}

	/**
	 * Adds an AdMob banner ad to the given container
	 */
	private void initAdMob(final FrameLayout container,
			final String id) {
		// Smart banner centered horizontally in the given container; it is added to the container
		// before the ad request is made.
		adView = new AdView(getActivity());
		adView.setAdUnitId(id);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new ToastAdListener(getActivity()));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
				(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.CENTER_HORIZONTAL
				);

		container.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
		System.out.println("admob is called");
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Rebuilds Utils.DisplayItem in place rather than replacing it, so an adapter already holding
	 * that list sees the new items after notifyDataSetChanged. For example, with displayId 1 and
	 * products whose uids are "0","1","1","2", two entries remain.
	 */
	public void DisplayData() {

		Utils.DisplayItem.clear();
		for (int g = 0; g < productsList.size(); g++) {
			// Keeps only products whose "uid" parses to the chosen language's displayId. A missing
			// or non-numeric "uid" throws.
			if (Integer.parseInt(productsList.get(g).get(DISPLAY_ID)) == displayId) {
				Utils.DisplayItem.add(productsList.get(g));

			}
		}

	}

	/** Grid adapter showing product images */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * Keeps the reference it is given rather than a copy, so changes made by DisplayData reach
		 * getCount and getView.
		 */
		ArrayList<HashMap<String, String>> productsList;
		LayoutInflater inflater;

		/** Constructor */
		public ImageAdapter(final Context applicationContext, final
				ArrayList<HashMap<String, String>> productsList2) {
			this.mContext = applicationContext;
			this.productsList = productsList2;
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return productsList.size();
		}

		@Override
		public Object getItem(final int position) {
			return productsList.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse their ViewHolder from the tag instead of inflating and searching
			// again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_item, null);

				holder.image = convertView.findViewById(R.id.image);
				holder.spinner = convertView.findViewById(R.id.loading);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The spinner is shown when loading starts and hidden on failure, completion or
			// cancellation. The image area shows image1 from imageOptions until the real image
			// arrives.
			ImageLoader.getInstance().displayImage(
					url + productsList.get(position).get(TAG_NAME).toString(), holder.image,
					imageOptions, new SimpleImageLoadingListener() {
						public void onLoadingStarted(final String imageUri, final
								View view) {
							super.onLoadingStarted(imageUri, view);
							holder.spinner.setVisibility(View.VISIBLE);
						}

						public void onLoadingFailed(final String imageUri, final View
								view, final FailReason failReason) {
							super.onLoadingFailed(imageUri, view, failReason);
							holder.spinner.setVisibility(View.GONE);
						}

						public void onLoadingComplete(final String imageUri, final
								View view, final Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							holder.spinner.setVisibility(View.GONE);
						}

						public void onLoadingCancelled(final String imageUri, final
								View view) {
							super.onLoadingCancelled(imageUri, view);
							holder.spinner.setVisibility(View.GONE);
						}
					});

			// A new click listener is set on every bind, and it takes no action.
			holder.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View arg0) {

				}
			});

			return convertView;
		}
	}

	/** Holder Class to save view of layout instead of finding again and again */
	public class ViewHolder {
		/**
		 * name is never assigned in getView; only image and spinner are looked up.
		 */
		ImageView image;
		TextView name;
		ProgressBar spinner;
	}

	@Override
	public void onClick(final View v) {
		// Views are matched by identity against the fields set in onCreateView.
		// Next stops at the last product. The grid's adapter exists only once LoadAllProducts is done.
		if (v == Next) {
			// With 5 products and count at 4, 4 + 1 < 5 is false, so the last image stays and
			// count is unchanged.
			if (count + 1 < productsList.size()) {
				count++;
				imageLoader.displayImage(url + productsList.get(count).get(TAG_NAME).toString(), image);
			}
		} else if (v == English) {
			// The null checks matter because imageAdapter is created only in onPostExecute, so a
			// tap before loading ends just refills the list.
			displayId = 0;
			DisplayData();
			if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
		} else if (v == Hindi) {
			displayId = 1;
			DisplayData();
			if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
		} else if (v == Gujrati) {
			displayId = 2;
			DisplayData();
			if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Adapter for the app grid: item count comes from urls, while names, icons and click targets
	 * come from the fragment's three parallel lists by position.
	 */
	public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders>
	{
		ArrayList<String> urls = new ArrayList<String>();
		private Context context;

		public RecyclerViewAdapter(Context context, ArrayList<String> urls) {
			this.context = context;
			this.urls=urls;
		}


		@Override
		public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
			View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
			return new RecyclerViewHolders(layoutView);
		}



		@Override
		public void onBindViewHolder(RecyclerViewHolders holder, final int position) {

			// This position is safe in AllAppNameUrlsList because that list always grows together
			// with the icon list that urls refers to.
			holder.appnames.setText(AllAppNameUrlsList.get(position));

			// Square icon one fifth of Appdata.screenwidth; at 1080 px wide that is 216 px per
			// side.
			int x = (Appdata.screenwidth / 5);
			int y = (Appdata.screenwidth / 5);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.imageViewAndroid.getLayoutParams();

			lp.width = x;
			lp.height = y;

			Logger.print("JSON..URL....seting ....position = " + position + "::...url... = " + AllAppIconUrlsList.get(position));

			try{
				// The icon URL is Activity_Home.url1 followed by the entry's "name"
				// value.
				ImageLoader.getInstance().displayImage(Activity_Home.url1 + AllAppIconUrlsList.get(position),
				holder.imageViewAndroid, imageOptions, new SimpleImageLoadingListener() {
					public void onLoadingStarted(final String imageUri, final
					View view) {
						super.onLoadingStarted(imageUri, view);
					}

					public void onLoadingFailed(final String imageUri, final View
							view, final FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
					}

					public void onLoadingComplete(final String imageUri, final
					View view, final Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}

					public void onLoadingCancelled(final String imageUri, final
					View view) {
						super.onLoadingCancelled(imageUri, view);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public int getItemCount() {
			Logger.print("JSON....url lenth = " + urls.size());
			return this.urls.size();
		}
	}

	/**
	 * Each holder sizes its card and sends taps to gotoPlayStore with the url at the same
	 * position.
	 */
	public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener  {

		TextView appnames;
		ImageView imageViewAndroid;
		CardView cardgriditemads;

		public RecyclerViewHolders(View itemView) {
			super(itemView);
			// The whole item view takes the click, not just the icon or name.
			itemView.setOnClickListener(this);

			imageViewAndroid = itemView.findViewById(R.id.android_gridview_image_ads);
			appnames = itemView.findViewById(R.id.appname_gridview_ads);
			cardgriditemads = itemView.findViewById(R.id.card_view_ads_item);

			// The integer cast drops the fraction: at 1080 px wide the card is 1080 / 3.5 = 308 px
			// wide and 1080 / 3.35 = 322 px high.
			FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) cardgriditemads.getLayoutParams();
			fp.width = (int) ((Appdata.screenwidth) / 3.5);
			fp.height = (int) ((Appdata.screenwidth) / 3.35);

		}

		@Override
		public void onClick(View view) {

			// The adapter position indexes AllAppPackageUrlsList, which stays aligned with the
			// icon list shown.
			int position = getAdapterPosition();

			gotoPlayStore(AllAppPackageUrlsList.get(position));

		}
	}

	/**
	 * Returns true once an active network record exists; its connection state is not read.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Asks before leaving: Yes finishes the host activity, and NO only closes the dialog.
	 */
	public void onBackPressed() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

		// set dialog message
		alertDialogBuilder.setMessage("Do you want to exit app?");

		alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface arg0, final int arg1) {

				getActivity().finish();

			}
		});

		alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface arg0, final int arg1) {

				arg0.dismiss();

			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show alert
		alertDialog.show();
	}

	private void addDataInMyArraylist() {

		for (int j = 0; j < Activity_Home.iconAds.size(); j++) {

			// Only entries with uid from 200 to 299 are taken: "250" is kept while "199" and "300"
			// are not. A missing or non-numeric uid makes parseInt throw.
			if (Integer.parseInt(Activity_Home.iconAds.get(j).get("uid")) >= 200 && Integer.parseInt(Activity_Home.iconAds.get(j).get("uid")) < 300) {
				AllAppNameUrlsList.add(Activity_Home.iconAds.get(j).get("name"));
				AllAppIconUrlsList.add(Activity_Home.iconAds.get(j).get("name"));
				AllAppPackageUrlsList.add(Activity_Home.iconAds.get(j).get("url"));
			}

		}
	}

	/**
	 * The given string is parsed as a URI and opened with ACTION_VIEW. The first attempt adds
	 * no-history, clear-when-task-reset and multiple-task flags.
	 */
	private void gotoPlayStore(String Packagename) {
		Uri uri = Uri.parse(Packagename);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {

			// The retry uses the same URI with no extra flags; when nothing opens it either, the tap
			// does nothing.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(Packagename)));
			} catch (ActivityNotFoundException e1) {
				e1.printStackTrace();
			}


		}



	}


	/**
	 * Fetches the product list off the UI thread while a dialog blocks the screen, then hands the
	 * results to the grid in onPostExecute.
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading Images. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 */
		@Override
		protected String doInBackground(final String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);

			// Check your log cat for JSON response
			Log.d("All Products: ", json.toString());

			// getInt and getJSONArray throw JSONException when the key is missing or has the wrong
			// type; the catch below only logs, and onPostExecute still runs.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// products found
					// Getting Array of products
					products = json.getJSONArray(TAG_PRODUCTS);

					// looping through All products
					for (int i = 0; i < products.length(); i++) {
						// Any missing key in an item throws and ends the loop, while items already
						// added stay in productsList.
						JSONObject c = products.getJSONObject(i);

						// Storing each json item in variable
						String id = c.getString(TAG_PID);
						String name = c.getString(TAG_NAME);
						String uid = c.getString(DISPLAY_ID);
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put(TAG_PID, id);
						map.put(TAG_NAME, name);
						// Each map carries the keys pid, name and uid. The grid reads "name" to
						// build the image URL, and DisplayData reads "uid".
						map.put(DISPLAY_ID, uid);

						// adding HashList to ArrayList
						productsList.add(map);
					}
				} else {

					// no products found
					Intent i = new Intent(getActivity().getApplicationContext(),
						Hot.class);
					// Clear activities above the target
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The result is not used; onPostExecute ignores its argument.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(final String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// updating UI on the UI thread
			getActivity().runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, where runOnUiThread runs the
				// Runnable right away.
				@Override
				public void run() {
					/**
					 * Updating parsed JSON data into GridView
					 * */
					imageAdapter = new ImageAdapter(getActivity()
							.getApplicationContext(), Utils.DisplayItem);
					// The adapter wraps the same Utils.DisplayItem object that DisplayData
					// refills, so later language taps update this grid.
					gridView.setAdapter(imageAdapter);
				}
			});

		}

	}
}
