/*
 * Appends "stickers/" to AppPrefs' server address and saves the result as StickersURL, so it
 * reflects ServerURL only as stored at call time.
 */
package com.braroro.threedeffects.Encreypt;

import android.content.Context;

import com.braroro.threedeffects.Utils.AppPrefs;

// Stores StickersURL, the server folder of the stickers.
public class StickersDHKeyAgreement {

    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String key, String mode, Context context) {
        AppPrefs appPrefs = new AppPrefs(context);
        appPrefs.setStickersURL(appPrefs.getServerURL() + "stickers/");
    }
}
