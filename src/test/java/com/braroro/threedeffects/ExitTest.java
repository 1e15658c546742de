/*
 * Robolectric tests of leaving Home: while the rating is not yet recorded, back opens the rating
 * dialog. Once a submit records it as "false", back finishes Home and opens the exit screen if
 * promoted apps are loaded. The tests cover cancelling and then submitting the rating, a low
 * rating, both exit buttons, and back with the app lists emptied.
 */
package com.braroro.threedeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.activities.MainActivity;
import com.braroro.threedeffects.exit.SettingActivity;
import com.braroro.threedeffects.exit.services.Common;
import com.braroro.threedeffects.ratting.RatingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Back on Home: the rating dialog first, then the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Presses back and requires a showing RatingDialog; callers use it only while the rating is
     * not yet recorded.
     */
    private static Dialog backToRating(MainActivity home) {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void submitAtFiveStarsOpensThisAppsStorePage() throws Exception {
        MainActivity home = AppRun.launchHome();
        Dialog cancelled = backToRating(home);
        ((ViewGroup) cancelled.findViewById(R.id.rating_star_bar)).getChildAt(0).performClick();
        // A star picked on a dialog that is then cancelled records nothing, so the next back shows
        // the dialog again.
        cancelled.cancel();
        Dialog rating = backToRating(home);
        // Submitting a fresh dialog without touching the stars opens this app's store page and
        // records the rating.
        rating.findViewById(R.id.rating_btn_submit).performClick();
        assertFalse(rating.isShowing());
        assertEquals("market://details?id=com.braroro.threedeffects", AppRun.nextStarted(home).getDataString());
        assertEquals("false", new AppPrefs(home).getisRatingDialog());
    }

    @Test
    public void twoStarsShowToastThenBackOpensExitScreen() throws Exception {
        MainActivity home = AppRun.launchHome();
        // Waits until the promoted-app lists are filled, since the exit screen lists them.
        assertTrue(AppRun.idleUntil(() -> !Common.commonAllAppsArrayList.isEmpty()));
        Dialog rating = backToRating(home);
        ((ViewGroup) rating.findViewById(R.id.rating_star_bar)).getChildAt(1).performClick();
        // With the second star picked, submitting shows a thank-you toast and opens nothing, yet
        // still records the rating.
        rating.findViewById(R.id.rating_btn_submit).performClick();
        assertEquals("Your Rating Submitted Successfully...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("false", new AppPrefs(home).getisRatingDialog());

        // With the rating recorded, back finishes Home and starts the exit screen with the "Exit
        // Dialog" extra.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("Exit", exit.getStringExtra("Exit Dialog"));

        // Opened twice from the same intent because each button finishes its screen.
        SettingActivity stay = AppRun.open(exit);
        ViewGroup apps = (ViewGroup) stay.findViewById(R.id.exit_recycler_view);
        // The first row of the app list holds two items.
        assertEquals(2, ((ViewGroup) apps.getChildAt(0)).getChildCount());
        // No goes back by starting a new Home.
        stay.findViewById(R.id.exit_btn_no).performClick();
        assertTrue(stay.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(stay).getNextStartedActivity().getComponent().getClassName());

        SettingActivity leave = AppRun.open(exit);
        // Yes leaves without starting anything.
        leave.findViewById(R.id.exit_btn_yes).performClick();
        assertTrue(leave.isFinishing());
        assertNull(shadowOf(leave).getNextStartedActivity());
    }

    @Test
    public void laterBackWithoutPromotedAppsFinishesHome() throws Exception {
        MainActivity home = AppRun.launchHome();
        assertTrue(AppRun.idleUntil(() -> !Common.commonAllAppsArrayList.isEmpty()));
        // All four lists are emptied and the rating is recorded, so back finishes Home directly
        // with no exit screen.
        Common.allAppsArrayList.clear();
        Common.withBannersArrayList.clear();
        Common.withoutBannersArrayList.clear();
        Common.commonAllAppsArrayList.clear();
        new AppPrefs(home).setisRatingDialog("false");
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
