/*
 * Saves two images from the final screen, leaves through the exit dialog to Home, opens My Work
 * and checks that the gallery grid shows the later save first. After each save the save folder is
 * listed to find the files, and these files are decoded to compare with the bitmaps in the grid
 * cells.
 */
package com.braroro.threedeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braroro.threedeffects.CreativeLab.activity.CreativeLabFrameActivity;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.activities.GalleryView;
import com.braroro.threedeffects.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** My Work shows the final screen's saved images, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyDownloadRequest.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
    }

    private static Bitmap cell(ViewGroup grid, int pos) {
        // The grid's children are rows of three items, so position pos is found at row pos/3 and
        // column pos%3; for example, 4 is row 1, column 1.
        ImageView img = (ImageView) ((ViewGroup) grid.getChildAt(pos / 3)).getChildAt(pos % 3).findViewById(R.id.imgGalleryItem);
        return ((BitmapDrawable) img.getDrawable()).getBitmap();
    }

    @Test
    public void twoSavedImagesAreShownNewestFirst() throws Exception {
        CreativeLabFrameActivity editor = AppRun.openFinalScreen();
        File dir = new File(Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath);
        editor.findViewById(R.id.imgButtonImage).performClick();
        // Only one jpg exists after the first save, so index 0 is that file.
        File first = dir.listFiles((d, n) -> n.endsWith(".jpg"))[0];
        // A 20 ms pause keeps the second save apart in time from the first.
        Thread.sleep(20);
        editor.findViewById(R.id.btnFinalFilter).performClick();
        // Invert makes the second image differ from the first; the two backs go from the sub menu
        // to level 1 and then to 0, where the save button is used again.
        editor.findViewById(R.id.btnFilterInvert).performClick();
        editor.onBackPressed();
        editor.onBackPressed();
        editor.findViewById(R.id.imgButtonImage).performClick();
        List<File> saved = Arrays.asList(dir.listFiles((d, n) -> n.endsWith(".jpg")));
        assertEquals(2, saved.size());
        // listFiles gives no order, so the second save is whichever file is not the first.
        File second = saved.get(0).equals(first) ? saved.get(1) : saved.get(0);

        editor.onBackPressed();
        // Back at level 0 opens a SweetAlert dialog; confirming it and idling the main looper lets
        // the editor start Home.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity home = AppRun.open(AppRun.nextStarted(editor));
        home.findViewById(R.id.menu_MyWrok).performClick();
        Intent intent = AppRun.nextStarted(home);
        // My Work finishes Home as it starts the gallery.
        assertTrue(home.isFinishing());
        GalleryView gallery = AppRun.open(intent);

        ViewGroup grid = (ViewGroup) gallery.findViewById(R.id.GalleryRecyclerView);
        assertTrue(cell(grid, 0).sameAs(BitmapFactory.decodeFile(second.getPath())));
        assertTrue(cell(grid, 1).sameAs(BitmapFactory.decodeFile(first.getPath())));
        assertFalse(cell(grid, 0).sameAs(cell(grid, 1)));
        gallery.onBackPressed();
        // Back from the gallery starts MainActivity again.
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(gallery).getComponent().getClassName());
    }
}
