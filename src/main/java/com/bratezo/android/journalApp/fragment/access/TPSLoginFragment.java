/*
 * Signs the user in to the Get Access dialog with a third-party society site's login and password.
 * When the view is created, the site whose uid equals the SITE_ID argument is picked from the
 * DAO's list and its name goes into the title. The button passes the typed credentials to signIn,
 * and onSignInDone then either moves on to ScreenDFragment or shows a refusal.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.dao.TPSSiteDao;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.error.AppErrorCode;

import javax.inject.Inject;

/** Get Access dialog, log in with the membership of a third-party society site (argument SITE_ID). */
public class TPSLoginFragment extends AbstractScreenFragment {

    /**
     * Argument key for the chosen site's uid; TPSSelectionFragment fills it when it opens this
     * screen.
     */
    public static final String SITE_ID = "tpsSiteId";

    @Inject
    protected TPSSiteDao tpsSiteDao;

    private TPSSiteMO site;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_access_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scans every stored site; if two share the uid, the later one wins. The title line reads
        // site without a null check, so the argument has to name a site that findAll returns.
        for (TPSSiteMO each : tpsSiteDao.findAll()) {
            if (each.getUid().equals(getArguments().getString(SITE_ID))) {
                site = each;
            }
        }
        ((TextView) findView(R.id.access_login_title)).setText(getResources().getString(R.string.access_society_login, site.getName()));
        // Login and password are read when the button is tapped, so the text typed at that moment
        // is sent. The site call is wrapped in a lambda so that signIn decides when it runs.
        findView(R.id.access_login_button).setOnClickListener(v -> {
            final String login = textOf(R.id.access_login);
            final String password = textOf(R.id.access_password);
            signIn(() -> mAuthService.loginToTpsSite(site, login, password));
        });
    }

    @Override
    protected void onSignInDone(AppErrorCode error) {
        // A null error code means the sign-in succeeded.
        if (error == null) {
            getAccessDialogFragment().showScreen(new ScreenDFragment());
        } else {
            showRefusal(error, R.string.access_society_refused);
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessSocietyLogin";
    }

    @Override
    protected void openPreviousScreen() {
        // A new selection screen is built, so the site list is read from the DAO again.
        getAccessDialogFragment().showScreen(new TPSSelectionFragment());
    }
}
