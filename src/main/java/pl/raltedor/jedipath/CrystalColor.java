/*
 * The ordinals index the columns of the lightsaber table, so appending a colour needs a new column
 * in every row and a new crystal button.
 */
package pl.raltedor.jedipath;

/**
 * Lightsaber crystal colours; the declaration order is the order of the crystal buttons and of
 * the colours in Characters.GetLightsaber.
 */
public enum CrystalColor {
	Red, Yellow, Blue, Green, Purple;
}
