/*
 * Robolectric tests, with native graphics, of the magic effect editor reached the way a user
 * reaches it: each test starts from an emptied storage folder, downloads the first 2D Frames
 * theme, picks a 96×64 photo that is red on the left and blue on the right, and waits for the
 * render to finish. They then check the masked layers, background, frame and final image by their
 * pixels. They also cover the back dialog, moving the photo in edit mode, refusing theme file
 * names that leave the theme folder, and switching themes from the strip.
 */
package com.braroro.threedeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braroro.threedeffects.CreativeLab.activity.CreativeLabFrameActivity;
import com.braroro.threedeffects.CreativeLab.fragment.MagicEffectMainFragment;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabFinalImageFragment;
import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The magic effect editor renders the lomo1 theme (two masks) over the picked photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyDownloadRequest.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private CreativeLabFrameActivity editor;

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        editor = AppRun.openEditor(AppRun.launchHome(), R.id.menu_ToDFrames);
    }

    /**
     * Renders the view as laid out, so masks and transforms applied while drawing show up in the
     * pixels.
     */
    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static Bitmap image(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    /** Asserts that each layer shows the photo where its mask is opaque and nothing where it is clear. */
    private static void assertTwoMaskedLayers() {
        ViewGroup layers = MagicEffectMainFragment.RL_MagicEffect;
        assertEquals(2, layers.getChildCount());
        for (int i = 0; i < 2; i++) {
            Bitmap shot = draw(layers.getChildAt(i).findViewById(R.id.imgMaskableFrameLayout));
            // Layer 0 must show the photo at a quarter of the width and be clear at three
            // quarters, and layer 1 the reverse: for a 200 px wide layer, shown is 50 and clear
            // 150 for layer 0, and shown 150 and clear 50 for layer 1.
            int w = shot.getWidth(), y = shot.getHeight() / 2, shown = i == 0 ? w / 4 : 3 * w / 4, clear = w - shown;
            // Same coordinates in the photo and in the layer, so the layer draws the photo
            // unscaled and unshifted.
            assertEquals(CommonUtilities.bitmap.getPixel(shown, y), shot.getPixel(shown, y));
            assertEquals(0, shot.getPixel(clear, y));
        }
    }

    @Test
    public void twoMaskThemeRendersTwoMaskedLayersWithBgAndFrame() {
        assertTwoMaskedLayers();
        Bitmap bg = image(editor.findViewById(R.id.imgBgMain));
        // Expected values from the lomo1 theme files: a light grey background and a frame that is
        // red at its corner and transparent at its centre.
        assertEquals(0xFFEEEEEE, bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
        Bitmap frame = image(editor.findViewById(R.id.imgframeMain));
        assertEquals(0xFFC0392B, frame.getPixel(0, 0));
        assertEquals(0, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    @Test
    public void themeFileNamesLeavingTheThemeFolderAreRefused() throws Exception {
        String dir = Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath + "Frames/Lomo/lomo1";
        // lomo1x is a sibling whose name starts with lomo1, so a plain string-prefix check would
        // accept ../lomo1x/a.txt.
        new File(dir + "x").mkdirs();
        Files.write(Paths.get(dir + "x/a.txt"), "secret".getBytes());
        // readThemeFile is private and static, so it is called by reflection with a null receiver,
        // and its own exception arrives wrapped in InvocationTargetException.
        Method read = MagicEffectMainFragment.class.getDeclaredMethod("readThemeFile", String.class, String.class);
        read.setAccessible(true);
        try {
            read.invoke(null, dir, "../lomo1x/a.txt");
            throw new AssertionError("read outside the theme folder");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void nextTakesTheImageAndShowsTheFinalScreen() {
        editor.findViewById(R.id.imgButtonImage).performClick();
        // idleUntil with an always-true check runs the main looper once for 50 ms.
        AppRun.idleUntil(() -> true);
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof CreativeLabFinalImageFragment);
        Bitmap fin = CommonUtilities.FinalBitmap;
        int w = fin.getWidth();
        // The corner shows the frame colour, and the photo shows through at a quarter and at three
        // quarters across the middle row, where layers 0 and 1 are opaque.
        assertEquals(0xFFC0392B, fin.getPixel(0, 0));
        assertEquals(CommonUtilities.bitmap.getPixel(w / 4, w / 2), fin.getPixel(w / 4, w / 2));
        assertEquals(CommonUtilities.bitmap.getPixel(3 * w / 4, w / 2), fin.getPixel(3 * w / 4, w / 2));
    }

    @Test
    public void backAsksFirstNoStaysYesReturnsHome() {
        // Drops intents started earlier, so the null check below concerns only the first back
        // press.
        shadowOf(editor).clearNextStartedActivities();
        editor.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", dialog.getTitleText());
        // No closes the dialog; the editor keeps running and opens nothing.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        AppRun.idleUntil(() -> true);
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(editor).getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editMovesThePhotoAndTheSecondPressRendersItAgain() {
        View reset = editor.findViewById(R.id.imgReset);
        reset.performClick();
        View photo = editor.findViewById(R.id.imgMain);
        assertTrue(AppRun.idleUntil(() -> photo.isShown() && photo.getWidth() > 0));
        long t = SystemClock.uptimeMillis();
        // Down at x 10, then a move to x 40, both at y 10, drags the photo 30 px to the right.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 10, 0));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        Bitmap before = CommonUtilities.bitmap;
        reset.performClick();
        // The second press renders the moved photo into a new bitmap rather than changing the old
        // one.
        assertNotSame(before, CommonUtilities.bitmap);
        int w = CommonUtilities.bitmap.getWidth();
        // The photo's left half is red; after the drag, red shows 15 px right of the centre.
        assertEquals(Color.RED, CommonUtilities.bitmap.getPixel(w / 2 + 15, w / 2));
        // A 96×64 photo still reaches the top edge, so it is scaled to fill the square, not to fit
        // inside it.
        assertEquals(0xFF, Color.alpha(CommonUtilities.bitmap.getPixel(w / 2, 0))); // the photo fills the square
        MagicEffectMainFragment first = (MagicEffectMainFragment) editor.getSupportFragmentManager().findFragmentById(R.id.Container);
        // The render replaces the fragment in Container, so a new fragment plus a closed progress
        // dialog means the render has finished.
        assertTrue(AppRun.idleUntil(() -> editor.getSupportFragmentManager().findFragmentById(R.id.Container) != first
                && ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()));
        assertTwoMaskedLayers();
        editor.findViewById(R.id.imgReset).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.RL_EditView).getVisibility());
    }

    @Test
    public void themeStripDownloadsAnotherThemeThenRendersWithItAndOneWithoutMasksRendersNothing() throws Exception {
        ViewGroup strip = (ViewGroup) editor.findViewById(R.id.Theme_recycler_view);
        // The category has two themes, and the first was already downloaded in setUp.
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(1).findViewById(R.id.ThemePreviewImage).performClick();
        // Tapping a theme not yet on disk queues exactly one download, which is played here and
        // unpacked into lomo2.
        assertEquals(1, AppRun.playDownloads());
        assertTrue(new File(Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath + "Frames/Lomo/lomo2/def.json").exists());
        assertEquals(View.GONE, strip.getChildAt(1).findViewById(R.id.download_icon).getVisibility());
        strip.getChildAt(1).findViewById(R.id.ThemePreviewImage).performClick();
        assertTrue(AppRun.idleUntil(() -> MagicEffectMainFragment.RL_MagicEffect.getChildCount() == 1
                && !ShadowDialog.getLatestDialog().isShowing()));
        // lomo2 has a single mask, and the chosen theme is stored under its zip name.
        assertEquals("lomo2.zip", new AppPrefs(editor).getPipId());
        // Rewrites lomo1's definition to keep its background and frame but list no masks, so
        // picking it again must leave no layers.
        Files.write(Paths.get(Environment.getExternalStorageDirectory() + CommonUtilities.SDCardPath + "Frames/Lomo/lomo1/def.json"),
                "{\"THEMES\":[{\"BG\":\"bg.txt\",\"flag\":\"0\",\"Frame\":\"frame.txt\",\"Masks\":[]}]}".getBytes());
        strip.getChildAt(0).findViewById(R.id.ThemePreviewImage).performClick(); // a theme with no masks
        assertTrue(AppRun.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(0, MagicEffectMainFragment.RL_MagicEffect.getChildCount());
    }
}
