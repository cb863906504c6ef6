package com.bratezo.wol.client.android.data.manager;

import com.bratezo.wol.client.android.domain.entity.FeedMO;

import java.io.InputStream;

/**
 * Maps a feed to the Listener that consumes its downloaded stream.
 */
public interface RssUpdateListenerProvider {
    /**
     * Returns the listener to handle particular RSS feed result.
     *
     * @return the listener object that will be executed to handle the stream after it's loaded.
     */
    Listener<InputStream> getListener(FeedMO feed);
}
