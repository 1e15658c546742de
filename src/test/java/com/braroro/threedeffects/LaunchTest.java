/*
 * Runs the launch from Splash to Home and checks what the app stores: catalogue rows in its SQLite
 * tables, the preferences it sets and the per-package download count the server keeps. rows turns
 * any query into one compact string, so a whole table is compared against a single expected value.
 * The tests cover a first launch, a relaunch after a stored row is removed, a catalogue with an
 * empty sticker entry served by a local HttpServer, and a launch with no active network.
 */
package com.braroro.threedeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.activities.MainActivity;
import com.braroro.threedeffects.adapter.DatabaseAdapter;
import com.braroro.threedeffects.services.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The first launch, a later launch and an offline launch, each from Splash. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
    }

    /**
     * Joins columns with commas and ends each row with a semicolon; the rows (Lomo, lomo1.zip, 0)
     * and (Lomo, lomo2.zip, 0) give "Lomo,lomo1.zip,0;Lomo,lomo2.zip,0;", and no rows give an
     * empty string.
     */
    private static String rows(String sql) {
        SQLiteDatabase db = AppRun.app().openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        try (Cursor c = db.rawQuery(sql, null)) {
            StringBuilder sb = new StringBuilder();
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) sb.append(i == 0 ? "" : ",").append(c.getString(i));
                sb.append(";");
            }
            return sb.toString();
        } finally {
            // The cursor is closed by try-with-resources before this finally closes the database.
            db.close();
        }
    }

    @Test
    public void firstLaunchStoresTheCatalogueAndOpensHome() throws Exception {
        // Records the package's download count before launch so the check can expect exactly one
        // more.
        int counted = AppRun.server.downloads(AppRun.app().getPackageName());
        MainActivity home = AppRun.launchHome();
        assertTrue(home != null);
        // ORDER BY ID makes the expected string follow the order of insertion.
        assertEquals("Lomo,lomo1.zip,0;Lomo,lomo2.zip,0;Vistrom,vistrom1.zip,0;Vistrom,vistrom2.zip,0;"
                        + "3DEffects,td1.zip,0;3DEffects,td2.zip,0;",
                rows("SELECT CategoryName, DirName, LockFlag FROM TDPhotoFrames ORDER BY ID"));
        assertEquals("Love,1.png;Love,2.png;Party,1.png;Party,2.png;",
                rows("SELECT CategoryName, DirName FROM StickerCategories ORDER BY ID"));
        assertEquals("Alpha,a.png;Alpha,b.png;", rows("SELECT CategoryName, DirName FROM ABCCategories ORDER BY ID"));
        AppPrefs prefs = new AppPrefs(home);
        assertEquals("PHOTOAPPBIT128KEY", prefs.getBIT128());
        assertEquals(AppRun.server.url() + "photomagic/", prefs.getPhotoMagicURL());
        assertTrue(AppRun.idleUntil(() -> AppRun.server.downloads(home.getPackageName()) == counted + 1));
    }

    @Test
    public void laterLaunchRestoresAStickerCategoryWhoseCountChanged() throws Exception {
        AppRun.launchHome();
        SQLiteDatabase db = AppRun.app().openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Removing one Love row makes the stored count differ from the catalogue's.
        db.execSQL("DELETE FROM StickerCategories WHERE CategoryName = 'Love' AND DirName = '2.png'");
        db.close();
        AppRun.launchHome();
        // The relaunch must restore the missing row so that Love reads 1.png, 2.png again.
        assertTrue(AppRun.idleUntil(() -> rows("SELECT DirName FROM StickerCategories WHERE CategoryName = 'Love' ORDER BY ID").equals("1.png;2.png;")));
        // Frames still number six, so the relaunch adds no duplicate rows.
        assertEquals("6;", rows("SELECT COUNT(*) FROM TDPhotoFrames"));
    }

    @Test
    public void aStickerEntryWithoutItsNameLeavesTheStoredCategory() throws Exception {
        AppRun.launchHome();
        // Inserts an empty object after the Love 1.png entry of the catalogue file, read relative
        // to the working directory; $0 keeps the matched entry in place.
        String broken = new String(Files.readAllBytes(Paths.get("stubs/server/data/settings/3deffects.json")), StandardCharsets.UTF_8)
                .replaceFirst("\\{\"DirName\": \"1.png\"}", "$0, {}"); // Love: 1.png, an entry with no DirName, 2.png
        // Port 0 lets the system choose a free loopback port; every path answers 200 with the
        // altered catalogue.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            byte[] body = broken.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        // The download URL preference points the service at this local server.
        new AppPrefs(AppRun.app()).setDownloadURL("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        // The service is built directly, without Splash, and the looper runs until it stops
        // itself.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        assertTrue(AppRun.idleUntil(() -> shadowOf(service).isStoppedBySelf()));
        http.stop(0);
        // The stored Love category keeps its two rows despite the empty entry.
        assertEquals("1.png;2.png;", rows("SELECT DirName FROM StickerCategories WHERE CategoryName = 'Love' ORDER BY ID"));
    }

    @Test
    public void offlineLaunchOpensHomeWithoutARequest() throws Exception {
        int counted = AppRun.server.downloads(AppRun.app().getPackageName());
        ConnectivityManager cm = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the launch must still reach Home, store no frames and make no
        // request to the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(AppRun.launchHome() != null);
        assertEquals("0;", rows("SELECT COUNT(*) FROM TDPhotoFrames"));
        assertEquals(counted, AppRun.server.downloads(AppRun.app().getPackageName()));
    }
}
