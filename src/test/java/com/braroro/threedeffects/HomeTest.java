/*
 * Launches the app from its start to Home and checks the image slider, the promoted apps card and
 * three menu tiles. Timed behaviour is waited for with AppRun.idleUntil. Where its result is
 * asserted, a condition that never holds fails the test instead of passing silently.
 */
package com.braroro.threedeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.threedeffects.CreativeLab.activity.CreativeLabPreviewActivity;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's slider, promoted apps and menu, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
    }

    @Test
    public void sliderAdvancesEveryTickAndWraps() throws Exception {
        MainActivity home = AppRun.launchHome();
        ViewPager slider = (ViewPager) home.findViewById(R.id.Image_pager);
        // Five slider pages and five indicator dots are expected.
        assertEquals(5, slider.getChildCount());
        assertEquals(5, ((ViewGroup) home.findViewById(R.id.indicator1)).getChildCount());
        // Waits first for the last page (4) and then for page 0, which shows that the slider wraps
        // around instead of stopping at the end.
        assertTrue(AppRun.idleUntil(() -> slider.getCurrentItem() == 4));
        assertTrue(AppRun.idleUntil(() -> slider.getCurrentItem() == 0));
    }

    @Test
    public void promotedAppsFillGridAndTapCountsAndOpensStore() throws Exception {
        MainActivity home = AppRun.launchHome();
        View card = home.findViewById(R.id.LL_CardView);
        // The card must become visible before its list is read.
        assertTrue(AppRun.idleUntil(() -> card.getVisibility() == View.VISIBLE));
        // The first child of the horizontal list holds the app cells; two apps are expected, in
        // this order.
        ViewGroup line = (ViewGroup) ((ViewGroup) home.findViewById(R.id.horizontal_recycler_view)).getChildAt(0);
        assertEquals(2, line.getChildCount());
        assertEquals("Photo Art", ((TextView) line.getChildAt(0).findViewById(R.id.row_app_name)).getText().toString());
        View kids = line.getChildAt(1);
        assertEquals("Kids Maths", ((TextView) kids.findViewById(R.id.row_app_name)).getText().toString());
        kids.performClick();
        // Tapping an app starts a market details intent for its package.
        assertEquals("market://details?id=com.example.kidsmaths", AppRun.nextStarted(home).getDataString());
        // The server's download count for that package is polled until it reaches 1.
        assertTrue(AppRun.idleUntil(() -> AppRun.server.downloads("com.example.kidsmaths") == 1));
    }

    @Test
    public void twoDFramesTileStoresPrefsAndOpensChooser() throws Exception {
        MainActivity home = AppRun.launchHome();
        home.findViewById(R.id.menu_ToDFrames).performClick();
        Intent next = AppRun.nextStarted(home);
        assertEquals(CreativeLabPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The 2D Frames tile starts the preview activity, finishes Home and stores the Lomo pip
        // name and the 2D Frames frame name in AppPrefs.
        assertTrue(home.isFinishing());
        AppPrefs prefs = new AppPrefs(home);
        assertEquals("Lomo", prefs.getPipName());
        assertEquals("2D Frames", prefs.getFrameName());
    }

    @Test
    public void pageTwoTileOpensStorePageAndNoStoreAppIsNoCrash() throws Exception {
        MainActivity home = AppRun.launchHome();
        home.findViewById(R.id.menu_KidsMathsAd).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=com.memorygame.mathsgame", next.getDataString());
        // With checkActivities on, Robolectric refuses to start an intent that no activity
        // handles, so the second tap must start nothing and let no exception escape.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no store app on this device
        // Clears the first intent so the null check sees only the second tap.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.menu_KidsMathsAd).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
