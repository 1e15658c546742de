package com.braroro.threedeffects.Utils;

import android.content.Context;

// Stores BIT128, the text that theme .txt files carry (readFileAsBase64String strips it).
public class BASEKey {

    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String key, String mode, Context context) {
        AppPrefs appPrefs = new AppPrefs(context);
        appPrefs.setBIT128("PHOTOAPPBIT128KEY");
    }
}
