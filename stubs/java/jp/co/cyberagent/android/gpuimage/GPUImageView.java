// Stand-in for GPUImage 1.x's GPUImageView (see GPUImageFilter): holds the image it is given;
// the filter is not applied, so capture() answers that image.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GPUImageView extends FrameLayout {
    private Bitmap bitmap;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
    }

    public Bitmap capture() throws InterruptedException {
        return bitmap;
    }
}
