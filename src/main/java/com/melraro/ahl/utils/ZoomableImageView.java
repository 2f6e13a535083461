/*
 * Shows one drawable that the user can pinch between its fitted size and five times that, and drag
 * with one finger while zoomed in. A single Matrix holds the whole transform: fit() rebuilds it
 * from scratch to centre the image, the scale listener multiplies it around the pinch focus, and
 * onTouchEvent adds translations for drags. The field scale tracks the zoom relative to the fitted
 * size, and it is set back to 1 whenever the drawable or the view size changes. Touch events go to
 * the scale detector first, and drags are ignored while a pinch is in progress.
 */
package com.melraro.ahl.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView (a PDF page) that zooms by pinch, between 1x and 5x, and pans with one finger while
 * zoomed; a double tap is not handled. At 1x the image is fitted in the view.
 */
public class ZoomableImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 5f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleGestureDetector;
    private final PointF last = new PointF();
    /**
     * Zoom relative to the fitted size, kept between 1 and MAX_SCALE; it decides whether dragging
     * pans the image.
     */
    private float scale = 1f;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the wanted zoom, then recomputes factor as the step actually allowed: at
                // scale 4 a pinch factor of 1.5 asks for 6, is clamped to 5, and the matrix gets
                // 1.25.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = next / scale;
                scale = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x the matrix is rebuilt by fit(), so any pan offset gathered while
                // zoomed is dropped and the image is centred again.
                if (scale == 1f) {
                    fit();
                } else {
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image always starts fitted, whatever the zoom on the previous one.
        scale = 1f;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scale = 1f;
        fit();
    }

    /** Fits the image in the view, centred. */
    private void fit() {
        Drawable drawable = getDrawable();
        // matrix can be null here because the superclass constructor may call setImageDrawable
        // before this class's field initialisers run; the other checks skip fitting until both the
        // view and the image have a size.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // Uses the smaller of the two ratios so the whole image fits: a 2000×2000 image in a
        // 1000×500 view gives s = min(0.5, 0.25) = 0.25, drawn at 500×500 and shifted by (250, 0).
        float s = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - dw * s) / 2f, (getHeight() - dh * s) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so onScale can run before the drag logic below
        // sees the same event.
        scaleGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans by how far the finger moved since the last event; there is no limit, so the
                // image can be dragged out of view.
                if (scale > 1f && !scaleGestureDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(matrix);
                }
                // The last point is updated on every move, even while panning is off, so a drag
                // that starts after a pinch does not jump.
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continue panning from the finger that stays.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
            default:
                break;
        }
        // Always returns true so the view keeps receiving the rest of every gesture.
        return true;
    }
}
