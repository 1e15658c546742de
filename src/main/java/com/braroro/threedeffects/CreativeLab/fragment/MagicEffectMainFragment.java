package com.braroro.threedeffects.CreativeLab.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.braroro.threedeffects.R;
import com.braroro.threedeffects.CreativeLab.activity.CreativeLabFrameActivity;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabFinalImageFragment;
import com.braroro.threedeffects.MaskableFrameLayout.MaskableFrameLayout;
import com.braroro.threedeffects.Utils.AddOptimization;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.adapter.DatabaseAdapter;
import com.braroro.threedeffects.bean.PhotoFrameBeans1;
import com.braroro.threedeffects.bean.PosterizeBeans;
import com.braroro.threedeffects.bean.ThemeBeen;
import com.braroro.threedeffects.exit.services.Common;
import com.braroro.threedeffects.multiTouchLib.MultiTouchListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for its header, edit, download panel and promotion views and routes
 * each click by view id in onClick.
 */
public class MagicEffectMainFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Created in onCreateView and read by static helpers such as readFileAsBase64String, so it
     * must be set before any theme file is read; it supplies the category name (getPipName), the
     * chosen theme archive name (getPipId) and the base URL for downloads and previews.
     */
    public static AppPrefs appPrefs;
    /**
     * Container that receives one inflated, masked layer per mask; it is cleared before each
     * render so layers from an earlier theme never stay underneath the new ones.
     */
    public static RelativeLayout RL_MagicEffect;
    /**
     * Horizontal theme strip, filled by BindThemeData with the GridAdapter rows.
     */
    public static RecyclerView Theme_recycler_view;
    public static boolean SPFlag = true;
    /**
     * Incremented on every click that reaches onClick, whichever view was tapped.
     */
    public static int AddCounter = 1;
    /**
     * Set to 1 when the download panel is flown in for a new download and back to 0 when the
     * panel's close button is tapped.
     */
    public static int DialogCounter = 0;
    /**
     * Rebuilt for every mask inside finalGPUAssignAsyncTask; the blur, pixelation, sepia, sketch
     * and posterize fields below hold the latest instances of those filters and are overwritten on
     * each run.
     */
    public static GPUImageFilterGroup filterGroup;
    public static GPUImageGaussianBlurFilter blurFilter;
    public static GPUImagePixelationFilter pixelationFilter;
    public static GPUImageSepiaFilter sepiaFilter;
    public static GPUImageSketchFilter sketchFilter;
    public static GPUImagePosterizeFilter posterizeFilter;
    /**
     * imgframe shows the theme frame over the editable photo and imgframeMain shows the same
     * scaled frame bitmap over the rendered result; both are hidden when the theme has no frame
     * file.
     */
    static ImageView imgframe;
    static ImageView imgframeMain;
    /**
     * Set equal to DisplayWidth in onCreateView, so every canvas, layer and scaled bitmap in this
     * class is square; on a display 1080 pixels wide all of them are 1080 by 1080.
     */
    static int DisplayHeight;
    static int DisplayWidth;
    /**
     * Index of the mask being rendered within the first theme's mask list; the render task reads
     * it, onPostExecute advances it and resets it to 0 after the last mask, so two chains running
     * together would share and advance the same index.
     */
    public static int counter = 0;
    private static ImageView imgBgMain;
    private static RelativeLayout RL_CPU;
    /**
     * RL_EditView holds the photo while the user moves it in edit mode and is captured into
     * CommonUtilities.bitmap when editing ends; FL_ImageFinal holds the finished composition whose
     * drawing cache becomes the final image.
     */
    private static RelativeLayout RL_EditView, FL_ImageFinal;
    /**
     * Offscreen GPU view that each mask's filter chain is applied to and captured from; it is
     * inflated inside RL_CPU and hidden once the last mask is done.
     */
    private static GPUImageView GPUImageViewCroppedImage;
    /**
     * Themes parsed from def.json by startDecodingPortraitFrameData; only the first entry's
     * background, frame and masks are used anywhere in this class.
     */
    private static ArrayList<ThemeBeen> arrayList1;
    /**
     * Root of external storage; every theme path is built as this root plus
     * CommonUtilities.SDCardPath, CommonUtilities.frames, the category name without spaces and the
     * theme folder.
     */
    private static String path = Environment.getExternalStorageDirectory().toString();
    /**
     * Activity of the latest instance, used by static methods such as showProgress and by the
     * render task to inflate layouts and post work to the UI thread.
     */
    private static Activity mContext;
    /**
     * Dialog opened by showProgress; dismissProgress closes whichever dialog was opened last.
     */
    private static ProgressDialog progress;
    JSONObject jsonObject;
    boolean isSPFlag = true;
    LinearLayout LL_Stores,toolbar_area;
    LinearLayoutManager linearLayoutManager;
    GridAdapter gridAdapter;
    ImageView imgButtonImage;
    ImageView imgReset;
    ImageView imgEdit, imgClose, fl_adplaceholder1, imageview;
    ImageView imgMain;
    RelativeLayout progress_dialog;
    LinearLayout LL_MainAddArea;
    TextView txtClose, AppName, AddAppName, txtMessage;
    /**
     * Download queue of adapter positions: the first entry is the archive being downloaded and the
     * rest wait their turn; onBindViewHolder shows a progress overlay on every queued row.
     */
    private ArrayList<Integer> stack;
    Display display;
    /**
     * Theme rows for the selected category, loaded from the database by BindThemeData and handed
     * to GridAdapter.
     */
    private ArrayList<PhotoFrameBeans1> arrayList;
    DatabaseAdapter databaseAdapter;
    DownloadManager downloadManager;
    /**
     * request holds the last enqueued download request and downloadvalue its DownloadManager id,
     * which the completion receiver queries; each new Download call overwrites both.
     */
    DownloadManager.Request request;
    long downloadvalue;
    /**
     * CategoryName and pipname record the category folder and archive name of the current download
     * so the completion receiver can find and unzip the archive.
     */
    String CategoryName = "", escapedDirName, pipname;

    /**
     * Fills the horizontal theme strip with the database rows for the current category;
     * Theme_recycler_view and databaseAdapter must already be set, which onCreateView arranges
     * before calling here.
     */
    public void BindThemeData() {
        arrayList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Theme_recycler_view.setLayoutManager(linearLayoutManager);
        // Rows are looked up by the category name stored in preferences, so the strip always lists
        // the themes of the category this screen was opened for.
        arrayList.addAll(databaseAdapter.getAllcategorydata(appPrefs.getPipName()));
        gridAdapter = new GridAdapter(getActivity(), arrayList);
        Theme_recycler_view.setAdapter(gridAdapter);
    }

    /**
     * Builds the screen in a fixed order: the header and view lookups come first because
     * BindThemeData needs the recycler view, the square size needs the display found by
     * FindControls, and Portrait_doMasking needs that size and mContext. Any exception stops the
     * remaining steps, is printed, and the partly set up view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView;
        rootView = inflater.inflate(R.layout.magic_fragment_main, container, false);
        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        databaseAdapter = new DatabaseAdapter(getActivity());
        appPrefs = new AppPrefs(getActivity());
        mContext = getActivity();
        try {
            HeaderControls(rootView);
            FindControls(rootView);
            BindThemeData();
            showProgress();
            // Display.getWidth gives the width in pixels and the height is then forced to match,
            // so the working area is square, for example 720 by 720 on a screen 720 pixels wide.
            DisplayWidth = display.getWidth();
            DisplayHeight = DisplayWidth;
            BannerAdd(rootView);
            Portrait_doMasking();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Loads a Facebook Audience Network banner into the adViewContainer layout; if that banner
     * reports an error for the home placement, a Google Mobile Ads smart banner is requested
     * instead and takes the container once it loads.
     */
    private void BannerAdd(View rootView) {
        final RelativeLayout RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getActivity(), CommonUtilities.BG_BANNER_ON_HOME, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Only an error whose placement id matches the home banner placement triggers the
                // fallback; the comparison is made on the id as a string.
                if (ad.getPlacementId().equals(""+CommonUtilities.BG_BANNER_ON_HOME)){
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getActivity());
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try{
                                // The container is emptied first so the fallback banner replaces
                                // anything already inside it instead of sitting beside it.
                                RL_BannerAd.removeAllViews();
                                RL_BannerAd.addView(adView);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                RL_BannerAd.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }

    /**
     * Wires the toolbar: the title comes from appPrefs.getFrameName, imgReset toggles edit mode
     * through onClick, and imgButtonImage moves on to the final-image screen.
     */
    private void HeaderControls(View rootView) {
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgBgMain = (ImageView) rootView.findViewById(R.id.imgBgMain);
        imgButtonImage.setVisibility(View.VISIBLE);
        TextView txtHeaderName = (TextView) rootView.findViewById(R.id.txtHeaderName);
        txtHeaderName.setText(appPrefs.getFrameName());
        imgReset = (ImageView) rootView.findViewById(R.id.imgReset);
        // imgReset starts with the edit icon; onClick shows the check icon on it while editing,
        // and the replacement fragment created when editing ends brings this edit icon back.
        imgReset.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit));
        imgReset.setVisibility(View.VISIBLE);
        imgReset.setOnClickListener(this);
        LinearLayout LL_Done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.VISIBLE);

        imgButtonImage.setOnClickListener(this);
    }

    /**
     * Looks up and caches the layout's views and enables drawing caches on the containers that are
     * later captured; a failing lookup is printed and the views after it are left unassigned.
     */
    private void FindControls(View rootView) {
        Theme_recycler_view = (RecyclerView) rootView.findViewById(R.id.Theme_recycler_view);
        try {
            display = getActivity().getWindowManager().getDefaultDisplay();
            imgEdit = (ImageView) rootView.findViewById(R.id.imgEdit);
            imgMain = (ImageView) rootView.findViewById(R.id.imgMain);
            imgframe = (ImageView) rootView.findViewById(R.id.imgframe);
            imgframeMain = (ImageView) rootView.findViewById(R.id.imgframeMain);
            imgEdit.setOnClickListener(this);
            RL_MagicEffect = (RelativeLayout) rootView.findViewById(R.id.RL_MagicEffect);
            // Drawing caches are turned on here so these containers can later be read as bitmaps;
            // FL_ImageFinal's cache is what onClick copies into CommonUtilities.FinalBitmap.
            RL_MagicEffect.setDrawingCacheEnabled(true);
            RL_MagicEffect.buildDrawingCache();
            RL_CPU = (RelativeLayout) rootView.findViewById(R.id.RL_CPU);
            RL_CPU.setDrawingCacheEnabled(true);
            RL_CPU.buildDrawingCache();
            FL_ImageFinal = (RelativeLayout) rootView.findViewById(R.id.FL_ImageFinal);
            FL_ImageFinal.setDrawingCacheEnabled(true);
            FL_ImageFinal.buildDrawingCache();
            RL_EditView = (RelativeLayout) rootView.findViewById(R.id.RL_EditView);
            stack = new ArrayList<>();
            LL_Stores = (LinearLayout) rootView.findViewById(R.id.LL_Stores);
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
            progress_dialog.setOnClickListener(this);
            LL_Stores.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the download panel visible and slides it in; when the animation ends the listener
     * removes itself and clears the animation so the panel rests in its laid-out position.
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
     * Portrait Effect Code Start Here
     */
    ProgressBar progressBar2;

    /**
     * Reads the selected theme's def.json as one UTF-8 string and returns null if any step fails.
     * Example: category 'Love Frames' with theme 'Frame1.zip' reads path + SDCardPath + frames +
     * 'LoveFrames/Frame1/def.json'.
     */
    public String loadPortraitJSON() {
        String json = null;
        try {

            File file2 = new File(path + CommonUtilities.SDCardPath + CommonUtilities.frames + appPrefs.getPipName().replaceAll(" ", "") + "/" + appPrefs.getPipId().replaceAll(".zip", "") + "/def.json");
            FileInputStream is = new FileInputStream(file2);
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of exactly the requested size, stretching each
     * axis on its own with bitmap filtering; aspect ratio is not kept, so a 600 by 400 source
     * scaled to 1080 by 1080 uses factors 1.8 and 2.7.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float scaleX = newWidth / (float) bitmapToScale.getWidth();
        float scaleY = newHeight / (float) bitmapToScale.getHeight();
        float pivotX = 0;
        float pivotY = 0;

        Matrix scaleMatrix = new Matrix();
        // With the pivot at the origin the scaled image starts at the top-left corner and exactly
        // fills the target.
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmapToScale, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }

    /**
     * Rebuilds the whole composition for the theme named in appPrefs: it clears old layers, parses
     * def.json, adds a fresh GPU view inside RL_CPU, shows the background and frame images and
     * then hands off to doMasking, which renders the masks later on the UI thread. Every failure
     * is printed and swallowed, so a broken theme leaves whatever steps succeeded on screen.
     */
    public void Portrait_doMasking() throws IOException {
        try {
            try {
                // Old mask layers and the old GPU view are removed first so the new render does
                // not stack on top of the previous theme's layers.
                RL_MagicEffect.removeAllViews();
                RL_CPU.removeAllViews();
            } catch (Exception e) {

            }
            try {
                // Must run before the background and frame steps below, because they read
                // arrayList1.get(0).
                startDecodingPortraitFrameData();


                View inflatedLayout = mContext.getLayoutInflater().inflate(R.layout.clg_layout_mask_portratit, null, false);
                GPUImageViewCroppedImage = (GPUImageView) inflatedLayout.findViewById(R.id.GPUImageViewCroppedImage);
                RelativeLayout RL_GPU = (RelativeLayout) inflatedLayout.findViewById(R.id.RL_GPU);
                // The GPU container is sized to the square so the captured filtered image matches
                // every other layer pixel for pixel.
                RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(DisplayWidth,DisplayHeight);
                RL_GPU.setLayoutParams(layoutParams1);
                RL_GPU.setDrawingCacheEnabled(true);
                RL_GPU.buildDrawingCache();
                RL_CPU.addView(inflatedLayout);
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(DisplayWidth,DisplayHeight);
                RL_EditView.setLayoutParams(layoutParams);
                // The edit container is sized to the square and stays hidden until the user enters
                // edit mode.
                RL_EditView.setVisibility(View.GONE);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                // Theme folder relative to frames, for example 'LoveFrames/Frame1' for category
                // 'Love Frames' and theme 'Frame1.zip'.
                String PipName = appPrefs.getPipName().replaceAll(" ", "") + "/" + appPrefs.getPipId().replaceAll(".zip", "");
                Bitmap bitmap = null;
                RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams(DisplayWidth,DisplayHeight);
                FL_ImageFinal.setLayoutParams(layoutParams2);
                try {
                    // The background file name comes from the first theme's BG entry; when that
                    // file is absent the background view is hidden rather than left showing a
                    // previous theme's image.
                    File file=new File(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName + "/" + arrayList1.get(0).getBG());
                    if (file.exists()){
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DisplayWidth, DisplayHeight);
                        // Theme images are stored as text files that readThemeFile returns with
                        // the preference string removed; the remaining text is Base64-decoded to
                        // image bytes, decoded to a bitmap and then stretched to the square.
                        byte[] frameDecode = Base64.decode(readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, arrayList1.get(0).getBG()), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(frameDecode, 0, frameDecode.length, options);
                        bitmap = scaleBitmap(bitmap, DisplayWidth, DisplayHeight);
                        imgBgMain.setVisibility(View.VISIBLE);
                        imgBgMain.setLayoutParams(params1);
                        imgBgMain.setImageBitmap(bitmap);

                    }else {

                        imgBgMain.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The frame is decoded the same way and put on both frame views; without a
                    // frame file both views are hidden.
                    File file=new File(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName + "/" + arrayList1.get(0).getFrame());
                    if (file.exists()){

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DisplayWidth, DisplayHeight);
                        byte[] frameDecode = Base64.decode(readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, arrayList1.get(0).getFrame()), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(frameDecode, 0, frameDecode.length, options);
                        bitmap = scaleBitmap(bitmap, DisplayWidth, DisplayHeight);
                        imgframe.setVisibility(View.VISIBLE);
                        imgframeMain.setVisibility(View.VISIBLE);
                        imgframe.setLayoutParams(params1);
                        imgframe.setImageBitmap(bitmap);
                        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(DisplayWidth, DisplayHeight);
                        imgframeMain.setLayoutParams(params11);
                        imgframeMain.setImageBitmap(bitmap);

                    }else {

                        imgframeMain.setVisibility(View.GONE);
                        imgframe.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Started last, after the background, frame and GPU view are in place, because
                    // the delayed render task writes into those views.
                    doMasking(appPrefs.getPipName());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Parses def.json into arrayList1: one ThemeBeen per THEMES entry with its BG, flag and Frame
     * names, and one PosterizeBeans per Masks entry. Each effect block is read in its own try, so
     * a mask without, say, a Posterize object just leaves that effect unset. If the file is
     * missing or not valid JSON the exception is caught and arrayList1 stays empty, which
     * doMasking treats as nothing to render.
     */
    public void startDecodingPortraitFrameData() {
        arrayList1 = new ArrayList<>();
        try {

            if (arrayList1.size() > 0) {
                arrayList1.clear();
            }
            JSONObject jObj = new JSONObject(loadPortraitJSON());
            JSONArray mThemes = jObj.getJSONArray("THEMES");
            for (int i = 0; i < mThemes.length(); i++) {
                jsonObject = mThemes.getJSONObject(i);
                ThemeBeen tempObject = new ThemeBeen("", "", "", new ArrayList<PosterizeBeans>());
                // If BG, flag, Frame or Masks is missing, the catch around this block stops
                // reading this theme, and the theme is still added with whatever was set so far.
                try {
                    tempObject.setBG(jsonObject.getString("BG"));
                    tempObject.setSflag(jsonObject.getString("flag"));
                    tempObject.setFrame(jsonObject.getString("Frame"));

                    JSONArray mMasks = jsonObject.getJSONArray("Masks");
                    for (int j = 0; j < mMasks.length(); j++) {
                        JSONObject oMasks = mMasks.getJSONObject(j);
                        PosterizeBeans posterizeBeans = new PosterizeBeans();
                        // Blur and Pixelation carry Status and Value; the blend blocks below carry
                        // Status, Opacity and DefaultFile, the name of a Base64 image file in the
                        // theme folder without its .txt extension.
                        try {
                            posterizeBeans.setBlurStatus(oMasks.getJSONObject("Blur").getString("Status"));
                            posterizeBeans.setBlurValue(oMasks.getJSONObject("Blur").getString("Value"));
                        } catch (Exception e) {
                        }
                        try {
                            posterizeBeans.setPixelationStatus(oMasks.getJSONObject("Pixelation").getString("Status"));
                            posterizeBeans.setPixelationValue(oMasks.getJSONObject("Pixelation").getString("Value"));
                        } catch (Exception e) {
                        }      
						try {
                            posterizeBeans.setSepiaStatus(oMasks.getJSONObject("Sepia").getString("Status"));
                        } catch (Exception e) {
                        }
                        try {
                            posterizeBeans.setGrayscaleStatus(oMasks.getJSONObject("Grayscale").getString("Status"));
                        } catch (Exception e) {
                        }
						try {
                            posterizeBeans.setMonochromeStatus(oMasks.getJSONObject("Monochrome").getString("Status"));
                        } catch (Exception e) {
                        }  
						 try {
                            posterizeBeans.setSketchStatus(oMasks.getJSONObject("Sketch").getString("Status"));
                        } catch (Exception e) {
                        }      
                        try {
                            posterizeBeans.setMaskName(oMasks.getString("MaskName"));
                        } catch (Exception e) {
                        }  
                        try {
                            posterizeBeans.setPosterizeStatus(oMasks.getJSONObject("Posterize").getString("Status"));
                            posterizeBeans.setPosterizeValue(oMasks.getJSONObject("Posterize").getString("Value"));
                        } catch (Exception e) {
                        }

                        try {
                            posterizeBeans.setCurveStatus(oMasks.getJSONObject("Curve").getString("Status"));
                            posterizeBeans.setCurveDefaultFile(oMasks.getJSONObject("Curve").getString("DefaultFile"));



                        } catch (Exception e) {
                        }



                        try {
                            posterizeBeans.setBlendDifferenceStatus(oMasks.getJSONObject("BlendDifference").getString("Status"));
                            posterizeBeans.setBlendDifferenceOpacity(oMasks.getJSONObject("BlendDifference").getString("Opacity"));
                            posterizeBeans.setBlendDifferenceDefaultFile(oMasks.getJSONObject("BlendDifference").getString("DefaultFile"));



                        } catch (Exception e) {
                        }



                        try {
                            posterizeBeans.setBlendColorBurnStatus(oMasks.getJSONObject("BlendColorBurn").getString("Status"));
                            posterizeBeans.setBlendColorBurnOpacity(oMasks.getJSONObject("BlendColorBurn").getString("Opacity"));
                            posterizeBeans.setBlendColorBurnDefaultFile(oMasks.getJSONObject("BlendColorBurn").getString("DefaultFile"));


                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendDodgeStatus(oMasks.getJSONObject("BlendDodge").getString("Status"));
                            posterizeBeans.setBlendDodgeOpacity(oMasks.getJSONObject("BlendDodge").getString("Opacity"));
                            posterizeBeans.setBlendDodgeDefaultFile(oMasks.getJSONObject("BlendDodge").getString("DefaultFile"));



                        } catch (Exception e) {
                        }

                        try {
                            posterizeBeans.setBlendDarkenStatus(oMasks.getJSONObject("BlendDarken").getString("Status"));
                            posterizeBeans.setBlendDarkenOpacity(oMasks.getJSONObject("BlendDarken").getString("Opacity"));
                            posterizeBeans.setBlendDarkenDefaultFile(oMasks.getJSONObject("BlendDarken").getString("DefaultFile"));


                        } catch (Exception e) {
                        }

                        try {
                            posterizeBeans.setBlendDisolveStatus(oMasks.getJSONObject("BlendDisolve").getString("Status"));
                            posterizeBeans.setBlendDisolveOpacity(oMasks.getJSONObject("BlendDisolve").getString("Opacity"));
                            posterizeBeans.setBlendDisolveDefaultFile(oMasks.getJSONObject("BlendDisolve").getString("DefaultFile"));


                        } catch (Exception e) {
                        }
                        try {
                            posterizeBeans.setBlendExclusionStatus(oMasks.getJSONObject("BlendExclusion").getString("Status"));
                            posterizeBeans.setBlendExclusionOpacity(oMasks.getJSONObject("BlendExclusion").getString("Opacity"));
                            posterizeBeans.setBlendExclusionDefaultFile(oMasks.getJSONObject("BlendExclusion").getString("DefaultFile"));


                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendHeardLightStatus(oMasks.getJSONObject("BlendHardLight").getString("Status"));
                            posterizeBeans.setBlendHeardLightOpacity(oMasks.getJSONObject("BlendHardLight").getString("Opacity"));
                            posterizeBeans.setBlendHeardLightDefaultFile(oMasks.getJSONObject("BlendHardLight").getString("DefaultFile"));



                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendLightenStatus(oMasks.getJSONObject("BlendLighten").getString("Status"));
                            posterizeBeans.setBlendLightenOpacity(oMasks.getJSONObject("BlendLighten").getString("Opacity"));
                            posterizeBeans.setBlendLightenDefaultFile(oMasks.getJSONObject("BlendLighten").getString("DefaultFile"));



                        } catch (Exception e) {
                        }

                        try {
                            posterizeBeans.setBlendAddStatus(oMasks.getJSONObject("BlendAdd").getString("Status"));
                            posterizeBeans.setBlendAddOpacity(oMasks.getJSONObject("BlendAdd").getString("Opacity"));
                            posterizeBeans.setBlendAddDefaultFile(oMasks.getJSONObject("BlendAdd").getString("DefaultFile"));



                        } catch (Exception e) {
                        }
                        try {
                            posterizeBeans.setBlendDivideStatus(oMasks.getJSONObject("BlendDivide").getString("Status"));
                            posterizeBeans.setBlendDivideOpacity(oMasks.getJSONObject("BlendDivide").getString("Opacity"));
                            posterizeBeans.setBlendDivideDefaultFile(oMasks.getJSONObject("BlendDivide").getString("DefaultFile"));



                        } catch (Exception e) {
                        }
                        try {
                            posterizeBeans.setBlendMultiplyStatus(oMasks.getJSONObject("BlendMultiply").getString("Status"));
                            posterizeBeans.setBlendMultiplyOpacity(oMasks.getJSONObject("BlendMultiply").getString("Opacity"));
                            posterizeBeans.setBlendMultiplyDefaultFile(oMasks.getJSONObject("BlendMultiply").getString("DefaultFile"));


                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendOverlayStatus(oMasks.getJSONObject("BlendOverlay").getString("Status"));
                            posterizeBeans.setBlendOverlayOpacity(oMasks.getJSONObject("BlendOverlay").getString("Opacity"));
                            posterizeBeans.setBlendOverlayDefaultFile(oMasks.getJSONObject("BlendOverlay").getString("DefaultFile"));


                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendScreenStatus(oMasks.getJSONObject("BlendScreen").getString("Status"));
                            posterizeBeans.setBlendScreenOpacity(oMasks.getJSONObject("BlendScreen").getString("Opacity"));
                            posterizeBeans.setBlendScreenDefaultFile(oMasks.getJSONObject("BlendScreen").getString("DefaultFile"));
                        } catch (Exception e) {
                        }

						
						try {
                            posterizeBeans.setBlendAlphaStatus(oMasks.getJSONObject("BlendAlpha").getString("Status"));
                            posterizeBeans.setBlendAlphaOpacity(oMasks.getJSONObject("BlendAlpha").getString("Opacity"));
                            posterizeBeans.setBlendAlphaDefaultFile(oMasks.getJSONObject("BlendAlpha").getString("DefaultFile"));
                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendColorStatus(oMasks.getJSONObject("BlendColor").getString("Status"));
                            posterizeBeans.setBlendColorOpacity(oMasks.getJSONObject("BlendColor").getString("Opacity"));
                            posterizeBeans.setBlendColorDefaultFile(oMasks.getJSONObject("BlendColor").getString("DefaultFile"));



                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendHueStatus(oMasks.getJSONObject("BlendHue").getString("Status"));
                            posterizeBeans.setBlendHueOpacity(oMasks.getJSONObject("BlendHue").getString("Opacity"));
                            posterizeBeans.setBlendHueDefaultFile(oMasks.getJSONObject("BlendHue").getString("DefaultFile"));


                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendSaturationStatus(oMasks.getJSONObject("BlendSaturation").getString("Status"));
                            posterizeBeans.setBlendSaturationOpacity(oMasks.getJSONObject("BlendSaturation").getString("Opacity"));
                            posterizeBeans.setBlendSaturationDefaultFile(oMasks.getJSONObject("BlendSaturation").getString("DefaultFile"));


                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendLuminosityStatus(oMasks.getJSONObject("BlendLuminosity").getString("Status"));
                            posterizeBeans.setBlendLuminosityOpacity(oMasks.getJSONObject("BlendLuminosity").getString("Opacity"));
                            posterizeBeans.setBlendLuminosityDefaultFile(oMasks.getJSONObject("BlendLuminosity").getString("DefaultFile"));


                        } catch (Exception e) {
                        }


                        try {
                            posterizeBeans.setBlendLinearBurnStatus(oMasks.getJSONObject("BlendLinearBurn").getString("Status"));
                            posterizeBeans.setBlendLinearBurnOpacity(oMasks.getJSONObject("BlendLinearBurn").getString("Opacity"));
                            posterizeBeans.setBlendLinearBurnDefaultFile(oMasks.getJSONObject("BlendLinearBurn").getString("DefaultFile"));


                        } catch (Exception e) {
                        }

                        try {
                            posterizeBeans.setBlendSoftLightStatus(oMasks.getJSONObject("BlendSoftLight").getString("Status"));
                            posterizeBeans.setBlendSoftLightOpacity(oMasks.getJSONObject("BlendSoftLight").getString("Opacity"));
                            posterizeBeans.setBlendSoftLightDefaultFile(oMasks.getJSONObject("BlendSoftLight").getString("DefaultFile"));
                        } catch (Exception e) {
                        }



                        try {
                            posterizeBeans.setBlendSubtractStatus(oMasks.getJSONObject("BlendSubtract").getString("Status"));
                            posterizeBeans.setBlendSubtractOpacity(oMasks.getJSONObject("BlendSubtract").getString("Opacity"));
                            posterizeBeans.setBlendSubtractDefaultFile(oMasks.getJSONObject("BlendSubtract").getString("DefaultFile"));



                        } catch (Exception e) {
                        }



                        // Masks are appended in file order, which is also the order they are
                        // rendered and stacked in RL_MagicEffect.
                        tempObject.arrayList.add(posterizeBeans);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Appended even when the inner try failed part way, so a theme with a bad mask
                // entry still counts as a theme.
                arrayList1.add(tempObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the untouched photo CommonUtilities.Orizanal in the edit view, then after a one-second
     * delay starts the per-mask render chain at the current counter, or dismisses the progress
     * dialog when there is nothing to render.
     */
    public void doMasking(String PipId) throws IOException {
        try {


            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            imgMain.setImageBitmap(CommonUtilities.Orizanal);
            // The Handler is created on the calling UI thread, so the delayed check and the task
            // start both run on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // a theme whose def.json could not be read, or that has no masks, has nothing to render
                        if (arrayList1.size() > 0 && arrayList1.get(0).getArrayList().size() > 0) {
                            new finalGPUAssignAsyncTask().execute();
                        } else {
                            dismissProgress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }, 1000);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Slides the download panel out and hides it only when the animation ends, so the panel stays
     * visible while it slides.
     */
    private void flyOutQualityDialog(final View LL_QuallityDialog) {
// load the animation
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_out);
// apply it to the view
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
                // Setting GONE after the animation takes the panel out of the layout, so it no
                // longer receives taps.
                LL_QuallityDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles the header, panel and promotion clicks; every click, whatever the view, first bumps
     * AddCounter.
     */
    @Override
    public void onClick(View v) {
        AddCounter++;
        switch (v.getId()) {
            case R.id.imgButtonImage:
                try{
                    // Captures the finished square composition for the next screen; this relies on
                    // the drawing cache enabled on FL_ImageFinal in FindControls.
                    CommonUtilities.FinalBitmap= Bitmap.createBitmap(FL_ImageFinal.getDrawingCache());
                    CreativeLabFinalImageFragment fragment = new CreativeLabFinalImageFragment();
                    getFragmentManager().beginTransaction().replace(R.id.Container, fragment).commit();

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.imgClose:
                DialogCounter = 0;
                flyOutQualityDialog(progress_dialog);
                break;
            case R.id.LL_MainAddArea:
                // Opens the promoted app: the first entry of withBannersArrayList when that list
                // has entries, otherwise the first of commonAllAppsArrayList. The download panel
                // shuffles these lists, so index 0 is the app it last displayed.
                if (Common.withBannersArrayList.size() > 0) {
                    Common.getDataSetDown(getActivity(), Common.withBannersArrayList.get(0).getPackageName());
                    Common.getApp(getActivity(), Common.withBannersArrayList.get(0).getPackageName());
                } else {
                    Common.getDataSetDown(getActivity(), Common.commonAllAppsArrayList.get(0).getPackageName());
                    Common.getApp(getActivity(), Common.commonAllAppsArrayList.get(0).getPackageName());
                }
                break;
            case R.id.imgReset:
                // CreativeLabFrameActivity.Counter is the edit-mode switch: 0 means effects are
                // shown and this tap enters edit mode, 1 means editing is under way and this tap
                // commits the new position.
                if (CreativeLabFrameActivity.Counter==0){
                    CreativeLabFrameActivity.Counter=1;
                    // Edit mode shows the untouched photo with the frame over it and lets
                    // MultiTouchListener move and scale it, while the effect layers, the
                    // background and the next button are hidden.
                    RL_EditView.setVisibility(View.VISIBLE);
                    RL_MagicEffect.setVisibility(View.GONE);
                    imgBgMain.setVisibility(View.GONE);
                    imgMain.setVisibility(View.VISIBLE);
                    imgframe.setVisibility(View.VISIBLE);
                    imgButtonImage.setVisibility(View.GONE);
                    imgReset.setImageResource(R.drawable.ic_true);
                    imgMain.setImageBitmap(CommonUtilities.Orizanal);
                    imgMain.setOnTouchListener(new MultiTouchListener());

                }else {
                    CreativeLabFrameActivity.Counter=0;

                    // The frame is hidden before the capture so it is not baked into the photo
                    // that every mask filters.
                    imgframe.setVisibility(View.GONE);
                    RL_EditView.setDrawingCacheEnabled(true);
                    RL_EditView.buildDrawingCache();
                    // CommonUtilities.bitmap becomes the source image that finalGPUAssignAsyncTask
                    // puts into the GPU view for each mask.
                    CommonUtilities.bitmap = Bitmap.createBitmap(RL_EditView.getDrawingCache());
                    RL_MagicEffect.setVisibility(View.VISIBLE);
                    imgBgMain.setVisibility(View.VISIBLE);
                    imgMain.setVisibility(View.GONE);
                    imgEdit.setImageResource(R.drawable.ic_edit);
                    imgMain.setOnTouchListener(null);
                    // Destroying the cache makes the next capture rebuild it from the current
                    // layout instead of reusing this one.
                    RL_EditView.destroyDrawingCache();
                    try {
                        RL_MagicEffect.removeAllViews();
                        RL_CPU.removeAllViews();
                    } catch (Exception e) {
                    }
                    // After 200 ms a new instance replaces this fragment, so onCreateView rebuilds
                    // the screen and renders every mask again from the repositioned photo.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                                MagicEffectMainFragment mainFragment=new MagicEffectMainFragment();
                                fragmentManager.beginTransaction().replace(R.id.Container,mainFragment).commit();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }, 200);
                }

                break;
	}

    }

    /**
     * Renders one mask per execution. counter selects the mask, and a UI-thread runnable builds a
     * filter group from that mask's enabled effects, applies it to CommonUtilities.bitmap, clips
     * the result with the mask image and adds it to RL_MagicEffect. onPostExecute then starts the
     * next execution until the last mask is done.
     */
    public class finalGPUAssignAsyncTask extends AsyncTask<Void, Void, Void> {
        PosterizeBeans currentBean;
        String PipName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Computing the theme folder is the only work done on the background thread;
            // everything else touches views and must run on the UI thread.
            PipName = appPrefs.getPipName().trim().replaceAll(" ", "") + "/" + appPrefs.getPipId().replaceAll(".zip", "");

            // runOnUiThread, called from this background thread, queues the runnable on the main
            // thread before doInBackground returns, so it runs ahead of onPostExecute, which is
            // also delivered to the main thread.
            mContext.runOnUiThread(new Runnable() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void run() {
                    // Every mask starts from CommonUtilities.bitmap, the photo captured from the
                    // edit view, not from an earlier mask's output.
                    GPUImageViewCroppedImage.setImage(Bitmap.createBitmap(CommonUtilities.bitmap));
                    // Filters are added in a fixed order: blur, grayscale, screen blend,
                    // pixelation, sepia, sketch and posterize, then the other blends. The group
                    // applies them in the order added, so this code order is the rendering order.
                    filterGroup = new GPUImageFilterGroup();
                    currentBean = arrayList1.get(0).getArrayList().get(counter);
                    boolean isExist=false;
                    try {
                        // isExist records whether any effect is switched on for this mask; a block
                        // whose status is not exactly 'ON' adds nothing, and any exception inside
                        // a block skips only that effect.
                        if (currentBean.getBlurStatus().equals("ON")) {
                            isExist = true;
                            // The value is parsed as an integer and widened to float, so '5' gives
                            // a blur size of 5.0, while '2.5' throws and leaves blur out.
                            float v = Integer.parseInt(currentBean.getBlurValue());
                            blurFilter = new GPUImageGaussianBlurFilter(v);
                            filterGroup.addFilter(blurFilter);
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (currentBean.getGrayscaleStatus().equals("ON")) {
                            isExist = true;
                            // Saturation 0.0 removes all colour, which gives grayscale.
                            GPUImageSaturationFilter greyScaleFilter = new GPUImageSaturationFilter(0.0f);
                            filterGroup.addFilter(greyScaleFilter);
                        }


                    } catch (Exception e) {
                    }

                    try {
                        if (currentBean.getBlendScreenStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            // Blend overlays come from DefaultFile plus '.txt' in the theme
                            // folder, are decoded like the theme images and are stretched to the
                            // square so they line up with the photo.
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendScreenDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                            // Opacity is read as 0 to 255 and scales the overlay's alpha; in
                            // adjustOpacity, 128 halves it.
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendScreenOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);

                        }
                    } catch (Exception e) {

                    }

                    try {
                        if (currentBean.getPixelationStatus().equals("ON")) {
                            isExist = true;
                            pixelationFilter = new GPUImagePixelationFilter();
                            // The pixel size is parsed as a float, unlike the integer blur value,
                            // so fractional values are accepted here.
                            pixelationFilter.setPixel(Float.parseFloat(currentBean.getPixelationValue()));
                            filterGroup.addFilter(pixelationFilter);
                        }
                    } catch (Exception e) {

                    }
                    try {
                        if (currentBean.getSepiaStatus().equals("ON")) {
                            isExist = true;
                            sepiaFilter=new GPUImageSepiaFilter(1.0f);
                            filterGroup.addFilter(sepiaFilter);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (currentBean.getSketchStatus().equals("ON")) {
                            isExist = true;
                            sketchFilter = new GPUImageSketchFilter();
                            filterGroup.addFilter(sketchFilter);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (currentBean.getPosterizeStatus().equals("ON")) {
                            isExist = true;
                            // The posterize value is passed as an integer colour level count; a
                            // non-integer text throws and skips posterize.
                            posterizeFilter = new GPUImagePosterizeFilter(Integer.parseInt(currentBean.getPosterizeValue()));
                            filterGroup.addFilter(posterizeFilter);
                        }
                    } catch (Exception e) {
                        
                    }
					   try {
                        // The remaining blend blocks follow the screen-blend pattern: read
                        // DefaultFile.txt, decode it, scale it to the square, apply the Opacity
                        // alpha and add the matching blend filter.
                        if (currentBean.getBlendDifferenceStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendDifferenceDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageDifferenceBlendFilter overScreenOverlayFilter = new GPUImageDifferenceBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendDifferenceOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					   try {
                        if (currentBean.getBlendColorBurnStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendColorBurnDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageColorBurnBlendFilter overScreenOverlayFilter = new GPUImageColorBurnBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendColorBurnOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendDodgeStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendDodgeDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageColorDodgeBlendFilter overScreenOverlayFilter = new GPUImageColorDodgeBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendDodgeOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendDarkenStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendDarkenDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageDarkenBlendFilter overScreenOverlayFilter = new GPUImageDarkenBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendDarkenOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendDisolveStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendDisolveDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageDissolveBlendFilter overScreenOverlayFilter = new GPUImageDissolveBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendDisolveOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendExclusionStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendExclusionDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageExclusionBlendFilter overScreenOverlayFilter = new GPUImageExclusionBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendExclusionOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendHeardLightStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendHeardLightDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageHardLightBlendFilter overScreenOverlayFilter = new GPUImageHardLightBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendHeardLightOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendLightenStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendLightenDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            // The lighten overlay is turned 180 degrees and then mirrored left to
                            // right, which together flip it top to bottom only: a pixel at (x, y)
                            // in a W by H image ends at (x, H-1-y).
                            Matrix matrix2 = new Matrix();
                            matrix2.setRotate(180);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true); // rotating bitmap

                            Matrix matrix = new Matrix();
                            matrix.preScale(-1.0f, 1.0f);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); //flipping bitmap
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageLightenBlendFilter overScreenOverlayFilter = new GPUImageLightenBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendLightenOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendAddStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendAddDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageAddBlendFilter overScreenOverlayFilter = new GPUImageAddBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendAddOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendDivideStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendDivideDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageDivideBlendFilter overScreenOverlayFilter = new GPUImageDivideBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendDivideOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendMultiplyStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendMultiplyDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageMultiplyBlendFilter overScreenOverlayFilter = new GPUImageMultiplyBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendMultiplyOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendOverlayStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendOverlayDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageOverlayBlendFilter overScreenOverlayFilter = new GPUImageOverlayBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendOverlayOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendColorStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendColorDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageColorBlendFilter overScreenOverlayFilter = new GPUImageColorBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendColorOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendHueStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendHueDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageHueBlendFilter overScreenOverlayFilter = new GPUImageHueBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendHueOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendSaturationStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendSaturationDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageSaturationBlendFilter overScreenOverlayFilter = new GPUImageSaturationBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendSaturationOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendLuminosityStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendLuminosityDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageLuminosityBlendFilter overScreenOverlayFilter = new GPUImageLuminosityBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendLuminosityOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendLinearBurnStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendLinearBurnDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap= scaleBitmap(bitmap,DisplayWidth,DisplayHeight);
                            GPUImageLinearBurnBlendFilter overScreenOverlayFilter = new GPUImageLinearBurnBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendLinearBurnOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendSoftLightStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendSoftLightDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            // Soft light and subtract scale with createScaledBitmap without
                            // filtering, unlike the filtered drawing in scaleBitmap used by the
                            // other blends.
                            bitmap = Bitmap.createScaledBitmap(bitmap, DisplayWidth, DisplayHeight, false);
                            GPUImageSoftLightBlendFilter overScreenOverlayFilter = new GPUImageSoftLightBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendSoftLightOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
					 try {
                        if (currentBean.getBlendSubtractStatus().equals("ON")) {
                            isExist = true;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.getBlendSubtractDefaultFile() + ".txt");
                            byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                            bitmap = Bitmap.createScaledBitmap(bitmap, DisplayWidth, DisplayHeight, false);
                            GPUImageSubtractBlendFilter overScreenOverlayFilter = new GPUImageSubtractBlendFilter();
                            Bitmap bmp = adjustOpacity(bitmap, Integer.parseInt(currentBean.getBlendSubtractOpacity()));
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {

                    }
                    try {
                        Bitmap croppedFilteredBitmap;
                        // With at least one effect on, the GPU view renders through the group and
                        // its output is captured; with none, the source photo is used as it is.
                        if (isExist) {
                            GPUImageViewCroppedImage.setFilter(filterGroup);
                            croppedFilteredBitmap = Bitmap.createBitmap(GPUImageViewCroppedImage.capture());
                        } else {
                            croppedFilteredBitmap = CommonUtilities.bitmap;
                        }

                        // Each mask gets its own inflated layer: the filtered image inside a
                        // MaskableFrameLayout, both sized to the square.
                        View inflatedLayout = mContext.getLayoutInflater().inflate(R.layout.clg_layout_mask_raw, null, false);
                        ImageView img = (ImageView) inflatedLayout.findViewById(R.id.imgCroppdImage);
                        FrameLayout.LayoutParams frameparams = new FrameLayout.LayoutParams(DisplayWidth, DisplayHeight);
                        img.setLayoutParams(frameparams);
                        img.setAdjustViewBounds(true);
                        MaskableFrameLayout maskableFrameLayout = (MaskableFrameLayout) inflatedLayout.findViewById(R.id.imgMaskableFrameLayout);
                        FrameLayout.LayoutParams frameparams1 = new FrameLayout.LayoutParams(DisplayWidth, DisplayHeight);
                        maskableFrameLayout.setLayoutParams(frameparams1);
                        maskableFrameLayout.setDrawingCacheEnabled(true);
                        maskableFrameLayout.buildDrawingCache();

                        CommonUtilities.fastblur(croppedFilteredBitmap, 1f, 3);
                        img.setImageBitmap(croppedFilteredBitmap);
                        // An unfiltered layer stays movable with MultiTouchListener and hides
                        // imgReset, while a filtered layer is fixed and shows imgReset; with
                        // several masks, the last one rendered decides imgReset's final
                        // visibility.
                        if (!isExist) {
                            img.setOnTouchListener(new MultiTouchListener());
                            imgReset.setVisibility(View.GONE);

                        } else {
                            img.setOnTouchListener(null);
                            imgReset.setVisibility(View.VISIBLE);
                        }

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // The clipping image is named by MaskName plus '.txt'; it is decoded,
                        // stretched to the square and set as the layout's mask drawable.
                        String maskString = readThemeFile(path + CommonUtilities.SDCardPath + CommonUtilities.frames + PipName, currentBean.MaskName + ".txt");
                        byte[] decodedString1 = Base64.decode(maskString, Base64.DEFAULT);
                        CommonUtilities.mBitmapBrush = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length, options);
                        CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(CommonUtilities.mBitmapBrush, DisplayWidth, DisplayHeight, false);
                        Drawable d = new BitmapDrawable(mContext.getResources(), CommonUtilities.mBitmapBrush);
                        maskableFrameLayout.setMask(d);
                        // The shared CommonUtilities field only carries the mask while the
                        // drawable is built and is cleared once the drawable holds it.
                        CommonUtilities.mBitmapBrush =null;
                        // Layers are added in mask order, so later masks draw over earlier ones.
                        RL_MagicEffect.addView(inflatedLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
              
            });
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // While masks remain, counter advances and a new execution starts. Example with three
            // masks: runs at 0, 1 and 2 follow each other, and after the run at 2 the check 3 > 3
            // fails and the chain ends.
            if (arrayList1.get(0).getArrayList().size() > counter + 1) {
                counter++;
                new finalGPUAssignAsyncTask().execute();
            } else {
                // At the end counter goes back to 0 for the next render, the effect area is sized
                // to the square, the offscreen GPU view is hidden and the progress dialog closes
                // after its one-second delay.
                counter = 0;
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DisplayWidth, DisplayHeight);
                RL_MagicEffect.setLayoutParams(params2);
                GPUImageViewCroppedImage.setVisibility(View.GONE);
                dismissProgress();
            }

        }
    }

    /**
     * Reads a whole file as UTF-8 text and removes every match of the trimmed string returned by
     * appPrefs.getBIT128, which replaceAll treats as a regular expression; callers Base64-decode
     * what remains. appPrefs must be set, and if the read fails json stays null and the replace
     * throws, which the callers' catch blocks absorb.
     */
    public static String readFileAsBase64String(String path) {
        String json =  null;
        try {
            FileInputStream fs = new FileInputStream(path);
            int size = fs.available();
            byte[] buffer = new byte[size];
            fs.read(buffer);
            fs.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String co=  appPrefs.getBIT128().trim();

        return json.replaceAll(co, "");
    }

    /**
     * Resolves the folder and the name to canonical paths and refuses any name that resolves
     * outside the folder, then reads the file through readFileAsBase64String. Example: 'mask1.txt'
     * in 'LoveFrames/Frame1' passes, while '../other/mask1.txt' resolves outside and throws
     * IOException.
     */
    private static String readThemeFile(String themeDir, String name) throws IOException {
        File base = new File(themeDir).getCanonicalFile();
        File file = new File(base, name).getCanonicalFile();
        // The separator is appended so a sibling folder sharing the prefix, such as 'Frame10'
        // beside 'Frame1', does not pass, and neither does the folder itself.
        if (!file.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Theme file outside theme folder: " + name);
        }
        return readFileAsBase64String(file.getPath());
    }

    /**
     * Adapter for the theme strip. It shows each theme's preview, re-renders with a theme that is
     * already on storage, and otherwise queues the theme's archive for download, driving the
     * download panel and the completion receiver through the fragment's stack, request,
     * downloadvalue and panel views.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
        RewardedVideoAd mRewardedVideoAd;
        private ArrayList<PhotoFrameBeans1> arrayList;
        private Context mContext;
        Display display;
        int width, height;
        private Activity activity;
        public boolean AddLoadedFlag = false;
        /**
         * True while a download from stack is in progress; taps made while it is true only join
         * the queue.
         */
        boolean currentDownloadingFlag = false;
        int pos;
        public ProgressDialog progressDialog;
        /**
         * Receives DownloadManager completion broadcasts and checks the download whose id is in
         * downloadvalue; Download registers it, and it unregisters itself once that download has
         * ended.
         */
        private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent arg1) {
                DownloadManager.Query q = new DownloadManager.Query();
                // The query always asks for the download in downloadvalue, so a broadcast for any
                // other download only acts if this one has also finished.
                q.setFilterById(downloadvalue);
                Cursor cursor = downloadManager.query(q);
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        try {
                            String message = "Please Wait ...";
                            request.setDescription(message);

                            // The archive sits in the category's temp folder; it is unzipped into
                            // the category folder and then deleted.
                            File file = new File(path + CommonUtilities.SDCardPath + CommonUtilities.frames + CategoryName + "/temp/" + pipname);
                            CommonUtilities.unzip(file, path + CommonUtilities.SDCardPath + CommonUtilities.frames + CategoryName);
                          boolean fi= file.delete();
                            progressBar2.setVisibility(View.GONE);
                            AppName.setText("Completed");
                            imgClose.setVisibility(View.VISIBLE);
                            if (!fi)
                                request.setDescription("Download Complete");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An unzip failure is handled like a failed download, so the panel
                            // reports the failure and the queue still moves on.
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
                            activity.unregisterReceiver(downloadReceiver);
                            // The finished position is dropped from the head of the queue and the
                            // next one, if any, starts; with none left the adapter goes idle.
                            stack.remove(0);
                            if (stack.size() != 0) {
                                Download(stack.get(0));
                            } else {
                                currentDownloadingFlag = false;
                            }
                        } catch (Exception e) {

                        } finally {

                            // Refreshing in finally lets finished rows lose their progress overlay
                            // and show as downloaded even if advancing the queue threw.
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                }
                cursor.close();


            }
        };
        boolean rewardFlag = false;

        /**
         * Takes the activity as its context, prepares a non-cancelable ad dialog and measures the
         * display for the row sizes.
         */
        public GridAdapter(Context context, ArrayList<PhotoFrameBeans1> arraylist) {
            this.mContext = context;
            this.arrayList = arraylist;
            activity = (Activity) mContext;
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Loading Video AD...");
            progressDialog.setTitle("Advertisement");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);

            display = activity.getWindowManager().getDefaultDisplay();
            height = display.getHeight();
            width = display.getWidth();
            // w is 28 percent of the display width, for example 302 pixels on a screen 1080 pixels
            // wide.
            w = width * 28 / 100;

        }

        int w;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_buttom_sub_adapter_layout, parent, false);

            // The context is taken from the parent here, so the image loads and dialogs started
            // later in this adapter use the list's context.
            mContext = parent.getContext();
            ViewHolder viewHolder = new ViewHolder(rowView);
            return viewHolder;
        }

		 /**
		  * Sets the flag to '0' on a row and on both of its neighbours and stores that in the
		  * database; it needs a neighbour on each side, since an index of currentPosition-1 or
		  * currentPosition+1 outside the list throws IndexOutOfBoundsException.
		  */
		 public void unlockThemes(int currentPosition) {
            arrayList.get(currentPosition).setFlag("0");
            arrayList.get(currentPosition-1).setFlag("0");
            arrayList.get(currentPosition+1).setFlag("0");
            databaseAdapter.updateToDatabase(""+arrayList.get(currentPosition).getID(),""+arrayList.get(currentPosition-1).getID(),""+arrayList.get(currentPosition+1).getID());
            notifyDataSetChanged();
        }
		 /**
		  * Shows the local preview of a downloaded theme, recognised by its def.json, or the
		  * remote preview otherwise, shows a progress overlay while the row is queued, and binds
		  * the tap that either re-renders with the theme or queues its download.
		  */
		 @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                holder.download_icon.setVisibility(View.VISIBLE);

                holder.card_view.setVisibility(View.VISIBLE);
                // Path relative to external storage, as isFileFound receives it; category 'Love
                // Frames' with archive 'Frame1.zip' gives SDCardPath + frames +
                // 'LoveFrames/Frame1'.
                final String path1 = CommonUtilities.SDCardPath + CommonUtilities.frames + arrayList.get(position).getCategoryName().replace(" ", "") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", "");

                    holder.download_icon.setVisibility(View.VISIBLE);

                if (CommonUtilities.isFileFound(path1, "def.json")) {

                    holder.download_icon.setVisibility(View.GONE);
                    String path = Environment.getExternalStorageDirectory().toString();
                    File file = new File(path + CommonUtilities.SDCardPath + CommonUtilities.frames + arrayList.get(position).getCategoryName().replace(" ", "") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", "") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", ".webp"));
                    // A downloaded theme's preview is its archive name with .webp in place of .zip
                    // inside the theme folder, with .jpg as the fallback.
                    if (file.exists()) {
                        Uri bmpUriFrame = Uri.fromFile(file);
                        holder.imageView.setImageURI(bmpUriFrame);
                    } else {
                        File file1 = new File(path + CommonUtilities.SDCardPath + CommonUtilities.frames + arrayList.get(position).getCategoryName().replace(" ", "") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", "") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", ".jpg"));
                        Uri bmpUriFrame = Uri.fromFile(file1);
                        holder.imageView.setImageURI(bmpUriFrame);

                    }

                } else {
                    // A theme not yet downloaded shows a preview loaded by Picasso from
                    // PhotoMagicURL + Previews + category without spaces + archive name with .jpg;
                    // the same address is logged first.
                    Log.e("PhotoLabs", appPrefs.getPhotoMagicURL() + CommonUtilities.Previews + appPrefs.getPipName().replaceAll(" ", "") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", ".jpg"));
                    Picasso.with(mContext).load(appPrefs.getPhotoMagicURL() + CommonUtilities.Previews + appPrefs.getPipName().replaceAll(" ", "") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", ".jpg"))
                            .into(holder.imageView);
                }

                if (stack.contains(position)) {
                    holder.LL_Progress.setVisibility(View.VISIBLE);
                } else {
                    holder.LL_Progress.setVisibility(View.GONE);
                }


                // The position is stored in the tag at bind time and read back on click.
                holder.imageView.setTag("" + position);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {

                            int pos = Integer.parseInt(view.getTag().toString());

                            String pipname = arrayList.get(pos).getDirName();
                            // A theme whose def.json is on storage is applied at once: its archive
                            // name becomes the PipId that every theme path is built from, and the
                            // composition is rebuilt under a progress dialog.
                            if (CommonUtilities.isFileFound(CommonUtilities.SDCardPath + CommonUtilities.frames + arrayList.get(position).getCategoryName().replace(" ", "") + "/" + arrayList.get(position).getDirName().replaceAll(".zip", ""), "def.json")) {
                                showProgress();

                                appPrefs.setPipId(pipname);
                                RL_CPU.removeAllViews();
                                Portrait_doMasking();

                            } else {
                                // When CommonUtilities.loadcounter returns true, a non-cancelable
                                // dialog is shown and closed by a background thread after 5000 ms,
                                // and AddOptimization.loadADAudiounce is called before the
                                // download is queued.
                                if (CommonUtilities.loadcounter()) {

                                    progressDialog = new ProgressDialog(mContext);
                                    progressDialog.setMessage("Loading AD...");
                                    progressDialog.setTitle("Advertisement");
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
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
                                // A position is queued once, so repeated taps on a waiting row do
                                // not download it twice.
                                if (!stack.contains(pos)) {
                                    stack.add(pos);
                                }

                                // Only a tap that finds the queue idle fills and shows the panel
                                // and starts a download; positions queued later are picked up by
                                // the receiver in queue order.
                                if (!currentDownloadingFlag) {
                                    currentDownloadingFlag = true;
                                    try {
                                        DialogCounter = 1;
                                        if (Common.withBannersArrayList.size() > 0) {
                                            // Shuffling makes index 0 a random promoted app, and
                                            // that same entry fills the banner, icon, text and
                                            // name that the LL_MainAddArea click in onClick then
                                            // opens.
                                            Collections.shuffle(Common.withBannersArrayList);
                                            if (CommonUtilities.isBannerFound(Common.withBannersArrayList.get(0).getPackageName(), "Banner.jpg")) {
                                                File file = new File(path + "/.Banner/.Prev/" + Common.withBannersArrayList.get(0).getPackageName() + "/Banner.jpg");
                                                Uri bmpUriFrame = Uri.fromFile(file);
                                                fl_adplaceholder1.setImageURI(bmpUriFrame);
                                            } else {
                                                // Without a cached banner file the banner is fetched
                                                // with Glide and, once ready, saved under the
                                                // package name so the local file is used the next
                                                // time.
                                                Glide.with(mContext).load(Common.PreviewURL + Common.withBannersArrayList.get(0).getPromoBanner()).asBitmap().listener(new RequestListener<String, Bitmap>() {
                                                    @Override
                                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {

                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                                        CommonUtilities.saveImageToSD(resource, Common.withBannersArrayList.get(0).getPackageName(), "Banner.jpg", Bitmap.CompressFormat.JPEG);
                                                        return false;
                                                    }
                                                }).into(fl_adplaceholder1);
                                            }
                                            Picasso.with(getActivity()).load(Common.PreviewURL + Common.withBannersArrayList.get(0).getIcon()).into(imageview);
                                            txtMessage.setText(Common.withBannersArrayList.get(0).getShortDiscription());
                                            AddAppName.setText(Common.withBannersArrayList.get(0).getAppName());
                                        } else {
                                            Collections.shuffle(Common.commonAllAppsArrayList);
                                            if (CommonUtilities.isBannerFound(Common.commonAllAppsArrayList.get(0).getPackageName(), "Banner.jpg")) {
                                                File file = new File(path + "/.Banner/.Prev/" + Common.commonAllAppsArrayList.get(0).getPackageName() + "/Banner.jpg");
                                                Uri bmpUriFrame = Uri.fromFile(file);
                                                fl_adplaceholder1.setImageURI(bmpUriFrame);
                                            } else {
                                                Glide.with(mContext).load(Common.PreviewURL + Common.commonAllAppsArrayList.get(0).getPromoBanner()).asBitmap().listener(new RequestListener<String, Bitmap>() {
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

                                    flyinQualityDialog(progress_dialog);
                                    imgClose.setVisibility(View.INVISIBLE);
                                    progressBar2.setVisibility(View.VISIBLE);
                                    AppName.setText("Downloading...");
                                    // The tapped position is downloaded directly while the panel
                                    // shows 'Downloading...' with its close button invisible until
                                    // the receiver reports the end.
                                    Download(pos);

                                }
                                // The tapped row shows its progress overlay at once, whether it
                                // started downloading or only joined the queue.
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

        @Override
        public int getItemCount() {

            return arrayList.size();
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        /**
         * Returning the position as the view type gives every row its own type, so RecyclerView
         * never reuses one row's view for another position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds one theme row's views; the lock icon is always hidden, and icon sizes follow the
         * display width: on a screen 1080 pixels wide the download icon is 32 pixels square and
         * the lock 43, each with 10-pixel margins.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            protected ImageView imageView;
            FrameLayout LL_Progress,card_view;
            protected ImageView download_icon,lock;

            public ViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.ThemePreviewImage);
                download_icon = (ImageView) view.findViewById(R.id.download_icon);
                LL_Progress = (FrameLayout) view.findViewById(R.id.LL_Progress);
                lock= (ImageView) view.findViewById(R.id.lock);
                card_view=(FrameLayout)view.findViewById(R.id.card_view);
                lock.setVisibility(View.GONE);

                FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(width *3/100,width *3/100);
                params.setMargins(width *1/100,width *1/100,width *1/100,0);
                download_icon.setLayoutParams(params);
                FrameLayout.LayoutParams params1= new FrameLayout.LayoutParams(width *4/100,width *4/100);
                params1.setMargins(width *1/100,width *1/100,width *1/100,0);

                lock.setLayoutParams(params1);
            }
        }

        /**
         * Starts downloading the archive for one position: it makes sure the category's temp
         * folder exists, records the archive name and category for the receiver, enqueues a
         * DownloadManager request over Wi-Fi or mobile data without roaming, stores its id and
         * registers the completion receiver.
         */
        private void Download(int position) {
            File direct = new File(Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath + CommonUtilities.frames + arrayList.get(position).getCategoryName().replace(" ", "") + "/temp/");
            if (!direct.exists()) {
                direct.mkdirs();
            }

            downloadManager = (DownloadManager) CreativeLabFrameActivity.activity.getSystemService(Context.DOWNLOAD_SERVICE);
            escapedDirName = arrayList.get(position).getDirName().trim().replaceAll(" ", "%20");
            pipname = arrayList.get(position).getDirName();
            pipname = pipname.trim();
            CategoryName = arrayList.get(position).getCategoryName().replace(" ", "");
            // The address is PhotoMagicURL + PhotoFrames + the category with spaces as %20 + '/' +
            // the archive name, for example ending in 'Love%20Frames/Frame1.zip'.
            Uri Download_Uri = Uri.parse(appPrefs.getPhotoMagicURL() + CommonUtilities.PhotoFrames
                            + arrayList.get(position).getCategoryName().replace(" ", "%20")
                            + "/" + arrayList.get(position).getDirName());
            Log.e("downLomo",""+Download_Uri);
            // The file is saved in the public directory named by SDCardPath, frames, the category
            // from appPrefs without spaces and '/temp/', under the archive name.
            request = new DownloadManager.Request(Download_Uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle("Themes Downloading")
                    .setDescription("Themes Downloading, Please Wait ...")
                    .setDestinationInExternalPublicDir(CommonUtilities.SDCardPath + CommonUtilities.frames + appPrefs.getPipName().replaceAll(" ", "") + "/temp/", pipname);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // enqueue returns the id that the receiver queries; it replaces the id of any earlier
            // download.
            downloadvalue = downloadManager.enqueue(request);

            IntentFilter intentFilter = new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The receiver is registered for each download and removed in onReceive once that
            // download ends, before the next queued one starts.
            activity.registerReceiver(downloadReceiver, intentFilter);
        }

    }

    /**
     * Scales every pixel's alpha by opacity/255 and returns the result, drawing on the bitmap
     * itself when it is mutable and on an ARGB_8888 copy otherwise.
     */
    public static Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        Bitmap mutableBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // Only the low 8 bits are used as the alpha byte: 128 gives 0x80000000, which halves each
        // pixel's alpha, 255 keeps it, 0 clears it, and 300 wraps to 44.
        int colour = (opacity & 0xFF) << 24;
        // DST_IN keeps the existing pixels and multiplies each one, premultiplied colour included,
        // by the drawn colour's alpha.
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }
    /**
     * Opens a new modal, non-cancelable dialog on mContext and keeps it in progress; mContext must
     * be set, which onCreateView does before its first call.
     */
    public static void showProgress() {
        progress = new ProgressDialog(mContext);
        progress.setMessage("Please Wait ...");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    /**
     * Closes the dialog one second later through a Handler on the calling thread; a failed dismiss
     * is ignored.
     */
    public static void dismissProgress() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        progress.dismiss();
                    } catch (Exception e) {

                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false leaves touch events unconsumed so they reach the view's other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
