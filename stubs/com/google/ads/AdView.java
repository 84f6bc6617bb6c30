// Stand-in for the ad SDK's banner view: no ads are fetched or shown; it only keeps the banner's
// place, so that Main can build and place its banner.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final AdSize adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	/**
	 * Does nothing in this stub, unlike the real SDK, which requests an ad and shows it.
	 */
	public void loadAd(AdRequest request) {
	}

	/** As tall as the banner, so that it does not take the space of the views above it. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
				resolveSize((int) (adSize.height * density), heightMeasureSpec));
	}
}
