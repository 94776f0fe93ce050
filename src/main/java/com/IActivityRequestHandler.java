package com;

/**
 * Lets shared game code ask the hosting activity to show or hide ads.
 */
public interface IActivityRequestHandler {
	
	//Interface for controlling the android activity.
	
	public void showAds(boolean show);
}
