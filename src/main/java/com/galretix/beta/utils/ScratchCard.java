package com.galretix.beta.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scratch-off cover: draws the scratch drawable (or a plain grey cover) over what lies below,
 * erases it along the finger's path, and tells the listener which fraction is revealed.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        /** @param visiblePercent the revealed fraction of the card, 0 to 1 */
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private static final int SAMPLE_STEP = 4;

    private Drawable scratchDrawable;
    private OnScratchListener listener;
    private Bitmap cover;
    private Canvas coverCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private float lastX;
    private float lastY;
    /** Sampled pixels the cover leaves clear before any scratch; they don't count as revealed. */
    private int initiallyClear;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics()));
    }

    public Drawable getScratchDrawable() {
        return scratchDrawable;
    }

    /** Sets the cover and starts over with the whole card covered. */
    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        resetCover(getWidth(), getHeight());
        invalidate();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCover(w, h);
    }

    private void resetCover(int width, int height) {
        if (width <= 0 || height <= 0) {
            cover = null;
            coverCanvas = null;
            return;
        }
        cover = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        if (scratchDrawable != null) {
            scratchDrawable.setBounds(0, 0, width, height);
            scratchDrawable.draw(coverCanvas);
        } else {
            coverCanvas.drawColor(Color.LTGRAY);
        }
        initiallyClear = countClear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (coverCanvas == null) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        coverCanvas.drawPath(path, erasePaint);
        invalidate();
        if (listener != null) {
            listener.onScratch(this, getRevealedFraction());
        }
        return true;
    }

    /** The share of sampled cover pixels that have been scratched clear. */
    public float getRevealedFraction() {
        if (cover == null) return 0f;
        int total = ((cover.getWidth() + SAMPLE_STEP - 1) / SAMPLE_STEP)
                * ((cover.getHeight() + SAMPLE_STEP - 1) / SAMPLE_STEP) - initiallyClear;
        return total <= 0 ? 1f : (float) (countClear() - initiallyClear) / total;
    }

    private int countClear() {
        int clear = 0;
        for (int y = 0; y < cover.getHeight(); y += SAMPLE_STEP) {
            for (int x = 0; x < cover.getWidth(); x += SAMPLE_STEP) {
                if (Color.alpha(cover.getPixel(x, y)) == 0) clear++;
            }
        }
        return clear;
    }
}
