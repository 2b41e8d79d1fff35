/*
 * Turns vertical flings into calls on the held d_2. A fling whose start point is lower on screen
 * than its end point, that is, an upward swipe (screen y grows downward), calls c.b(); any other
 * fling calls c.a(). Every handler returns false, so no event is marked as consumed.
 */
package d.f.a.p.c;

import android.view.GestureDetector;
import android.view.MotionEvent;

import d.f.a.p.a.d_2;

public class a_2 extends GestureDetector.SimpleOnGestureListener {
    public d_2 c;


    public a_2(d_2 commands) {
        this.c = commands;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Equal start and end heights fall into the else branch and call a().
        if (e1.getY() > e2.getY()) {
            c.b();
        } else {
            c.a();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }
}
