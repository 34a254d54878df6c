package com.MASTAdView;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's view: the ad service is not rebuilt here, so the view loads no ad
 * and shows only its background in the space the screens give it.
 */
public class MASTAdView extends View
{
	private int maxSizeX;
	private int maxSizeY;

	public MASTAdView(Context context, Integer site, Integer zone)
	{
		super(context);
	}

	public void setMaxSizeX(int size)
	{
		maxSizeX = size;
	}

	public void setMaxSizeY(int size)
	{
		maxSizeY = size;
	}

	/**
	 * Would fetch a new ad of at most maxSizeX by maxSizeY; here it only redraws the background.
	 */
	public void update()
	{
		invalidate();
	}
}
