package com.torsaVia.setcallertune;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A row of mDotCount dots with one highlighted in white. The highlight moves every 300 ms, starts
 * as soon as the view is constructed, starts over when it is attached to a window and stops when
 * it is detached.
 */
public class ProgressView extends View {

    public int mDotCount = 5;
    public Handler mHandler = new Handler();
    public int mIndex = 0;
    private float mRadius;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Runnable mRunnable = new DotsRunnable();

    private float margin = 2f;
    private int widthSize, heightSize;
    public int step = 1;

    // Moves the highlighted dot back and forth across the row
    class DotsRunnable implements  Runnable {
        @Override
        public void run() {
            // The index bounces between the ends. For 5 dots the sequence is 0,1,2,3,4,3,2,1,0,1…
            mIndex += step;
            if (mIndex < 0) {
                mIndex = 1;
                step = 1;
            } else if (mIndex > mDotCount - 1) {
                // With fewer than two dots, the index stays at 0 instead of bouncing.
                if (mDotCount - 2 >= 0) {
                    mIndex = mDotCount - 2;
                    step = -1;
                } else {
                    mIndex = 0;
                    step = 1;
                }
            }
            invalidate();
            // The runnable reschedules itself, so it keeps running until stop() is called or the
            // view leaves its window.
            mHandler.postDelayed(mRunnable, 300);
        }
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        mRadius = density * 5f;
        margin = margin * density;

        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(ContextCompat.getColor(context, R.color.white));

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.lighter_gray));
        start();
    }

    /**
     * The new count takes effect on the next draw. An out-of-range index is pulled back on the
     * following tick.
     */
    public void setDotsCount(int count) {
        mDotCount = count;
    }

    public void start() {
        // Starting at -1 makes the first tick land on dot 0 when step is 1.
        mIndex = -1;
        // Removing pending callbacks first keeps repeated start() calls from running two loops at
        // double speed.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    public void stop() {
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The runnable would otherwise keep the view and its screen alive after the screen closes.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always one dot diameter plus vertical padding, and the height spec is ignored.
        // The cast truncates the radius before doubling: 13.75 becomes 13, giving 26.
        heightSize = (int) mRadius * 2 + this.getPaddingBottom() + this.getPaddingTop();
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is the centre of the first dot, which centres the row. For width 300, radius 10,
        // margin 4 and 5 dots: (300-80-16)/2 = 102, so the centres are 102, 126, 150, 174 and 198.
        float x = (widthSize - (mDotCount - 1) * this.mRadius * 2f - (mDotCount - 1) * this.margin) / 2f;
        int y = heightSize / 2;
        for (int i = 0; i < mDotCount; i++) {
            if (i == mIndex) {
                canvas.drawCircle(x, y, mRadius, mPaintFill);
            } else {
                canvas.drawCircle(x, y, mRadius, mPaint);
            }
            x += this.mRadius * 2f + this.margin;
        }
    }
}
