/*
 * Base fragment that has each subclass inject its fields as soon as it is attached, so the shared
 * services declared here are ready in onCreate and onCreateView. It also offers a typed view
 * lookup on the fragment's root view.
 */
package com.bratezo.android.journalApp.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/**
 * Base of the app's fragments: injects itself when attached and gives the shared services.
 */
public abstract class JournalFragment extends Fragment {

    @Inject
    protected AANHelper mAAHelper;
    @Inject
    protected Theme mTheme;
    @Inject
    protected ErrorManager mErrorManager;
    @Inject
    protected NotificationCenter mNotificationCenter;
    @Inject
    protected Settings mSettings;

    /** Injects the fragment's fields; views do not exist yet. */
    protected abstract void injectMembersWithoutViews(JasAppComponent appComponent);

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Runs on every attach, before onCreate. A subclass injects through the component's method
        // for its own type, which also fills the fields declared here.
        injectMembersWithoutViews(MainApplication.get(context).getAppComponent());
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(final int id) {
        View view = getView();
        // Returns null before onCreateView and after the view is destroyed. The cast is unchecked,
        // so a wrong target type fails only where the result is used.
        return view == null ? null : (T) view.findViewById(id);
    }

    protected FragmentActivity getJournalActivity() {
        return getActivity();
    }
}
