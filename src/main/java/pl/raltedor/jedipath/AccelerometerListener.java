/*
 * Declares the callbacks for one reading: onAccelerationChanged fires on every reading, and
 * onShake fires as well when the change passes the shake threshold.
 */
package pl.raltedor.jedipath;

/**
 * Receives the readings that AccelerometerManager hands on.
 */
public interface AccelerometerListener {

	public void onAccelerationChanged(float x, float y, float z);

	public void onShake(float force);
}
