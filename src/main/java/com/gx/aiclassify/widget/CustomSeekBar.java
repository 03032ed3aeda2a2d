/*
 * Seek bar that draws on top of the base widget: a remainder line in the track colour, a
 * two-colour gradient line up to the progress point, and a bitmap thumb at that point. Geometry
 * uses a 300 by 30 design grid, scaled uniformly to fit the measured size. The progress drawn
 * comes from the public progress field set by setProgressValue, not from the base seek bar's own
 * progress. onDraw ends by calling invalidate, so the view keeps redrawing.
 */
package com.gx.aiclassify.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.gx.aiclassify.R;

public class CustomSeekBar extends AppCompatSeekBar {

    /**
     * Index 0 is the gradient start and index 1 the end. Only the three-argument constructor reads
     * XML attributes; the one- and two-argument constructors keep these defaults.
     */
    public int[] colors = {Color.parseColor("#68CA0F"), Color.parseColor("#002AFF")};
    public int trackColor = Color.parseColor("#FFFFFF");//轨道背景色
    public Paint paint = new Paint();
    public int progress = 0;
    /**
     * Decoded once per instance while fields are initialised, before any constructor body runs.
     */
    public Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_seek_thumb);

    public CustomSeekBar(Context context) {
        super(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * 读取自定义颜色属性
     */
    public CustomSeekBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute set in XML replaces its default: track color, gradient end or gradient start.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GoodProgressView, defStyleAttr, 0);
        // getIndexCount covers only the attributes actually set, so unset ones keep their field
        // defaults.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.GoodProgressView_gpv_endColor:
                    colors[1] = ta.getColor(attr, Color.parseColor("#002AFF"));
                    break;
                case R.styleable.GoodProgressView_gpv_startColor:
                    colors[0] = ta.getColor(attr, Color.parseColor("#68CA0F"));
                    break;
                case R.styleable.GoodProgressView_gpv_backgroundColor:
                    trackColor = ta.getColor(attr, Color.parseColor("#FFFFFF"));
                    break;
            }
        }
        ta.recycle();
        progress = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller ratio keeps the 300 by 30 grid inside both dimensions, e.g. 600x60 gives
        // min(2, 2) = 2, while 600x40 gives min(2, 1.33) = 1.33.
        float per_scale = Math.min(getMeasuredWidth() / 300f, getMeasuredHeight() / 30f);
        float strokeWidth = 5 * per_scale;
        float trackWidth = 300 * per_scale ;
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.TRANSPARENT);

        float heightDiv = 2;

        float linkHeight = 40 * per_scale;
        float lineY = linkHeight / heightDiv;
        // The float cast avoids integer division: progress 50 gives 0.5. Values above 100 are
        // clamped to 1.
        float now_progress = ((float) progress / 100);
        if (now_progress > 1)
            now_progress = 1;

        int[] gradientColors = new int[colors.length];
        System.arraycopy(colors, 0, gradientColors, 0, colors.length);

        paint.setShader(null);
        paint.setColor(trackColor);
        // The remainder runs from the progress point to the track end; drawn first with no shader,
        // so the gradient line is drawn over it.
        canvas.drawLine(strokeWidth + trackWidth * now_progress, lineY, strokeWidth + trackWidth, lineY, paint);
        // The gradient spans the whole track rather than the filled part, so at 50% the filled
        // line ends at the mid colour. CLAMP repeats the edge colours beyond the span.
        Shader gradient = new LinearGradient(0, 0, strokeWidth + trackWidth + strokeWidth, 0, gradientColors, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawLine(strokeWidth, lineY, strokeWidth + trackWidth * now_progress, lineY, paint);

        /**************************  设置进度按钮 ******************************/
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        // The thumb offsets of 13 and 22 are fixed pixels and are not multiplied by per_scale.
        canvas.drawBitmap(thumbBitmap, strokeWidth + trackWidth * now_progress - 13f, 22f, paint);

        // Calling invalidate inside onDraw schedules another draw, so progress changes appear
        // without an explicit refresh.
        invalidate();
    }


    /**
     * AT_MOST and EXACTLY both take the full offered width; UNSPECIFIED leaves width and height at
     * 0. Under AT_MOST the height is a tenth of the width, e.g. 600 gives 60 and a draw scale of
     * 2.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                width = widthSize;
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:

        }
        int height = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = width / 10;
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:

        }
        setMeasuredDimension(width, height);
    }

    public void setColors(int[] colors) {
        // Stores the caller's array itself, not a copy; LinearGradient needs at least two colours.
        this.colors = colors;
    }

    public void setProgressValue(int p) {
        // Only caps values above 100; lower and negative values are stored as given.
        this.progress = p > 100 ? 100 : p;
    }
}
