package com.bratezo.wol.client.android.data.http;

/**
 * Allows update feeds from specified sources
 */

public interface UpdateManager {

	/**
	 * Fields of an interface are always public static final, so the final modifier here changes
	 * nothing.
	 */
	final String UPDATE_TASK = "updateTask";

	/**
	 * Kept apart from UPDATE_TASK so a forced update can be told from a normal one by its key.
	 */
	final String UPDATE_TASK_FORCE = "updateTaskForce";

	/**
	 * Update all the feeds
	 */
	void updateFeeds();

	/**
	 * Update all the feeds, forced
	 */
	void updateFeedsForce();

	/**
	 * Update all the feeds with the given options
	 */
	void updateFeeds(boolean loadImages, boolean fromSubList);

	/**
	 * Update current affiliation feed
	 */
	void updateAffiliationFeed();

	/**
	 * Update home page feeds
	 */
	void updateHomePageFeeds();
	
}
