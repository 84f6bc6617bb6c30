/*
 * Opens the info layout, styles its text with the jedi.ttf asset font at size 13 in opaque yellow,
 * and finishes the activity when the close image is tapped.
 */
package pl.raltedor.jedipath;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Info extends Activity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);             
        setContentView(R.layout.info);        
        
        Typeface jediFont = Typeface.createFromAsset(getAssets(), "jedi.ttf");
        TextView infoTextView = (TextView)findViewById(R.id.info_textView);
        infoTextView.setTypeface(jediFont);
        infoTextView.setTextSize(13.0f);
        // argb(255, 255, 255, 0) is fully opaque with red and green at full and no blue, which
        // gives yellow.
        infoTextView.setTextColor(Color.argb(255, 255, 255, 0));
        
        ImageView close = (ImageView) findViewById(R.id.info_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {                                
            	finish();             
            }				
		}); 
       
	}
}
