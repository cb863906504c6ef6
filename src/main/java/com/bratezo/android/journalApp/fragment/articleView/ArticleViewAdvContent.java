package com.bratezo.android.journalApp.fragment.articleView;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.settings.Environment;

import javax.inject.Inject;

/** An advertisement page between the article pages; for now its injected fields only. */
public class ArticleViewAdvContent extends JournalFragment {

    @Inject
    protected Environment environment;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
