package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Stand-in for the analytics service: hands out trackers that write each call to the log instead
 * of sending it.
 */
public class GoogleAnalytics
{
	private static GoogleAnalytics instance;

	public static GoogleAnalytics getInstance(Context context)
	{
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker getTracker(String trackingId)
	{
		return new Tracker(trackingId);
	}
}
