/*
 * Shows the help text in the jedi.ttf font and finishes when the close image is tapped.
 */
package pl.raltedor.jedipath;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// createFromAsset throws a RuntimeException if the jedi.ttf asset is missing.
		Typeface jediFont = Typeface.createFromAsset(getAssets(), "jedi.ttf");
		TextView helpTextView = (TextView) findViewById(R.id.help_textView);
		helpTextView.setTypeface(jediFont);

		ImageView close = (ImageView) findViewById(R.id.help_close);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
