package com.bratezo.android.journalApp.utils;

import android.content.Context;
import android.content.Intent;

import com.bratezo.android.journalApp.R;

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

    /** An e-mail to the feedback address, with the device's details in its text. */
    public void sendFeedback(String address) {
        Intent email = new Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{address})
                .putExtra(Intent.EXTRA_SUBJECT,
                        mContext.getString(R.string.feedback_subject, mContext.getString(R.string.app_name)))
                .putExtra(Intent.EXTRA_TEXT, mEnvironment.getDeviceInfo());
        mContext.startActivity(Intent.createChooser(email, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
