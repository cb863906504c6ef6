package com.bratezo.wol.client.android.data.xml.loader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gives the early view feed bundled with the app (an {@code <earlyViewArticleRefs>} document).
 */
public interface EarlyViewFeedLoader {
    InputStream load() throws IOException;
}
