// Stand-in for the Android support library's ViewPager (not served by any registry here): a container that shows
// the current page of its adapter (only that page exists; changing page makes the new one and drops the old one).
// There is no swiping: pages change through setCurrentItem, which reports to the page change listeners.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mListener;
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mPagePosition;
    private Object mPage;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            destroyPage();
            mAdapter.finishUpdate(this);
            mAdapter.mViewPager = null;
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.mViewPager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        // Always scrolls smoothly here, so SETTLING and IDLE are reported even before the first
        // layout, whereas the support library skips the smooth scroll until the pager has been
        // laid out.
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && mPage != null) {
            return;
        }
        boolean selected = item != mCurItem;
        if (smoothScroll) {
            scrollStateChanged(SCROLL_STATE_SETTLING);
        }
        mCurItem = item;
        populate();
        for (OnPageChangeListener l : listeners()) {
            if (selected) {
                l.onPageSelected(item);
            }
            // onPageScrolled is called once with offset 0, not frame by frame as during the
            // support library's smooth scroll.
            l.onPageScrolled(item, 0, 0);
        }
        if (smoothScroll) {
            scrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    /** The single listener of the old API, called besides those added with addOnPageChangeListener. */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    void dataSetChanged() {
        int position = mPage == null ? PagerAdapter.POSITION_NONE : mAdapter.getItemPosition(mPage);
        if (position >= 0) {
            mCurItem = position;
            mPagePosition = position;
        }
        int item = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
        if (position == PagerAdapter.POSITION_NONE || item != mCurItem) {
            mCurItem = item;
            populate();
        }
    }

    private void populate() {
        destroyPage();
        if (mAdapter.getCount() > 0) {
            mPage = mAdapter.instantiateItem(this, mCurItem);
            mPagePosition = mCurItem;
        }
        mAdapter.finishUpdate(this);
    }

    private void destroyPage() {
        if (mPage != null) {
            mAdapter.destroyItem(this, mPagePosition, mPage);
            mPage = null;
        }
    }

    private void scrollStateChanged(int state) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrollStateChanged(state);
        }
    }

    private ArrayList<OnPageChangeListener> listeners() {
        ArrayList<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mListener != null) {
            all.add(0, mListener);
        }
        return all;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
