package eden;

import android.view.MotionEvent;

/**
 * Multi-touch version of TouchInput: buffers the events of every pointer and replays them once per
 * frame on the game thread. Pointer ids are TouchState slots, so pointers with an id of 10 or more
 * are ignored.
 */
public class TouchInput2 implements TouchListener
{
    /**
     * All 100 events are made up front and reused, so onTouch allocates nothing.
     */
    public int capacity = 100;
    public int count = 0;
    public TouchEvent[] events;

    public TouchInput2()
    {
        events = new TouchEvent[capacity];
        for (int i = 0; i < capacity; i++)
        {
            events[i] = new TouchEvent();
        }
    }

    @Override
    public synchronized void update()
    {
        // endFrame comes first, closing the previous frame before this frame's events are applied;
        // being synchronized, onTouch cannot add while the buffer is replayed and cleared.
        TouchState.endFrame();
        for (int i = 0; i < count; i++)
        {
            TouchEvent e = events[i];
            switch (e.type)
            {
                case 0: // down
                    TouchState.onPointerDown(e.x, e.y, e.id);
                    break;
                case 1: // move
                    TouchState.onPointerMove(e.x, e.y, e.id);
                    break;
                case 2: // up
                    TouchState.onPointerUp(e.x, e.y, e.id);
                    break;
            }
        }
        count = 0;
    }

    @Override
    public synchronized void onTouch(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // getActionIndex names only the pointer that went down or up; the others are
                // unchanged.
                add(0, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                add(2, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                // A move carries every pointer's position, so one event is queued per pointer,
                // each taking a slot of the 100.
                for (int i = 0; i < event.getPointerCount(); i++)
                {
                    add(1, event, i);
                }
                break;
            // cancel releases every pointer still down
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < event.getPointerCount(); i++)
                {
                    add(2, event, i);
                }
                break;
        }
    }

    private void add(int type, MotionEvent event, int index)
    {
        // Like TouchInput, events beyond the capacity of one frame are dropped.
        int id = event.getPointerId(index);
        if (count < capacity && id < 10)
        {
            events[count].set(type, (int) event.getX(index), (int) event.getY(index));
            events[count++].id = id;
        }
    }
}
