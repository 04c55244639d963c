// Stand-in for the crop view library's CropImageView: shows the picture
// fitted in the view with a crop frame of the chosen ratio, centred and as large as fits, moved by
// dragging inside it; it really rotates the picture and really crops the pixels inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /**
     * Crop modes. FREE and FIT_IMAGE frame the whole picture; CIRCLE crops a circle, transparent
     * outside; CIRCLE_SQUARE shows a circle but crops the square around it.
     */
    public enum CropMode { FREE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, CIRCLE, FIT_IMAGE, CIRCLE_SQUARE }

    /**
     * Rotations: 90 degrees clockwise or anticlockwise.
     */
    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    private Bitmap bitmap;
    // Until a mode is chosen the mode is FREE: the frame covers the whole picture.
    private CropMode mode = CropMode.FREE;
    // The ratio set by setCustomRatio(w, h); 0 while a mode gives the ratio.
    private int customW, customH;
    // The frame, in picture pixels.
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float lastX, lastY;
    private boolean dragging;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        customW = customH = 0;
        resetFrame();
    }

    /**
     * A custom ratio of w by h.
     */
    public void setCustomRatio(int w, int h) {
        mode = CropMode.FREE;
        customW = w;
        customH = h;
        resetFrame();
    }

    /**
     * Turns the picture by 90 degrees and frames it afresh.
     */
    public void rotateImage(RotateDegrees rotation) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation == RotateDegrees.ROTATE_90D ? 90 : -90);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false));
    }

    /**
     * The picture's pixels inside the frame; in CIRCLE mode those outside the circle are
     * transparent.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int x = Math.round(frame.left), y = Math.round(frame.top);
        int w = Math.max(1, Math.min(Math.round(frame.width()), bitmap.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(frame.height()), bitmap.getHeight() - y));
        Bitmap crop = Bitmap.createBitmap(bitmap, x, y, w, h);
        if (mode != CropMode.CIRCLE || customW > 0) {
            return crop;
        }
        int[] pixels = new int[w * h];
        crop.getPixels(pixels, 0, w, 0, 0, w, h);
        float r = Math.min(w, h) / 2f;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                float dx = i + 0.5f - w / 2f, dy = j + 0.5f - h / 2f;
                if (dx * dx + dy * dy > r * r) {
                    pixels[j * w + i] = Color.TRANSPARENT;
                }
            }
        }
        Bitmap circle = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        circle.setPixels(pixels, 0, w, 0, 0, w, h);
        return circle;
    }

    // Centres the largest frame of the mode's ratio that fits inside the picture.
    private void resetFrame() {
        if (bitmap == null) {
            return;
        }
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float rw = bw, rh = bh;
        if (customW > 0) {
            rw = customW;
            rh = customH;
        } else {
            switch (mode) {
                case SQUARE: case CIRCLE: case CIRCLE_SQUARE: rw = 1; rh = 1; break;
                case RATIO_3_4: rw = 3; rh = 4; break;
                case RATIO_4_3: rw = 4; rh = 3; break;
                case RATIO_9_16: rw = 9; rh = 16; break;
                case RATIO_16_9: rw = 16; rh = 9; break;
                default: break;
            }
        }
        float w = bw, h = bw * rh / rw;
        if (h > bh) {
            h = bh;
            w = bh * rw / rh;
        }
        frame.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        invalidate();
    }

    private boolean round() {
        return customW == 0 && (mode == CropMode.CIRCLE || mode == CropMode.CIRCLE_SQUARE);
    }

    // View pixels per picture pixel: the picture fitted inside the view.
    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float s = scale();
        canvas.save();
        canvas.translate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        canvas.scale(s, s);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Dim the picture outside the frame, then outline the frame.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), Path.Direction.CW);
        if (round()) {
            outside.addOval(frame, Path.Direction.CW);
        } else {
            outside.addRect(frame, Path.Direction.CW);
        }
        paint.setColor(0x99000000);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 / s);
        paint.setColor(Color.WHITE);
        if (round()) {
            canvas.drawOval(frame, paint);
        } else {
            canvas.drawRect(frame, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float s = scale();
        float x = (event.getX() - (getWidth() - bitmap.getWidth() * s) / 2) / s;
        float y = (event.getY() - (getHeight() - bitmap.getHeight() * s) / 2) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = frame.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The frame moves with the finger but stays inside the picture.
                    float dx = Math.max(-frame.left, Math.min(x - lastX, bitmap.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(y - lastY, bitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                    invalidate();
                }
                break;
            default:
                dragging = false;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
