// Stand-in for GPUImage 1.x's GPUImagePixelationFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {
    public void setPixel(float pixel) {
    }
}
