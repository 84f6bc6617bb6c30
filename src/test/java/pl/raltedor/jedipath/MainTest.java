/*
 * Checks Main under Robolectric: the default screen at start, taps and shakes, scoring, both mute
 * buttons, releasing and rebuilding players across pause and resume, and picking the lightsaber
 * again. Timing rules are tested by writing private timestamps through setLong instead of waiting.
 * Players are found through the list AppTest records.
 */
package pl.raltedor.jedipath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.ads.AdView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

public class MainTest extends AppTest {

	private static String scores(Main main) {
		return ((TextView) main.findViewById(R.id.scoresTextView)).getText().toString();
	}

	private static boolean vibrating(Main main) {
		return shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	@Test
	public void startShowsDefaultChoiceWithMusicAndBanner() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();

		// With fresh Properties the choice is Yoda with his green crystal.
		assertEquals(R.drawable.yoda_green, shownImage(main, R.id.wandImage));
		assertEquals(R.drawable.yoda_small, shownImage(main, R.id.selected_character));
		assertTrue(lastPlayerOf(R.raw.theme).isPlaying());
		assertTrue(lastPlayerOf(R.raw.theme).isLooping());
		LinearLayout mainLayout = (LinearLayout) main.findViewById(R.id.mainLayout);
		// The banner must be the last child of the main layout.
		assertTrue(mainLayout.getChildAt(mainLayout.getChildCount() - 1) instanceof AdView);
		// Main holds a wake lock while it is running.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void tapPlaysVibratesAndScoresAtMostOncePer1200ms() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Makes random draws predictable, so the played sound is known.
		main.mRnd = new HighestRandom();

		main.findViewById(R.id.wandImage).performClick();
		assertTrue(vibrating(main));
		// The first scored tap only starts a run, so the total stays 0 even though the tap
		// vibrates and plays.
		assertEquals("  Total Scores:0", scores(main));
		// The highest draw is the last of the four lightsaber sounds.
		assertTrue(lastPlayerOf(R.raw.lightsaber_wall2).isPlaying());

		main.findViewById(R.id.wandImage).performClick();
		// A second tap within 1200 ms does not score.
		assertEquals("  Total Scores:0", scores(main));

		// Backdating lastUpdate by 1300 ms passes the 1200 ms gap without sleeping.
		setLong(Main.class, main, "lastUpdate", System.currentTimeMillis() - 1300);
		main.findViewById(R.id.wandImage).performClick();
		// With the highest draw, a counted tap adds 14.
		assertEquals("  Total Scores:14", scores(main));
	}

	@Test
	public void scoresAddUpUntilA4sGapStartsOver() throws Exception {
		ScoreManager scoreManager = new ScoreManager();
		scoreManager.AddPoints(5);
		scoreManager.AddPoints(5);
		scoreManager.AddPoints(3);
		// The first 5 only starts the run; the later 5 and 3 give 8.
		assertEquals(8, scoreManager.GetScores());

		// lastTime is static, so it is written with no owner. A 4000 ms gap starts over instead of
		// adding.
		setLong(ScoreManager.class, null, "lastTime", System.currentTimeMillis() - 4000);
		scoreManager.AddPoints(5);
		// After the gap this 5 starts a new run and counts nothing, just as the very first call
		// did.
		assertEquals(0, scoreManager.GetScores());
	}

	@Test
	public void muteButtonsFlipTheirImageAndPlayers() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Both players were created at start: the lightsaber hum and the theme.
		MediaPlayer hum = lastPlayerOf(R.raw.lightsaber_ready);
		MediaPlayer theme = lastPlayerOf(R.raw.theme);

		main.findViewById(R.id.mute_btn).performClick();
		// The sound button flips its image to mute_on and pauses the hum; a second click restores
		// both.
		assertEquals(R.drawable.mute_on, shownImage(main, R.id.mute_btn));
		assertFalse(hum.isPlaying());
		main.findViewById(R.id.mute_btn).performClick();
		assertEquals(R.drawable.mute_off, shownImage(main, R.id.mute_btn));
		assertTrue(hum.isPlaying());

		// The music button affects only the theme player.
		main.findViewById(R.id.mute_music_btn).performClick();
		assertEquals(R.drawable.music_off, shownImage(main, R.id.mute_music_btn));
		assertFalse(theme.isPlaying());
		main.findViewById(R.id.mute_music_btn).performClick();
		assertEquals(R.drawable.music_on, shownImage(main, R.id.mute_music_btn));
		assertTrue(theme.isPlaying());
	}

	@Test
	public void pauseReleasesEveryPlayerAndResumeRebuildsFromTheChoice() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		controller.pause();
		// Pause must release every player made so far, leaving each in the END state.
		for (MediaPlayer mp : players) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
		}
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Changing the choice while paused shows that resume reads Properties again.
		Properties.getInstance().setSelectedForce(Forces.Push);
		Properties.getInstance().setIsLightsaberActive(false);
		controller.resume();
		assertEquals(R.drawable.push_icon, shownImage(controller.get(), R.id.wandImage));
		assertTrue(lastPlayerOf(R.raw.push).isPlaying());
		assertTrue(lastPlayerOf(R.raw.theme).isPlaying());
		// Still only one hum player, because with a force showing, resume builds no new hum.
		assertTrue(playersOf(R.raw.lightsaber_ready).size() == 1);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void lightsaberPickShowsItAndLeavesOneHumOnlyWhenSoundIsOn() {
		// Start with a force showing and a blue crystal already stored.
		Properties.getInstance().setIsLightsaberActive(false);
		Properties.getInstance().setSelectedCrystalColor(CrystalColor.Blue);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// With the lightsaber off and no force picked, Main shows breathing_icon.
		assertEquals(R.drawable.breathing_icon, shownImage(main, R.id.wandImage));

		main.findViewById(R.id.lightsaber_chooser).performClick();
		// Picking the lightsaber uses the stored blue crystal on the default Yoda.
		assertEquals(R.drawable.yoda_blue, shownImage(main, R.id.wandImage));
		assertTrue(lastPlayerOf(R.raw.lightsaber_choosen).isPlaying());
		MediaPlayer firstHum = lastPlayerOf(R.raw.lightsaber_ready);
		assertTrue(firstHum.isPlaying() && firstHum.isLooping());

		main.findViewById(R.id.lightsaber_chooser).performClick();
		// A second pick releases the earlier hum before making a new one, so only one hum plays.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstHum).getState());
		assertTrue(lastPlayerOf(R.raw.lightsaber_ready).isPlaying());

		main.findViewById(R.id.mute_btn).performClick();
		main.findViewById(R.id.lightsaber_chooser).performClick();
		// Once muted, a pick leaves no hum player playing.
		for (MediaPlayer hum : playersOf(R.raw.lightsaber_ready)) {
			assertFalse(hum.isPlaying());
		}
	}

	@Test
	public void shakeTriggersLikeATapAndPauseStopsListening() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric has no accelerometer by default; adding one gives AccelerometerManager a
		// sensor to register with.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();

		// Backdated so the shake falls outside the 1200 ms gap between triggers.
		setLong(Main.class, main, "lastUpdate", System.currentTimeMillis() - 1300);
		// From the initial zero reading, (0,0,30) differs by 30, which is over the threshold of
		// 15, so this is a shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 0f, 0f, 30f })
				.setTimestamp(1).build());
		assertTrue(vibrating(main));
		// Like a first tap, the shake vibrates and scores 0.
		assertEquals("  Total Scores:0", scores(main));

		controller.pause();
		// Pause must unregister the sensor listener.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
