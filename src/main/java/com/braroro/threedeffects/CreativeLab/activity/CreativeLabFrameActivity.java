/*
 * Hosts the creative lab editing screens in R.id.Container, starting with MagicEffectMainFragment,
 * and decides what the Back key does. What Back does depends on which fragment sits in the
 * container and on menu state kept in static fields of CreativeLabFinalImageFragment, chiefly
 * Counter, which encodes the current nested menu level. At level 0 a confirmation dialog offers to
 * discard all changes and return to MainActivity. At deeper levels Back moves up one level by
 * updating those static views and Counter directly. startWithUri launches the activity with an
 * image uri as its Intent data.
 */
package com.braroro.threedeffects.CreativeLab.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braroro.threedeffects.CreativeLab.fragment.MagicEffectMainFragment;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabFinalImageFragment;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabStickerSupplierFragment;
import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.AddOptimization;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.activities.MainActivity;

public class CreativeLabFrameActivity extends AppCompatActivity {


    /**
     * Set to the running instance in onCreate and used as the Intent context by the dialogs'
     * confirm handlers; onDestroy clears it only while it still points at that instance.
     */
    public static AppCompatActivity activity;
    public static int Counter = 0;
    public static String CategoryName = "";
    AppPrefs appPrefs;

    /**
     * Starts this activity with the given image uri as data
     */
    public static void startWithUri(Context context, Uri _uri) {
        Intent intent = new Intent(context, CreativeLabFrameActivity.class);
        // The image uri travels as the Intent data, not as an extra, so the receiving activity
        // reads it with getData().
        intent.setData(_uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creativelab_activity_main2);
        activity = this;
        appPrefs = new AppPrefs(this);
        new AddOptimization(this);
        MagicEffectMainFragment mainFragment;
        mainFragment = new MagicEffectMainFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // onBackPressed later looks up whatever fragment occupies R.id.Container to choose its
        // behaviour, so this container id must match the one used there.
        fragmentManager.beginTransaction().replace(R.id.Container, mainFragment).commit();


    }

