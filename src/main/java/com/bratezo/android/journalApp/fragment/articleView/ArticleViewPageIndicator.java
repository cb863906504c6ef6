package com.bratezo.android.journalApp.fragment.articleView;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** Page indicator of the article viewer; for now its injected fields only. */
public class ArticleViewPageIndicator extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    /** The info of one article of the indicator; for now its injected fields only. */
    public static class ArticleInfoFragment extends JournalFragment {

        @Override
        protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
            appComponent.inject(this);
        }
    }
}
