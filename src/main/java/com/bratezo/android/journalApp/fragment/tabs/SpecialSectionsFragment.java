/*
 * Lists the titles of the current journal's special sections and opens a tapped one as an overlay
 * of SpecialSectionArticlesFragment, keyed by its uid. updateList fills the adapter and
 * specialSections together, both when the view is created and whenever a SPECIAL_SECTIONS_UPDATED
 * or SET_CURRENT_JOURNAL event names the current journal.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.specialsection.SpecialSectionArticlesFragment;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsReader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** The Special Sections tab: the current journal's special sections; a tap shows the section's articles over the tabs. */
public class SpecialSectionsFragment extends BaseTabFragment {

    @Inject
    protected SpecialSectionService specialSectionService;

    private ArrayAdapter<String> adapter;
    /**
     * Kept index-aligned with the adapter so that a tapped position picks its section; empty until
     * updateList runs.
     */
    private List<SpecialSectionMO> specialSections = new ArrayList<>();

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.SPECIAL_SECTIONS;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The list view is built in code, with the platform's one-line row layout.
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The position is valid for specialSections because updateList refills both lists in the
        // same order.
        list.setOnItemClickListener((parent, view, position, id) -> openSpecialSection(specialSections.get(position)));
        return list;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One processor serves two events; the single unSubscribe call in onDestroyView removes it
        // from both.
        mNotificationCenter.subscribeToNotification(EventList.SPECIAL_SECTIONS_UPDATED.getEventName(), sectionsChangedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SET_CURRENT_JOURNAL.getEventName(), sectionsChangedProcessor);
        // First fill, after onCreateView has made the adapter.
        updateList();
    }

    @Override
    public void onDestroyView() {
        mNotificationCenter.unSubscribeFromNotification(sectionsChangedProcessor);
        super.onDestroyView();
    }

    @Override
    public void onShowBack() {
        ((MainActivity) getJournalActivity()).getNavigationPanel().setupSpecialSections();
    }

    private void updateList() {
        specialSections = specialSectionService.getSpecialSections();
        // Cleared first so that a refill does not append to the old titles.
        adapter.clear();
        for (SpecialSectionMO specialSection : specialSections) {
            adapter.add(specialSection.getTitle());
        }
    }

    private void openSpecialSection(final SpecialSectionMO specialSection) {
        Bundle args = new Bundle();
        // The section is passed by uid, which the overlay fragment reads under this key.
        args.putString(SpecialSectionArticlesFragment.SPECIAL_SECTION_ID, specialSection.getUid());
        ((MainActivity) getJournalActivity()).showOverlay(
                Fragment.instantiate(getActivity(), SpecialSectionArticlesFragment.class.getName(), args));
    }

    private final NotificationProcessor sectionsChangedProcessor = params -> {
        // Events for another journal, or any event while no journal is current, leave the list as
        // it is.
        if (mSettings.getCurrentJournalDoi() != null
                && mSettings.getCurrentJournalDoi().equals(new ParamsReader(params).getJournalDoi())) {
            updateList();
        }
    };
}
