/*
 * Checks ProgressView's dot animation under Robolectric's paused main looper: which dot each 300
 * ms tick highlights, halting by stop() and by the screen closing, and the measured size.
 */
package com.torsaVia.setcallertune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProgressViewTest {

    private final ProgressView view = new ProgressView(RuntimeEnvironment.getApplication());

    /** The highlighted dot of each tick, the first one included. */
    private String ticks(int count) {
        StringBuilder indexes = new StringBuilder();
        // The first idle runs the tick due at once; each later index follows 300 ms of clock.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < count; i++) {
            indexes.append(view.mIndex);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        return indexes.toString();
    }

    @Test
    public void theDotBouncesBetweenTheEnds() {
        // The index climbs from 0 to 4 and turns back without repeating an end.
        assertEquals("0123432101", ticks(10));
    }

    @Test
    public void aSingleDotStaysAtZero() {
        view.setDotsCount(1);
        assertEquals("0000", ticks(4));
    }

    @Test
    public void stopHaltsTheDot() {
        // Three ticks record 0, 1, 2 and the last 300 ms moves the index to 3, where stop leaves
        // it.
        ticks(3);
        view.stop();
        assertEquals("333", ticks(3));
    }

    @Test
    public void closingTheScreenStopsTheDot() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.get().setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        // After destroy no tick stays queued on the view's handler.
        assertFalse(view.mHandler.hasCallbacks(view.mRunnable));
    }

    @Test
    public void heightIsOneDiameterPlusPadding() {
        view.setPadding(0, 3, 0, 4);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        float radius = view.getResources().getDisplayMetrics().density * 5f;
        // The height spec of 500 is ignored: at density 1 the radius is 5, so 5*2 + 3 + 4 = 17.
        assertEquals((int) radius * 2 + 7, view.getMeasuredHeight());
        assertEquals(300, view.getMeasuredWidth());
    }
}
