/*
 * Checks Theme's feed URLs and ColorUtils.parseHexColor.
 */
package com.bratezo.wol.client.android.journalApp.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    /**
     * Collects fifteen of Theme's URLs built for one server, in a fixed order. Index i is then the
     * same feed in every list the helper returns.
     */
    private static List<String> feeds(Theme t, String s) {
        return Arrays.asList(t.getServerUrlOnServer(s), t.getInAppContentFeedOnServer(s), t.getSocietyFeedOnServer(s),
                t.getTPSFeedOnServer(s), t.getAdvertisementFeedOnServer(s), t.getLicenseFeedOnServer(s),
                t.getRegisterNewUserFeedOnServer(s), t.getHomeScreenFeedOnServer(s), t.getAnnouncementsFeedOnServer(s),
                t.getRssContentFeedOnServer(s), t.getAffiliationFeedOnServer(s), t.getRestrictedStatusFeed(s),
                t.getMcsIdentityFeedOnServer(s), t.getDynamicThemeOnServer(s), t.getArticleRefOnServer(s));
    }

    @Test
    public void feedUrlsAreOnTheGivenServer() throws Exception {
        Theme theme = new Theme(RuntimeEnvironment.getApplication());
        List<String> a = feeds(theme, "127.0.0.1:8081");
        List<String> b = feeds(theme, "content.example:9000");
        for (int i = 0; i < a.size(); i++) {
            assertTrue(a.get(i), a.get(i).startsWith("http://127.0.0.1:8081/"));
            assertEquals("http://content.example:9000" + a.get(i).substring("http://127.0.0.1:8081".length()), b.get(i));
        }
    }

    @Test
    public void parseHexColorWithOrWithoutHash() {
        // Six hex digits, with or without a leading '#', give the colour with alpha FF, so it is
        // fully opaque.
        assertEquals(0xFF25709A, ColorUtils.parseHexColor("25709A"));
        assertEquals(0xFF25709A, ColorUtils.parseHexColor("#25709A"));
    }
}
