/*
 * A single Robolectric test that runs the app's start in a fixed 360 by 640 dp configuration with
 * native graphics, so the drawn screenshot has real pixels. After launchHome it waits for the
 * promoted apps list and for the card to show. It then prints the visible texts, the stored theme,
 * sticker and ABC category counts, and renders Home's decor view to a PNG.
 */
package com.braroro.threedeffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.threedeffects.activities.MainActivity;
import com.braroro.threedeffects.adapter.DatabaseAdapter;
import com.braroro.threedeffects.bean.StickerCategoryBean;
import com.braroro.threedeffects.exit.services.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (mvn test -Pstart): Robolectric's part only. Starts the stand-in server, launches Splash,
 * runs the looper until Home shows, prints what Home shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.prepare();
        MainActivity home = AppRun.launchHome();
        // The idleUntil results are not asserted here; if a condition never holds, the run goes on
        // and prints what there is.
        AppRun.idleUntil(() -> !Common.commonAllAppsArrayList.isEmpty());
        AppRun.idleUntil(() -> home.findViewById(R.id.LL_CardView).getVisibility() == View.VISIBLE);
        System.out.println("Home shows:");
        printTexts(home.getWindow().getDecorView());
        DatabaseAdapter db = new DatabaseAdapter(home);
        // Prints one theme count per pip name, read with getAllcategorydata.
        for (String pip : new String[]{"Lomo", "Vistrom", "3DEffects"}) {
            System.out.println("  " + pip + " themes stored: " + db.getAllcategorydata(pip).size());
        }
        for (StickerCategoryBean c : db.getAllStickerCategory()) System.out.println("  sticker category: " + c.getCategoryName());
        for (StickerCategoryBean c : db.getAllABCCategory()) System.out.println("  ABC category: " + c.getCategoryName());
        System.out.println("  promoted apps: " + Common.commonAllAppsArrayList.size());
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and the view draws itself onto a canvas
        // backed by it.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream throws if the target directory does not exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to target/home.png");
    }

    private static void printTexts(View v) {
        // The recursion visits every descendant; shown TextViews with non-empty text are printed,
        // buttons and edit texts included, since they extend TextView.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
