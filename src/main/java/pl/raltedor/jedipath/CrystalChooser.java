/*
 * Pairs each crystal button with the CrystalColor at the same index. A tap writes that colour into
 * Properties and closes the screen; the main screen applies it to the current character's
 * lightsaber.
 */
package pl.raltedor.jedipath;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The crystal tapped becomes the colour of the selected character's lightsaber.
 */
public class CrystalChooser extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_crystal);

		// In the order of CrystalColor's constants.
		final int[] crystals = { R.id.crystal_red, R.id.crystal_yellow, R.id.crystal_blue,
				R.id.crystal_green, R.id.crystal_purple };
		for (int i = 0; i < crystals.length; i++) {
			// For example, index 0 pairs crystal_red with Red. If there are more ids than
			// constants, values()[i] throws.
			final CrystalColor color = CrystalColor.values()[i];
			findViewById(crystals[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Properties.getInstance().setSelectedCrystalColor(color);
					finish();
				}
			});
		}
	}
}
