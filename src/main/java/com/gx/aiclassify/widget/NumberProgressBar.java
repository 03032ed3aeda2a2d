/*
 * Draws a thin line for the reached part, the "N%" label, then a thinner grey line for the rest.
 * The label's width plus a fixed gap on each side is taken out of the line length. progress is
 * clamped by setProgress, and each change triggers a redraw. The measured height is whichever is
 * larger of the text line height or 2 dp, plus vertical padding.
 */
package com.gx.aiclassify.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar (0..100) with the percentage drawn between the reached and the
 * unreached part.
 */
public class NumberProgressBar extends View {

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Always within 0..100, because setProgress is the only writer.
     */
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.rgb(66, 145, 241));
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        unreachedPaint.setStrokeWidth(1.5f * density);
        textPaint.setColor(Color.rgb(66, 145, 241));
        textPaint.setTextSize(10 * density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps out-of-range input, so -5 becomes 0 and 140 becomes 100, then invalidate()
        // schedules onDraw with the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text height (descent minus ascent) or 2 dp, whichever is larger, plus padding.
        // resolveSize lets an EXACTLY spec override this and caps it under AT_MOST.
        int height = (int) (Math.max(textPaint.descent() - textPaint.ascent(), 2 * density)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float offset = 3 * density;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The lines share only the width left after the label and its two gaps. For example, width
        // 300, a 30 px label and a 9 px gap (density 3) at 50% give a reached line ending at left
        // + (300 - 30 - 18) × 0.5 = left + 126.
        float reachedEnd = left + (width - textWidth - 2 * offset) * progress / 100f;
        if (progress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
        }
        // At 0% no reached line is drawn and the label starts flush at the left padding, with no
        // leading gap.
        float textStart = progress > 0 ? reachedEnd + offset : left;
        // The baseline is shifted by half of (descent + ascent), so the glyphs sit centred on the
        // line's y.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + offset;
        // At 100% unreachedStart equals left + width exactly, so the grey line is skipped rather
        // than drawn with zero or negative length.
        if (unreachedStart < left + width) {
            canvas.drawLine(unreachedStart, centerY, left + width, centerY, unreachedPaint);
        }
    }
}
