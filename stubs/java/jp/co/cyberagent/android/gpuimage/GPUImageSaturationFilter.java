// Stand-in for GPUImage 1.x's GPUImageSaturationFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {
    public GPUImageSaturationFilter(float saturation) {
    }
}
