// Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage; only 2.x, with another package
// layout, is served, and it renders with OpenGL, which Robolectric has not): the filter base.
// The stand-in filters only carry the calls; nothing renders.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
