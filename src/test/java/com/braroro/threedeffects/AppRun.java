package com.braroro.threedeffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braroro.threedeffects.Utils.AppPrefs;
import com.braroro.threedeffects.activities.MainActivity;
import com.braroro.threedeffects.activities.Splash;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
    private static int played;

    /** Starts the stand-in server once, points the app's server setting at it and empties external storage. */
    public static void prepare() throws Exception {
        if (server == null) server = PhotoAppServer.start();
        File ext = new File("target/external").getAbsoluteFile();
        if (ext.exists()) Files.walk(ext.toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        ext.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ext.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(ext.toPath());
        new AppPrefs(app()).setServerURL(server.url());
        played = 0;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock going with real time, until done says so (at most 20 s). */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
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
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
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
        while ((intent = shadowOf((android.app.Application) app()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Plays the system's DownloadManager: fetches each new request from the server and reports it complete. */
    public static int playDownloads() throws Exception {
        ShadowDownloadManager dm = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        int done = 0;
        while (played < dm.getRequestCount()) {
            played++;
            ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(played));
            File out = new File(request.getDestination().getPath());
            out.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream(); OutputStream os = new FileOutputStream(out)) {
                in.transferTo(os);
            }
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            shadowOf(Looper.getMainLooper()).idle();
            done++;
        }
        return done;
    }
}
