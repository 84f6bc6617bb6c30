/*
 * Drives each chooser as a user would. Main is started and a button clicked, and the chooser is
 * built from the intent Main started, with Main paused meanwhile. After a pick, resuming Main
 * checks that it shows the choice stored in Properties. The tests also check the sounds played,
 * that each chooser finishes and the extras passed to the description screens.
 */
package pl.raltedor.jedipath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChoosersTest extends AppTest {

	/**
	 * Kept in a field so a test can resume Main after the chooser has finished.
	 */
	private ActivityController<Main> main;

	/** Starts Main, presses the button and opens the chooser it asks for, with Main paused. */
	private <T extends Activity> T openFromMain(int button, Class<T> chooserClass) {
		main = Robolectric.buildActivity(Main.class).setup();
		main.get().findViewById(button).performClick();
		// Is null if the button started nothing, so the next line then fails with a
		// NullPointerException.
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(chooserClass.getName(), intent.getComponent().getClassName());
		// Pausing Main before building the chooser matches the order Android uses, so the later
		// resume is a real resume.
		main.pause();
		return Robolectric.buildActivity(chooserClass, intent).setup().get();
	}

	@Test
	public void forceChooserSetsTheForceAndOpensItsDescription() {
		ChooserForce chooser = openFromMain(R.id.spells_chooser, ChooserForce.class);
		LinearLayout spellLayout = (LinearLayout) chooser.findViewById(R.id.spellLayout);
		// The title comes first, then the six forces.
		assertEquals(7, spellLayout.getChildCount());
		// Child 0 of the layout is the title, so a force's image sits one past its position.
		spellLayout.getChildAt(1 + Forces.GetPosition(Forces.Vision)).performClick();

		assertTrue(chooser.isFinishing());
		// The sound is checked after the chooser is finishing, since the player is not stopped by
		// the finish.
		assertTrue(lastPlayerOf(R.raw.vision).isPlaying());
		Intent description = shadowOf(chooser).getNextStartedActivity();
		assertEquals(DescriptionForce.class.getName(), description.getComponent().getClassName());
		assertEquals(chooser.getString(R.string.force_vision_title),
				description.getStringExtra("title"));
		assertEquals(chooser.getString(R.string.force_vision_description),
				description.getStringExtra("description"));
		assertTrue(description.getBooleanExtra("spellLayout", false));

		main.resume();
		// After a force pick the main image is the force icon, not a lightsaber.
		assertEquals(R.drawable.vision_icon, shownImage(main.get(), R.id.wandImage));
	}

	@Test
	public void characterChooserSetsTheCharacterWithItsCrystalAndShowsItsDetails() {
		ChooserCharacter chooser = openFromMain(R.id.character_chooser, ChooserCharacter.class);
		// With the highest draw the line is known: Mace Windu's row has three sounds, so index 2
		// plays windu_3.
		chooser.mRnd = new HighestRandom();
		LinearLayout characters = (LinearLayout) chooser.findViewById(R.id.characterLayout);
		assertEquals(5, characters.getChildCount());
		// Child 1 is the second constant, MaceWindu.
		characters.getChildAt(1).performClick();

		assertTrue(chooser.isFinishing());
		assertTrue(lastPlayerOf(R.raw.windu_3).isPlaying());
		main.resume();
		assertEquals(R.drawable.macewindu_small, shownImage(main.get(), R.id.selected_character));
		// The pick also resets the crystal to his default, Purple.
		assertEquals(R.drawable.mace_windu_purple, shownImage(main.get(), R.id.wandImage));

		// The finished chooser's details button still works and reads the stored MaceWindu.
		chooser.findViewById(R.id.details_chooser).performClick();
		Intent details = shadowOf(chooser).getNextStartedActivity();
		assertEquals(Description.class.getName(), details.getComponent().getClassName());
		assertEquals(chooser.getString(R.string.mace_windu_title), details.getStringExtra("title"));
		assertEquals(chooser.getString(R.string.mace_windu_description),
				details.getStringExtra("description"));
		assertFalse(details.getBooleanExtra("spellLayout", true));

		// Main's character portrait reopens the character chooser.
		main.get().findViewById(R.id.selected_character).performClick();
		assertEquals(ChooserCharacter.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void crystalChooserColoursTheLightsaber() {
		CrystalChooser chooser = openFromMain(R.id.crystal_btn, CrystalChooser.class);
		chooser.findViewById(R.id.crystal_red).performClick();

		assertTrue(chooser.isFinishing());
		main.resume();
		// The default character is Yoda, so choosing red gives yoda_red.
		assertEquals(R.drawable.yoda_red, shownImage(main.get(), R.id.wandImage));
	}
}
