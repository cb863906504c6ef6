package com.bratezo.android.journalApp.fragment.tabs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.html.Templates;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.settings.Environment;

import javax.inject.Inject;

/** The About tab; for now it shows its title. */
public class InfoFragment extends BaseTabFragment {

    @Inject
    protected Environment mEnvironment;
    @Inject
    protected WebController mWebController;
    @Inject
    protected EmailSender mEmailSender;
    @Inject
    protected SharedPreferences preferences;
    @Inject
    protected Templates templates;
    @Inject
    protected ImportManager importManager;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.INFO;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(R.string.info_tab_label);
        return view;
    }
}
