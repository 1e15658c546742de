/*
 * Wraps one private SharedPreferences file, "3DEffectsPrefs", as string getters and setters. Every
 * setter goes through put, which writes synchronously with commit, so the value is stored when the
 * setter returns and a new AppPrefs built from any Context reads it. Getters return a default when
 * a key is absent: an empty string for most, a built-in server address for ServerURL and
 * "/3DEffects/" for SaveDirURL.
 */
package com.braroro.threedeffects.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static final String USER_PREFS = "3DEffectsPrefs";
    private SharedPreferences appSharedPrefs;
    /**
     * One editor is made per instance and reused for every put; commit runs after each putString,
     * so no edit is left pending between calls.
     */
    private SharedPreferences.Editor prefsEditor;

    public AppPrefs(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    private void put(String key, String value) {
        // commit blocks until the write finishes, and its boolean result is dropped, so a failed
        // write goes unreported.
        prefsEditor.putString(key, value).commit();
    }

    public String getPipName() {
        return appSharedPrefs.getString("PipName", "");
    }

    public void setPipName(String pipName) {
        put("PipName", pipName);
    }

    public String getFrameName() {
        return appSharedPrefs.getString("FrameName", "");
    }

    public void setFrameName(String frameName) {
        put("FrameName", frameName);
    }

    public String getPipId() {
        return appSharedPrefs.getString("PipId", "");
    }

    public void setPipId(String pipId) {
        put("PipId", pipId);
    }

    public String getisRatingDialog() {
        return appSharedPrefs.getString("isRatingDialog", "");
    }

    public void setisRatingDialog(String isRatingDialog) {
        put("isRatingDialog", isRatingDialog);
    }

    public void setIsFirstTimeLoading(String isFirstTimeLoading) {
        put("IsFirstTimeLoading", isFirstTimeLoading);
    }

    /**
     * Returns the built-in address until setServerURL stores another; StickersDHKeyAgreement and
     * MagicDHKeyAgreement append their folder names to whatever this returns at the moment they
     * run.
     */
    public String getServerURL() {
        return appSharedPrefs.getString("ServerURL", "http://photoapp.example/");
    }

    public void setServerURL(String serverURL) {
        put("ServerURL", serverURL);
    }

    public String getDownloadURL() {
        return appSharedPrefs.getString("DownloadURL", "");
    }

    public void setDownloadURL(String downloadURL) {
        put("DownloadURL", downloadURL);
    }

    public String getFileName() {
        return appSharedPrefs.getString("FileName", "");
    }

    public void setFileName(String fileName) {
        put("FileName", fileName);
    }

    public String getPhotoMagicURL() {
        return appSharedPrefs.getString("PhotoMagicURL", "");
    }

    public void setPhotoMagicURL(String photoMagicURL) {
        put("PhotoMagicURL", photoMagicURL);
    }

    public String getStickersURL() {
        return appSharedPrefs.getString("StickersURL", "");
    }

    public void setStickersURL(String stickersURL) {
        put("StickersURL", stickersURL);
    }

    /**
     * The default matches the value BASEKey stores, so reads agree whether or not that setter has
     * run.
     */
    public String getSaveDirURL() {
        return appSharedPrefs.getString("SaveDirURL", "/3DEffects/");
    }

    public void setSaveDirURL(String saveDirURL) {
        put("SaveDirURL", saveDirURL);
    }

    public String getBIT128() {
        return appSharedPrefs.getString("BIT128", "");
    }

    public void setBIT128(String bit128) {
        put("BIT128", bit128);
    }
}
