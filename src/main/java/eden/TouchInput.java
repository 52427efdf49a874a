/*
 * Touch listener that records down, move, up and cancel events into a pool of 100 preallocated
 * events. update replays them into TouchState once per frame. onTouch fills slots in order and
 * drops events while the pool is full. update closes the previous frame's state, sends each
 * recorded event as pointer 0, and empties the buffer.
 */
package eden;

import android.view.MotionEvent;

/**
 * Buffers touch events received from the Android event queue
 * so they can be pumped through once per frame.
 */
public class TouchInput implements TouchListener
{

    public int capacity = 100;
    public int count = 0;
    public TouchEvent[] events;


    public TouchInput()
    {
        events = new TouchEvent[capacity];
        for (int i = 0; i < capacity; i++)
        {
            events[i] = new TouchEvent();
        }
    }

    @Override
    public void update()
    {
        // Runs before the replay, so this frame's events land after the previous frame is closed.
        TouchState.endFrame();
        for (int i = 0; i < count; i++)
        {
            TouchEvent e = events[i];
            switch (e.type)
            {
                case 0: // down
                    TouchState.onPointerDown(e.x, e.y, 0);
                    break;
                case 1: // move
                    TouchState.onPointerMove(e.x, e.y, 0);
                    break;
                case 2: // up
                    TouchState.onPointerUp(e.x, e.y, 0);
                    break;
            }
        }
        // Emptying the buffer lets onTouch refill the slots from index 0.
        count = 0;
    }


    @Override
    public void onTouch(MotionEvent event)
    {
        // Events beyond capacity are dropped until the next update empties the buffer.
        if (count < capacity)
        {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Any other action is ignored and takes no slot.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                this.events[count++].set(0, x, y);
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                this.events[count++].set(1, x, y);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                this.events[count++].set(2, x, y);
            }
            // both up and cancel release the pointer
            else if (event.getAction() == MotionEvent.ACTION_CANCEL)
            {
                this.events[count++].set(2, x, y);
            }
        }
    }
}
