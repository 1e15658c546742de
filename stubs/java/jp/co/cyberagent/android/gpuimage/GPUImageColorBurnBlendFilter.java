// Stand-in for GPUImage 1.x's GPUImageColorBurnBlendFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {
}
