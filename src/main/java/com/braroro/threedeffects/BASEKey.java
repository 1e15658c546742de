package com.braroro.threedeffects;

import android.content.Context;

import com.braroro.threedeffects.Utils.AppPrefs;

// Stores the save folder under external storage (also AppPrefs' default).
public class BASEKey {

    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String key, String mode, Context context) {
        AppPrefs appPrefs = new AppPrefs(context);
        appPrefs.setSaveDirURL("/3DEffects/");
    }
}
