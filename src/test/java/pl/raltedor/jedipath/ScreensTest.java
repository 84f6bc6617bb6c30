/*
 * Starts the info, description and preferences screens directly and checks what they show.
 * Description follows its extras: spellLayout chooses between the character and force layouts, and
 * an empty title makes it fall back to its own strings. Preferences are checked across three fresh
 * instances, showing that save persists the values and cancel does not.
 */
package pl.raltedor.jedipath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends AppTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void infoShowsItsDetailsInYellowAndCloses() {
		Info info = Robolectric.buildActivity(Info.class).setup().get();
		TextView details = (TextView) info.findViewById(R.id.info_textView);
		assertEquals(info.getString(R.string.info_details), details.getText().toString());
		// The info text must be drawn in yellow.
		assertEquals(Color.YELLOW, details.getCurrentTextColor());
		info.findViewById(R.id.info_close).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void descriptionShowsTheExtrasOrItsOwnTextInTheChosenLayout() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Description.class)
				.putExtra("title", "Push").putExtra("description", "Throws things.")
				.putExtra("spellLayout", false);
		Description plain = Robolectric.buildActivity(Description.class, intent).setup().get();
		// With spellLayout false the character layout is used, and the extras are shown exactly as
		// given.
		assertNotNull(plain.findViewById(R.id.description_character));
		assertEquals("Push", text(plain, R.id.detailsTitle));
		assertEquals("Throws things.", text(plain, R.id.detailsText));

		intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionForce.class)
				.putExtra("title", "").putExtra("spellLayout", true);
		Description force = Robolectric.buildActivity(DescriptionForce.class, intent).setup()
				.get();
		assertNotNull(force.findViewById(R.id.description_force));
		// Only the force layout is present, not both layouts.
		assertNull(force.findViewById(R.id.description_character));
		assertEquals(force.getString(R.string.details_title), text(force, R.id.detailsTitle));
		assertEquals(force.getString(R.string.details_text), text(force, R.id.detailsText));
		// The force layout's close button uses the about_close id.
		force.findViewById(R.id.about_close).performClick();
		assertTrue(force.isFinishing());
	}

	@Test
	public void preferencesSaveWhatTheyShowAndCancelKeepsTheStoredValues() {
		Preferences first = Robolectric.buildActivity(Preferences.class).setup().get();
		// Defaults on first run: sensitivity 50 and help shown.
		assertEquals(50, ((SeekBar) first.findViewById(R.id.sensitivity_seekbar)).getProgress());
		assertTrue(((CheckBox) first.findViewById(R.id.showHelp_cb)).isChecked());
		((SeekBar) first.findViewById(R.id.sensitivity_seekbar)).setProgress(30);
		((CheckBox) first.findViewById(R.id.showHelp_cb)).setChecked(false);
		// Save stores both values and finishes.
		first.findViewById(R.id.save_btn).performClick();
		assertTrue(first.isFinishing());

		Preferences second = Robolectric.buildActivity(Preferences.class).setup().get();
		assertEquals(30, ((SeekBar) second.findViewById(R.id.sensitivity_seekbar)).getProgress());
		assertFalse(((CheckBox) second.findViewById(R.id.showHelp_cb)).isChecked());
		((SeekBar) second.findViewById(R.id.sensitivity_seekbar)).setProgress(80);
		// Cancel drops the change to 80, so a third instance still shows the saved 30.
		second.findViewById(R.id.cancel_btn).performClick();

		Preferences third = Robolectric.buildActivity(Preferences.class).setup().get();
		assertEquals(30, ((SeekBar) third.findViewById(R.id.sensitivity_seekbar)).getProgress());
	}
}
