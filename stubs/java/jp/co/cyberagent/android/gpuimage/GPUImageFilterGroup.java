// Stand-in for GPUImage 1.x's GPUImageFilterGroup (see GPUImageFilter): nothing renders.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilterGroup extends GPUImageFilter {
    public void addFilter(GPUImageFilter filter) {
    }
}
