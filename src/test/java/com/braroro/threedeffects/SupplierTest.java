/*
 * Exercises the sticker and ABC supplier opened from the final screen: listing categories,
 * downloading one and then using it. download walks the whole path and checks Counter at each
 * level: 9 for the supplier list and 10 for a category's download page. It presses Download, lets
 * AppRun.playDownloads finish exactly one download, goes back and returns the row looked up again.
 * stickers builds paths under the sticker folder on external storage to check the unzipped files.
 * Statics of the supplier and download fragments, such as stickerCategoryAdapter and btnDownload,
 * are read directly.
 */
package com.braroro.threedeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.threedeffects.CreativeLab.activity.CreativeLabFrameActivity;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabFinalImageFragment;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabStickerSupplierFragment;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabStickerSupplierFragment.StickerCategoryAdapter;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabStickersDownloadFragment;
import com.braroro.threedeffects.Utils.CommonUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The sticker and ABC supplier reached from the final screen's "More" entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyDownloadRequest.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupplierTest {
    CreativeLabFrameActivity editor;

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
        editor = AppRun.openFinalScreen();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the supplier from the level's "More" row and downloads the category in the given row. */
    private View download(int levelButton, int row, String category) throws Exception {
        // Row 0 of StickerCategory is the More entry that opens the supplier.
        editor.findViewById(levelButton).performClick();
        CreativeLabFinalImageFragment.StickerCategory.getChildAt(0).performClick();
        assertEquals(9, CreativeLabFinalImageFragment.Counter);
        ViewGroup list = (ViewGroup) editor.findViewById(R.id.background_category_recycler);
        assertEquals(category, text(list.getChildAt(row), R.id.txtThemeName));
        // Each category row must show Free before its download.
        assertEquals("Free", text(list.getChildAt(row), R.id.free));
        // Sticker rows open through their country_photo view, ABC rows through RL_TextMore.
        list.getChildAt(row).findViewById(levelButton == R.id.btnFinalSticker ? R.id.country_photo : R.id.RL_TextMore).performClick();
        assertEquals(10, CreativeLabFinalImageFragment.Counter);
        assertTrue(CreativeLabStickerSupplierFragment.BackGroundFragment.isShown());
        assertEquals(category, text(editor.findViewById(R.id.BackGroundFragment), R.id.txtStickersCategory));
        ViewGroup grid = (ViewGroup) editor.findViewById(R.id.stickers_download_recycler);
        // The download page's grid must show two items in its first child.
        assertEquals(2, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        CreativeLabStickersDownloadFragment.btnDownload.performClick();
        assertEquals(1, AppRun.playDownloads());
        assertEquals("Downloaded", CreativeLabStickersDownloadFragment.btnDownload.getText().toString());
        editor.onBackPressed();
        assertEquals(9, CreativeLabFinalImageFragment.Counter);
        assertTrue(CreativeLabStickerSupplierFragment.RL_SupplierMainFragment.isShown());
        // The list is looked up again after back instead of reusing the earlier reference.
        return ((ViewGroup) editor.findViewById(R.id.background_category_recycler)).getChildAt(row);
    }

    private static File stickers(String dir) {
        return new File(Environment.getExternalStorageDirectory() + CommonUtilities.StickerSDCardPath + dir);
    }

    @Test
    public void stickerCategoryDownloadsIsDoneAndItsStickerGoesOnTheImage() throws Exception {
        View row = download(R.id.btnFinalSticker, 1, "Party");
        // A category download leaves a banner and each sticker file in a folder named after the
        // category.
        assertTrue(stickers("Party/banner.jpg").isFile() && stickers("Party/1.png").isFile() && stickers("Party/2.png").isFile());
        assertEquals("Done", text(row, R.id.free));
        assertEquals("Downloaded", text(row, R.id.txtSimilarThemeMore));
        StickerCategoryAdapter adapter = CreativeLabStickerSupplierFragment.stickerCategoryAdapter;
        // A fresh holder is bound to Party and then to Love, so binding a downloaded row's holder
        // to another category must reset its label to Free.
        StickerCategoryAdapter.MyViewHolder reused = adapter.onCreateViewHolder((ViewGroup) row.getParent(), 0);
        adapter.onBindViewHolder(reused, 1);
        adapter.onBindViewHolder(reused, 0); // Party's row holder shows Love, not downloaded
        assertEquals("Free", text(reused.itemView, R.id.free));
        // Tapping a category that is already downloaded only shows a toast and stays at level 9.
        row.findViewById(R.id.country_photo).performClick();
        assertEquals("Party Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(9, CreativeLabFinalImageFragment.Counter);

        editor.onBackPressed();
        // Back from the supplier returns to the sticker level 3 with the photo area shown again.
        assertEquals(3, CreativeLabFinalImageFragment.Counter);
        assertTrue(CreativeLabFinalImageFragment.MainContainerArea.isShown());
        ViewGroup categories = CreativeLabFinalImageFragment.StickerCategory;
        // The More entry plus the downloaded Party category.
        assertEquals(2, categories.getChildCount());
        assertEquals("Party", text(categories.getChildAt(1), R.id.txtFinalRow));
        categories.getChildAt(0).performClick(); // More again: the supplier covers the photo
        // More hides the photo area while the supplier is open.
        assertFalse(CreativeLabFinalImageFragment.MainContainerArea.isShown());
        categories.getChildAt(1).performClick();
        // Choosing a downloaded category moves to level 4, shows the photo again and lists its two
        // stickers.
        assertEquals(4, CreativeLabFinalImageFragment.Counter);
        assertTrue(CreativeLabFinalImageFragment.MainContainerArea.isShown());
        assertFalse(CreativeLabFinalImageFragment.DownloadFragment.isShown());
        assertEquals(2, CreativeLabFinalImageFragment.Sticker_recycler_view.getChildCount());
        ViewGroup area = CreativeLabFinalImageFragment.MainContainerArea;
        int before = area.getChildCount();
        // Tapping a sticker appends one ImageView, holding a drawable, at the end of the photo
        // area.
        CreativeLabFinalImageFragment.Sticker_recycler_view.getChildAt(0).performClick();
        assertEquals(before + 1, area.getChildCount());
        assertTrue(((ImageView) area.getChildAt(before)).getDrawable() != null);
        editor.onBackPressed();
        // Back from the sticker list returns to the categories at level 3.
        assertEquals(3, CreativeLabFinalImageFragment.Counter);
        assertTrue(CreativeLabFinalImageFragment.StickerCategory.isShown());
    }

    @Test
    public void downloadUnzipsItsOwnCategoryWhileAnotherIsShown() throws Exception {
        // Starts the Party download, goes back and opens Love before the download finishes, so
        // Party's files must still unzip into Party's folder while Love's page is showing.
        editor.findViewById(R.id.btnFinalSticker).performClick();
        CreativeLabFinalImageFragment.StickerCategory.getChildAt(0).performClick();
        ((ViewGroup) editor.findViewById(R.id.background_category_recycler)).getChildAt(1).findViewById(R.id.country_photo).performClick();
        CreativeLabStickersDownloadFragment.btnDownload.performClick(); // Party
        editor.onBackPressed();
        ((ViewGroup) editor.findViewById(R.id.background_category_recycler)).getChildAt(0).findViewById(R.id.country_photo).performClick();
        assertEquals(1, AppRun.playDownloads()); // while Love shows
        assertTrue(stickers("Party/1.png").isFile());
        // Love's page keeps its own Download label after Party's download finishes.
        assertEquals("Download", CreativeLabStickersDownloadFragment.btnDownload.getText().toString());
    }

    @Test
    public void abcCategoryLandsUnderAbc() throws Exception {
        View row = download(R.id.btnFinalABC, 0, "Alpha");
        // ABC categories go under abc inside the sticker path, never into a top-level folder named
        // after the category.
        assertTrue(stickers("abc/Alpha/banner.jpg").isFile() && stickers("abc/Alpha/a.png").isFile());
        assertFalse(stickers("Alpha").exists());
        assertEquals("Done", text(row, R.id.free));
        editor.onBackPressed();
        // Back from the ABC supplier returns to level 11, where Alpha now follows the More entry.
        assertEquals(11, CreativeLabFinalImageFragment.Counter);
        assertEquals("Alpha", text(CreativeLabFinalImageFragment.StickerCategory.getChildAt(1), R.id.txtFinalRow));
    }
}
