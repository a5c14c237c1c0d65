/*
 * Collects the view's touch and key events into buffers. The screen drains them with
 * getTouchEvents and getKeyEvents. All four handlers are synchronized on this instance, so an add
 * never interleaves with a drain. Each getter returns the same reused list every time and clears
 * it on the next call, so a caller must finish with it before asking again.
 */
package dp.android.framework.impl;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dp.android.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the view's touches, scaled to frame buffer coordinates, and its key events until the
 * screen asks for them.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    final int frameWidth, frameHeight;
    final List<TouchEvent> touchBuffer = new ArrayList<>();
    final List<TouchEvent> touchEvents = new ArrayList<>();
    final List<KeyEvent> keyBuffer = new ArrayList<>();
    final List<KeyEvent> keyEvents = new ArrayList<>();

    AndroidInput(View view, int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Only first-finger down and up events are kept. Moves and other actions are consumed
        // without a record, and returning true keeps the gesture's later events coming.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) return true;
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN : TouchEvent.TOUCH_UP;
        // The multiplication runs in float before the division. In a 568 x 320 view, (224, 104)
        // becomes 224 * 1136 / 568 = 448 and 104 * 640 / 320 = 208.
        touchEvent.x = (int) (event.getX() * frameWidth / v.getWidth());
        touchEvent.y = (int) (event.getY() * frameHeight / v.getHeight());
        touchBuffer.add(touchEvent);
        return true;
    }

    @Override
    public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
        keyBuffer.add(event);
        // Returning false passes the key on to normal handling after it is recorded.
        return false;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // The event list is emptied and refilled from the buffer, and the buffer is cleared, so
        // each event is handed out only once.
        touchEvents.clear();
        touchEvents.addAll(touchBuffer);
        touchBuffer.clear();
        return touchEvents;
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        keyEvents.clear();
        keyEvents.addAll(keyBuffer);
        keyBuffer.clear();
        return keyEvents;
    }
}
