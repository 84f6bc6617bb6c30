/*
 * Screen for editing two stored settings, a sensitivity seek bar and a show-help checkbox, kept in
 * this activity's own preferences. onCreate binds the views and buttons, and onResume reloads the
 * stored values into the widgets each time the screen comes back. Save writes both values and
 * closes the screen, while Cancel closes it without writing.
 */
package pl.raltedor.jedipath;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

public class Preferences extends Activity {

	private SharedPreferences prefs;
	
	private Button save;
	private Button cancel;
	private SeekBar sensitivity;
	private CheckBox showHelp;
	
	private final String SENSITIVITY = "sensitivity";
	private final String SHOW_HELP = "firstrun";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Mode 0 is private mode, and these preferences belong to this activity alone.
		prefs = getPreferences(0);
		
		setContentView(R.layout.preferences);
		
		save = (Button)findViewById(R.id.save_btn);
		cancel = (Button)findViewById(R.id.cancel_btn);
		sensitivity = (SeekBar)findViewById(R.id.sensitivity_seekbar);
		showHelp = (CheckBox)findViewById(R.id.showHelp_cb);		
		
		save.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				SharedPreferences.Editor e = prefs.edit();
				e.putInt(SENSITIVITY, sensitivity.getProgress());
				e.putBoolean(SHOW_HELP, showHelp.isChecked());
				// commit writes synchronously, so the values are stored before finish closes the
				// screen.
				e.commit();
				finish();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// When nothing is stored yet, the widgets show 50 and checked.
		int old_sensitivity = prefs.getInt(SENSITIVITY, 50);
		sensitivity.setProgress(old_sensitivity);
		showHelp.setChecked(prefs.getBoolean(SHOW_HELP, true));
	}	
}
