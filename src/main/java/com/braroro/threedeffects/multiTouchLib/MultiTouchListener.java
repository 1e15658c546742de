/*
 * Turns each touch event into an anchor point: the single finger, or the midpoint of the first
 * two. With two fingers it also measures their distance and angle. On a move with the same finger
 * count as the last event, the view is shifted by the anchor's change, scaled by the distance
 * ratio and rotated by the angle change. All values are saved after every event, so when the
 * finger count changes the reference is reset without moving the view.
 */
package com.braroro.threedeffects.multiTouchLib;

import android.view.MotionEvent;
import android.view.View;

// Drags a view with one finger; with two it also pinch-scales and rotates it
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, lastDistance, lastAngle;
    private int lastCount;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        float[] p = new float[count * 2];
        for (int i = 0; i < count; i++) {
            p[i * 2] = event.getX(i);
            p[i * 2 + 1] = event.getY(i);
        }
        // into the parent's frame, which the view's own moves do not change
        view.getMatrix().mapPoints(p);
        float x = p[0], y = p[1], distance = 0, angle = 0;
        if (count == 2) {
            x = (p[0] + p[2]) / 2;
            y = (p[1] + p[3]) / 2;
            distance = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
            angle = (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            // Example: fingers 100 px apart that move to 150 px apart multiply the scale by 1.5. A
            // lastDistance of 0 skips the division.
            if (count == 2 && lastDistance > 0) {
                float scale = view.getScaleX() * distance / lastDistance;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        lastCount = count;
        // Returning true consumes every event, including ACTION_DOWN, which Android needs before
        // it will deliver the later moves to this listener.
        return true;
    }
}
