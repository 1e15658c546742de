/*
 * Shows a vertical list of sticker or "ABC" categories read from a local database, with a banner
 * image for each row, a banner ad at the bottom container and a native ad inside the third row.
 * onCreateView stores the views, context, preferences and database adapter in static fields. The
 * static BindData method depends on those fields, so it only works after onCreateView has
 * completed without error. CreativeLabFinalImageFragment.CategoryName chooses between the sticker
 * and ABC data and paths, both when binding the data and when binding each row. Tapping a row that
 * is not yet downloaded empties the temp folder, swaps the list container for the download
 * container and passes the category name to CreativeLabStickersDownloadFragment.
 */
package com.braroro.threedeffects.CreativeLab.fragment.filter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.adapter.DatabaseAdapter;
import com.braroro.threedeffects.bean.StickerCategoryBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class CreativeLabStickerSupplierFragment extends Fragment {

    /**
     * Category rows loaded by BindData, rebuilt as a fresh list on every call.
     */
    static ArrayList<StickerCategoryBean> backgroundGroupBeans;
    /**
     * Replaced by each BindData call and exposed publicly so other classes can reach the adapter
     * currently attached to the list.
     */
    public static StickerCategoryAdapter stickerCategoryAdapter;
    static RecyclerView background_category_recycler;
    /**
     * Set from the hosting activity in onCreateView and used by BindData and the adapter to build
     * layout managers and load images.
     */
    static Context mContext;
    static LinearLayoutManager gridLayoutManager;
    static AppPrefs appPrefs;
    static NativeAd nativeAd;
    /**
     * Container for the category list, hidden once a category is opened for download.
     */
    public static RelativeLayout RL_SupplierMainFragment;
    /**
     * Container shown in place of the list when a category is opened, so that the download
     * fragment becomes visible.
     */
    public static FrameLayout BackGroundFragment;
    static DatabaseAdapter databaseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xpro_fragment_sticker_supplier, container, false);
        // Any exception during setup is only printed, and the inflated view is still returned, so
        // static fields set after the failing step keep their earlier values.
        try {
            getActivity().setTitle("Sticker Supplier");
            mContext = getActivity();
            appPrefs = new AppPrefs(getActivity());

            //Fb Ad
            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());
            // Registers a test device so that the ad SDK serves test ads on it.
            AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

            background_category_recycler = (RecyclerView) rootView.findViewById(R.id.background_category_recycler);
            RL_SupplierMainFragment = (RelativeLayout) rootView.findViewById(R.id.RL_SupplierMainFragment);
            BackGroundFragment = (FrameLayout) rootView.findViewById(R.id.BackGroundFragment);

            TextView txtHeaderName = (TextView) rootView.findViewById(R.id.txtHeaderName);
            txtHeaderName.setText("Sticker Supplier");

            LinearLayout LL_Done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
            LL_Done.setVisibility(View.GONE);

            // Kept static because the static BindData method queries categories through it.
            databaseAdapter = new DatabaseAdapter(getActivity());

            // The banner ad goes into the adViewContainer of this root view.
            BannerAdd(rootView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Requests an Audience Network banner first and, if that request fails, falls back to an AdMob
     * smart banner placed in the same container.
     */
    private void BannerAdd(View rootView) {
        final RelativeLayout RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getActivity(), CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // The fallback runs only when the failing ad's placement ID, compared as a string,
                // matches the home banner ID.
                if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                    try {
                        // This local adView shadows the outer banner, so the onAdLoaded listener
                        // below adds the AdMob view and not the failed one.
                        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getActivity());
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                try {
                                    // Clearing the container first makes sure only the fallback
                                    // banner is shown.
                                    RL_BannerAd.removeAllViews();
                                    RL_BannerAd.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A successful primary banner is added without clearing the container first.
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
     * Fills the recycler with categories from the database and attaches a new adapter. It needs
     * mContext, the recycler and databaseAdapter, which onCreateView sets.
     */
    public static void BindData() {
        // The two branches differ only in which category query is used, sticker or ABC. The layout
        // manager, animator and adapter setup is the same in both.
        if (CreativeLabFinalImageFragment.CategoryName.equals("Sticker")) {
            gridLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            background_category_recycler.setLayoutManager(gridLayoutManager);
            background_category_recycler.setItemAnimator(new DefaultItemAnimator());
            backgroundGroupBeans = new ArrayList<>();
            // Copies the query result into the new list that the adapter keeps as its dataSet.
            backgroundGroupBeans.addAll(databaseAdapter.getAllStickerCategory());
            stickerCategoryAdapter = new StickerCategoryAdapter(backgroundGroupBeans, mContext);
            background_category_recycler.setAdapter(stickerCategoryAdapter);
        } else {
            gridLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            background_category_recycler.setLayoutManager(gridLayoutManager);
            background_category_recycler.setItemAnimator(new DefaultItemAnimator());
            backgroundGroupBeans = new ArrayList<>();
            backgroundGroupBeans.addAll(databaseAdapter.getAllABCCategory());
            stickerCategoryAdapter = new StickerCategoryAdapter(backgroundGroupBeans, mContext);
            background_category_recycler.setAdapter(stickerCategoryAdapter);
        }
    }

    /**
     * Binds StickerCategoryBean rows to the supplier_list layout, marks each row as downloaded or
     * free, and starts the download screen on click.
     */
    public static class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.MyViewHolder> {

        /**
         * The list that BindData passes in. getItemCount and the click handlers read from it by
         * position.
         */
        public ArrayList<StickerCategoryBean> dataSet;
        private Context mContext;

        /**
         * Holds the views of one row so they are looked up once per inflated row instead of on
         * every bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            ImageView download_icon;
            TextView txtThemeName;
            RelativeLayout RL_TextMore;
            RelativeLayout adViewContainer1;
            TextView free, txtSimilarThemeMore;

            public MyViewHolder(View rootView) {

                super(rootView);
                imageView = (ImageView) rootView.findViewById(R.id.country_photo);
                download_icon = (ImageView) rootView.findViewById(R.id.download_icon);
                txtThemeName = (TextView) rootView.findViewById(R.id.txtThemeName);
                RL_TextMore = (RelativeLayout) rootView.findViewById(R.id.RL_TextMore);
                adViewContainer1 = (RelativeLayout) rootView.findViewById(R.id.adViewContainer1);
                free = (TextView) rootView.findViewById(R.id.free);
                txtSimilarThemeMore = (TextView) rootView.findViewById(R.id.txtSimilarThemeMore);
            }
        }

        public StickerCategoryAdapter(ArrayList<StickerCategoryBean> data, Context context) {
            this.dataSet = data;
            this.mContext = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xpro_supplier_list, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        /**
         * Binds the ad slot, the labels, the banner image and the click handlers. Because holders
         * are recycled, every field is set again on each bind.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
            try {

                // Only position 2, the third row, shows the native ad container, and each bind
                // there creates and loads a new NativeAd that replaces the static nativeAd
                // reference. Every other row hides the container, so a recycled holder does not
                // keep showing an ad.
                if (listPosition==2) {
                    holder.adViewContainer1.setVisibility(View.VISIBLE);
                    nativeAd = new NativeAd(mContext, CommonUtilities.BG_Native_KEY);
                    nativeAd.setAdListener(new com.facebook.ads.AdListener() {

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The placement ID of the loaded ad is checked against the native key
                            // before the ad is rendered.
                            if (ad.getPlacementId().equals("" + CommonUtilities.BG_Native_KEY)) {
                                try {
                                    // Renders the ad with the SDK's 120-high template and puts it
                                    // into this holder's container in place of any earlier view.
                                    View adView = NativeAdView.render(mContext, (NativeAd) ad, NativeAdView.Type.HEIGHT_120);
                                    Log.e("Native Ad", "Loaded");
                                    holder.adViewContainer1.removeAllViews();
                                    holder.adViewContainer1.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    nativeAd.loadAd();
                } else {
                    holder.adViewContainer1.setVisibility(View.GONE);
                }

                final String CategoryName = dataSet.get(listPosition).getCategoryName();

                // Both clickable views carry the category name as their tag, which the click
                // handlers read back as CID.
                holder.imageView.setTag("" + dataSet.get(listPosition).getCategoryName());
                holder.RL_TextMore.setTag("" + dataSet.get(listPosition).getCategoryName());
                holder.txtThemeName.setText("" + CategoryName);

                // Resets the row to its not-downloaded state: the icon is visible, "Free" and
                // "Download" are shown. The branches below override this when the banner is found
                // locally.
                holder.download_icon.setVisibility(View.VISIBLE);
                holder.free.setText("Free");
                holder.txtSimilarThemeMore.setText("Download");
                if (CreativeLabFinalImageFragment.CategoryName.equals("Sticker")) {
                    // When CommonUtilities reports banner.jpg for the category, the row is marked
                    // "Done"/"Downloaded" and its banner is loaded from external storage plus
                    // StickerSDCardPath plus the category name.
                    if (CommonUtilities.isStickersFound(CategoryName, "banner.jpg")) {
                        holder.download_icon.setVisibility(View.GONE);
                        holder.free.setText("Done");
                        holder.txtSimilarThemeMore.setText("Downloaded");
                        String path = Environment.getExternalStorageDirectory().toString();
                        File bmpFrame = new File(path + CommonUtilities.StickerSDCardPath + CategoryName + "/banner.jpg");
                        Uri bmpUriFrame = Uri.fromFile(bmpFrame);
                        holder.imageView.setImageURI(bmpUriFrame);
                    } else {
                        // Only spaces are encoded in the URL. For example, a category "Cute Cats"
                        // loads the prefs base URL + "Stickers/Cute%20Cats/banner.jpg".
                        Picasso.with(mContext).load(appPrefs.getStickersURL() + "Stickers/" + CategoryName.replaceAll(" ", "%20") + "/banner.jpg").into(holder.imageView);
                    }
                } else {
                    // ABC categories use a lowercase "abc/" subfolder locally and an uppercase
                    // "ABC/" segment in the remote URL.
                    if (CommonUtilities.isStickersFound("abc/" + CategoryName, "banner.jpg")) {
                        holder.download_icon.setVisibility(View.GONE);
                        holder.free.setText("Done");
                        holder.txtSimilarThemeMore.setText("Downloaded");
                        String path = Environment.getExternalStorageDirectory().toString();
                        File bmpFrame = new File(path + CommonUtilities.StickerSDCardPath + "abc/" + CategoryName + "/banner.jpg");
                        Uri bmpUriFrame = Uri.fromFile(bmpFrame);
                        holder.imageView.setImageURI(bmpUriFrame);
                    } else {
                        Picasso.with(mContext).load(appPrefs.getStickersURL() + "ABC/" + CategoryName.replaceAll(" ", "%20") + "/banner.jpg").into(holder.imageView);
                    }
                }

                 /*After clicking on category */
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The "Free" label is the row's only download-state flag. Downloaded
                            // rows show a toast and do nothing else.
                            if (holder.free.getText().toString().equals("Free")) {
                                String CID = view.getTag().toString();
                                // Deletes only the files directly inside the temp folder. Nothing
                                // is deleted if the folder does not exist or is not a directory.
                                File dir = new File(Environment.getExternalStorageDirectory() + CommonUtilities.StickerSDCardPath + "temp");
                                if (dir.isDirectory()) {
                                    String[] children = dir.list();
                                    for (String aChildren : children) {
                                        new File(dir, aChildren).delete();
                                    }
                                }
                                // Sets CreativeLabFinalImageFragment.Counter to 10 before
                                // switching screens.
                                CreativeLabFinalImageFragment.Counter = 10;
                                // Hides the list container and shows the download container
                                // through the static layout references set in onCreateView.
                                RL_SupplierMainFragment.setVisibility(View.GONE);
                                BackGroundFragment.setVisibility(View.VISIBLE);
                                CreativeLabStickersDownloadFragment.btnDownload.setText("Download");
                                // Resets the download button label, then asks the download
                                // fragment to load the stickers of the tapped category.
                                CreativeLabStickersDownloadFragment.BindStickerDataByCategory(CID);
                            } else {
                                // The toast names the category at the position captured when the
                                // row was bound.
                                Toast.makeText(mContext, dataSet.get(listPosition).getCategoryName() + " Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Behaves the same as the image click: the tag, the "Free" check, clearing the
                // temp folder and switching screens are repeated here.
                holder.RL_TextMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (holder.free.getText().toString().equals("Free")) {
                                String CID = view.getTag().toString();
                                File dir = new File(Environment.getExternalStorageDirectory() + CommonUtilities.StickerSDCardPath + "temp");
                                if (dir.isDirectory()) {
                                    String[] children = dir.list();
                                    for (String aChildren : children) {
                                        new File(dir, aChildren).delete();
                                    }
                                }
                                CreativeLabFinalImageFragment.Counter = 10;
                                RL_SupplierMainFragment.setVisibility(View.GONE);
                                BackGroundFragment.setVisibility(View.VISIBLE);
                                CreativeLabStickersDownloadFragment.btnDownload.setText("Download");
                                CreativeLabStickersDownloadFragment.BindStickerDataByCategory(CID);
                            } else {
                                Toast.makeText(mContext, dataSet.get(listPosition).getCategoryName() + " Downloaded", Toast.LENGTH_SHORT).show();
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
            // The row count comes directly from dataSet, so a null list would throw here.
            return dataSet.size();
        }
    }
}
