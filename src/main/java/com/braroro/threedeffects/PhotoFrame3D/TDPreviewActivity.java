package com.braroro.threedeffects.PhotoFrame3D;

import com.braroro.threedeffects.CreativeLab.activity.CreativeLabPreviewActivity;

// The 3D Effects chooser: the theme chooser for pip name "3DEffects"
public class TDPreviewActivity extends CreativeLabPreviewActivity {
}
