package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Stand-in for SpinKit's Sprite (no registry serves SpinKit): an animatable drawable that
 * redraws itself about every frame while it runs, handing its style the fraction of the
 * current cycle.
 */
public abstract class Sprite extends Drawable implements Animatable {

    private static final long CYCLE_MS = 2000;
    private static final long FRAME_MS = 16;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private boolean running;
    private final Runnable nextFrame = this::invalidateSelf;

    /** Draws one frame; fraction runs from 0 to 1 over a cycle. */
    protected abstract void drawFrame(Canvas canvas, float fraction);

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float fraction = running ? (now - startTime) % CYCLE_MS / (float) CYCLE_MS : 0f;
        drawFrame(canvas, fraction);
        if (running) {
            scheduleSelf(nextFrame, now + FRAME_MS);
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
