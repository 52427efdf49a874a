package eden;

import android.hardware.SensorManager;

import cn.zenvivik.GameAppBase;

public class SensorData extends KeySequence {

	public SensorManager sensorManager;

	public SensorData() {
		SensorHandler handler = new SensorHandler(this);
		sensorManager = (SensorManager) (GameAppBase.instance.getSystemService("sensor"));
		// Each instance registers its own handler as soon as it is constructed, at the game delay
		// rate.
		sensorManager.registerListener(handler, 11, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public byte readKey(int data) {
		byte value = 0;
		switch (data) {
		case 19:
			value = 1;
			break;
		case 20:
			value = 2;
			break;
		case 21:
			value = 4;
			break;
		case 22:
			value = 8;
			break;
		case 23:
			value = 16;
			break;
		}
		return value;
	}

	@Override
	public byte readAltKey(int data) {
		// Unknown codes give 0. Values above 0x7F wrap when cast to byte, for example 0x90 becomes
		// -112.
		byte value = 0;
		switch (data) {
		case -99999:
			value = (byte) 0x90;
			break;
		case -99998:
			value = (byte) 0xa0;
			break;
		case 4:
			value = 0x50;
			break;
		case 7:
			value = (byte) 0xc1;
			break;
		case 8:
			value = (byte) 0x81;
			break;
		case 9:
			value = (byte) 0xc2;
			break;
		case 10:
			value = (byte) 0x82;
			break;
		case 11:
			value = (byte) 0xc4;
			break;
		case 12:
			value = (byte) 0xc8;
			break;
		case 13:
			value = (byte) 0xd0;
			break;
		case 14:
			value = (byte) 0x84;
			break;
		case 15:
			value = (byte) 0xe0;
			break;
		case 16:
			value = (byte) 0x88;
			break;
		case 82:
			value = 0x20;
			break;
		}
		return value;
	}
}
