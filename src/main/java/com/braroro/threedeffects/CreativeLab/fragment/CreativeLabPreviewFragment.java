/*
 * Shows a three-column grid of frame packs for the category name held in AppPrefs, with a banner
 * ad at the bottom, and downloads missing packs one at a time. onCreateView reads the rows from
 * DatabaseAdapter and hands them to the inner GridAdapter. GridAdapter draws a local preview when
 * a pack's def.json is already on external storage and a remote one when it is not. Tapping an
 * installed pack stores its id and calls CreativeLabPreviewActivity.pickFromGallery. Tapping a
 * missing pack queues its position in stack, starts a DownloadManager download if none is running
 * and slides in a promotion panel; a BroadcastReceiver unzips each finished pack and starts the
 * next queued position.
 */
package com.braroro.threedeffects.CreativeLab.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.braroro.threedeffects.CreativeLab.activity.CreativeLabPreviewActivity;
import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.AddOptimization;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.Utils.ConnectionDetector;
import com.braroro.threedeffects.adapter.DatabaseAdapter;
import com.braroro.threedeffects.bean.PhotoFrameBeans1;
import com.braroro.threedeffects.exit.services.Common;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class CreativeLabPreviewFragment extends Fragment implements View.OnClickListener {
    /**
     * External storage root, read once when the class loads; the row click handler uses it to
     * build absolute paths to cached promotion banners.
     */
    private static String path = Environment.getExternalStorageDirectory().toString();
    /**
     * Static, so it holds the activity most recently seen by onCreateView and is shared by every
     * instance of this fragment; the grid layout manager is built from it.
     */
    public static Context mContext;
    /**
     * Header text, filled in findControls with the frame name stored in AppPrefs.
     */
    static TextView txtHeaderName;
    /**
     * Public and static; in this file it is only written: 1 when a download starts and the panel
     * slides in, 0 when imgClose slides the panel out.
     */
    public static int DialogCounter = 0;
    DatabaseAdapter databaseAdapter;
    TextView AppName, AddAppName;
    RecyclerView AppAddRecyclerView;
    LinearLayout LL_MainAddArea;
    RelativeLayout progress_dialog, RL_BannerAd;
    AdView adView;
    ProgressBar progressBar2;
    ImageView imgClose, fl_adplaceholder1, imageview;
    TextView txtMessage, txtClose;
    AppPrefs appPrefs;

    public GridAdapter gridAdapter;
    public NativeAd nativeAd1;
    ArrayList<PhotoFrameBeans1> arrayList;

    /**
     * Queue of adapter positions whose packs are downloading or waiting. Index 0 is always the
     * download in flight: positions are appended on tap and removed from the front when a download
     * finishes. A row shows its progress overlay while its position is in here.
     */
    private ArrayList<Integer> stack;

    /**
     * Builds the helpers, looks up the views and starts the banner inside one try block that only
     * prints failures, then fills the grid. The row list and the adapter are created after that
     * block.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.creativelab_frame, container, false);
        // Assigned before the try block because the GridLayoutManager below is built from it.
        mContext = getActivity();
        try {
            appPrefs = new AppPrefs(getActivity());
            databaseAdapter = new DatabaseAdapter(getActivity());

            stack = new ArrayList<>();
            arrayList = new ArrayList<>();
            // SDK setup runs before findControls, so it is done before BannerAdd creates the ad
            // view.
            FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
            AppEventsLogger.activateApp(getActivity());
            // Registers the test device id from CommonUtilities, so ads requested on that device
            // come back as test ads.
            AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
            findControls(rootView);

            // The instance is created only for its constructor's effect, before the static
            // loadADAudiounce call; it is not kept.
            new AddOptimization(getActivity());
            AddOptimization.loadADAudiounce();
        } catch (Exception e) {
            e.printStackTrace();
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        // Loads every row for the category name stored in AppPrefs. The adapter keeps a reference
        // to this same list, so its setFlag changes are made in this list too.
        arrayList.addAll(databaseAdapter.getAllcategorydata(appPrefs.getPipName()));

        // Gets the activity, which the adapter's constructor casts to Activity to read the screen
        // size.
        gridAdapter = new GridAdapter(getActivity(), arrayList);
        AppAddRecyclerView.setAdapter(gridAdapter);
        return rootView;
    }


    /**
     * Binds the view fields, writes the header text and registers this fragment as click listener
     * for the close button, the promotion area and the panel. BannerAdd runs last because it looks
     * up its container in the same root view.
     */
    private void findControls(View rootView) {
        AppAddRecyclerView = (RecyclerView) rootView.findViewById(R.id.AppAddRecyclerView);
        txtHeaderName = (TextView) rootView.findViewById(R.id.txtHeaderName);
        txtHeaderName.setText(appPrefs.getFrameName());
        progress_dialog = (RelativeLayout) rootView.findViewById(R.id.progress_dialog);
        LL_MainAddArea = (LinearLayout) rootView.findViewById(R.id.LL_MainAddArea);
        imgClose = (ImageView) rootView.findViewById(R.id.imgClose);
        fl_adplaceholder1 = (ImageView) rootView.findViewById(R.id.fl_adplaceholder1);
        imageview = (ImageView) rootView.findViewById(R.id.imageview);
        progressBar2 = (ProgressBar) rootView.findViewById(R.id.progressBar2);
        txtMessage = (TextView) rootView.findViewById(R.id.txtMessage);
        txtClose = (TextView) rootView.findViewById(R.id.txtClose);
        AppName = (TextView) rootView.findViewById(R.id.AppName);
        AddAppName = (TextView) rootView.findViewById(R.id.AddAppName);
        imgClose.setOnClickListener(this);
        LL_MainAddArea.setOnClickListener(this);
        // Registering the panel makes it clickable. Its taps fall into the default branch of
        // onClick and are consumed there, so they do not reach the grid underneath.
        progress_dialog.setOnClickListener(this);
        BannerAdd(rootView);

    }

    /**
     * Shows the panel before starting the slide-in animation, so the animation is drawn on a
     * visible view. When the animation ends, the listener detaches itself and clears it; the panel
     * stays VISIBLE.
     */
    private void flyinQualityDialog(final View LL_QuallityDialog) {
        LL_QuallityDialog.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_in_qualitydialog);
        LL_QuallityDialog.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                LL_QuallityDialog.clearAnimation();
            }
        });

    }

    /**
     * Asks for a com.facebook.ads banner first. If that fails for this placement, the error
     * callback builds an AdMob smart banner instead. Any exception during setup is swallowed,
     * which leaves the container empty.
     */
    private void BannerAdd(View rootView) {
        try {
            RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
            adView = new AdView(getActivity(), CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Falls back to an AdMob banner when the Facebook banner fails
                    if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                        // This local AdMob view shadows the adView field; the listener below adds
                        // this view to the container, not the failed one.
                        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getActivity());
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                        // The same test device id scheme as the com.facebook.ads side, so the
                        // listed device gets AdMob test ads.
                        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                try {
                                    // Empties the container before adding, so only the AdMob
                                    // banner is left in it.
                                    RL_BannerAd.removeAllViews();
                                    RL_BannerAd.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });


                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // On success the com.facebook.ads view is added directly; on failure this
                    // callback never runs, and the error branch fills the container instead.
                    RL_BannerAd.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Loading is asynchronous; the callbacks above run after findControls and onCreateView
            // have returned.
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Slides the panel out and sets it GONE only in onAnimationEnd, so it stays visible while the
     * animation runs.
     */
    private void flyOutQualityDialog(final View LL_QuallityDialog) {
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_out);
        LL_QuallityDialog.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                LL_QuallityDialog.clearAnimation();
                LL_QuallityDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * imgClose resets DialogCounter and hides the panel. LL_MainAddArea acts on the app at index 0
     * of the promotion list; any other registered view, including the panel itself, does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                DialogCounter = 0;
                flyOutQualityDialog(progress_dialog);

                break;
            case R.id.LL_MainAddArea:
                // Uses the same list choice as the panel-filling code in the row click handler,
                // which shuffles that list and shows index 0. As long as no other shuffle happens
                // in between, the app opened here is the one whose banner and text are shown.
                if (Common.withBannersArrayList.size() > 0) {
                    Common.getDataSetDown(getActivity(), Common.withBannersArrayList.get(0).getPackageName());
                    Common.getApp(getActivity(), Common.withBannersArrayList.get(0).getPackageName());
                } else {
                    // Throws IndexOutOfBoundsException if commonAllAppsArrayList is empty as well.
                    Common.getDataSetDown(getActivity(), Common.commonAllAppsArrayList.get(0).getPackageName());
                    Common.getApp(getActivity(), Common.commonAllAppsArrayList.get(0).getPackageName());
                }
                break;
            default:
                break;
        }

    }


    /**
     * Binds frame rows into the grid, queues and runs one pack download at a time through
     * DownloadManager, and holds interstitial ad helpers that unlock a row once an ad loads. It
     * keeps a reference to the fragment's row list and works on the fragment's stack and panel
     * views.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
        private Context mContext;
        private ArrayList<PhotoFrameBeans1> arrayList;
        private Activity activity;
        public ProgressDialog progressDialog;
        Display display;
        /**
         * Screen size in pixels from the Display getters; width scales the icon sizes in
         * ViewHolder.
         */
        int height, width, w;
        ConnectionDetector connectionDetector;
        DownloadManager downloadManager;
        DownloadManager.Request request;
        /**
         * Id returned by enqueue for the current download. The receiver filters its query by this
         * id, so only the most recently enqueued download is checked.
         */
        long downloadvalue;
        public boolean AddLoadedFlag = false;
        /**
         * pipname is the trimmed zip file name used as the download's destination name. The
         * receiver rebuilds the temp file path from it. It is overwritten only by the next
         * Download call, and that call is made only after the receiver has handled the current
         * download.
         */
        String escapedDirName, pipname;
        /**
         * Position passed to unlockThemes by both interstitial load callbacks.
         */
        int pos;
        RewardedVideoAd mRewardedVideoAd;
        com.facebook.ads.RewardedVideoAd mRewardedVideoAdFB;
        boolean rewardFlag = false;
        private com.facebook.ads.InterstitialAd interstitialAd;
        private com.google.android.gms.ads.InterstitialAd interstitial;
        String CatName = "";
        /**
         * True while a download is enqueued. The click handler calls Download only when this is
         * false, and the receiver sets it back to false once stack is empty.
         */
        boolean currentDownloadingFlag = false;


        /**
         * Prepares a non-cancelable spinner dialog and reads the screen size. The context must be
         * an Activity, or the cast throws ClassCastException.
         */
        public GridAdapter(Context mContext, ArrayList<PhotoFrameBeans1> _arrayList) {
            this.mContext = mContext;
            this.arrayList = _arrayList;
            activity = (Activity) mContext;
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Loading Video AD...");
            progressDialog.setTitle("Advertisement");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            display = activity.getWindowManager().getDefaultDisplay();
            connectionDetector = new ConnectionDetector(mContext);
            height = display.getHeight();
            width = display.getWidth();
            // Example: a 1080 pixel wide screen gives w = 1080 * 28 / 100 = 302 by integer
            // division.
            w = (width * 28) / 100;
        }

        /**
         * Each row inflates its own layout; mContext is replaced with the parent's context, which
         * the Picasso and Glide loads use later.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView=LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_home_sub_adapter_layout, parent, false);
            mContext = parent.getContext();
            return new GridAdapter.ViewHolder(rowView);

        }

        /**
         * Picks a local or remote preview depending on whether the pack is installed, syncs the
         * progress overlay with stack and attaches the tap handler. Any exception is printed,
         * which leaves that row half bound.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                // Bumped on every bind, including each rebind caused by notifyDataSetChanged.
                CommonUtilities.Vidcounter++;
                holder.download_icon.setVisibility(View.VISIBLE);
                // Rows whose category name is the text "null" are not bound: no preview, no card
                // visibility change and no click handler.
                if (!arrayList.get(position).getCategoryName().equalsIgnoreCase("null")) {
                    holder.card_view.setVisibility(View.VISIBLE);
                    String path = Environment.getExternalStorageDirectory().toString();
                    // Folder of the unpacked pack, relative to storage. Spaces in the category
                    // become %20 and the .zip pattern is removed from the dir name. Example:
                    // category "Love Frames" with "f1.zip" gives SDCardPath + frames +
                    // "Love%20Frames/f1".
                    String s = CommonUtilities.SDCardPath + CommonUtilities.frames + appPrefs.getPipName().replace(" ", "%20") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", "");
                    try {
                        // def.json is the marker of an installed pack: the download icon is hidden
                        // and the preview comes from disk.
                        if (CommonUtilities.isFileFound(s, "def.json")) {
                            holder.download_icon.setVisibility(View.GONE);
                            // Looks first for a .webp named after the pack inside its folder, e.g.
                            // ".../Love%20Frames/f1/f1.webp".
                            File file = new File(path + CommonUtilities.SDCardPath + CommonUtilities.frames + appPrefs.getPipName().replace(" ", "%20") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", "")
                                    + "/" + arrayList.get(position).getDirName().replaceAll(".zip", ".webp"));
                            if (file.exists()) {
                                Uri bmpUriFrame = Uri.fromFile(file);
                                holder.imageView.setImageURI(bmpUriFrame);
                            } else {
                                // The .jpg fallback is built from the row's own category name, not
                                // the one stored in AppPrefs.
                                file = new File(path + CommonUtilities.SDCardPath + CommonUtilities.frames + arrayList.get(position).getCategoryName().replace(" ", "%20") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", "")
                                        + "/" + arrayList.get(position).getDirName().replaceAll(".zip", ".jpg"));
                                Uri bmpUriFrame = Uri.fromFile(file);
                                holder.imageView.setImageURI(bmpUriFrame);
                            }

                        } else {
                            Log.e("PhotoLabs", appPrefs.getPhotoMagicURL() + CommonUtilities.Previews + arrayList.get(position).getDirName().replaceAll(".zip", ".jpg"));
                            // The remote preview path drops the spaces in the category name
                            // instead of turning them into %20. Example: "Love Frames" and
                            // "f1.zip" give PhotoMagicURL + Previews + "LoveFrames/f1.jpg".
                            Picasso.with(mContext)
                                    .load(appPrefs.getPhotoMagicURL() + CommonUtilities.Previews + appPrefs.getPipName().replaceAll(" ", "") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", ".jpg"))
                                    .into(holder.imageView);

                        }
                        // Recomputed on every bind, so the notifyDataSetChanged calls after stack
                        // changes show or hide each overlay.
                        if (stack.contains(position)) {
                            holder.LL_Progress.setVisibility(View.VISIBLE);
                        } else {
                            holder.LL_Progress.setVisibility(View.GONE);
                        }
                        // The position is stored as text; the click handler parses it back into
                        // pos.
                        holder.imageView.setTag("" + position);
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    int pos = Integer.parseInt(v.getTag().toString());
                                    String pipname = arrayList.get(pos).getDirName();
                                    // Spaces become %20 before the value is stored as the pip id.
                                    pipname = pipname.trim().replaceAll(" ","%20");
                                    // This check uses the position captured at bind time; the tag
                                    // set from that same bind holds the same value.
                                    if (CommonUtilities.isFileFound(CommonUtilities.SDCardPath + CommonUtilities.frames + appPrefs.getPipName().replace(" ", "%20") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", ""), "def.json")) {
                                        appPrefs.setPipId(pipname);
                                        // Sets the activity's static fields first and then starts
                                        // the gallery pick.
                                        CreativeLabPreviewActivity.counter = 1;
                                        CreativeLabPreviewActivity.Cat = 1;
                                        CreativeLabPreviewActivity.pickFromGallery();

                                    } else {
                                        // When loadcounter returns true, a non-cancelable "Loading
                                        // AD" dialog replaces progressDialog and blocks the screen
                                        // while the ad audience reloads.
                                        if (CommonUtilities.loadcounter()) {
                                            progressDialog = new ProgressDialog(mContext);
                                            progressDialog.setMessage("Loading AD...");
                                            progressDialog.setTitle("Advertisement");
                                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            // The dialog is dismissed 5000 ms later from a plain background
                            // thread.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        Thread.sleep(5000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    progressDialog.dismiss();
                                }
                            }).start();
                                            AddOptimization.loadADAudiounce();

                                        }
                                        // Each position is queued at most once. Example: taps on
                                        // rows 4, 7 and 4 give stack [4, 7].
                                        if (!stack.contains(pos)) {
                                            stack.add(pos);
                                        }
                                        // Only an idle adapter starts a download and shows the
                                        // panel. When idle, stack was empty before the add above,
                                        // so the position passed to Download is stack's head.
                                        // Otherwise the position waits, and the receiver starts it
                                        // later.
                                        if (!currentDownloadingFlag) {
                                            currentDownloadingFlag = true;
                                            Download(pos);

                                            try {
                                                DialogCounter = 1;
                                                if (Common.withBannersArrayList.size() > 0) {
                                                    // Shuffling picks a random promoted app; index 0
                                                    // then supplies the banner, icon and text, and it is
                                                    // the app LL_MainAddArea opens.
                                                    Collections.shuffle(Common.withBannersArrayList);
                                                    // A banner cached under path +
                                                    // "/.Banner/.Prev/<package>/Banner.jpg" is shown
                                                    // from disk. Otherwise Glide loads it and saves a
                                                    // copy for next time.
                                                    if (CommonUtilities.isBannerFound(Common.withBannersArrayList.get(0).getPackageName(), "Banner.jpg")) {
                                                        File file = new File(path + "/.Banner/" + ".Prev/" + Common.withBannersArrayList.get(0).getPackageName() + "/Banner.jpg");
                                                        Uri bmpUriFrame = Uri.fromFile(file);
                                                        fl_adplaceholder1.setImageURI(bmpUriFrame);
                                                    } else {
                                                        Glide.with(mContext)
                                                                .load(Common.PreviewURL + Common.withBannersArrayList.get(0).getPromoBanner())
                                                                .asBitmap()
                                                                .listener(new RequestListener<String, Bitmap>() {
                                                                    @Override
                                                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                                                        // Returning false leaves failure handling to Glide's
                                                                        // default behaviour.
                                                                        return false;
                                                                    }

                                                                    @Override
                                                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                                        // Caches the bitmap under the package's folder;
                                                                        // returning false lets Glide still put it into the
                                                                        // view.
                                                                        CommonUtilities.saveImageToSD(resource, Common.withBannersArrayList.get(0).getPackageName(), "Banner.jpg", Bitmap.CompressFormat.JPEG);
                                                                        return false;
                                                                    }
                                                                }).into(fl_adplaceholder1);
                                                    }


                                                    // The icon and texts come from the same index 0
                                                    // entry as the banner.
                                                    Picasso.with(getActivity()).load(Common.PreviewURL + Common.withBannersArrayList.get(0).getIcon()).into(imageview);
                                                    txtMessage.setText(Common.withBannersArrayList.get(0).getShortDiscription());
                                                    AddAppName.setText(Common.withBannersArrayList.get(0).getAppName());
                                                } else {
                                                    // The same steps as above for the general app list,
                                                    // used when no app has a banner.
                                                    Collections.shuffle(Common.commonAllAppsArrayList);
                                                    if (CommonUtilities.isBannerFound(Common.commonAllAppsArrayList.get(0).getPackageName(), "Banner.jpg")) {
                                                        File file = new File(path + "/.Banner/" + ".Prev/" + Common.commonAllAppsArrayList.get(0).getPackageName() + "/Banner.jpg");
                                                        Uri bmpUriFrame = Uri.fromFile(file);
                                                        fl_adplaceholder1.setImageURI(bmpUriFrame);
                                                    } else {
                                                        Glide.with(mContext)
                                                                .load(Common.PreviewURL + Common.commonAllAppsArrayList.get(0).getPromoBanner())
                                                                .asBitmap()
                                                                .listener(new RequestListener<String, Bitmap>() {
                                                                    @Override
                                                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                                                        return false;
                                                                    }

                                                                    @Override
                                                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                                        CommonUtilities.saveImageToSD(resource, Common.commonAllAppsArrayList.get(0).getPackageName(), "Banner.jpg", Bitmap.CompressFormat.JPEG);
                                                                        return false;
                                                                    }
                                                                }).into(fl_adplaceholder1);
                                                    }
                                                    Picasso.with(getActivity()).load(Common.PreviewURL + Common.commonAllAppsArrayList.get(0).getIcon()).into(imageview);
                                                    txtMessage.setText(Common.commonAllAppsArrayList.get(0).getShortDiscription());
                                                    AddAppName.setText(Common.commonAllAppsArrayList.get(0).getAppName());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The panel slides in with the close button hidden and
                                            // the spinner shown, until the receiver reports
                                            // completion or failure.
                                            flyinQualityDialog(progress_dialog);
                                            imgClose.setVisibility(View.INVISIBLE);
                                            progressBar2.setVisibility(View.VISIBLE);
                                            AppName.setText("Downloading...");
                                        }
                                        // The overlay shows at once on the tapped row, even when
                                        // its download is only queued.
                                        holder.LL_Progress.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Creates and loads an AdMob interstitial. When it loads, the ad is shown, the dialog is
         * dismissed, rewardFlag is set and the row at pos is unlocked. When it fails, the dialog
         * is dismissed and AddLoadedFlag is cleared. loadInterstitialAd calls this when its own ad
         * fails.
         */
        public void displayAdMobInAd() {
            //FB Add Errors
            try {
                interstitial = new com.google.android.gms.ads.InterstitialAd(mContext);
                interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {

                e.printStackTrace();
            }

            final AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
            interstitial.loadAd(adRequest);
            // The listener is attached right after loadAd; the load callbacks arrive later.
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("AM", "Add Error");
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AddLoadedFlag = false;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                    // Shows the ad only if it reports loaded, then unlocks the row whether or not
                    // it was shown.
                    displayInterstitial();
                    try {
                        progressDialog.dismiss();
                        rewardFlag = true;
                        unlockThemes(pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }
            });
        }


        /**
         * Shows the AdMob interstitial only if it is loaded; any exception, such as one from an
         * interstitial that was never created, is swallowed.
         */
        public void displayInterstitial() {
            try {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            } catch (Exception e) {

            }
        }

        /**
         * Creates a com.facebook.ads interstitial and shows it as soon as it loads, then unlocks
         * the row at pos. On error it falls back to displayAdMobInAd.
         */
        public void loadInterstitialAd() {
            interstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Closing the ad clears the loaded flag; nothing else reacts to the close.
                    AddLoadedFlag = false;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FB", "Add Error");
                    displayAdMobInAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                    try {
                        progressDialog.dismiss();
                        rewardFlag = true;
                        unlockThemes(pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            interstitialAd.loadAd();

        }

        /**
         * Marks the row unlocked in the database by its id and sets its in-memory flag to "0", so
         * list and database agree, then redraws every row. currentPosition must be a valid index
         * into arrayList.
         */
        public void unlockThemes(int currentPosition) {

            databaseAdapter.updateToDatabase("" + arrayList.get(currentPosition).getID());
            arrayList.get(currentPosition).setFlag("0");
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * The item id is the position itself.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Makes sure the temp folder exists, enqueues the zip for the given row into it and
         * registers the completion receiver. It is called only with stack's head, from the click
         * handler or from the receiver.
         */
        private void Download(int position) {
            File direct = new File(Environment
                    .getExternalStorageDirectory() + CommonUtilities.SDCardPath + CommonUtilities.frames + "temp/");

            if (!direct.exists()) {
                direct.mkdirs();
            }
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            escapedDirName = arrayList.get(position).getDirName().trim().replaceAll(" ", "%20");
            // The trimmed original file name becomes the downloaded file's name in temp/; the
            // receiver unzips the file by the same name.
            pipname = arrayList.get(position).getDirName();
            pipname = pipname.trim();
            // Spaces removed, e.g. "Love Frames" becomes "LoveFrames".
            CatName = arrayList.get(position).getCategoryName().replace(" ", "");

            // URL = PhotoMagicURL + PhotoFrames + category name without spaces + "/" + raw dir
            // name. Example: "Love Frames" and "f1.zip" give ... + "LoveFrames/f1.zip".
            Uri downloadUri = Uri.parse(appPrefs.getPhotoMagicURL() + CommonUtilities.PhotoFrames + appPrefs.getPipName().replaceAll(" ", "") + "/" + arrayList.get(position).getDirName());
            Log.e("Down uri", "Doenload Uri" + downloadUri);
            request = new DownloadManager.Request(downloadUri);
            // Wi-Fi or mobile data is allowed, but not roaming; the destination is relative to the
            // public external storage root, which matches the absolute temp path the receiver
            // builds.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle("Themes Downloading")
                    .setDescription("Themes Downloading, Please Wait ...")
                    .setDestinationInExternalPublicDir(CommonUtilities.SDCardPath + CommonUtilities.frames + "temp/", pipname);
            // The system notification stays up during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The id is stored for the receiver's query.
            downloadvalue = downloadManager.enqueue(request);
            IntentFilter intentFilter = new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // Registered once per download; the receiver unregisters itself after each finished
            // download, so every registration is matched by one unregister.
            activity.registerReceiver(downloadReceiver, intentFilter);
            // Redraws so the tapped row's overlay follows stack.
            notifyDataSetChanged();
        }

        // Unzips a finished download and starts the next queued one
        private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
            // Download-complete broadcasts can arrive for any download. The query is filtered by
            // downloadvalue, so only the current download's status is read.
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadvalue);
                Cursor cursor = downloadManager.query(q);

                // If the cursor is empty, nothing changes except closing it.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        try {
                            String message = "Please Wait ...";
                            request.setDescription(message);

                            File file = new File(Environment
                                    .getExternalStorageDirectory()
                                    + CommonUtilities.SDCardPath
                                    + CommonUtilities.frames
                                    + "temp/"
                                    + pipname);
                            // Unpacks into the category folder with spaces turned into %20. That
                            // is the folder onBindViewHolder checks for def.json, so after the
                            // redraw the row shows as installed.
                            CommonUtilities.unzip(file, Environment
                                    .getExternalStorageDirectory()
                                    + CommonUtilities.SDCardPath
                                    + CommonUtilities.frames
                                    + appPrefs.getPipName().replace(" ", "%20"));
                            // The temp zip is deleted after unpacking. If the delete fails, the
                            // request description is set to "Download Complete".
                            boolean flag = file.delete();
                            progressBar2.setVisibility(View.GONE);
                            AppName.setText("Completed");
                            imgClose.setVisibility(View.VISIBLE);
                            if (!flag) {
                                message = "Download Complete";
                                request.setDescription(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An unzip error is treated as a failed download, so the block below
                            // shows the failure and the queue still moves on.
                            status = DownloadManager.STATUS_FAILED;
                        }

                    }
                    if (status == DownloadManager.STATUS_FAILED) {
                        String message = "Download failed";
                        request.setDescription(message);
                        progressBar2.setVisibility(View.GONE);
                        AppName.setText(message);
                        imgClose.setVisibility(View.VISIBLE);
                    }
                    // A finished download, unzipped or failed, makes way for the next queued one
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        try {
                            // Unregistered before the next Download call registers it again.
                            activity.unregisterReceiver(downloadReceiver);
                            // Removes the finished position, which is always index 0.
                            stack.remove(0);
                            if (stack.size() != 0) {
                                // Starts the next queued pack; currentDownloadingFlag stays true.
                                Download(stack.get(0));
                            } else {
                                // Idle again, so the next tap on a missing pack starts a download
                                // and shows the panel.
                                currentDownloadingFlag = false;
                            }
                        } catch (Exception e) {
                        } finally {
                            // Runs even if the queue step throws, so the finished row's overlay is
                            // cleared; gridAdapter is this adapter.
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Closed on every path that gets past the query.
                cursor.close();
            }
        };

        /**
         * Each position has its own view type, so RecyclerView only reuses a holder for the same
         * position, and each holder keeps one row's tag and click handler.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Looks up the row views, hides the lock icon and sizes the icons from the screen width.
         * Example with width 1080: the download icon is 32 by 32 pixels (3 percent), the lock is
         * 43 by 43 (4 percent) and each margin is 10.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            protected ImageView imageView, download_icon, lock;
            FrameLayout LL_Progress;
            CardView card_view;

            public ViewHolder(View view) {
                super(view);
                imageView = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
                download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
                lock = (ImageView) itemView.findViewById(R.id.lock);
                LL_Progress = (FrameLayout) itemView.findViewById(R.id.LL_Progress);
                card_view = (CardView) itemView.findViewById(R.id.card_view);
                lock.setVisibility(View.GONE);
                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((width * 3) / 100, (width * 3) / 100);
                params3.setMargins((width * 1) / 100, (width * 1) / 100, (width * 1) / 100, 0);
                download_icon.setLayoutParams(params3);
                FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams((width * 4) / 100, (width * 4) / 100);
                params4.setMargins((width * 1) / 100, (width * 1) / 100, (width * 1) / 100, 0);
                lock.setLayoutParams(params4);
            }
        }
    }
}
