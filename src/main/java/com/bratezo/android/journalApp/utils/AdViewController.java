package com.bratezo.android.journalApp.utils;

import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/**
 * A placer of advertisement pages between the viewer's articles; nothing in the app uses it (ArticleViewFragment
 * places them through AdvertisementManager).
 */
public class AdViewController {

    @Inject
    protected Authorizer mAuthoriser;
    @Inject
    protected Settings settings;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected IssueService issueService;
    @Inject
    protected SpecialSectionService specialSectionService;
    @Inject
    protected Theme mTheme;
}
