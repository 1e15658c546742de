/*
 * Hosts the preview fragment and handles the gallery pick. pickFromGallery starts an ACTION_PICK
 * through the static activity reference set in onCreate. onActivityResult decodes the chosen image
 * into CommonUtilities.Orizanal, crops it to a centred square, scales it to the display width into
 * CommonUtilities.bitmap, and then starts the frame activity with the URI. Back goes to
 * MainActivity.
 */
package com.braroro.threedeffects.CreativeLab.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.braroro.threedeffects.CreativeLab.fragment.CreativeLabPreviewFragment;
import com.braroro.threedeffects.R;
import com.braroro.threedeffects.Utils.CommonUtilities;
import com.braroro.threedeffects.activities.MainActivity;

import java.io.InputStream;

public class CreativeLabPreviewActivity extends AppCompatActivity {

    public static int counter = 0, Cat = 0;
    static AppCompatActivity activity;
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creativelab_preview_activity);
        // Must be set before pickFromGallery is called, because that static method starts the
        // picker through this reference. The result is delivered to the most recently created
        // instance.
        activity = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.PreviewContainer, new CreativeLabPreviewFragment()).commit();
    }

    // Opens the gallery; the picked photo comes back in onActivityResult
    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                InputStream inputStream = getContentResolver().openInputStream(uri);
                CommonUtilities.Orizanal = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                Bitmap bmp = CommonUtilities.Orizanal;
                // Centre crop example: a 4000x3000 photo gives size 3000, an x offset of
                // (4000-3000)/2 = 500 and a y offset of 0, keeping the middle 3000x3000 square.
                int size = Math.min(bmp.getWidth(), bmp.getHeight());
                int width = getWindowManager().getDefaultDisplay().getWidth();
                Bitmap square = Bitmap.createBitmap(bmp, (bmp.getWidth() - size) / 2, (bmp.getHeight() - size) / 2, size, size);
                // The square is scaled to width x width screen pixels, so CommonUtilities.bitmap
                // matches the display width whatever the photo's size.
                CommonUtilities.bitmap = Bitmap.createScaledBitmap(square, width, width, true);
                CreativeLabFrameActivity.startWithUri(this, uri);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "This image could not be opened", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity rather than the previous screen, then finishes this one.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
