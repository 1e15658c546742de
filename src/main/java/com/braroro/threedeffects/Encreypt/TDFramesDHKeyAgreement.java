/*
 * Writes the fixed value "3deffects.json" under FileName, committing at once and overwriting any
 * earlier name, so later getFileName calls return it.
 */
package com.braroro.threedeffects.Encreypt;

import android.content.Context;

import com.braroro.threedeffects.Utils.AppPrefs;

// Stores FileName, the settings file's name.
public class TDFramesDHKeyAgreement {

    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String key, String mode, Context context) {
        AppPrefs appPrefs = new AppPrefs(context);
        appPrefs.setFileName("3deffects.json");
    }
}
