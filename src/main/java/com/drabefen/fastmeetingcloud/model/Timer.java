/*
 * One main-looper Handler keeps a single pending post of tick, which start, stop and every tick
 * share. start clears any pending tick first, so repeated starts never stack.
 */
package com.drabefen.fastmeetingcloud.model;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the callback on the main thread every ms milliseconds until stopped.
 */
public class Timer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int ms;
    private final TimerCallback callback;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before calling back so that onTime can call stop and end the
            // cycle; in the other order stop would run before the repost and ticks would go on.
            handler.postDelayed(this, ms);
            callback.onTime();
        }
    };

    public Timer(int ms, TimerCallback callback) {
        this.ms = ms;
        this.callback = callback;
    }

    public void start() {
        stop();
        // The first callback comes after ms, not at once: with ms 1000 it runs one second after
        // start.
        handler.postDelayed(tick, ms);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public abstract static class TimerCallback {
        protected abstract void onTime();
    }
}
