/*
 * Feeds accelerometer readings into a FloatVector3. createService registers for the first
 * accelerometer found at game-rate delivery and returns the vector, flagged with whether
 * registration succeeded; onSensorChanged then copies each new reading into it.
 */
package eden;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorInput extends ServiceProvider implements SensorEventListener
{
	private SensorManager sensorManager;
	
	FloatVector3 accel;
	FloatVector3 magnetic;
	
	public SensorInput(Activity activity)
	{
		sensorManager = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
	}
	
	@Override
	public FloatTriple createService()
	{
		boolean isListening;
		// A device with no accelerometer gets a vector flagged as not listening, and no listener
		// is registered.
		if (sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() == 0) 
			isListening = false;
		else {
			Sensor accelerometer = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			isListening = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
		accel = new FloatVector3(isListening);
		return accel;
	}
	
	public void onSensorChanged(SensorEvent event)
	{
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Copies only as many values as accel holds, so longer event arrays are cut off.
			System.arraycopy(event.values, 0, accel.values, 0, accel.values.length);
		}
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			System.arraycopy(event.values, 0, magnetic.values, 0, magnetic.values.length);
		}
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
