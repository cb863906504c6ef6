/*
 * Pages through a feed's items with a ViewPager whose adapter builds a FeedItemDetailsFragment for
 * each position from the "feed_uid" argument. The adapter records every live page in a
 * position-keyed map. Whenever the current page changes, or the viewer starts or is shown again,
 * the current page is asked to set up the navigation panel.
 */
package com.bratezo.android.journalApp.fragment.feeds;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;

/**
 * The items of a society feed as pages (arguments "feed_uid", "count" items, starting at "position"), over the feed's
 * list; the page shown sets up the panel.
 */
public class FeedItemsViewerFragment extends JournalFragment {

    /**
     * Holds the page fragments the adapter currently has alive, keyed by position. It is filled in
     * instantiateItem and emptied in destroyItem, so setupNavigationPanel can reach the current
     * page.
     */
    private final SparseArray<FeedItemDetailsFragment> pages = new SparseArray<>();
    private ViewPager pager;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feed_items_viewer, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        pager = findView(R.id.feed_items_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // The page count comes from the "count" argument, not from the feed itself.
                return args.getInt("count");
            }

            @Override
            public Fragment getItem(int position) {
                Bundle pageArgs = new Bundle();
                pageArgs.putString("feed_uid", args.getString("feed_uid"));
                pageArgs.putInt("position", position);
                return Fragment.instantiate(getContext(), FeedItemDetailsFragment.class.getName(), pageArgs);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FeedItemDetailsFragment page = (FeedItemDetailsFragment) super.instantiateItem(container, position);
                // super may return a restored fragment instead of calling getItem, so pages are
                // recorded here to cover both cases.
                pages.put(position, page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                pages.remove(position);
                super.destroyItem(container, position, object);
            }
        });
        // Set before the listener is added, so jumping to the starting item does not fire
        // onPageSelected; onStart sets up the panel for that first page instead. For example,
        // count 10 and position 3 open on item 3, and with the default offscreen limit of one the
        // map holds pages 2, 3 and 4.
        pager.setCurrentItem(args.getInt("position"), false);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping from item 3 to item 4 calls pages.get(4).setupNavigationPanel().
                setupNavigationPanel();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /** The pages have their views from here on. */
    @Override
    public void onStart() {
        super.onStart();
        // A viewer that is started while hidden leaves the panel alone until onHiddenChanged shows
        // it.
        if (!isHidden()) {
            setupNavigationPanel();
        }
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupNavigationPanel();
        }
    }

    private void setupNavigationPanel() {
        FeedItemDetailsFragment page = pages.get(pager.getCurrentItem());
        // The current page may not have been instantiated yet, in which case the panel is left as
        // it is.
        if (page != null) {
            page.setupNavigationPanel();
        }
    }
}
