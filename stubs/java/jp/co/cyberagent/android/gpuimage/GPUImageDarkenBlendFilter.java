// Stand-in for GPUImage 1.x's GPUImageDarkenBlendFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDarkenBlendFilter extends GPUImageTwoInputFilter {
}
