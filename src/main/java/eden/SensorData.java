/*
 * Registers a sensor listener with the system sensor service on construction and maps Android key
 * codes to byte values for the key sequence. readKey turns the four directional-pad keys and the
 * centre key into the single-bit values 1, 2, 4, 8 and 16. readAltKey maps back, menu, the digit
 * keys and two negative codes to fixed bytes.
 */
package eden;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import cn.zenvivik.GameAppBase;

public class SensorData extends KeySequence {

	public SensorManager sensorManager;

	public SensorData() {
		SensorHandler handler = new SensorHandler(this);
		sensorManager = (SensorManager) (GameAppBase.instance.getSystemService(Context.SENSOR_SERVICE));
		// The sensor type is passed as a raw number, and the listener asks for game-rate updates.
		sensorManager.registerListener(handler, 11, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public byte readKey(int keyCode) {
		byte value = 0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			value = 1;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			value = 2;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			value = 4;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			value = 8;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			value = 16;
			break;
		}
		return value;
	}

	@Override
	public byte readAltKey(int keyCode) {
		// Any key not listed gives 0; several values are cast to byte because they exceed 127 and
		// wrap to negative.
		byte value = 0;
		switch (keyCode) {
		case -99999:
			value = (byte) 0x90;
			break;
		case -99998:
			value = (byte) 0xa0;
			break;
		case KeyEvent.KEYCODE_BACK:
			value = 0x50;
			break;
		case KeyEvent.KEYCODE_0:
			value = (byte) 0xc1;
			break;
		case KeyEvent.KEYCODE_1:
			value = (byte) 0x81;
			break;
		case KeyEvent.KEYCODE_2:
			value = (byte) 0xc2;
			break;
		case KeyEvent.KEYCODE_3:
			value = (byte) 0x82;
			break;
		case KeyEvent.KEYCODE_4:
			value = (byte) 0xc4;
			break;
		case KeyEvent.KEYCODE_5:
			value = (byte) 0xc8;
			break;
		case KeyEvent.KEYCODE_6:
			value = (byte) 0xd0;
			break;
		case KeyEvent.KEYCODE_7:
			value = (byte) 0x84;
			break;
		case KeyEvent.KEYCODE_8:
			value = (byte) 0xe0;
			break;
		case KeyEvent.KEYCODE_9:
			value = (byte) 0x88;
			break;
		case KeyEvent.KEYCODE_MENU:
			value = 0x20;
			break;
		}
		return value;
	}
}
