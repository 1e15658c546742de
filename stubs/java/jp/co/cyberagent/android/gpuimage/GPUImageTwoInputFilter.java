// Stand-in for GPUImage 1.x's GPUImageTwoInputFilter, base of the blend filters (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    public void setBitmap(Bitmap bitmap) {
    }
}
