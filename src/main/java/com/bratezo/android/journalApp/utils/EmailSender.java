package com.bratezo.android.journalApp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bratezo.android.journalApp.R;

import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.FigureMO;

import java.io.File;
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

    /** An e-mail of the article: its title as the subject; its title, authors, journal and DOI link as the text. */
    public void sendArticle(Activity activity, ArticleMO article) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, article.getTitle())
                .putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.email_article_text, article.getTitle(),
                        article.getSimpleAuthorList(), article.getTocHeading3(), article.getDoi()));
        activity.startActivity(intent);
    }

    /** An e-mail of a figure: its title as the subject, its caption (and a table's HTML) as the text, the image attached. */
    public void sendFigure(Activity activity, FigureMO figure, File image) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(image != null ? "image/png" : "text/html")
                .putExtra(Intent.EXTRA_SUBJECT, figure.getTitle())
                .putExtra(Intent.EXTRA_TEXT, figure.getCaption() + (figure.getTable() != null ? "\n" + figure.getTable() : ""));
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        }
        activity.startActivity(intent);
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
