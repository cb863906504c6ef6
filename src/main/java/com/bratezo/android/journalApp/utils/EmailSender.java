package com.bratezo.android.journalApp.utils;

import android.content.Context;

import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Environment;

import javax.inject.Inject;

/** Composes ACTION_SEND e-mails (feedback, article and figure sharing). */
public class EmailSender {

    @Inject
    protected Context mContext;
    @Inject
    protected Theme mTheme;
    @Inject
    protected Environment mEnvironment;
    @Inject
    protected ArticleService mArticleService;
    @Inject
    protected JournalService mJournalService;
    @Inject
    protected ImportManager importManager;

    public void inject(Context context, Theme theme, Environment environment, ArticleService articleService,
                       JournalService journalService, ImportManager importManager) {
        this.mContext = context;
        this.mTheme = theme;
        this.mEnvironment = environment;
        this.mArticleService = articleService;
        this.mJournalService = journalService;
        this.importManager = importManager;
    }
}
