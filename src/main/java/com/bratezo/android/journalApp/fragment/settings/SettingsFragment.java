package com.bratezo.android.journalApp.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.tabs.BaseTabFragment;

/** The Settings tab; for now it shows its title. */
public class SettingsFragment extends BaseTabFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.SETTINGS;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(R.string.settings_tab_label);
        return view;
    }
}
