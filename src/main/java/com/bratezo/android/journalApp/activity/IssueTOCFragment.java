/*
 * Shows an issue's table of contents by hosting a TOCContent child fragment, which gets this
 * fragment's own arguments unchanged. It sets the shared navigation panel to its issue mode when
 * the view is created and whenever the fragment is shown again.
 */
package com.bratezo.android.journalApp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.TOCContent;

/** An issue's table of contents over the tab host (MainActivity.showOverlay, argument "issue_doi"): a TOCContent. */
public class IssueTOCFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.issue_toc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores TOCContent itself; adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            // Passing getArguments() through lets the child read the same issue_doi key given to
            // this fragment.
            getChildFragmentManager().beginTransaction().add(R.id.toc_container,
                    Fragment.instantiate(getActivity(), TOCContent.class.getName(), getArguments()), null).commit();
        }
        setupToolbar();
    }

    /** Shown again when the screen over it (the article viewer) closes. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupToolbar();
        }
    }

    /**
     * Casts the host to MainActivity, so the fragment works only inside that activity.
     */
    private void setupToolbar() {
        ((MainActivity) getActivity()).getNavigationPanel().setupIssueToc();
    }
}
