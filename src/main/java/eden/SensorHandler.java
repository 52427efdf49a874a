package eden;

import android.app.Activity;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

class SensorHandler extends Activity implements SensorListener
{

    final SensorData sensorData;


    /**
     * Called by the Android operating system whenever a sensor value is updated
     */
    @Override
    public void onSensorChanged(int sensor, float values[])
    {
        // Locks on this handler so the three orientation values are copied as one group.
        synchronized (this)
        {
            if (sensor == SensorManager.SENSOR_ORIENTATION)
            {
                for (int i = 0; i < 3; i++)
                {
                    // Writes the static KeySequence.orientation, not the sensorData instance
                    // field, so every handler shares one array.
                    KeySequence.orientation[i] = values[i];
                }
            }
        }
    }


    /**
     * Dummy override so the class doesn't have to be abstract
     */
    @Override
    public void onAccuracyChanged(int sensor, int accuracy)
    {
    }


    SensorHandler(SensorData sensorData)
    {
        this.sensorData = sensorData;
    }
}
