/*
 * Turns GestureDetector scroll callbacks into at most one left or right swipe notice per touch
 * gesture. onDown clears a flag. onScroll compares the gesture's start point with the current
 * point and, once a threshold is passed, calls onSwipeLeft or onSwipeRight and sets the flag. The
 * rest of that gesture is then ignored. Every callback returns false, so none of them claims the
 * event.
 */
package app.ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class SwipeGestureListener implements GestureDetector.OnGestureListener {

    private boolean swipeHandled;

    @Override
    public boolean onDown(MotionEvent event) {
        // Clearing the flag on each new touch is what allows a later gesture to report a swipe
        // again.
        swipeHandled = false;
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
        return;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (swipeHandled) {
            return false;
        }

        // A swipe is more than 100px horizontally with less than 60px vertical drift; reported once per gesture
        if (e2.getX() - e1.getX() > 100 && Math.abs(e1.getY() - e2.getY()) < 60) {
            swipeHandled = true;
            onSwipeRight();
        } else if (e1.getX() - e2.getX() > 100 && Math.abs(e1.getY() - e2.getY()) < 60) {
            swipeHandled = true;
            onSwipeLeft();
        }
        // Returns false even after a swipe fires, so the scroll isn't reported as consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        return;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    protected abstract void onSwipeLeft();

    protected abstract void onSwipeRight();
}
