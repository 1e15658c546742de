// Stand-in for GPUImage 1.x's GPUImageColorBlendFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
}
