package com.MASTAdView;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's view: the ad service is not rebuilt here, so the view loads no ad
 * and shows only its background in the space the screens give it.
 */
public class MASTAdView extends View
{
	public MASTAdView(Context context, Integer site, Integer zone)
	{
		super(context);
	}

	/**
	 * The largest ad to fetch; no ad is fetched here.
	 */
	public void setMaxSizeX(int size)
	{
	}

	public void setMaxSizeY(int size)
	{
	}

	/**
	 * Would fetch a new ad; here it only redraws the background.
	 */
	public void update()
	{
		invalidate();
	}
}
