/*
 * Draws a horizontal progress bar: a rounded background rectangle across the measured width and,
 * over it, a rounded rectangle as wide as the current fraction, filled with a solid colour or a
 * linear gradient. Colours, height, gradient switch and corner radius come from XML attributes in
 * the two-argument constructor or from setters. setPercentage takes a 0 to 100 value, stores a
 * fraction and redraws, and is kept for property animation. The gradient is rebuilt when the size
 * or either gradient colour changes.
 */
package com.belvenor.box.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belvenor.box.R;

public class BarPercentView extends View {
    public static final float MAX_PERCENTAGE = 100F;
    public static final int DEFAULT_CORNER_RADIUS = 15;

    private RectF backgroundRect;
    private RectF progressRect;
    private int bgColor;
    private int progressColor;
    private int height;
    private int measuredWidth;
    private float percentage;
    private Paint paint;
    private LinearGradient gradient;
    /**
     * 渐变开关
     */
    private boolean gradientEnabled;
    private int startColor;
    private int endColor;

    /**
     * 圆角 ，进度条和进度的圆角
     */
    private int cornerRadius;

    public BarPercentView(Context context) {
        super(context);
        initPaint();
    }

    public BarPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarPercentView);
        // Attributes are read by position in the BarPercentView styleable, so these indexes must
        // match that array's order; only this constructor reads them, and the other two leave
        // colours, height and radius at zero.
        bgColor = ta.getColor(0, Color.parseColor("#6699ff"));
        progressColor = ta.getColor(4, Color.parseColor("#000000"));
        height = ta.getDimensionPixelSize(2, context.getResources().getDimensionPixelSize(R.dimen.bpv_height));
        gradientEnabled = ta.getBoolean(3, false);
        startColor = ta.getColor(6, Color.parseColor("#3A3D4E"));
        endColor = ta.getColor(1, Color.parseColor("#475B80"));
        cornerRadius = ta.getInt(5, DEFAULT_CORNER_RADIUS);
        ta.recycle();
        initPaint();
    }

    public BarPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width is 0 when the spec is UNSPECIFIED. Height takes the spec size for EXACTLY, is
        // capped by it for AT_MOST and keeps the configured height for UNSPECIFIED.
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            measuredWidth = widthSpecSize;
        } else {
            measuredWidth = 0;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSpecSize);
        }
        // The width stored here, not getWidth(), is what onDraw uses for both rectangles.
        setMeasuredDimension(measuredWidth, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the laid-out width, which is only known once the size is set, so it
        // is built here.
        buildGradient();
    }

    private void buildGradient() {
        //渐变路径
        gradient = new LinearGradient(0, 0,
                getWidth(), height, startColor, endColor,
                Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /***由于页面只有进度,背景画笔覆盖绘制**/
        paint.setShader(null);
        //设置背景颜色
        paint.setColor(bgColor);
        // One paint serves both rectangles, so its shader is cleared first for the background;
        // right and bottom are reset each frame because width and height can change between draws.
        backgroundRect.right = measuredWidth;
        backgroundRect.bottom = height;
        //画出背景
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
        // Fraction times width, e.g. 0.4 of 300 px gives a 120 px bar.
        progressRect.right = measuredWidth * percentage;
        progressRect.bottom = height;
        //画笔的颜色
        //设置渐变
        if (gradientEnabled) {
            //加载渐变器
            paint.setShader(gradient);
        } else {
            paint.setColor(progressColor);
        }
        //偏移值，处理进度最小情况
        if (percentage > 0 && progressRect.right < cornerRadius) {
            // A positive but tiny bar is widened past the corner radius so its rounded ends still
            // render, e.g. width 300 at 2% gives 6 px, below the default radius 15, so it becomes
            // 25.
            progressRect.right = cornerRadius + 10;
        }
        //绘制一个矩形形成进度条
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
    }

    /**
     * ObjectAnimator 属性动画,通过percentage 刷新不同的进度
     */
    @Keep
    public void setPercentage(float percentage) {
        // Input is on a 0 to 100 scale and values at or above 100 clamp to 1, e.g. 150 becomes 1
        // and 40 becomes 0.4.
        percentage = percentage / MAX_PERCENTAGE;
        if (percentage >= 1) {
            this.percentage = 1F;
        } else {
            this.percentage = percentage;
        }
        invalidate();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Rectangles start with zero width and the height known at construction; onDraw overwrites
        // their right and bottom before every draw.
        backgroundRect = new RectF(0, 0, 0, height);
        progressRect = new RectF(0, 0, 0, height);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setHeight(int height) {
        this.height = height;
        invalidate();
    }

    /**
     * 设置背景的颜色
     */
    public void setBgColor(int bgColor) {
        // Unlike the gradient colour setters, this does not invalidate, so the new colour shows at
        // the next redraw; the progress colour and gradient switch setters behave the same way.
        this.bgColor = bgColor;
    }

    /**
     * 设置进度的颜色
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * 设置渐变开始颜色
     */
    public void setStartColor(int startColor) {
        // The gradient captures its colours when built, so it is rebuilt before the redraw.
        this.startColor = startColor;
        buildGradient();
        invalidate();
    }

    /**
     * 设置渐变结束颜色
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
        buildGradient();
        invalidate();
    }

    /**
     * 设置是否启用渐变
     */
    public void setGradient(boolean gradient) {
        this.gradientEnabled = gradient;
    }
}
