/*
 * Shows a title and body text passed in through the launching intent, in one of two layouts chosen
 * by the "spellLayout" extra, and finishes when the close image is tapped. onCreate must set the
 * content view before calling UpdateData, because UpdateData looks up its text views in that
 * layout.
 */
package pl.raltedor.jedipath;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Description extends Activity {

	private String description;
	private String title;
	/**
	 * Set from the "spellLayout" extra; when true the force-specific layout is inflated instead of
	 * the plain one.
	 */
	private Boolean layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layout = false;
		// Callers must supply extras: getExtras returns null for an intent without any, and the
		// next line would then throw.
		Bundle extras = this.getIntent().getExtras();
		description = extras.getString("description");
		title = extras.getString("title");
		// getBoolean yields false when the key is missing, so the plain layout is the default.
		layout = extras.getBoolean("spellLayout");
		if (layout) {
			this.setContentView(R.layout.description_force);
		} else {
			this.setContentView(R.layout.description);
		}

		UpdateData();

		ImageView close = (ImageView) findViewById(R.id.about_close);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Applies the jedi.ttf asset font to both text views and fills them; a null or empty string
	 * leaves the layout's own text in place.
	 */
	private void UpdateData() {
		TextView title = (TextView) this.findViewById(R.id.detailsTitle);
		Typeface jediFont = Typeface.createFromAsset(getAssets(),
				"jedi.ttf");
		title.setTypeface(jediFont);
		title.setTextSize(20.0f);
		if (this.title != null && this.title.length() != 0) {
			title.setText(this.title);
		}

		TextView description = (TextView) this.findViewById(R.id.detailsText);
		description.setTypeface(jediFont);
		description.setTextSize(14.0f);
		if (this.description != null && this.description.length() != 0) {
			description.setText(this.description);
		}

		if (layout) {

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
