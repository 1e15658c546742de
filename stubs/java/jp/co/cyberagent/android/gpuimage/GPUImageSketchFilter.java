// Stand-in for GPUImage 1.x's GPUImageSketchFilter (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSketchFilter extends GPUImageFilter {
}
