package com.braroro.threedeffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.braroro.threedeffects.CreativeLab.activity.CreativeLabFrameActivity;
import com.braroro.threedeffects.CreativeLab.activity.CreativeLabPreviewActivity;
import com.braroro.threedeffects.CreativeLab.fragment.filter.CreativeLabFinalImageFragment;

import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.activities.MainActivity;
import com.braroro.threedeffects.activities.Splash;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.PhotoAppServer;

/**
 * Robolectric's part for the tests and the start: the stand-in server, one external storage folder,
 * the main looper, the system's DownloadManager and the gallery app.
 */
public final class AppRun {
    public static PhotoAppServer server;
    /**
     * Index of the next DownloadManager request not yet played. Both failNextDownload and
     * playDownloads advance it, so no request is played twice. prepare resets it.
     */
    private static int played;

    /** Starts the stand-in server once, points the app's server setting at it and empties external storage. */
    public static void prepare() throws Exception {
        // The server is started once per JVM and kept for every later test.
        if (server == null) server = PhotoAppServer.start();
        File ext = new File("target/external").getAbsoluteFile();
        // Reverse order deletes children before their folders, so each folder is empty when its
        // turn comes.
        if (ext.exists()) Files.walk(ext.toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        ext.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ext.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(ext.toPath());
        new AppPrefs(app()).setServerURL(server.url());
        played = 0;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock going with real time, until done says so (at most 20 s). */
    public static boolean idleUntil(BooleanSupplier done) {
        // The deadline is in real time, not looper time. On timeout or interrupt this returns
        // false, and callers that ignore the result simply carry on.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each round advances the looper's clock 50 ms, then sleeps 50 ms of real time so
            // background threads and the server can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity from) {
        idleUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                shadowOf(from).getNextStartedActivity(); // Home's storage permission request: not a screen
                return false;
            }
            return next != null;
        });
        // After a timeout this returns null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name an explicit component; otherwise getComponent() is null and this
        // throws.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app's own start: Splash (and the services it starts), until it opens MainActivity. */
    public static MainActivity launchHome() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        runStartedServices();
        return open(nextStarted(splash));
    }

    /** Plays the system's part for startService: creates and starts each service asked for so far. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Start flags 0 and start id 1, as for a first start.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** A theme row's preview image in a theme list (a RecyclerView of the support stand-in). */
    public static View themePreview(Activity a, int listId, int position) {
        ViewGroup list = (ViewGroup) a.findViewById(listId);
        View row = list.getChildAt(position);
        if (row == null || row.findViewById(R.id.ThemePreviewImage) == null) {
            // Fallback for a list whose children are rows of three; position 4 is row 1, column 1.
            row = ((ViewGroup) list.getChildAt(position / 3)).getChildAt(position % 3); // a grid of 3
        }
        return row.findViewById(R.id.ThemePreviewImage);
    }

    /** A photo file for the gallery's answer: left half red, right half blue. */
    public static Uri photo(int width, int height) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The blue part starts at width / 2, so a 96-wide photo turns blue at x = 48.
        new Canvas(bmp).drawRect(width / 2f, 0, width, height, blue);
        File file = new File(app().getCacheDir(), "photo.png");
        try (OutputStream os = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return Uri.fromFile(file);
    }

    /**
     * (Needs native graphics: the chooser shows the downloaded preview.)
     * From Home through a menu tile to the editor, as a user goes: the chooser, a tap that downloads the
     * first theme, a second tap that asks the gallery for a photo, and the editor rendering it.
     */
    public static CreativeLabFrameActivity openEditor(MainActivity home, int tile) throws Exception {
        home.findViewById(tile).performClick();
        CreativeLabPreviewActivity chooser = open(nextStarted(home));
        themePreview(chooser, R.id.AppAddRecyclerView, 0).performClick();
        // The first tap only queues the theme's download. The second tap below works only after it
        // is played.
        playDownloads();
        themePreview(chooser, R.id.AppAddRecyclerView, 0).performClick();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(96, 64))); // not square
        CreativeLabFrameActivity editor = open(nextStarted(chooser));
        // The editor's progress dialog being shown and then dismissed marks the end of rendering.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        return editor;
    }

    /** From Home to the editor (first 2D Frames theme), then Next to the final screen. */
    public static CreativeLabFrameActivity openFinalScreen() throws Exception {
        CreativeLabFrameActivity editor = openEditor(launchHome(), R.id.menu_ToDFrames);
        editor.findViewById(R.id.imgButtonImage).performClick();
        // Waits for layout, since the final screen reads sizes from this area.
        idleUntil(() -> CreativeLabFinalImageFragment.MainContainerArea.getWidth() > 0);
        return editor;
    }

    /** Plays the system's DownloadManager failing the next request (the server could not be reached). */
    public static void failNextDownload() {
        ShadowDownloadManager dm = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        // Consuming the request here keeps playDownloads from fetching it later.
        shadowOf(dm.getRequest(played++)).setStatus(DownloadManager.STATUS_FAILED);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Runs the completion receiver now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the system's DownloadManager: fetches each new request from the server and reports it complete. */
    public static int playDownloads() throws Exception {
        ShadowDownloadManager dm = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        int done = 0;
        // The count is re-read on every pass, so requests queued while handling a completion are
        // played in the same call.
        while (played < dm.getRequestCount()) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(played++));
            File out = new File(request.getDestination().getPath());
            out.getParentFile().mkdirs();
            // Fetches the file for real from the request's URL and writes it to the path the app
            // asked for.
            try (InputStream in = new URL(request.getUri().toString()).openStream(); OutputStream os = new FileOutputStream(out)) {
                in.transferTo(os);
            }
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            shadowOf(Looper.getMainLooper()).idle();
            done++;
        }
        // Number of requests played in this call only.
        return done;
    }
}
