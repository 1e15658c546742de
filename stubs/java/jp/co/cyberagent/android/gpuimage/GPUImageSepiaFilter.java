// Stand-in for GPUImage 1.x's GPUImageSepiaFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {
    public GPUImageSepiaFilter(float intensity) {
    }
}
