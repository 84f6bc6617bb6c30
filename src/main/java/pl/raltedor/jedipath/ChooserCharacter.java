/*
 * Adds one image per entry of Characters.GetOrderedItems, each listener keeping its own index. A
 * details button opens Description for whatever character Properties currently holds. A pick
 * writes the character and its default crystal into the shared Properties singleton, then plays a
 * random line when sound is on. It finishes at once, so the screen underneath reads the new choice
 * when it resumes.
 */
package pl.raltedor.jedipath;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Random;

/**
 * Shows one image per character; the one tapped becomes the selected character with its default
 * crystal colour and says one of its lines.
 */
public class ChooserCharacter extends Activity {

	/**
	 * Package-visible; ChoosersTest swaps in a Random that always draws the highest value.
	 */
	Random mRnd = new Random();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_character);

		LinearLayout characterLayout = (LinearLayout) findViewById(R.id.characterLayout);
		int[] items = Characters.GetOrderedItems();
		for (int i = 0; i < items.length; i++) {
			// Copied into a final local so each anonymous listener captures its own index.
			final int position = i;
			ImageView item = new ImageView(this);
			item.setImageResource(items[i]);
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					SelectCharacter(position);
				}
			});
			characterLayout.addView(item);
		}

		ImageView details = (ImageView) findViewById(R.id.details_chooser);
		details.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Reads the stored choice rather than a tapped image, so it shows the last picked
				// character or the default.
				Characters character = Properties.getInstance().getSelectedCharacter();
				Intent i = new Intent(ChooserCharacter.this, Description.class);
				i.putExtra("title", getString(character.GetTitle()));
				i.putExtra("description", getString(character.GetDescription()));
				i.putExtra("spellLayout", false);
				startActivity(i);
			}
		});
	}

	private void SelectCharacter(int position) {
		Characters character = Characters.GetPosition(position);
		Properties.getInstance().setSelectedCharacter(character);
		Properties.getInstance().setSelectedCrystalColor(character.GetDefaultCrystalColor());

		int[] sounds = Characters.GetOrderedItemSounds()[position];
		// nextInt(length) gives 0 to length-1 within this character's row. For MaceWindu's three
		// lines, a draw of 2 plays windu_3.
		MediaPlayer sound = MediaPlayer.create(this, sounds[mRnd.nextInt(sounds.length)]);
		// The player is created even with sound off and is then simply not started.
		// MediaPlayer.create returns null when the resource cannot be prepared.
		if (sound != null && Properties.getInstance().getSoundEnabled()) {
			sound.start();
		}
		// Nothing here stops or releases the player before finishing.
		finish();
	}
}
