package com.belvenor.box.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that clips its content to a circle centred in the view.
 */
public class CircleImageView extends AppCompatImageView{
    //混合Paint
    private Paint paint = null;
    //结合重绘过滤器
    private PaintFlagsDrawFilter drawFilter = null;
    //创建的裁剪路径
    private Path clipPath = null;

    public CircleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        /**
         * ANTI_ALIAS_FLAG：抗锯齿，使图像边缘更加平滑
         */
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);


        /**
         * 绘制时开启抗锯齿和位图过滤
         */
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath = null;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        //路径
        if (clipPath == null) {
            clipPath = new Path();
            // Radius is half the shorter side, e.g. 100×80 gives radius 40 centred at (50, 40).
            // The path is built at first draw and rebuilt after each size change.
            clipPath.addCircle(((float) width) / 2, ((float) height) / 2, Math.min(((float) width) / 2 , ((float) height) / 2), Path.Direction.CCW);
            //Closes the current contour. If the current point is not equal to the first point of the contour, a line segment is automatically added.
            clipPath.close();
        }
        // Saving first lets restoreToCount drop the circular clip after the image is drawn.
        final int sc = canvas.save();
        //设置画布滤镜
        canvas.setDrawFilter(drawFilter);
        //按圆形路径裁剪画布
        canvas.clipPath(clipPath, Region.Op.INTERSECT);
        // The clip must be set before super.onDraw so the image is drawn inside it.
        super.onDraw(canvas);
        canvas.restoreToCount(sc);
    }
}
