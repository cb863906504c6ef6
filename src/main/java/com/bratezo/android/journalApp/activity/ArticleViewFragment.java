package com.bratezo.android.journalApp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/**
 * The article viewer over the tabs (MainActivity.openArticles); arguments "dois", "doi", "title", "in_issue".
 * Not written yet: it shows the title.
 */
public class ArticleViewFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText(getArguments().getString("title"));
        return view;
    }
}
