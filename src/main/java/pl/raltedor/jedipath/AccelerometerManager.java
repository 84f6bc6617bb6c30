/*
 * Wraps the accelerometer in static state. startListening stores one receiver and registers one
 * shared SensorEventListener at game rate. Each event then becomes an axis callback, plus a shake
 * callback when it differs enough from the previous reading. The SensorManager comes from
 * Main.getC(), so Main must have provided its context before isSupported or startListening runs.
 * Only one receiver is held, and a second startListening replaces the first.
 */
package pl.raltedor.jedipath;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer of the running activity (Main.getC()) and hands each reading to
 * one AccelerometerListener.
 */
public class AccelerometerManager {

	/**
	 * Change between two readings, in m/s2, that counts as a shake; above the pull of gravity, so
	 * the first reading alone is no shake.
	 */
	private static final float SHAKE_THRESHOLD = 15.0f;

	private static SensorManager sensorManager;
	private static AccelerometerListener listener;
	private static boolean running = false;
	/**
	 * The previous reading starts at zero, so the first event is measured against the origin.
	 */
	private static float lastX, lastY, lastZ;

	private static SensorEventListener sensorEventListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// Euclidean distance between this reading and the last one. For example, going from
			// (0,0,0) to (0,0,30) gives 30, which counts as a shake.
			float force = (float) Math.sqrt((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY)
					+ (z - lastZ) * (z - lastZ));
			lastX = x;
			lastY = y;
			lastZ = z;

			// The listener must be set by startListening before events arrive, or this throws
			// NullPointerException.
			listener.onAccelerationChanged(x, y, z);
			if (force > SHAKE_THRESHOLD) {
				listener.onShake(force);
			}
		}
	};

	private static SensorManager getSensorManager() {
		return (SensorManager) Main.getC().getSystemService(Context.SENSOR_SERVICE);
	}

	public static boolean isListening() {
		return running;
	}

	public static boolean isSupported() {
		return !getSensorManager().getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty();
	}

	public static void startListening(AccelerometerListener accelerometerListener) {
		listener = accelerometerListener;
		sensorManager = getSensorManager();
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// running copies registerListener's result. It is false when the device has no
		// accelerometer, because getDefaultSensor then returns null.
		running = sensorManager.registerListener(sensorEventListener, sensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	public static void stopListening() {
		running = false;
		// sensorManager is null only if startListening was never called.
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorEventListener);
		}
	}
}
