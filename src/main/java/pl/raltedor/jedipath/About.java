/*
 * Shows the about screen: it puts the jedi.ttf asset font on three text views, and the close image
 * finishes the activity.
 */
package pl.raltedor.jedipath;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		Typeface jediFont = Typeface.createFromAsset(getAssets(), "jedi.ttf");
		// Only these three views get the font; any other text view in the about layout keeps the
		// default typeface.
		final int[] texts = { R.id.copyrights_textView, R.id.authors_label_textView,
				R.id.authors_textView };
		for (int text : texts) {
			((TextView) findViewById(text)).setTypeface(jediFont);
		}

		ImageView close = (ImageView) findViewById(R.id.about_close);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
