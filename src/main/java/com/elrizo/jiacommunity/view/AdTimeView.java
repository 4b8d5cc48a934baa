package com.elrizo.jiacommunity.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Skip button of the launch ad. start() shows "跳过 Ns" and counts down once per second; at zero
 * the CountDownCallback hears that the ad is over. release() stops the count.
 */
public class AdTimeView extends TextView {

    public int totalSeconds = 5;
    public int remainingSeconds;
    public CountDownCallback countDownCallback;
    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds > 0) {
                showRemaining();
                handler.postDelayed(this, 1000L);
            } else if (countDownCallback != null) {
                countDownCallback.onCountDownFinished();
            }
        }
    };

    public AdTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void start() {
        handler.removeCallbacks(tick);
        remainingSeconds = totalSeconds;
        showRemaining();
        handler.postDelayed(tick, 1000L);
    }

    /**
     * A tap on the skip button ends the count, so the callback does not fire after a skip.
     */
    @Override
    public boolean performClick() {
        release();
        return super.performClick();
    }

    public void release() {
        handler.removeCallbacks(tick);
    }

    public void setCountDownCallback(CountDownCallback countDownCallback) {
        this.countDownCallback = countDownCallback;
    }

    public final void showRemaining() {
        setText("跳过 " + remainingSeconds + "s");
    }

    public interface CountDownCallback {
        void onCountDownFinished();
    }
}
