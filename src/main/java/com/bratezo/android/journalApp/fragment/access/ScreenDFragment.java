package com.bratezo.android.journalApp.fragment.access;

import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;

import javax.inject.Inject;

/** Get Access dialog, screen D; for now its injected fields only. */
public class ScreenDFragment extends AbstractScreenFragment {

    @Inject
    protected Theme mTheme;
    @Inject
    protected AANHelper aanHelper;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessScreenD";
    }

    @Override
    protected void openPreviousScreen() {
        getAccessDialogFragment().backToScreenA();
    }
}
