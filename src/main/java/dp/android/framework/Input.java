package dp.android.framework;

import android.view.KeyEvent;

import java.util.List;

public interface Input {
    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;

        /** TOUCH_DOWN or TOUCH_UP; x and y are frame buffer coordinates. */
        public int type;
        public int x, y;
    }

    public List<TouchEvent> getTouchEvents();

    public List<KeyEvent> getKeyEvents();
}
