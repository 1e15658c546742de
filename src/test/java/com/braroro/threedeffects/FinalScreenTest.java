/*
 * Drives the final editing screen through Robolectric with native graphics, so bitmaps hold real
 * pixels, and with the download-request shadow installed. setUp prepares the app and opens the
 * editor at the final screen for every test. The tests click views on the activity and then read
 * the fragment's static fields, such as Counter, the panels, the image view and the container, to
 * check the result. step pairs a click with the Counter value and panel it must show, plus an
 * optional back press. shown reads the current bitmap so edits can be compared pixel by pixel.
 */
package com.braroro.threedeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braroro.threedeffects.CreativeLab.activity.CreativeLabFrameActivity;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabFinalImageFragment;
import com.braroro.threedeffects.Utils.CommonUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The final screen's levels, its blur and filter, text on the image and the save. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyDownloadRequest.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalScreenTest {
    /**
     * Set anew by setUp before each test; every click and back press goes through this activity.
     */
    CreativeLabFrameActivity editor;

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        // The editor starts at level 0, as the first test asserts before any click.
        editor = AppRun.openFinalScreen();
    }

    /** Clicks the view, checks the level it opens, then steps back with the back key to level back. */
    private void step(int id, int counter, View panel, int back) {
        editor.findViewById(id).performClick();
        assertEquals(counter, CreativeLabFinalImageFragment.Counter);
        assertTrue(panel.isShown());
        // A negative back skips the back press and leaves the level open for the next step. For
        // example, step(btnFinalFilter, 1, LL_FilterMenu, -1) stays in the filter menu, while
        // step(btnFinalBlur, 2, fragment_Blur, 0) opens blur and returns to 0.
        if (back >= 0) {
            editor.onBackPressed();
            assertEquals(back, CreativeLabFinalImageFragment.Counter);
            assertFalse(panel.isShown());
        }
    }

    private Bitmap shown() {
        // The drawable is cast to BitmapDrawable, so any other drawable type would throw
        // ClassCastException.
        return ((BitmapDrawable) CreativeLabFinalImageFragment.imgFinalImage.getDrawable()).getBitmap();
    }

    @Test
    public void eachLevelOpensByItsButtonAndBackReturnsToTheMainMenu() {
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof CreativeLabFinalImageFragment);
        assertEquals(0, CreativeLabFinalImageFragment.Counter);
        step(R.id.btnFinalFilter, 1, CreativeLabFinalImageFragment.LL_FilterMenu, -1);
        // Sepia sits inside the filter menu, so it can be reached only because the previous step
        // left level 1 open; back from its sub menu (12) returns to 1, not 0.
        step(R.id.btnFilterSepia, 12, CreativeLabFinalImageFragment.LL_FilterSubMenu, 1);
        assertTrue(CreativeLabFinalImageFragment.LL_FilterMenu.isShown());
        // A second back leaves the filter menu, and the main filter menu panel must then be
        // hidden.
        editor.onBackPressed();
        assertFalse(CreativeLabFinalImageFragment.LL_FilterMainMenu.isShown());
        step(R.id.btnFinalBlur, 2, CreativeLabFinalImageFragment.fragment_Blur, 0);
        step(R.id.btnFinalSticker, 3, CreativeLabFinalImageFragment.StickerCategory, 0);
        // ABC reuses the StickerCategory panel of the sticker level but sets Counter to 11 instead
        // of 3.
        step(R.id.btnFinalABC, 11, CreativeLabFinalImageFragment.StickerCategory, 0);
        step(R.id.btnFinalText, 5, CreativeLabFinalImageFragment.LL_TextMainLayout, 0);
        assertEquals(0, CreativeLabFinalImageFragment.Counter);
        assertTrue(CreativeLabFinalImageFragment.LL_MainMenu.isShown());
        assertFalse(CreativeLabFinalImageFragment.imgTextClose.isShown());
    }

    @Test
    public void blurAndFilterChangeTheImage() {
        Bitmap before = shown();
        editor.findViewById(R.id.btnFinalBlur).performClick();
        ((SeekBar) editor.findViewById(R.id.sbBlur)).setProgress(8);
        // Setting sbBlur to 8 must redraw the shown bitmap at once, without any further click.
        Bitmap blurred = shown();
        assertFalse(blurred.sameAs(before));
        editor.onBackPressed();
        editor.findViewById(R.id.btnFinalFilter).performClick();
        editor.findViewById(R.id.btnFilterGrey).performClick();
        // Samples one pixel a quarter across and halfway down; grey must keep red, green and blue
        // within 1 of each other to allow for rounding.
        int p = shown().getPixel(shown().getWidth() / 4, shown().getHeight() / 2);
        assertTrue(Math.abs(Color.red(p) - Color.green(p)) <= 1 && Math.abs(Color.green(p) - Color.blue(p)) <= 1);
        assertFalse(shown().sameAs(blurred));
        ((SeekBar) editor.findViewById(R.id.sbFilterStrength)).setProgress(0);
        // At strength 0 the image must equal the blurred one, which shows the grey filter is laid
        // over the blur and not over the original.
        assertTrue(shown().sameAs(blurred));
    }

    @Test
    public void textEndsOnTheImageAndSaveWritesAnImage() throws Exception {
        ViewGroup area = CreativeLabFinalImageFragment.MainContainerArea;
        step(R.id.btnFinalText, 5, CreativeLabFinalImageFragment.LL_TextMainLayout, -1);
        ((EditText) editor.findViewById(R.id.edtFinalText)).setText("Hello");
        editor.findViewById(R.id.btnAddText).performClick();
        // Added text views go into MainContainerArea, so the newest one is its last child.
        TextView text = (TextView) area.getChildAt(area.getChildCount() - 1);
        assertEquals("Hello", text.getText().toString());
        step(R.id.btnTextColor, 6, CreativeLabFinalImageFragment.top_recycler_view, -1);
        // The third colour swatch (index 2) must set exactly that colour on the text.
        CreativeLabFinalImageFragment.top_recycler_view.getChildAt(2).performClick();
        assertEquals(Color.parseColor("#F44336"), text.getCurrentTextColor());
        editor.onBackPressed();
        Bitmap image = shown();
        // Text shadow reuses the blur panel at level 7; the sbBlur value becomes the shadow
        // radius, so 6 gives 6f.
        step(R.id.btnTextShadow, 7, CreativeLabFinalImageFragment.fragment_Blur, -1);
        ((SeekBar) editor.findViewById(R.id.sbBlur)).setProgress(6);
        assertEquals(6f, text.getShadowRadius(), 0f);
        // Checks identity, not sameAs: the shadow must change only the text view and leave the
        // image bitmap in place.
        assertTrue(shown() == image);
        editor.onBackPressed();
        assertEquals(5, CreativeLabFinalImageFragment.Counter);
        step(R.id.btnTextFont, 8, CreativeLabFinalImageFragment.Fonts_recycler_view, -1);
        CreativeLabFinalImageFragment.Fonts_recycler_view.getChildAt(1).performClick();
        assertEquals(Typeface.SERIF, text.getTypeface());
        // imgTextClose leaves the text tools straight to level 0 and the main menu.
        editor.findViewById(R.id.imgTextClose).performClick();
        assertEquals(0, CreativeLabFinalImageFragment.Counter);
        assertTrue(CreativeLabFinalImageFragment.LL_MainMenu.isShown());

        // The saved image takes the container's width, so layout must first give the container a
        // width; the looper runs until it does.
        AppRun.idleUntil(() -> area.getWidth() > 0);
        editor.findViewById(R.id.imgButtonImage).performClick();
        // Saved images are .jpg files in SDCardPath under external storage; exactly one is
        // expected after this single save.
        File[] saved = new File(Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath).listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap savedImage = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(savedImage);
        assertEquals(area.getWidth(), savedImage.getWidth());
        // The toast must name the saved file's full path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
    }
}
