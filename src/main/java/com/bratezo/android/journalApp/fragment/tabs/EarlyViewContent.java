package com.bratezo.android.journalApp.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/** The Early View tab (articles published online first); for now it shows its title. */
public class EarlyViewContent extends BaseTabFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.EARLY_VIEW;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(R.string.early_view_tab_label);
        return view;
    }
}
