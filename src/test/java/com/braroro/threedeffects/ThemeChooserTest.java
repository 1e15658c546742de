/*
 * Opens the theme chooser from a Home tile and covers downloading themes, a failed download,
 * picking a photo for a downloaded theme, and the 3D Effects variant. chooser launches Home, taps
 * a tile and opens the activity that Home starts. row returns the parent of the first theme's
 * preview, which holds that row's download icon and progress layout. AppRun completes or fails
 * downloads explicitly, so each test decides when a download ends.
 */
package com.braroro.threedeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.threedeffects.CreativeLab.activity.CreativeLabFrameActivity;
import com.braroro.threedeffects.CreativeLab.activity.CreativeLabPreviewActivity;
import com.braroro.threedeffects.PhotoFrame3D.TDPreviewActivity;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The theme chooser downloads a theme, hands a picked photo to the editor, and the 3D Effects tile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyDownloadRequest.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeChooserTest {

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
    }

    private static CreativeLabPreviewActivity chooser(int tile) throws Exception {
        MainActivity home = AppRun.launchHome();
        home.findViewById(tile).performClick();
        return AppRun.open(AppRun.nextStarted(home));
    }

    private static View row(Activity chooser) {
        // The parent of the first preview holds the row's download icon and progress views.
        return (View) AppRun.themePreview(chooser, R.id.AppAddRecyclerView, 0).getParent();
    }

    @Test
    public void tappedThemeIsDownloadedUnzippedAndShownAsDownloaded() throws Exception {
        CreativeLabPreviewActivity chooser = chooser(R.id.menu_ToDFrames);
        // Before any download, the first row shows its download icon.
        assertEquals(View.VISIBLE, row(chooser).findViewById(R.id.download_icon).getVisibility());
        AppRun.themePreview(chooser, R.id.AppAddRecyclerView, 0).performClick();
        // The tap shows the progress layout while the download is pending.
        assertEquals(View.VISIBLE, row(chooser).findViewById(R.id.LL_Progress).getVisibility());
        AppRun.themePreview(chooser, R.id.AppAddRecyclerView, 1).performClick(); // queued behind the first
        // Both downloads finish, and each theme is unzipped under Frames/Lomo/<theme> with a
        // def.json.
        assertEquals(2, AppRun.playDownloads());
        for (String theme : new String[]{"lomo1", "lomo2"}) {
            assertTrue(new File(Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath + "Frames/Lomo/" + theme + "/def.json").exists());
        }
        // The AppName text reports Completed, and the row hides both its icon and its progress.
        assertEquals("Completed", ((TextView) chooser.findViewById(R.id.AppName)).getText().toString());
        assertEquals(View.GONE, row(chooser).findViewById(R.id.download_icon).getVisibility());
        assertEquals(View.GONE, row(chooser).findViewById(R.id.LL_Progress).getVisibility());
    }

    @Test
    public void failedDownloadSaysSoAndTheQueuedOneStillComes() throws Exception {
        CreativeLabPreviewActivity chooser = chooser(R.id.menu_ToDFrames);
        AppRun.themePreview(chooser, R.id.AppAddRecyclerView, 0).performClick();
        AppRun.themePreview(chooser, R.id.AppAddRecyclerView, 1).performClick(); // queued behind the first
        // Failing the first pending download must report the failure and hide its progress; the
        // queued second download still finishes and unzips.
        AppRun.failNextDownload();
        assertEquals("Download failed", ((TextView) chooser.findViewById(R.id.AppName)).getText().toString());
        assertEquals(View.GONE, row(chooser).findViewById(R.id.LL_Progress).getVisibility());
        assertEquals(1, AppRun.playDownloads());
        assertTrue(new File(Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath + "Frames/Lomo/lomo2/def.json").exists());
    }

    @Test
    public void pickedPhotoStartsTheEditorWithBothBitmaps() throws Exception {
        CreativeLabPreviewActivity chooser = chooser(R.id.menu_ToDFrames);
        AppRun.themePreview(chooser, R.id.AppAddRecyclerView, 0).performClick();
        AppRun.playDownloads();
        // A second tap on a theme that is already downloaded asks for a photo with ACTION_PICK
        // instead of downloading again.
        AppRun.themePreview(chooser, R.id.AppAddRecyclerView, 0).performClick();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries the Uri of a 64 by 64 photo made by AppRun.photo.
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(AppRun.photo(64, 64)));
        Intent started = AppRun.nextStarted(chooser);
        assertEquals(CreativeLabFrameActivity.class.getName(), started.getComponent().getClassName());
        // Orizanal keeps the picked photo's size and pixels: red at the top left and blue at the
        // top right.
        assertEquals(64, CommonUtilities.Orizanal.getWidth());
        assertEquals(Color.RED, CommonUtilities.Orizanal.getPixel(0, 0));
        assertEquals(Color.BLUE, CommonUtilities.Orizanal.getPixel(63, 0));
        // bitmap must be a square as wide as the default display.
        int width = chooser.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, CommonUtilities.bitmap.getWidth());
        assertEquals(width, CommonUtilities.bitmap.getHeight());
    }

    @Test
    public void threeDEffectsTileOpensItsChooserAndBackReturnsHome() throws Exception {
        CreativeLabPreviewActivity chooser = chooser(R.id.menu_TDFrames);
        // The 3D Effects tile opens TDPreviewActivity, titled 3D Effect, with two themes in its
        // first row.
        assertTrue(chooser instanceof TDPreviewActivity);
        assertEquals("3D Effect", ((TextView) chooser.findViewById(R.id.txtHeaderName)).getText().toString());
        assertEquals(2, ((ViewGroup) ((ViewGroup) chooser.findViewById(R.id.AppAddRecyclerView)).getChildAt(0)).getChildCount());
        chooser.onBackPressed();
        // Back from the chooser starts Home and finishes the chooser.
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(chooser).getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }
}
