package com.bratezo.android.journalApp.fragment.articleView;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/**
 * The centre list pane of a tablet article viewer; nothing in the app opens it (ArticleViewFragment is the viewer on
 * every device).
 */
public class CenterBarListFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }
}
