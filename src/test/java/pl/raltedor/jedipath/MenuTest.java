/*
 * Tests Main's options menu. Each test inflates the menu into a RoboMenu and calls
 * onOptionsItemSelected directly, then inspects the activity Main asked to start. It covers the
 * About and Help screens, the three store links and both buttons of the exit dialog.
 */
package pl.raltedor.jedipath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class MenuTest extends AppTest {

	private Main main;
	private RoboMenu menu;

	@Before
	public void openMenu() {
		main = Robolectric.buildActivity(Main.class).setup().get();
		menu = new RoboMenu(main);
		// Called by hand because the test holds its own RoboMenu rather than the activity's menu.
		main.onCreateOptionsMenu(menu);
	}

	private Intent select(int item) {
		main.onOptionsItemSelected(menu.findItem(item));
		// Returns null for an item that starts no activity, such as exit.
		return shadowOf(main).getNextStartedActivity();
	}

	/** Opens the screen the item starts, checks its text and that its close finishes it. */
	private <T extends Activity> void opensAndCloses(int item, Class<T> screenClass, int text,
			int textId, int close) {
		Intent intent = select(item);
		assertEquals(screenClass.getName(), intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(screenClass, intent).setup().get();
		assertEquals(main.getString(text),
				((TextView) screen.findViewById(textId)).getText().toString());
		screen.findViewById(close).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aboutAndHelpOpenWithTheirTextAndClose() {
		opensAndCloses(R.id.about_item, About.class, R.string.about_text,
				R.id.copyrights_textView, R.id.about_close);
		opensAndCloses(R.id.help_item, Help.class, R.string.help_text, R.id.help_textView,
				R.id.help_close);
	}

	@Test
	public void storeItemsViewTheirMarketAddress() {
		int[] items = { R.id.rate_item, R.id.more_apps_item, R.id.sith_path_item };
		// Each item must send ACTION_VIEW with exactly the address at the same index.
		String[] links = { "market://details?id=com.example.jedipath",
				"market://search?q=examplestudio", "market://details?id=com.example.sithpath" };
		for (int i = 0; i < items.length; i++) {
			Intent intent = select(items[i]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(links[i], intent.getDataString());
		}
	}

	@Test
	public void exitDialogYesSendsTheTaskBackAndNoCloses() {
		select(R.id.exit_item);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The No button closes the dialog without moving the task back.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs pending main-looper work so the dismissal has happened before the checks.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(shadowOf(main).isTaskMovedToBack());

		select(R.id.exit_item);
		// A new dialog is fetched for the second exit; Yes moves the task to the back instead of
		// finishing Main.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}
}
