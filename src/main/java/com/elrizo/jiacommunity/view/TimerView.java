/*
 * Turns a TextView into a countdown button: startCountdown disables and restyles it, then
 * schedules a java.util.Timer task every 1000 ms, starting at once. The task runs on the timer
 * thread and only posts messages to the handler: 0 while remainingSeconds is above 1, and 1
 * otherwise. All text and style changes therefore happen on the thread whose Looper the handler
 * took when the view was built. remainingSeconds is shared: the handler decrements it and the task
 * only reads it.
 */
package com.elrizo.jiacommunity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrizo.jiacommunity.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimerView extends TextView {

    public int remainingSeconds = 60;
    public int defaultSeconds = 60;
    public Context context;
    public String buttonText = "\u83b7\u53d6\u9a8c\u8bc1\u7801";

    public Timer timer = null;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setText(buttonText);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //任务执行中
                case 0:
                    // A tick read a stale count while earlier ones waited here: it may not count
                    // past 1, the end message follows.
                    if (remainingSeconds <= 1) {
                        break;
                    }
                    remainingSeconds--;
                    setText(remainingSeconds + "s\u540e\u91cd\u53d1");
                    break;

                //任务结束
                case 1:
                    setBackgroundResource(R.drawable.shape_mobile_timer);
                    setTextColor(ContextCompat.getColor(context,R.color.blue));
                    //停止Timer
                    resetTimer();
                    // resetTimer has already set defaultSeconds to 60, so this restores 60 rather
                    // than a value given to setTime.
                    remainingSeconds = defaultSeconds;
                    setEnabled(true);
                    setText(buttonText);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Disabled, the view ignores clicks until message 1 enables it again.
        setEnabled(false);
        timer = new Timer();
        setBackgroundResource(R.drawable.shape_mobile_timer_counting);
        setTextColor(ContextCompat.getColor(context, R.color.grey_91));
        //安排指定的任务从现在开始以固定延迟重复执行。
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //执行任务
                if (remainingSeconds > 1) {
                    handler.sendMessage(handler.obtainMessage(0));
                } else {
                    //停止任务
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }
        }, 0L, 1000L);

    }

    public void setBtnText(String btnText) {
        // Null or empty text is ignored, and the current label stays.
        if (!TextUtils.isEmpty(btnText)) {
            this.buttonText = btnText;
            setText(btnText);
        }
    }

    public void setTime(int seconds) {
        this.defaultSeconds = seconds;
        this.remainingSeconds = seconds;
    }


    /**
     * 重置Timer
     */
    public void resetTimer() {
        // Does nothing when no countdown is running; otherwise it also sets both counts back to
        // 60.
        if (timer != null) {
            timer.cancel();
            timer = null;
            remainingSeconds = 60;
            defaultSeconds = 60;
            setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        }
    }

}
