/*
 * Keeps home page feeds and their items in two ORMLite DAOs built from the helper in the
 * constructor, and runs batch refreshes of the RSS feeds. updateRssFeeds puts each stored feed's
 * uid into pendingFeeds, then asks ImportManager to refresh each feed. The rssFeedUpdateCompleted
 * listener takes uids out as RSS_FEED_UPDATE_COMPLETED notifications arrive, and posts
 * HOME_PAGE_FEEDS_UPDATE_FINISHED once the set is empty. pendingFeeds is its own lock.
 * saveFeedItems carries favourite flags across a reload by matching links, and saveFeeds ends by
 * starting a refresh.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsReader;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * @see HomePageService
 */
public class HomePageServiceImpl implements HomePageService {
    private static final String TAG = HomePageServiceImpl.class.getSimpleName();

    /**
     * Filled by field injection or by inject(). updateRssFeeds needs mImportManager and
     * notificationCenter to be set before it is called.
     */
    @Inject
    protected ImportManager mImportManager;
    @Inject
    protected FilterFactory filterFactory;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected AANHelper aanHelper;

    /**
     * Created once in the constructor. Feeds are keyed by their uid string and items by an integer
     * id.
     */
    private final Dao<FeedMO, String> feedDao;
    private final Dao<FeedItemMO, Integer> feedItemDao;
    /** uids of the RSS feeds requested and not answered yet */
    private final Set<String> pendingFeeds = new HashSet<>();
    /**
     * Read and set only under the pendingFeeds lock, so this instance registers its listener with
     * the notification center at most once.
     */
    private boolean subscribed;

    private final NotificationProcessor rssFeedUpdateCompleted = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            boolean finished;
            synchronized (pendingFeeds) {
                // Only a removal that empties the set ends the batch, so a uid that was not
                // requested or was already answered posts nothing. For example, with {a, b}
                // pending, a completion for a leaves {b} and posts nothing; a completion for b
                // empties the set and posts.
                finished = pendingFeeds.remove(new ParamsReader(params).getUid()) && pendingFeeds.isEmpty();
            }
            // Posted after the synchronized block, so subscribers run without the pendingFeeds
            // lock held.
            if (finished) {
                notificationCenter.sendNotification(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED.getEventName());
            }
        }
    };

    public HomePageServiceImpl(final OrmLiteSqliteOpenHelper helper) {
        feedDao = new DaoProvider<>(helper, FeedMO.class, String.class).get();
        feedItemDao = new DaoProvider<>(helper, FeedItemMO.class, Integer.class).get();
    }

    public void inject(ImportManager importManager, FilterFactory filterFactory, NotificationCenter notificationCenter,
                       AANHelper aanHelper) {
        this.mImportManager = importManager;
        this.filterFactory = filterFactory;
        this.notificationCenter = notificationCenter;
        this.aanHelper = aanHelper;
    }

    @Override
    public Collection<FeedMO> getFeeds() {
        try {
            // Orders by the sort_index that saveFeeds assigns. On an SQL failure it returns an
            // empty list, never null.
            return feedDao.queryBuilder().orderBy("sort_index", true).query();
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    @Override
    public FeedMO getFeed(final String uid) {
        try {
            // ORMLite returns null for an unknown uid, and this method also returns null when the
            // query fails.
            return feedDao.queryForId(uid);
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public void saveFeeds(final List<FeedMO> feeds) {
        Set<String> uids = new HashSet<>();
        // Each feed's sort index is its position in the given list. For [x, y, z] they get 0, 1,
        // 2, so getFeeds returns them in that order.
        int index = 0;
        for (FeedMO feed : feeds) {
            feed.setSortIndex(index++);
            uids.add(feed.getUid());
            try {
                feedDao.createOrUpdate(feed);
            } catch (SQLException e) {
                // Only logged, so the rest of the list is still saved.
                Logger.s(TAG, "saveFeeds() failed for feed.uid=" + feed.getUid(), e);
            }
        }
        // Runs after the saves, so every stored feed whose uid is not in the new list is dropped.
        // Its items are deleted by feed_uid before the feed row.
        for (FeedMO stored : getFeeds()) {
            if (!uids.contains(stored.getUid())) {
                deleteItems(stored);
                try {
                    feedDao.delete(stored);
                } catch (SQLException e) {
                    Logger.s(TAG, "saveFeeds() failed to delete feed.uid=" + stored.getUid(), e);
                }
            }
        }
        // The refresh covers every stored feed, including the ones just saved.
        updateRssFeeds();
    }

    @Override
    public void updateRssFeeds() {
        // Snapshot taken before locking. The same collection decides both the pending uids and the
        // requests that are sent.
        Collection<FeedMO> feeds = getFeeds();
        synchronized (pendingFeeds) {
            if (!subscribed) {
                subscribed = true;
                notificationCenter.subscribeToNotification(EventList.RSS_FEED_UPDATE_COMPLETED.getEventName(),
                        rssFeedUpdateCompleted);
            }
            // All uids are pending before any request is sent, so a completion that arrives early
            // still finds its uid.
            for (FeedMO feed : feeds) {
                pendingFeeds.add(feed.getUid());
            }
        }
        // With no feeds, no completion will ever arrive, so the finish event is posted here.
        if (feeds.isEmpty()) {
            notificationCenter.sendNotification(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED.getEventName());
        }
        // Requests are made outside the lock, so a completion posted from inside updateRssFeed can
        // take the lock in the listener.
        for (FeedMO feed : feeds) {
            mImportManager.updateRssFeed(feed);
        }
    }

    @Override
    public void saveFeedItems(final FeedMO feed, final List<FeedItemMO> items) {
        // Gathers the favourite links of all feeds before deleteItems removes this feed's rows and
        // their flags.
        Set<String> favoriteLinks = new HashSet<>();
        for (FeedItemMO item : getFavoriteItems()) {
            favoriteLinks.add(item.getLink());
        }
        deleteItems(feed);
        for (FeedItemMO item : items) {
            item.setFeed(feed);
            // An item is a favourite if any stored favourite in any feed has the same link. Every
            // other item is set to not favourite.
            item.setFavorite(favoriteLinks.contains(item.getLink()));
            try {
                feedItemDao.create(item);
            } catch (SQLException e) {
                // Only logged, so the remaining items are still created.
                Logger.s(TAG, "saveFeedItems() failed for feed.uid=" + feed.getUid(), e);
            }
        }
    }

    @Override
    public List<FeedItemMO> getFavoriteItems() {
        try {
            // Reads the favorite column across all feeds. On failure it returns an empty list.
            return feedItemDao.queryForEq("favorite", true);
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    @Override
    public void setFavorite(final FeedItemMO item, final boolean favorite) {
        item.setFavorite(favorite);
        try {
            feedItemDao.update(item);
        } catch (SQLException e) {
            Logger.s(TAG, "setFavorite() failed for item.link=" + item.getLink(), e);
        }
    }

    /**
     * Deletes every item whose feed_uid equals the feed's uid. Failures are logged and not thrown,
     * so callers go on.
     */
    private void deleteItems(final FeedMO feed) {
        try {
            DeleteBuilder<FeedItemMO, Integer> delete = feedItemDao.deleteBuilder();
            delete.where().eq("feed_uid", feed.getUid());
            delete.delete();
        } catch (SQLException e) {
            Logger.s(TAG, "deleteItems() failed for feed.uid=" + feed.getUid(), e);
        }
    }
}
