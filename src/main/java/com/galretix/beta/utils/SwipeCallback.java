/*
 * Receives the four swipe directions that GestureTouchListener detects from a fling.
 */
package com.galretix.beta.utils;

public interface SwipeCallback {
    void onSwipeLeft();
    void onSwipeRight();
    void onSwipeUp();
    void onSwipeDown();
}
