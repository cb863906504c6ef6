/*
 * Lists the third-party society sites by name and opens the login screen for the one tapped. The
 * DAO's sites are read once when the view is created. Their names feed a plain ArrayAdapter, and a
 * tap's position is mapped back to the same list to get the site's uid, which becomes the SITE_ID
 * argument of TPSLoginFragment.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.dao.TPSSiteDao;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** Get Access dialog, choice of a third-party society site (the TPS feed's sites) to log in with. */
public class TPSSelectionFragment extends AbstractScreenFragment {

    @Inject
    protected TPSSiteDao tpsSiteDao;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_access_tps_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept final so the click listener can index the same list, in the same order, that the
        // names came from.
        final List<TPSSiteMO> sites = tpsSiteDao.findAll();
        List<String> names = new ArrayList<>();
        for (TPSSiteMO site : sites) {
            names.add(site.getName());
        }
        ListView list = findView(R.id.access_tps_list);
        // With no sites the list hides itself and the empty view is shown instead.
        list.setEmptyView(findView(R.id.access_tps_empty));
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, item, position, id) -> {
            Bundle args = new Bundle();
            // Position indexes sites directly because names was built from it element by element;
            // for example, tapping row 2 passes the uid of sites.get(2).
            args.putString(TPSLoginFragment.SITE_ID, sites.get(position).getUid());
            // Built through instantiate with an arguments Bundle, so the login screen can read
            // SITE_ID from getArguments().
            getAccessDialogFragment().showScreen((AbstractScreenFragment) instantiate(getActivity(),
                    TPSLoginFragment.class.getName(), args));
        });
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        return "getAccessSocietySelection";
    }

    @Override
    protected void openPreviousScreen() {
        // Back from the site list goes to the dialog's first screen, not to the login screen.
        getAccessDialogFragment().backToScreenA();
    }
}
