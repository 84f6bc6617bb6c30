/*
 * Base class for the Robolectric tests. Before each test it gives every media source a one-second
 * length and records each MediaPlayer as it is created. It also clears the Properties singleton
 * through reflection, so each test starts from the default choice. The helpers find players by
 * sound resource, read which drawable a view shows and write private long fields, which lets tests
 * fake elapsed time.
 */
package pl.raltedor.jedipath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ImageView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Sets up the host's media and fresh default choices for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Filled by the create listener in creation order, so the last match for a sound is its newest
	 * player.
	 */
	final List<MediaPlayer> players = new ArrayList<>();

	/** Always draws the highest value, so every draw is known. */
	static class HighestRandom extends Random {
		@Override
		public int nextInt(int bound) {
			return bound - 1;
		}
	}

	@Before
	public void setUpHost() throws Exception {
		// Every data source reports a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
		Field instance = Properties.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Nulling the static instance field means no choice made in one test reaches the next.
		instance.set(null, null);
	}

	/** The players made from the given sound, oldest first. */
	List<MediaPlayer> playersOf(int sound) {
		List<MediaPlayer> made = new ArrayList<>();
		for (MediaPlayer mp : players) {
			if (shadowOf(mp).getSourceResId() == sound) {
				made.add(mp);
			}
		}
		return made;
	}

	/**
	 * With a null owner this writes a static field, as the ScoreManager test does.
	 */
	static void setLong(Class<?> type, Object owner, String name, long value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.setLong(owner, value);
	}

	MediaPlayer lastPlayerOf(int sound) {
		List<MediaPlayer> made = playersOf(sound);
		// Throws IndexOutOfBoundsException when no player was made from the sound.
		return made.get(made.size() - 1);
	}

	static int shownImage(Activity activity, int id) {
		ImageView view = (ImageView) activity.findViewById(id);
		// Returns the resource id the view's drawable was made from; it fails if the view has no
		// drawable.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
