/*
 * Static helpers and shared state for the photo screens: path constants under external storage and
 * existence checks built from them, saving a bitmap under a per-package folder, extracting a zip
 * archive into a folder, an every-third-call ad counter, a two-pass box blur and a store-page
 * launcher. The counters and bitmap fields are mutable statics, so every caller in the process
 * reads and changes the same values.
 */
package com.braroro.threedeffects.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CommonUtilities {

    /**
     * Not final, unlike the folder names below; paths join the external storage root, this value,
     * then a subfolder, as in root + /3DEffects/ + Frames/.
     */
    public static String SDCardPath = "/3DEffects/";
    public static final String frames = "Frames/";
    public static final String PhotoFrames = "PhotoFrames/";
    public static final String Previews = "Previews/";
    public static final String StickerSDCardPath = "/3DEffects/Stickers/";
    public static int Vidcounter = 0;
    private static int adCounter = 0;

    // Ad ids (placeholders: the ad stand-ins serve no ad)
    public static final String AM_BANNER_ON_HOME = "am-banner-home";
    public static final String AM_INTERTITIAL = "am-interstitial";
    public static final String BG_BANNER_ON_HOME = "fb-banner-home";
    public static final String BG_Intertitial_KEY = "fb-interstitial";
    public static final String BG_Native_KEY = "fb-native";
    public static final String TestDeviceFB = "fb-test-device";
    public static final String TestDeviceID = "am-test-device";

    /**
     * Process-wide bitmaps passed between screens; the editor tests read bitmap as the photo being
     * edited and FinalBitmap as the image taken by Next.
     */
    public static Bitmap Orizanal, bitmap, FinalBitmap, mBitmapBrush;

    /**
     * dir must start with a slash, like SDCardPath, because it is appended straight to the storage
     * root.
     */
    public static boolean isFileFound(String dir, String name) {
        return new File(Environment.getExternalStorageDirectory() + dir + "/" + name).exists();
    }

    public static boolean isStickersFound(String category, String name) {
        return new File(Environment.getExternalStorageDirectory() + StickerSDCardPath + category + "/" + name).exists();
    }

    public static boolean isBannerFound(String packageName, String name) {
        return new File(Environment.getExternalStorageDirectory() + "/.Banner/.Prev/" + packageName + "/" + name).exists();
    }

    public static void saveImageToSD(Bitmap bmp, String packageName, String name, Bitmap.CompressFormat format) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory() + "/.Banner/.Prev/" + packageName);
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            // Quality 100, which PNG ignores; any failure is only printed, so callers get no sign
            // that the file was not written.
            bmp.compress(format, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unzip(File zipFile, String targetDirectory) throws IOException {
        File target = new File(targetDirectory);
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze;
            byte[] buffer = new byte[8192];
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(target, ze.getName());
                // Canonical paths resolve .. and links, and the appended separator stops a sibling
                // such as target2 from passing as target; files written before a rejected entry
                // stay on disk.
                if (!file.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry outside the target folder: " + ze.getName());
                }
                // File entries get their parent made here, since an archive may list a file
                // without a separate entry for its folder.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                dir.mkdirs();
                if (ze.isDirectory()) {
                    continue;
                }
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    int count;
                    // Reads only the current entry; -1 marks the end of that entry, not of the
                    // archive.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
            }
        } finally {
            zis.close();
        }
    }

    // true every third call: time to show an ad
    public static boolean loadcounter() {
        adCounter++;
        // Calls 1 and 2 give false, call 3 gives true, then 6, 9 and so on; the count is shared by
        // all callers.
        return adCounter % 3 == 0;
    }

    // Box blur (a horizontal then a vertical pass) on a scaled copy; the input is left as it is
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        int w = Math.round(sentBitmap.getWidth() * scale);
        int h = Math.round(sentBitmap.getHeight() * scale);
        // Nearest-neighbour scaling (filter false), then a mutable ARGB_8888 copy so setPixels
        // below can write into it.
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, w, h, false).copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 skips blurring and returns just the scaled copy.
        if (radius < 1) {
            return bitmap;
        }
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Horizontal pass from pix into tmp, then vertical pass from tmp back into pix; each
        // averages a line of 2·radius+1 pixels, so together they cover a square.
        blurPass(pix, tmp, w, h, radius, 1, 0);
        blurPass(tmp, pix, w, h, radius, 0, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, int dx, int dy) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -radius; k <= radius; k++) {
                    int xx = x + k * dx, yy = y + k * dy;
                    // Neighbours past the edge are skipped, not clamped: with radius 1 the pixel
                    // at x 0 averages only itself and x 1, so n is 2. k 0 is never skipped, so n
                    // is at least 1.
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                        continue;
                    }
                    int p = in[yy * w + xx];
                    // The unsigned shift keeps alpha in 0..255 even though opaque pixels are
                    // negative ints.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division rounds each average down, and every channel stays within
                // 0..255.
                out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    public static void ratingDialog(Activity activity) {
        try {
            // Opens this app's own store listing; if nothing handles the market scheme, the
            // exception is printed and nothing else happens.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
