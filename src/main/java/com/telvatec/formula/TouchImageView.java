/*
 * Draws its picture through one Matrix that fit() resets and a ScaleGestureDetector then scales
 * about the pinch focus. zoom tracks the scale relative to the fitted size and stays between 1 and
 * maxZoom. Because maxZoom starts at 1, a pinch changes nothing until setMaxZoom raises it. A new
 * drawable or a new view size brings the picture back to its fitted size.
 */
package com.telvatec.formula;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture to the view and lets a pinch zoom it, from the fitted size
 * up to the bound that setMaxZoom sets.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 1f;
    private float zoom = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Clamps the current zoom times this step's factor. At zoom 1.25 with a
                        // cap of 5 and a factor of 8, next is 5, so postScale applies 5/1.25 = 4
                        // on top of the matrix.
                        float next = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                        // Reaching the floor refits instead of scaling, so shrinking past the
                        // fitted size also re-centres the picture.
                        if (next == 1f) {
                            fit();
                        } else {
                            matrix.postScale(next / zoom, next / zoom,
                                    detector.getFocusX(), detector.getFocusY());
                            zoom = next;
                            setImageMatrix(matrix);
                        }
                        return true;
                    }
                });
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /** Shows the whole picture, centred, as large as the view allows. */
    private void fit() {
        Drawable drawable = getDrawable();
        zoom = 1f;
        if (drawable == null) {
            return;
        }
        matrix.setRectToRect(
                new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }
}
