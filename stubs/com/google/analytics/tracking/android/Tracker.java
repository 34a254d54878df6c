package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for the analytics tracker: writes each page view and event to the log. It goes on
 * logging after close(), since a screen may still track after another one closed it.
 */
public class Tracker
{
	private static final String TAG = "Tracker";

	private final String trackingId;

	Tracker(String trackingId)
	{
		this.trackingId = trackingId;
	}

	public void trackView(String view)
	{
		Log.i(TAG, trackingId + " view: " + view);
	}

	public void trackEvent(String category, String action, String label, long value)
	{
		Log.i(TAG, trackingId + " event: " + category + "/" + action + "/" + label + "/" + value);
	}

	public void close()
	{
		Log.i(TAG, trackingId + " closed");
	}
}
