/*
 * Lets a ViewPager nested in a scrolling parent keep horizontal swipes and pass vertical ones to
 * the parent. dispatchTouchEvent feeds each event to the optional GestureDetector from setDetector
 * and claims the gesture on touch-down. On each move it decides from the step since the previous
 * event, then dispatches normally.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class InsideViewPager extends ViewPager {

  public int lastX = -1;
  public int lastY = -1;
  private GestureDetector gestureScanner;

  public InsideViewPager(Context context) {
    super(context);
  }

  public InsideViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {

    if (gestureScanner != null) {

      gestureScanner.onTouchEvent(ev);
    }

    int rawX = (int) ev.getRawX();
    int rawY = (int) ev.getRawY();

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        lastX = rawX;
        lastY = rawY;
        break;
      case MotionEvent.ACTION_MOVE:
        int offsetX = 0;
        int offsetY = 0;
        offsetX += Math.abs(rawX - lastX);
        offsetY += Math.abs(rawY - lastY);

        // Ties count as horizontal. A step of 12 px across and 5 down keeps the parent out, while
        // 3 across and 9 down lets it intercept. Raw screen coordinates keep each step independent
        // of the pager's own scrolling.
        if (offsetX >= offsetY) {
          getParent().requestDisallowInterceptTouchEvent(true);
        } else {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        // The last position is updated on touch-down and on moves.
        lastX = rawX;
        lastY = rawY;
        break;

      default:
        break;
    }

    return super.dispatchTouchEvent(ev);
  }

  public void setDetector(GestureDetector gestureScanner) {

    this.gestureScanner = gestureScanner;
  }
}
