package com.braroro.threedeffects.Encreypt;

import android.content.Context;

import com.braroro.threedeffects.Utils.AppPrefs;

// Stores PhotoMagicURL, the server folder of the frame themes and previews.
public class MagicDHKeyAgreement {

    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String key, String mode, Context context) {
        AppPrefs appPrefs = new AppPrefs(context);
        appPrefs.setPhotoMagicURL(appPrefs.getServerURL() + "photomagic/");
    }
}
