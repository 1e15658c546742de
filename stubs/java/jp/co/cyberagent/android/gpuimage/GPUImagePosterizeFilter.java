// Stand-in for GPUImage 1.x's GPUImagePosterizeFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    public GPUImagePosterizeFilter(int colorLevels) {
    }
}
