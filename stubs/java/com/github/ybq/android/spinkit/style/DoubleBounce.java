package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for SpinKit's DoubleBounce (no registry serves SpinKit): two translucent circles,
 * one centred on the other, that grow and shrink half a cycle apart.
 */
public class DoubleBounce extends Sprite {

    public DoubleBounce() {
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        paint.setAlpha(150);
    }

    @Override
    protected void drawFrame(Canvas canvas, float fraction) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        for (int i = 0; i < 2; i++) {
            double phase = 2 * Math.PI * (fraction + i / 2f);
            float scale = (float) (1 - Math.cos(phase)) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * scale, paint);
        }
    }
}
