/*
 * Reuses Description's behaviour unchanged under a separate activity class.
 */
package pl.raltedor.jedipath;

public class DescriptionForce extends Description {
	
}
