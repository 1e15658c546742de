package com.braroro.threedeffects;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * The system's DownloadManager as the app's target SDK (28, legacy storage) has it: a destination in any
 * folder of external storage. Robolectric's shadow allows only the standard folders of SDK 29 and later.
 */
@Implements(DownloadManager.Request.class)
public class LegacyDownloadRequest extends ShadowDownloadManager.ShadowRequest {
    @RealObject
    DownloadManager.Request real;

    @Implementation
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        // dirType is taken as a plain folder under the external storage root. For example, "X"
        // gives <root>/X.
        File dir = new File(Environment.getExternalStorageDirectory(), dirType);
        // The result is ignored because mkdirs returns false when the folder already exists.
        dir.mkdirs();
        setDestinationFromBase(dir, subPath);
        // Returns the real request so chained builder calls keep working.
        return real;
    }
}