    @Override
    public void onBackPressed() {
        // The fragment in R.id.Container selects one of three paths: MagicEffectMainFragment,
        // CreativeLabFinalImageFragment, or anything else, which gets the default Back handling.
        Fragment homeFragment = getSupportFragmentManager().findFragmentById(R.id.Container);
        if (homeFragment instanceof MagicEffectMainFragment) {
            // The dialog appears only while DialogCounter is 0; with any other value Back is
            // consumed here and nothing happens.
            if (MagicEffectMainFragment.DialogCounter == 0) {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).
                        setTitleText("Are you sure?").
                        setContentText("You want to Reset All Changes ...!").
                        setCancelText("No").
                        setConfirmText("Yes").
                        showCancelButton(true).
                        setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Both dialog buttons call loadADAudiounce before acting; No only
                                // closes the dialog and keeps the current edits.
                                AddOptimization.loadADAudiounce();
                                sDialog.cancel();
                            }
                        }).
                        setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                AddOptimization.loadADAudiounce();
                                // Yes finishes this activity and opens MainActivity, dropping all
                                // changes; the static activity field serves as the Intent context,
                                // and overridePendingTransition after startActivity applies the
                                // right_in/left_out slide.
                                finish();
                                startActivity(new Intent(activity, MainActivity.class));
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();
            }
        } else if (homeFragment instanceof CreativeLabFinalImageFragment) {
            // Counter 0 means the top menu level, so Back asks for confirmation as on the main
            // fragment; any nonzero Counter is a nested menu level to step out of.
            if (CreativeLabFinalImageFragment.Counter == 0) {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).
                        setTitleText("Are you sure?").
                        setContentText("You want to Reset All Changes ...!").
                        setCancelText("No").
                        setConfirmText("Yes").
                        showCancelButton(true).
                        setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                AddOptimization.loadADAudiounce();
                                sDialog.cancel();
                            }
                        }).
                        setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                AddOptimization.loadADAudiounce();
                                finish();
                                startActivity(new Intent(activity, MainActivity.class));
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();
            } else {
                // Step back one menu level according to the current menu state
                switch (CreativeLabFinalImageFragment.Counter) {

                    // Each case passes flyOut the view of the current level and the view of the
                    // level it returns to, then sets Counter to that parent level. The button icon
                    // becomes ic_next when returning to 0 and ic_true for any other level. For
                    // example, Counter 6, 7 or 8 all fall back to 5, the text main layout, and a
                    // second Back from 5 reaches 0.
                    case 1:
                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.LL_FilterMainMenu, CreativeLabFinalImageFragment.LL_MainMenu);
                        CreativeLabFinalImageFragment.Counter = 0;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_next);
                        break;
                    case 2:

                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.fragment_Blur, CreativeLabFinalImageFragment.LL_MainMenu);
                        CreativeLabFinalImageFragment.Counter = 0;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_next);
                        break;

                    case 3:

                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.StickerCategory, CreativeLabFinalImageFragment.LL_MainMenu);
                        CreativeLabFinalImageFragment.Counter = 0;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_next);
                        break;

                    case 4:

                        // Counter 4 is the sticker list inside the sticker category, so Back
                        // returns to category level 3 rather than to the main menu.
                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.Sticker_recycler_view, CreativeLabFinalImageFragment.StickerCategory);
                        CreativeLabFinalImageFragment.Counter = 3;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_true);
                        break;

                    case 5:

                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.LL_TextMainLayout, CreativeLabFinalImageFragment.LL_MainMenu);
                        CreativeLabFinalImageFragment.Counter = 0;
                        // Leaving the text layout at level 5 also hides imgTextClose, a step no
                        // other case takes.
                        CreativeLabFinalImageFragment.imgTextClose.setVisibility(View.GONE);
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_next);
                        break;

                    case 6:

                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.top_recycler_view, CreativeLabFinalImageFragment.LL_TextMainLayout);
                        CreativeLabFinalImageFragment.Counter = 5;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_true);
                        break;


                    case 7:
                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.fragment_Blur, CreativeLabFinalImageFragment.LL_TextMainLayout);
                        CreativeLabFinalImageFragment.Counter = 5;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_true);
                        break;

                    case 8:
                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.Fonts_recycler_view, CreativeLabFinalImageFragment.LL_TextMainLayout);
                        CreativeLabFinalImageFragment.Counter = 5;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_true);
                        break;

                    case 9:

                        // Level 9 returns to the list that opened the download view. If
                        // CategoryName is "Sticker", Counter goes back to 3 and
                        // StickerCategoryData reloads the sticker categories. Any other name sets
                        // Counter to 11 and reloads with ABCCategoryData instead.
                        if (CreativeLabFinalImageFragment.CategoryName.equals("Sticker")) {
                            CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.DownloadFragment, CreativeLabFinalImageFragment.MainContainerArea);
                            CreativeLabFinalImageFragment.Counter = 3;
                            CreativeLabFinalImageFragment.StickerCategoryData();
                            CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_true);
                        } else {

                            CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.DownloadFragment, CreativeLabFinalImageFragment.MainContainerArea);
                            CreativeLabFinalImageFragment.Counter = 11;
                            CreativeLabFinalImageFragment.ABCCategoryData();
                            CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_true);
                        }


                        break;
                    case 10:
                        // Level 10 belongs to CreativeLabStickerSupplierFragment: its views go to
                        // flyOut, BindData refreshes its contents, and Counter drops back to 9.
                        CreativeLabFinalImageFragment.flyOut(CreativeLabStickerSupplierFragment.BackGroundFragment, CreativeLabStickerSupplierFragment.RL_SupplierMainFragment);
                        CreativeLabStickerSupplierFragment.BindData();
                        CreativeLabFinalImageFragment.Counter = 9;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_true);
                        break;


                    case 11:

                        // Level 11, reached from case 9 for non-sticker categories, leaves
                        // StickerCategory directly for the main menu at 0.
                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.StickerCategory, CreativeLabFinalImageFragment.LL_MainMenu);
                        CreativeLabFinalImageFragment.Counter = 0;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_next);
                        break;


                    case 12:
                        // Level 12 is the filter sub-menu; Back returns to the filter menu at
                        // level 1, which case 1 then takes to 0.
                        CreativeLabFinalImageFragment.flyOut(CreativeLabFinalImageFragment.LL_FilterSubMenu, CreativeLabFinalImageFragment.LL_FilterMenu);
                        CreativeLabFinalImageFragment.Counter = 1;
                        CreativeLabFinalImageFragment.imgButtonImage.setImageResource(R.drawable.ic_true);
                        break;

                    default:
                        // Counters outside 1 to 12 leave both the views and Counter unchanged, so
                        // Back does nothing.
                        break;
                }
            }
        } else {
            // Any other fragment in the container, or none, gets the default Back handling.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only when the field still refers to this instance keeps a newer instance,
        // already stored by its own onCreate, from being wiped.
        if (activity == this) {
            activity = null;
        }
    }
}
