// Stand-in for GPUImage 1.x's GPUImageGaussianBlurFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    public GPUImageGaussianBlurFilter(float blurSize) {
    }
}
