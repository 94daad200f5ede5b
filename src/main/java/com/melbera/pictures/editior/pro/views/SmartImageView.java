/*
 * onTouch keeps one matrix. A single finger adds its movement step by step, while a second finger
 * snapshots the matrix, the spread and the angle, and each later move rebuilds from that snapshot
 * so scale and rotation do not compound. onDraw draws the border through the same image matrix,
 * and setScale reads the current scale out of the matrix to reach an absolute value.
 */
package com.melbera.pictures.editior.pro.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * An image in matrix mode that the user moves with one finger and scales and rotates with two (up
 * to rotateTouchCount fingers); an optional border bitmap is drawn over the image and follows it.
 */
public class SmartImageView extends ImageView implements View.OnTouchListener {
    /**
     * Live transform applied to the image. startMatrix holds a copy taken when the latest extra
     * finger landed.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private int rotateTouchCount = 2;
    private boolean dragging;
    private boolean turning;
    /**
     * lastX and lastY hold the previous single-finger position. startDistance and startAngle hold
     * the spread and angle between pointers 0 and 1 at the snapshot.
     */
    private float lastX, lastY, startDistance, startAngle;
    private Uri imageUri;
    private Bitmap border;

    public SmartImageView(Context context) {
        this(context, null);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                // Every extra finger lands here and retakes the snapshot. With rotateTouchCount at
                // 2, a third finger gives 3 <= 2, which is false and stops turning.
                turning = event.getPointerCount() <= rotateTouchCount;
                startMatrix.set(matrix);
                startDistance = distance(event);
                startAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (turning && event.getPointerCount() > 1 && startDistance > 0) {
                    // The pivot is the midpoint of the first two pointers. Scale is the current
                    // spread over the starting spread, so 100 px growing to 150 px gives 1.5.
                    float px = (event.getX(0) + event.getX(1)) / 2, py = (event.getY(0) + event.getY(1)) / 2;
                    float scale = distance(event) / startDistance;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, px, py);
                    matrix.postRotate(angle(event) - startAngle, px, py);
                }
                // The matrix is applied on every move, even when neither branch changed it.
                setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger stops both gestures. The finger still down does not drag,
                // because no new ACTION_DOWN arrives until all fingers are up.
                dragging = false;
                turning = false;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        // This is the angle of the line from pointer 0 to pointer 1, in degrees from -180 to 180.
        // Because y grows downward, a growing angle turns clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    /** Gestures with more fingers than this neither scale nor rotate. */
    public void setRotateTouchCount(int count) {
        rotateTouchCount = count;
    }

    /** Sets the image's scale to {@code scale}, keeping the point (px, py) of the view in place. */
    public void setScale(float scale, float px, float py) {
        float[] values = new float[9];
        matrix.getValues(values);
        // The current scale is the length of the matrix's first column, which stays correct under
        // rotation. Scale 2 turned 90 degrees has MSCALE_X 0 and MSKEW_Y 2, giving 2, so asking
        // for 3 posts a factor of 1.5.
        float current = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        matrix.postScale(scale / current, scale / current, px, py);
        setImageMatrix(matrix);
    }

    public void setImageUri(Uri uri) {
        // The uri is only stored for callers; setting it does not load or change the shown image.
        imageUri = uri;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /** Draws the bitmap stretched over the image; null removes it. */
    public void setBitmapBorder(Bitmap bitmap) {
        border = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (border != null && drawable != null) {
            canvas.save();
            // Concatenating the image matrix maps the drawable's own box onto the screen. The
            // border is therefore stretched over the image and moves, scales and turns with it.
            canvas.concat(getImageMatrix());
            canvas.drawBitmap(border, null, new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), null);
            canvas.restore();
        }
    }
}
