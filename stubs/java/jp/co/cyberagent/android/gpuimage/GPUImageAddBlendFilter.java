// Stand-in for GPUImage 1.x's GPUImageAddBlendFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageAddBlendFilter extends GPUImageTwoInputFilter {
}
