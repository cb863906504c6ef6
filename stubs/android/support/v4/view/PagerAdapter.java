// Stand-in for the Android support library's PagerAdapter (not served by any registry here): supplies the pages of
// a ViewPager and tells it when they have changed.
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    ViewPager mViewPager;

    public abstract int getCount();

    /** Creates the page at the position in the container; returns the object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Called once the pages have been created and destroyed for an update. */
    public void finishUpdate(ViewGroup container) {
    }

    /** The new position of a page's object, POSITION_UNCHANGED, or POSITION_NONE if the page must be made again. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Only the ViewPager is told; the library also notifies registered DataSetObservers.
     */
    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            mViewPager.dataSetChanged();
        }
    }
}
