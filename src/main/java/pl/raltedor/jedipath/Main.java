/*
 * Runs the main screen. It wires image buttons to chooser activities, mute toggles and a
 * lightsaber pickup, and plays a looping theme, a looping lightsaber hum and a one-shot spell
 * sound. A spell fires on a tap or on a quick phone movement. All three MediaPlayer fields are
 * released and nulled in onPause and rebuilt in onResume as the current mode needs. Selected
 * force, character, crystal, lightsaber mode and the sound and music flags live in the shared
 * Properties singleton, so choices made elsewhere appear on the next onResume. Each spell adds a
 * random score, and one shared timestamp limits spells from taps and shakes together to one per
 * 1.2 seconds.
 */
package pl.raltedor.jedipath;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class Main extends Activity implements SensorEventListener,
		AccelerometerListener {
 
	private MediaPlayer mainSound;
	private MediaPlayer spellSound;
	private MediaPlayer lightsaberSound;
	private Vibrator vibrator;
	private TextView scoresTextView;
	SharedPreferences prefs;

	/**
	 * Last accelerometer reading, kept so onAccelerationChanged can measure how far the next
	 * reading moved.
	 */
	float old_x = 0.0f, old_y = 0.0f, old_z = 0.0f;

	Random mRnd = new Random();
	/**
	 * Index into a sound array; onPause and onResume reset it to 1, and a random lightsaber pick
	 * or an activity result code overwrites it.
	 */
	private int sound = 1;
	/**
	 * Index 0 is the looping theme music; index 1 is the looping lightsaber hum played while a
	 * lightsaber is held.
	 */
	private int[] sounds = { R.raw.theme, R.raw.lightsaber_ready };
	/**
	 * A spell in lightsaber mode picks one of these four at random.
	 */
	private int[] lightSaberSounds = { R.raw.lightsaber_hit,
			R.raw.lightsaber_swing, R.raw.lightsaber_wall1,
			R.raw.lightsaber_wall2 };
	LinearLayout mainLayout;
	/**
	 * Static so getC can hand out this activity's context; it is set in onCreate, so getC returns
	 * null before any Main has run onCreate.
	 */
	private static Context context;
	private ScoreManager scoreManager;

	/**
	 * Time in milliseconds of the last spell, shared by the tap handler and the accelerometer
	 * handler so both obey the same 1.2 second gap.
	 */
	private long lastUpdate;

	private PowerManager.WakeLock wl;

	/**
	 * Motion input arrives through AccelerometerManager as onAccelerationChanged, not through
	 * these SensorEventListener methods.
	 */
	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent arg0) {
	}

	/**
	 * The constructor runs before onCreate, so sound is switched on whenever a new Main instance
	 * is made, replacing any earlier mute.
	 */
	public Main() {
		Properties.getInstance().setSoundEnabled(true);
		scoreManager = new ScoreManager();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Makes the hardware volume keys adjust the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Acquired in every onResume and released in onPause, so each hold covers one visible
		// period.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"DoNotDimScreen");

		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

		// Button wiring has to come after setContentView, because it looks up views in the main
		// layout.
		AddMainButtons();
		AddAdvert();
		// setMusic(0) creates and starts the players here; the first onResume then finds them
		// non-null and does not create them again.
		setMusic(0);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		context = this;

		Typeface jediFont = Typeface.createFromAsset(getAssets(),
				"jedi.ttf");
		scoresTextView = (TextView) findViewById(R.id.scoresTextView);
		scoresTextView.setTypeface(jediFont);
		scoresTextView.setTextSize(25.0f);
		scoresTextView.setTextColor(Color.argb(255, 255, 255, 0));
	}

	/**
	 * Opens CrystalChooser with request code 1, which onActivityResult ignores; the crystal shown
	 * comes from Properties on the next onResume.
	 */
	private void AddCrystalChooser() {
		ImageView crystal_btn = (ImageView) findViewById(R.id.crystal_btn);
		crystal_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(Main.this, CrystalChooser.class);
				startActivityForResult(i, 1);
			}
		});

	}

	/**
	 * Appends a banner ad view to the main layout and requests an ad, using the unit id from the
	 * adMobKey string resource.
	 */
	private void AddAdvert() {
		String adMobId = getString(R.string.adMobKey);
		AdView adView = new AdView(this, AdSize.BANNER, adMobId);
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView);

		adView.loadAd(new AdRequest());

	}

	/**
	 * Toggles the music flag and the button picture; the theme player is only paused, so turning
	 * music back on resumes from the same point.
	 */
	private void MuteMusic() {
		ImageView muteMusicBtn = (ImageView) findViewById(R.id.mute_music_btn);
		if (Properties.getInstance().getMusicEnabled()) {
			muteMusicBtn.setImageResource(R.drawable.music_off);
			Properties.getInstance().setMusicEnabled(false);
			if (mainSound != null) {
				mainSound.pause();
			}
		} else {
			muteMusicBtn.setImageResource(R.drawable.music_on);
			Properties.getInstance().setMusicEnabled(true);
			if (mainSound != null) {
				mainSound.start();
			}
		}
	}

	/**
	 * Toggles the sound flag; the lightsaber hum is paused or restarted only while a lightsaber is
	 * active.
	 */
	private void Mute() {
		ImageView muteBtn = (ImageView) findViewById(R.id.mute_btn);
		if (Properties.getInstance().getSoundEnabled()) {
			muteBtn.setImageResource(R.drawable.mute_on);
			Properties.getInstance().setSoundEnabled(false);
			if (spellSound != null) {
				spellSound.pause();
			}
			if (Properties.getInstance().getIsLightsaberActive() && lightsaberSound != null) {
				lightsaberSound.pause();
			}
		} else {
			muteBtn.setImageResource(R.drawable.mute_off);
			Properties.getInstance().setSoundEnabled(true);
			if (spellSound != null) {
				spellSound.start();
			}
			if (Properties.getInstance().getIsLightsaberActive() && lightsaberSound != null) {
				lightsaberSound.start();
			}
		}
	}

	private void AddMainButtons() {
		ImageView spellChooserBtn = (ImageView) findViewById(R.id.spells_chooser);
		spellChooserBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(Main.this, ChooserForce.class);
				startActivityForResult(i, 1);
			}
		});

		ImageView characterChooserBtn = (ImageView) findViewById(R.id.character_chooser);
		characterChooserBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(Main.this, ChooserCharacter.class);
				startActivityForResult(i, 1);
			}
		});

		ImageView lightsaberChooserBtn = (ImageView) findViewById(R.id.lightsaber_chooser);
		lightsaberChooserBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Lightsaber mode is stored in Properties, so onResume, setMusic and
				// ExecuteMediaOnSpell all switch to lightsaber images and sounds.
				Properties.getInstance().setIsLightsaberActive(true);
				ImageView lightsaberItem = (ImageView) findViewById(R.id.wandImage);
				Properties properties = Properties.getInstance();
				CrystalColor crystal = properties.getSelectedCrystalColor();
				lightsaberItem.setImageResource(properties
						.getSelectedCharacter().GetLightsaber(crystal));
				// The old player is stopped and released before the pickup sound replaces it.
				if (spellSound != null) {
					spellSound.stop();
					spellSound.release();
					spellSound = null;
				}

				spellSound = MediaPlayer
						.create(context, R.raw.lightsaber_choosen);
				if (spellSound != null
						&& Properties.getInstance().getSoundEnabled()) {
					spellSound.start();
				}

				// The hum player is replaced on each tap, so repeated taps don't leave an earlier
				// looping player running.
				if (lightsaberSound != null) {
					lightsaberSound.stop();
					lightsaberSound.release();
				}

				// Looping is set before the sound flag is checked, so the hum also loops when the
				// mute toggle starts it later.
				lightsaberSound = MediaPlayer.create(context, sounds[1]);
				if (lightsaberSound != null) {
					lightsaberSound.setLooping(true);
					if (Properties.getInstance().getSoundEnabled()) {
						lightsaberSound.start();
					}
				}

			}
		});

		ImageView characterChooserImageBtn = (ImageView) findViewById(R.id.selected_character);
		characterChooserImageBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(Main.this, ChooserCharacter.class);
				startActivityForResult(i, 1);
			}
		});

		// Taps closer than 1200 ms to the last spell are dropped; a tap 800 ms after a
		// shake-triggered spell does nothing.
		ImageView forceItem = (ImageView) findViewById(R.id.wandImage);

		forceItem.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				long curTime = System.currentTimeMillis();
				if ((curTime - lastUpdate) > 1200L) {

					ExecuteMediaOnSpell();
					lastUpdate = curTime;
				}
			}
		});

		ImageView muteBtn = (ImageView) findViewById(R.id.mute_btn);
		muteBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Mute();
			}
		});

		ImageView mute_music_Btn = (ImageView) findViewById(R.id.mute_music_btn);
		mute_music_Btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				MuteMusic();
			}
		});

		AddCrystalChooser();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * The rating and more-apps entries open store pages through ACTION_VIEW intents, About and
	 * Help start local activities, and Exit asks for confirmation.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.rate_item:
			Intent rate_intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.jedipath"));
			startActivity(rate_intent);
			break;
		case R.id.about_item:
			Intent i = new Intent(this, About.class);
			startActivity(i);
			break;
		case R.id.help_item:
			Intent it = new Intent(this, Help.class);
			startActivity(it);
			break;
		case R.id.more_apps_item:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=examplestudio"));
			startActivity(intent);
			break;
		case R.id.exit_item:
			showExitDialog();
			break;
		case R.id.sith_path_item:
			Intent inten = new Intent(Intent.ACTION_VIEW);
			inten.setData(Uri.parse("market://details?id=com.example.sithpath"));
			startActivity(inten);
			break;
		}
		return false;
	}

	/**
	 * Yes only moves the task to the back and leaves the activity alive; the onPause that follows
	 * releases the players and the wake lock.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.exit)
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								moveTaskToBack(true);
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case (2): {
			setMusic(resultCode);
		}
			break;
		default:
			break;
		}
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	@Override
	protected void onPause() {
		super.onPause();

		sound = 1;

		if (mainSound != null) {
			mainSound.stop();
			mainSound.release();
			mainSound = null;
		}

		if (spellSound != null) {
			spellSound.stop();
			spellSound.release();
			spellSound = null;
		}

		if (lightsaberSound != null) {
			lightsaberSound.stop();
			lightsaberSound.release();
			lightsaberSound = null;
		}

		// Accelerometer callbacks stop while the screen is hidden, and onResume starts them again.
		if (AccelerometerManager.isListening()) {
			AccelerometerManager.stopListening();
		}

		// The isHeld check keeps each release matched to an acquire.
		if (wl != null && wl.isHeld()) {
			wl.release();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		sound = 1;
		ImageView forceItem = (ImageView) findViewById(R.id.wandImage);
		ImageView miniature = (ImageView) findViewById(R.id.selected_character);
		Properties properties = Properties.getInstance();

		if (properties != null) {
			// In lightsaber mode the item shows the character's lightsaber in the chosen crystal
			// colour; otherwise it shows the selected force's picture.
			if (properties.getIsLightsaberActive()) {
				CrystalColor crystal = properties.getSelectedCrystalColor();
				forceItem.setImageResource(properties.getSelectedCharacter()
						.GetLightsaber(crystal));
			} else {
				forceItem.setImageResource(properties.getSelectedForce()
						.GetForceItem());
			}

			miniature.setImageResource(properties.getSelectedCharacter()
					.GetMiniature());
		}

		if (AccelerometerManager.isSupported()) {
			// Start Accelerometer Listening
			AccelerometerManager.startListening(this);
		}

		// spellSound is null after every onPause, so each resume builds a player for the current
		// mode: a random lightsaber sound or the selected force's sound.
		if (spellSound == null) {
			if (Properties.getInstance().getIsLightsaberActive()) {
				// With four lightsaber sounds this draws an index from 0 to 3.
				sound = mRnd.nextInt(lightSaberSounds.length);
				if (sound < 0) {
					sound = 0;
				}
				spellSound = MediaPlayer.create(context, lightSaberSounds[sound]);
			} else {
				int sound = Properties.getInstance().getSelectedForce()
						.GetSound();
				spellSound = MediaPlayer.create(this, sound);
			}
		}

		// When sound is off the hum player is created but neither looped nor started.
		if (lightsaberSound == null
				&& Properties.getInstance().getIsLightsaberActive()) {
			lightsaberSound = MediaPlayer.create(context, sounds[1]);
			if (lightsaberSound != null
					&& Properties.getInstance().getSoundEnabled()) {
				lightsaberSound.setLooping(true);
				lightsaberSound.start();

			}
		}

		// Null after every onPause, so each resume makes a new music player.
		if (mainSound == null) {
			mainSound = MediaPlayer.create(this, sounds[0]);
			mainSound.setLooping(true);

			if (Properties.getInstance().getMusicEnabled()) {
				mainSound.start();
			}
		}

		if (wl != null) {
			wl.acquire();
		}

		// Plays the spell sound once as the screen returns, if sound is on.
		if (spellSound != null && Properties.getInstance().getSoundEnabled()) {
			spellSound.start();
		}
	}

	/**
	 * Result code 4 leaves audio as it is; any other code builds new spell and theme players, plus
	 * the hum in lightsaber mode. onCreate passes 0, so all players start there.
	 */
	private void setMusic(int resultCode) {
		sound = resultCode;
		if (sound != 4) {

			if (Properties.getInstance().getIsLightsaberActive()) {
				lightsaberSound = MediaPlayer.create(this, sounds[1]);
				if (lightsaberSound != null) {
					lightsaberSound.setLooping(true);
					if (Properties.getInstance().getSoundEnabled()) {
						lightsaberSound.start();
					}
				}

				int sound = mRnd.nextInt(lightSaberSounds.length);
				spellSound = MediaPlayer.create(this, lightSaberSounds[sound]);
			} else {
				spellSound = MediaPlayer.create(this, Properties.getInstance()
						.getSelectedForce().GetSound());
			}

			mainSound = MediaPlayer.create(this, sounds[0]);
			if (mainSound != null) {
				mainSound.setLooping(true);
				if (Properties.getInstance().getMusicEnabled()) {
					mainSound.start();
				}
			}
		}
	}

	public static Context getC() {
		return context;
	}

	@Override
	public void onShake(float force) {
	}

	@Override
    public void onAccelerationChanged(float x, float y, float z) {
        long curTime = System.currentTimeMillis();
        double distance = Math.sqrt(Math.pow(old_x - x, 2)
                + Math.pow(old_y - y, 2) + Math.pow(old_z - z, 2));
        long time = curTime - lastUpdate;
        // trigger on a fast enough movement, at most once per 1.2 seconds
        if (10000.0 * distance / (time % 100000L) > 7.0 && time > 1200L) {
            ExecuteMediaOnSpell();
            lastUpdate = curTime;
        }
        // The previous reading is updated on every callback, whether or not a spell fired.
        old_x = x;
        old_z = z;
        old_y = y;
    }

	/**
	 * The wand animation plays only for force items, never while a lightsaber is held.
	 */
	private void StartForceAnimation() {
		if (!Properties.getInstance().getIsLightsaberActive()) {
			ImageView forceItem = (ImageView) findViewById(R.id.wandImage);
			Animation wandAnimation = AnimationUtils.loadAnimation(this,
					R.anim.wandanimation);
			forceItem.startAnimation(wandAnimation);
		}
	}

	/**
	 * The old spell player is released and replaced by a new one each time, with a random
	 * lightsaber sound or the selected force's sound. This step is skipped when sound is off or no
	 * player exists, but vibration, scoring and animation still happen.
	 */
	private void ExecuteMediaOnSpell() {
		if (spellSound != null && Properties.getInstance().getSoundEnabled()) {
			spellSound.stop();
			spellSound.release();

			if (Properties.getInstance().getIsLightsaberActive()) {
				sound = mRnd.nextInt(lightSaberSounds.length);
				if (sound < 0) {
					sound = 0;
				}

				spellSound = MediaPlayer.create(this, lightSaberSounds[sound]);
			} else {
				int sound = Properties.getInstance().getSelectedForce()
						.GetSound();
				spellSound = MediaPlayer.create(this, sound);
			}

			spellSound.start();
		}

		if (vibrator != null) {
			// Vibrates for 100, 200 or 300 ms, since nextInt(3) gives 0 to 2.
			vibrator.vibrate((mRnd.nextInt(3) + 1) * 100);
		}

		if (scoreManager != null) {
			// Adds 0 to 14 points per spell, then shows the new total.
			scoreManager.AddPoints(mRnd.nextInt(15));
			scoresTextView.setText("  Total Scores:" + scoreManager.toString());
		}

		StartForceAnimation();
	}
}
