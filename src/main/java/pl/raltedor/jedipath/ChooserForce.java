/*
 * Shows a jedi-font title above one tappable image per entry of Forces.GetOrderedItems. A tap
 * stores the force in Properties and turns the lightsaber off, so the main screen shows the force
 * instead. When sound is on it plays the first sound of that force. It then starts
 * DescriptionForce with the force's title, its description and spellLayout set to true, and
 * finishes itself, so this chooser is not left under the description.
 */
package pl.raltedor.jedipath;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one image per force; the one tapped becomes the selected force in place of the lightsaber,
 * and its description opens.
 */
public class ChooserForce extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_force);

		Typeface jediFont = Typeface.createFromAsset(getAssets(), "jedi.ttf");
		TextView title = (TextView) findViewById(R.id.force_title);
		title.setTypeface(jediFont);

		LinearLayout spellLayout = (LinearLayout) findViewById(R.id.spellLayout);
		int[] items = Forces.GetOrderedItems();
		for (int i = 0; i < items.length; i++) {
			// A final copy per iteration lets each listener keep its own position.
			final int position = i;
			ImageView item = new ImageView(this);
			item.setImageResource(items[i]);
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					SelectForce(position);
				}
			});
			spellLayout.addView(item);
		}
	}

	private void SelectForce(int position) {
		Forces force = Forces.GetPosition(position);
		Properties.getInstance().setSelectedForce(force);
		// Without this, the main screen would keep showing the lightsaber even though a force is
		// stored.
		Properties.getInstance().setIsLightsaberActive(false);

		// Always the first sound in the force's row; unlike the character chooser, there is no
		// random pick.
		MediaPlayer sound = MediaPlayer.create(this, Forces.GetOrderedItemSounds()[position][0]);
		if (sound != null && Properties.getInstance().getSoundEnabled()) {
			sound.start();
		}

		Intent i = new Intent(this, DescriptionForce.class);
		i.putExtra("title", getString(force.GetTitle()));
		i.putExtra("description", getString(force.GetDescription()));
		// The receiving screen reads this flag to choose its layout.
		i.putExtra("spellLayout", true);
		startActivity(i);
		finish();
	}
}
