// Stand-in for GPUImage 1.x's GPUImageColorDodgeBlendFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
}
