package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;

import java.util.Collection;
import java.util.List;

/**
 * The society home page: its RSS feeds and their items.
 */
public interface HomePageService {

    /** The stored feeds in feed order, with their items. */
    Collection<FeedMO> getFeeds();

    /** @return the feed, or null. */
    FeedMO getFeed(String uid);

    /** Stores the home screen feed's list (dropping the feeds it no longer lists), then reloads every RSS feed. */
    void saveFeeds(List<FeedMO> feeds);

    /** Requests every stored RSS feed; HOME_PAGE_FEEDS_UPDATE_FINISHED is posted when all have answered. */
    void updateRssFeeds();

    /** Replaces the items of a feed; an item saved before (same link) stays saved. */
    void saveFeedItems(FeedMO feed, List<FeedItemMO> items);

    /** The saved items of every feed (society favourites). */
    List<FeedItemMO> getFavoriteItems();

    void setFavorite(FeedItemMO item, boolean favorite);
}
