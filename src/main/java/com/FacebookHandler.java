package com;

/**
 * Sharing hook; the caller passes the won flag for the implementation to use.
 */
public interface FacebookHandler {
	
	//Controls the Facebook service
		
	public void share(boolean won);
}
