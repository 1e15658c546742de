/*
 * Home screen that requests storage permission, sizes two pagers to the screen width, and fills a
 * two-page fragment menu and a self-advancing image carousel. It then polls a shared app list to
 * fill the app grids, and loads a Facebook banner that falls back to AdMob on error. onCreate must
 * inflate the layout before FindControls looks up views, and FindControls must run before init,
 * because init relies on the list, pager and indicator fields it sets. Back press either shows the
 * rating dialog or leaves through SettingActivity, depending on a stored flag and the shared
 * lists.
 */
package com.braroro.threedeffects.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.braroro.threedeffects.R;
import com.braroro.threedeffects.TabViewPager.UtilsV4.FragmentPagerItem;
import com.braroro.threedeffects.TabViewPager.UtilsV4.FragmentPagerItemAdapter;
import com.braroro.threedeffects.TabViewPager.UtilsV4.FragmentPagerItems;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.adapter.ImagePagerAdapter;
import com.braroro.threedeffects.bean.Data_Model;
import com.braroro.threedeffects.exit.SettingActivity;
import com.braroro.threedeffects.exit.adapter.AllAppsAdapter2;
import com.braroro.threedeffects.exit.adapter.WithoutBannerAdapter;
import com.braroro.threedeffects.exit.services.Common;
import com.braroro.threedeffects.pager.FirstPageFragment;
import com.braroro.threedeffects.pager.SecondPageFragment;
import com.braroro.threedeffects.ratting.RatingDialog;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate; passed to the adapters, the AdMob view and the layout managers.
     */
    Context mContext;
    /**
     * Screen width in pixels, read in FindControls; it decides the menu pager's height.
     */
    int DisplayWdith;
    RecyclerView Rcy_App_Ad, horizontal_recycler_view;

    /**
     * Created in FindControls and filled in init with one model per drawable; its size is the
     * carousel's wrap point.
     */
    ArrayList<Data_Model> arrayList;
    Display display;
    CardView card_view, LL_CardView;
    ViewPager Menu_ViewPager;
    ViewPager Image_pager;
    CircleIndicator indicator1;
    ImageView img_anim1;
    /**
     * Holds the most recently created instance; the rating toast uses it as its context.
     */
    public static AppCompatActivity activity;
    RelativeLayout adViewContainer;

    static RewardedVideoAd mRewardedVideoAd;

    AppPrefs objPref;
    boolean upDownFlag = true;
    boolean flag = false;
    /**
     * Last rating reported by onRatingChanged; starts at 5 to match the dialog's default rating,
     * so an untouched dialog counts as 5.
     */
    float finalratings = 5;

    /**
     * Static index of the next carousel page, so it keeps its value across instances of this
     * activity.
     */
    private static int currentPage = 0;

    /**
     * Both storage permissions are requested together, with request code 1 passed along with the
     * request.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The request is asynchronous, so setup continues whether or not the permission is
        // granted.
        verifyStoragePermissions(this);
        mContext = this;
        activity=this;
        objPref = new AppPrefs(this);
        FindControls();
        init();
    }

    /**
     * Carousel images, shown in this order.
     */
    int[] drawables = {
            R.drawable.img_1,
            R.drawable.img_2,
            R.drawable.img_3,
            R.drawable.img_4,
            R.drawable.img_5
    };

    /**
     * Carousel height is 65% of the screen width, using integer math; for a width of 1080 that is
     * 1080*65/100 = 702 pixels.
     */
    private void init() {
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        Image_pager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, w * 65 / 100));
        for (int i = 0; i < drawables.length; i++) {
            arrayList.add(new Data_Model(drawables[i]));
        }
        // With the five drawables above, the list is never empty here; the else branch only hides
        // the indicator.
        if (arrayList.size() > 0) {
            img_anim1.setVisibility(View.GONE);
            Image_pager.setAdapter(new ImagePagerAdapter(mContext,arrayList));
            indicator1.setViewPager(Image_pager);
            // The Handler is bound to the main thread, so Update can touch the pager even though
            // it is triggered from the Timer's background thread.
            final Handler handler = new Handler();
            // Advances the image pager, wrapping back to the first page
            final Runnable Update = new Runnable() {
                public void run() {
                    try {
                        // Post-increment shows the current page and then advances; with 5 pages
                        // the index runs 0 to 4, reaches 5 and is reset to 0 before the next move.
                        if (currentPage == arrayList.size()) {
                            currentPage = 0;
                        }
                        Image_pager.setCurrentItem(currentPage++, true);
                    } catch (EmptyStackException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first tick comes after 2500 ms and then every 2500 ms; the timer cancels itself
            // on the first tick after the activity is destroyed.
            Timer swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        swipeTimer.cancel();
                    } else {
                        handler.post(Update);
                    }
                }
            }, 2500, 2500);
        } else {
            indicator1.setVisibility(View.GONE);
        }
    }

    /**
     * Menu pager height is 67% of the width on screens wider than 500 px, otherwise 70%; for
     * example 1080 gives 723 and 480 gives 336.
     */
    private void FindControls() {
        arrayList = new ArrayList<>();

        display = getWindowManager().getDefaultDisplay();
        DisplayWdith = display.getWidth();

        Rcy_App_Ad = (RecyclerView) findViewById(R.id.Rcy_App_Ad);
        img_anim1 = (ImageView) findViewById(R.id.img_anim1);
        Menu_ViewPager = (ViewPager) findViewById(R.id.Menu_ViewPager);
        Image_pager = (ViewPager) findViewById(R.id.Image_pager);
        card_view = (CardView) findViewById(R.id.card_view);
        // Hidden at start; only AllAppWithoutBanner makes it visible again.
        card_view.setVisibility(View.GONE);
        LL_CardView = (CardView) findViewById(R.id.LL_CardView);
        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

        if (DisplayWdith > 500) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayWdith * 67 / 100);
            Menu_ViewPager.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayWdith * 70 / 100);
            Menu_ViewPager.setLayoutParams(layoutParams);
        }

        // Two pages with empty titles, so the menu indicator shows two dots.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("", FirstPageFragment.class));
        pages.add(FragmentPagerItem.of("", SecondPageFragment.class));


        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        Menu_ViewPager.setAdapter(adapter);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);

        // Looked up here but only attached to the image pager in init, or hidden there.
        indicator1 = (CircleIndicator) findViewById(R.id.indicator1);
        indicator.setViewPager(Menu_ViewPager);


        // Both calls start asynchronous work: list polling and the banner load.
        AllAppsData();
        BannerAdd();
    }





    /**
     * Checks the shared list every 2000 ms; while it is empty it hides the card and calls itself
     * again, which posts a fresh delayed check, until data arrives or the activity is destroyed.
     */
    private void AllAppWithoutBanner() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (Common.commonAllAppsArrayList.size() > 0) {
                    card_view.setVisibility(View.VISIBLE);
                    WithoutBannerAdapter horizontalAdapter = new WithoutBannerAdapter(Common.commonAllAppsArrayList, mContext);
                    LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    Rcy_App_Ad.setLayoutManager(gridLayoutManager);
                    Rcy_App_Ad.setAdapter(horizontalAdapter);
                } else {
                    card_view.setVisibility(View.GONE);
                    AllAppWithoutBanner();
                }
            }
        }, 2000);
    }

    /**
     * Loads a Facebook banner; on success it is added to the container, and on error an AdMob
     * smart banner is requested instead.
     */
    private void BannerAdd() {
        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Fall back to an AdMob banner when the Facebook banner fails
                if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                    try {
                        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(mContext);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                        // The request is built with the test device id from CommonUtilities.
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                try {
                                    // Clearing first leaves the AdMob banner as the only view in
                                    // the container.
                                    adViewContainer.removeAllViews();
                                    adViewContainer.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception ev) {
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adViewContainer.addView(adView);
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
     * Sets a five-column grid, then polls the shared list every 2000 ms the same way as
     * AllAppWithoutBanner.
     */
    private void AllAppsData() {

        horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        horizontal_recycler_view.setLayoutManager(gridLayoutManager);

        // Retry every two seconds until the app list has been loaded or Home is gone
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (Common.commonAllAppsArrayList.size() > 0) {
                    LL_CardView.setVisibility(View.VISIBLE);
                    final AllAppsAdapter2 doubleAdapter = new AllAppsAdapter2(Common.commonAllAppsArrayList, MainActivity.this);
                    horizontal_recycler_view.setAdapter(doubleAdapter);
                } else {
                    LL_CardView.setVisibility(View.GONE);
                    // Each retry re-runs the whole method, so the view lookup and layout manager
                    // are set again before the next delayed check.
                    AllAppsData();
                }
            }
        }, 2000);
    }


    /**
     * Static so it can be given any activity; only write permission is checked, but both storage
     * permissions are requested when it is missing.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }


    @Override
    public void onBackPressed() {
        // A stored flag of "true", empty or a single space shows the rating dialog; once onSubmit
        // stores "false", later back presses skip it.
        if ((objPref.getisRatingDialog().equalsIgnoreCase("true")) || (objPref.getisRatingDialog().equalsIgnoreCase("")) || (objPref.getisRatingDialog().equalsIgnoreCase(" ")) || (objPref.getisRatingDialog() == null)) {
            showRatingDialog();
        } else {
            // When all four shared lists are empty the activity just closes; otherwise it opens
            // SettingActivity with the "Exit Dialog" extra set to "Exit", slides in, and closes.
            if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                finish();
            } else {
                Intent ii = new Intent(MainActivity.this, SettingActivity.class);
                ii.putExtra("Exit Dialog", "Exit");
                startActivity(ii);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();
            }
        }
    }

    /**
     * Dismissing the dialog leaves the stored flag unchanged, so the next back press shows it
     * again.
     */
    public void showRatingDialog() {
        final RatingDialog mRatingDialog = new RatingDialog(this);
        mRatingDialog.setRatingDialogListener(new RatingDialog.RatingDialogInterFace() {
            @Override
            public void onDismiss() {
                Log.v("RATELISTERNER", "onDismiss ");
            }

            @Override
            public void onSubmit(float ratings) {
                Log.v("RATELISTERNER", "onSubmit " + ratings);
                objPref.setisRatingDialog("false");
                // If the user moves the stars to 3 the toast is shown; if they leave the default
                // 5, CommonUtilities.ratingDialog is called instead.
                if (finalratings >= 4) {
                    CommonUtilities.ratingDialog(MainActivity.this);
                } else {
                    Toast.makeText(activity, "Your Rating Submitted Successfully...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onRatingChanged(float ratings) {
                Log.v("RATELISTERNER", "onRatingChanged " + ratings);
                finalratings = ratings;
            }
        });

        // Matches the initial value of finalratings, so submitting without touching the stars is
        // treated as a 5.
        mRatingDialog.setDefaultRating(5);
        mRatingDialog.showDialog();
    }
}
