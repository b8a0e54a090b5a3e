/*
 * Draws a grey ring, a blue arc whose length is proportional to the progress, and the percentage
 * in the centre. setProgress clamps the value, updates the content description for accessibility
 * and requests a redraw. onDraw reads only mProgress and the current view size.
 */
package com.misabex.blindLibrary.view.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度，中间显示百分比（朗读当前句的播放进度，0 到 100）
 */
public class RateTextCircularProgress extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public RateTextCircularProgress(Context context) {
        this(context, null);
    }

    public RateTextCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke converted to pixels by the display density; onDraw insets the ring by it.
        mRingPaint.setStrokeWidth(3 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.GRAY);
        // 10 sp, so the text follows the user's font scale as well as the density.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, 100));
        setContentDescription(mProgress + "%");
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRingPaint.getStrokeWidth();
        // Insets the oval by the stroke width so that half of the stroke lying outside the path
        // stays in the view: a 100x80 view with a 9 px stroke gets a centred 71 px square.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        mRingPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        // Starts at the top (-90°) and sweeps clockwise 3.6° per percent, so 25 gives a quarter
        // turn.
        canvas.drawArc(mOval, -90, mProgress * 3.6f, false, mRingPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline by half of ascent plus descent so the glyphs are centred vertically
        // instead of sitting on the midline.
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
