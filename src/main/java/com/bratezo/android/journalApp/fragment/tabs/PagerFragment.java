/*
 * Shows the active journals, plus an optional society-news page, as swipeable pages in a ViewPager
 * with a circle page indicator underneath. The item list holds JournalMO entries and, when the
 * activity asks for it, one sentinel object appended last. The adapter turns these items into
 * pages, and with three or more items it adds one extra page at each end so swiping wraps around.
 * Navigation requests arrive as notifications, subscribed in onViewCreated and removed in
 * onDestroyView. They go through goToJournalsHome, goToSocietyHome and showJournal, which move the
 * pager and report the page now shown. When a swipe settles, the listener writes the chosen page
 * back into settings and the activity.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.JournalHomeFragment;
import com.bratezo.android.journalApp.components.SocietyHomeFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.CirclePageIndicator;
import com.bratezo.android.journalApp.utils.DeviceUtils;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.notification.ParamsReader;
import com.bratezo.wol.client.android.settings.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PagerFragment extends BaseTabFragment {
    /**
     * Mode tag passed with journal changes made by swiping; setCurrentJournalProcessor ignores
     * SET_CURRENT_JOURNAL notifications whose mode equals this tag.
     */
    private final static String JOURNAL_PAGER_AWARE_MODE = "pager_aware";
    /**
     * Bundle key for the bottom margin each page fragment receives: the measured indicator height
     * plus a fixed margin dimension.
     */
    public static final String MARGIN_BOTTOM = "marginBottom";

    private ViewPager      viewPager;
    private View           rootView;
    /**
     * Pager items in item order: JournalMO entries, plus fakeSocietyObject appended last when
     * society news is shown; initHomeItemsList replaces the whole list rather than refilling it.
     */
    private List           homePageItems         = new ArrayList();
    private JournalMainAdapter journalMainAdapter;
    @Inject
    protected JournalService   journalService;
    @Inject
    protected ImportManager    importManager;
    @Inject
    protected Settings         settings;
    private CirclePageIndicator indicator;
    /**
     * Page index last selected; with wrap pages it can reach size + 1, so item lookups reduce it
     * modulo the list size.
     */
    private int                 currentPosition;
    /**
     * Sentinel for the society-news page; it is compared by identity and kept out of every
     * JournalMO cast.
     */
    private final Object        fakeSocietyObject = new Object();
    /**
     * Mirrors onHiddenChanged; while hidden, settling on the society page skips the activity's
     * panel setup.
     */
    private boolean isHidden;
    /**
     * Measured indicator height in pixels, 0 when the indicator is gone; added to each page's
     * bottom margin.
     */
    private int indicatorHeight;

    @Override
    protected void injectMembersWithoutViews(JasAppComponent daggerComponent) {
        daggerComponent.inject(this);
    }

    /**
     * The adapter is attached before the list is loaded because initHomeItemsList notifies it and
     * moves the pager; the indicator is looked up last since initPageIndicator binds it to that
     * pager.
     */
    private void initAdapter() {
        journalMainAdapter = new JournalMainAdapter(getChildFragmentManager());
        viewPager = (ViewPager) rootView.findViewById(R.id.journal_view_pager);
        viewPager.setAdapter(journalMainAdapter);
        initHomeItemsList();
        indicator = findView(R.id.indicator);
        initPageIndicator();
    }

    /**
     * Reloads the active journals and appends the society sentinel when the activity wants it, so
     * the sentinel is the last item, which goToSocietyHome relies on. It then moves the pager: to
     * society news when that is the saved default, otherwise through goToJournalsHome.
     */
    private void initHomeItemsList () {
        homePageItems.clear();
        homePageItems = journalService.getActiveJournals();
        if (((MainActivity) getActivity()).needToShowSociety()) {
            homePageItems.add (fakeSocietyObject);
            if (settings.isSocietyPageByDefault()) {
                // The adapter is notified before navigating so setCurrentItem works against the
                // new page count.
                journalMainAdapter.notifyDataSetChanged();
                goToSocietyHome(true);
                return;
            }
        }
        journalMainAdapter.notifyDataSetChanged();
        goToJournalsHome();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.journal_main_pager, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both list events lead to the same refresh; every subscription here is undone in
        // onDestroyView.
        mNotificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_UPDATED.getEventName(), journalListUpdatedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.HOME_FEED_UPDATED_SUCCESS.getEventName(), journalListUpdatedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SET_CURRENT_JOURNAL.getEventName(), setCurrentJournalProcessor);
        mNotificationCenter.subscribeToNotification(EventList.GO_TO_JOURNAL_HOME.getEventName(), goToJournalHomeProcessor);
        mNotificationCenter.subscribeToNotification(EventList.GO_TO_SOCIETY_HOME.getEventName(), goToSocietyHomeProcessor);

        // initAdapter already navigates once through initHomeItemsList; the choice at the end of
        // this method navigates again after the listener is attached.
        initAdapter();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the page when there are items; an empty list still shows one
                // placeholder page (see getCount).
                if (!homePageItems.isEmpty()) {
                    currentPosition = position;
                }
                ((MainActivity) getActivity()).changeJournalPageAnimationFinished();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Wrap logic for three or more items. Example with 4 items: pages 0 to 5 show
                    // items 0,1,2,3,0,1; settling on page 0 jumps without animation to page 4, and
                    // settling on page 5 jumps to page 1, so each jump lands on the same item.
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (homePageItems.size() > 2) {
                            if (currentPosition == 0) {
                                viewPager.setCurrentItem(homePageItems.size(), false);
                            } else if (currentPosition == homePageItems.size() + 1) {
                                viewPager.setCurrentItem(1, false);
                            }
                        }
                        if (!homePageItems.isEmpty()) {
                            // Both pages of each jump hold the same item, so this modulo lookup
                            // picks the right item whether or not the jump updated
                            // currentPosition.
                            Object homeItem = homePageItems.get(currentPosition % homePageItems.size());
                            // Society page chosen: it becomes the saved default and the current
                            // journal is cleared before GO_TO_JOURNAL is broadcast.
                            if (fakeSocietyObject == homeItem) {
                                settings.setSocietyPageByDefault(true);
                                settings.setCurrentJournalDoi(null);
                                if (!isHidden) {
                                    ((MainActivity)getJournalActivity()).setupSocietyNewsPanel();
                                }
                                mNotificationCenter.sendNotification(EventList.GO_TO_JOURNAL.getEventName());
                            } else {
                                // Journal chosen: the change goes to the activity tagged with
                                // JOURNAL_PAGER_AWARE_MODE, the mode that
                                // setCurrentJournalProcessor filters out.
                                settings.setSocietyPageByDefault(false);
                                ((MainActivity) getActivity()).didChangedCurrentJournal(((JournalMO) homeItem).getDoi(), JOURNAL_PAGER_AWARE_MODE);
                            }
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                    case ViewPager.SCROLL_STATE_SETTLING:
                    default:
                }
            }
        });

        // Society home is chosen only when it is both the saved default and enabled in settings;
        // otherwise journal navigation applies.
        boolean showSocietyHome = settings.isSocietyPageByDefault() && settings.isSocietyContentEnabled();

        if (showSocietyHome) {
            goToSocietyHome(true);
        } else {
            goToJournalsHome();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes each processor registered in onViewCreated; journalListUpdatedProcessor was
        // registered for two events.
        mNotificationCenter.unSubscribeFromNotification(setCurrentJournalProcessor);
        mNotificationCenter.unSubscribeFromNotification(goToJournalHomeProcessor);
        mNotificationCenter.unSubscribeFromNotification(goToSocietyHomeProcessor);
        mNotificationCenter.unSubscribeFromNotification(journalListUpdatedProcessor);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.JOURNALS;
    }

    /**
     * Moves to the journal named in the notification unless its mode marks it as coming from this
     * pager's own swipe.
     */
    private NotificationProcessor setCurrentJournalProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(final Map<String, Object> params) {
            ParamsReader reader = new ParamsReader(params);
            String mode = reader.getMode();
            if (!JOURNAL_PAGER_AWARE_MODE.equals(mode)) {
                didSetCurrentJournal(reader.getJournalDoi());
            }
        }
    };

    private NotificationProcessor goToJournalHomeProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(final Map<String, Object> params) {
            goToJournalsHome();
        }
    };

    private NotificationProcessor goToSocietyHomeProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(final Map<String, Object> params) {
            // The notification's update flag decides whether goToSocietyHome sets up the
            // society-news panel in the activity.
            goToSocietyHome(new ParamsReader(params).isNeedUpdate());
        }
    };

    private NotificationProcessor journalListUpdatedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(final Map<String, Object> params) {
            refreshJournalList();
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    /**
     * A null DOI is ignored. A DOI missing from the current list triggers a reload, and the
     * reload's initHomeItemsList then navigates on its own.
     */
    private void didSetCurrentJournal (String journalDoi) {
        if (journalDoi != null) {
            MainActivity mainActivity = ((MainActivity) getActivity());
            // getActivity() returns null while the fragment is detached, so the panel call is
            // skipped then.
            if (mainActivity != null) {
                mainActivity.setupJournalsPanel();
            }
            if (homePageItemsContainsJournal(journalDoi)) {
                showJournal(journalDoi);
            } else {
                refreshJournalList();
            }
        }
    }

    /**
     * Skips the sentinel so only JournalMO items are cast and compared by DOI.
     */
    private boolean homePageItemsContainsJournal (String journalDoi) {
        for (Object homeItem : homePageItems) {
            if (homeItem != fakeSocietyObject) {
                if (((JournalMO) homeItem).getDoi().equals(journalDoi)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Refreshes in place only when an adapter and a non-empty list exist; otherwise it rebuilds
     * the adapter and the view lookups from scratch.
     */
    private void refreshJournalList() {
        if (journalMainAdapter != null && !homePageItems.isEmpty()) {
            initHomeItemsList();
            initPageIndicator();
            indicator.invalidate();
            indicator.requestLayout();
        } else {
            initAdapter();
        }
    }

    private void initPageIndicator() {
        // With fewer than two items there is no indicator; its height drops to 0, so page margins
        // shrink.
        if (homePageItems.size() < 2) {
            indicator.setVisibility(View.GONE);
            setIndicatorHeight(0);
        } else {
            indicator.setVisibility(View.VISIBLE);

            // Cyclical drawing matches the adapter's wrap pages, which exist only from three items
            // on.
            indicator.setCyclical(homePageItems.size() >= 3);
            indicator.setStrockStyle(Paint.Style.FILL);
            // Resources.getColor with a theme argument exists from API 23; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                indicator.setFillColor(getResources().getColor(R.color.journals_indicator_fill_color, null));
            } else {
                indicator.setFillColor(getResources().getColor(R.color.journals_indicator_fill_color));
            }
            setIndicatorRadius();
            indicator.setViewPager(viewPager);
            // The height is known only after layout, so it is read in a posted runnable and then
            // passed on to the pages.
            indicator.post(new Runnable() {
                @Override
                public void run() {
                    setIndicatorHeight(indicator.getHeight());
                }
            });
        }
    }

    /**
     * Notifying the adapter recreates every page, because getItemPosition returns POSITION_NONE,
     * so the new fragments pick up the new MARGIN_BOTTOM.
     */
    private void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private void setIndicatorRadius() {
        // Radius shrinks as items grow: phones with more than 20 items get the small radius; more
        // than 14 items (including phones with 15 to 20) get the default; fewer get the big one.
        if (DeviceUtils.isPhone(getContext()) && homePageItems.size() > 20) {
            indicator.setRadius(getActivity().getResources().getDimension(R.dimen.circle_indicator_small_radius));
        } else if (homePageItems.size() > 14) {
            indicator.setRadius(getActivity().getResources().getDimension(R.dimen.default_circle_indicator_radius));
        } else {
            indicator.setRadius(getActivity().getResources().getDimension(R.dimen.circle_indicator_big_radius));
        }
    }

    /**
     * If the current page already shows this DOI, only JOURNAL_FRAGMENT_IS_SHOWN is sent.
     * Otherwise the list is searched and the pager jumps without animation; an unknown DOI falls
     * back to goToFirstJournal.
     */
    private void showJournal(String journalDoi) {
        Object homePageItem = homePageItems.get(viewPager.getCurrentItem() % homePageItems.size());
        if (fakeSocietyObject == homePageItem || !((JournalMO) homePageItem).getDoi().equals(journalDoi)) {
            for (int i = 0; i < homePageItems.size(); i++) {
                homePageItem = homePageItems.get(i);
                if (fakeSocietyObject != homePageItem) {
                    if (((JournalMO) homePageItem).getDoi().equals(journalDoi)) {
                        // With wrap pages, items 0 and 1 are shown on their copies at size and
                        // size + 1. Example with 5 items: index 1 becomes page 6, and 6 % 5 = 1.
                        if (i <= 1 && homePageItems.size() >= 3) {
                            i = i + homePageItems.size();
                        }
                        currentPosition = i;
                        viewPager.setCurrentItem(i, false);
                        mNotificationCenter.sendNotification(EventList.JOURNAL_FRAGMENT_IS_SHOWN.getEventName(),
                                new ParamsBuilder()
                                        .withJournalDoi(journalDoi)
                                        .get());
                        return;
                    }
                }
            }
            goToFirstJournal();
        } else {
            mNotificationCenter.sendNotification(EventList.JOURNAL_FRAGMENT_IS_SHOWN.getEventName(),
                    new ParamsBuilder()
                            .withJournalDoi(journalDoi)
                            .get());
        }
    }

    /**
     * A sentinel at index 0 routes to society home. An empty list clears the current journal,
     * shows the society-news panel and resets the pager to page 0.
     */
    private void goToFirstJournal() {
        if (!homePageItems.isEmpty()) {
            if (fakeSocietyObject == homePageItems.get(0)) {
                goToSocietyHome(true);
            } else {
                // Page 0 when there are no wrap pages, otherwise page size, which is the copy of
                // item 0.
                viewPager.setCurrentItem(homePageItems.size()<3?0:homePageItems.size(), false);
                mNotificationCenter.sendNotification(EventList.JOURNAL_FRAGMENT_IS_SHOWN.getEventName(),
                        new ParamsBuilder()
                                .withJournalDoi(((JournalMO) homePageItems.get(0)).getDoi())
                                .get());
                // Item 0 also becomes the current journal in ImportManager.
                importManager.setCurrentJournal(((JournalMO) homePageItems.get(0)).getDoi());
                ((MainActivity)getJournalActivity()).setupJournalsPanel();
            }
        } else {
            settings.setCurrentJournalDoi(null);
            ((MainActivity)getJournalActivity()).setupSocietyNewsPanel();
            viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Tries targets in this order: the first journal when the list is one journal plus society;
     * society home when the sentinel comes first; the first journal when no current journal is
     * stored; otherwise the stored current journal. An empty list does nothing.
     */
    public void goToJournalsHome () {
        if (!homePageItems.isEmpty()) {
            if (homePageItems.size() == 2 && homePageItems.contains(fakeSocietyObject)) {
                goToFirstJournal();
            } else if (fakeSocietyObject == homePageItems.get(0)) {
                goToSocietyHome(true);
            } else if (null == importManager.getCurrentJournalDoi()) {
                goToFirstJournal();
            } else {
                showJournal(importManager.getCurrentJournalDoi().getValue());
            }
        }
    }

    /**
     * The sentinel is expected last, so its page is size - 1, which no wrap page duplicates; for
     * example, 3 journals plus society give page 3. Without a sentinel it falls back to journal
     * navigation, and an empty list does nothing.
     */
    public void goToSocietyHome (boolean isUpdateTitle) {
        if (!homePageItems.isEmpty()) {
            if (homePageItems.contains(fakeSocietyObject)) {
                currentPosition = homePageItems.size() - 1;
                viewPager.setCurrentItem(currentPosition, false);
                mNotificationCenter.sendNotification(EventList.SOCIETY_FRAGMENT_IS_SHOWN.getEventName());
                settings.setCurrentJournalDoi(null);
                if (isUpdateTitle) {
                    ((MainActivity) getJournalActivity()).setupSocietyNewsPanel();
                }
            } else {
                goToJournalsHome();
            }
        }
    }

    /**
     * Maps page positions to items by position modulo the list size and creates a fresh fragment
     * for each page.
     */
    private class JournalMainAdapter extends FragmentStatePagerAdapter {
        JournalMainAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * One placeholder page when the list is empty; no wrap pages below three items; otherwise
         * two extra pages. Example: 4 items give 6 pages.
         */
        @Override
        public int getCount() {
            return homePageItems.isEmpty() ? 1
                    : homePageItems.size() < 3 ? homePageItems.size()
                            : homePageItems.size() + 2;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Every page, the placeholder included, gets the bottom margin so its content clears
            // the indicator.
            bundle.putInt(MARGIN_BOTTOM, indicatorHeight + (int) getActivity().getResources().getDimension(R.dimen.journal_page_indicator_margin_top));

            // With an empty list the placeholder is a JournalHomeFragment with no DOI argument.
            Fragment currentFragment = new JournalHomeFragment();
            if (!homePageItems.isEmpty()) {
                position = position % homePageItems.size();
                if (fakeSocietyObject == homePageItems.get(position)) {
                    currentFragment = new SocietyHomeFragment();
                } else {
                    bundle.putSerializable("doi", ((JournalMO) homePageItems.get(position)).getDoi());
                }
            }
            currentFragment.setArguments(bundle);
            return currentFragment;
        }

        @Override
        public int getItemPosition(final Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Journal titles are the item's toString after a fixed prefix; an empty list gives an
            // empty title.
            String title = "";
            if (!homePageItems.isEmpty()) {
                position = position % homePageItems.size();
                if (fakeSocietyObject == homePageItems.get(position)) {
                    title = "Society News"; // todo hardcoded string
                } else {
                    title = "Title: " + homePageItems.get(position);
                }
            }
            return title;
        }
    }
}
