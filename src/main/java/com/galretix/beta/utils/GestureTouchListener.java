/*
 * Turns raw touch events on a view into four-direction swipe callbacks. onTouch hands every
 * MotionEvent to a GestureDetector. Its FlingListener compares the start and end points of a fling
 * and calls the matching SwipeCallback method on the listener given at construction. The larger
 * axis decides the direction, and a swipe fires only when both the distance and the velocity on
 * that axis exceed 100.
 */
package com.galretix.beta.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {

    final SwipeCallback listener;

    private final GestureDetector detector;

    public GestureTouchListener(Context ctx, SwipeCallback swipeListener) {
        listener = swipeListener;
        detector = new GestureDetector(ctx, new FlingListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        return detector.onTouchEvent(e);
    }

    private final class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                // A missing start or end event counts as coordinate 0. Example: a fling from
                // (50,200) to (300,220) gives diffX 250 and diffY 20, so it is horizontal, and
                // with velocityX 500 onSwipeRight fires.
                float diffY = (e2 == null ? 0 : e2.getY()) - (e1 == null ? 0 : e1.getY());
                float diffX = (e2 == null ? 0: e2.getX()) -  (e1 == null ? 0 : e1.getX());
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            listener.onSwipeRight();
                        } else {
                            listener.onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        listener.onSwipeDown();
                    } else {
                        listener.onSwipeUp();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event makes the detector report it as consumed, so the view keeps
            // receiving the move and up events that a fling is recognised from.
            return true;
        }
    }
}
