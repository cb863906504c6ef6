/*
 * Pager adapter for the figure viewer over one article's figure list. Each position becomes a
 * FigureFragment built with that figure and the article's directory: an image page when the figure
 * has no table, a table page otherwise. It records live pages by position as the pager creates and
 * releases them, and takes the pager from the container, so getCurrentPage can return the page on
 * screen.
 */
package com.bratezo.android.journalApp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.fragment.figures.FigureFragment;
import com.bratezo.android.journalApp.fragment.figures.FigureImageFragment;
import com.bratezo.android.journalApp.fragment.figures.FigureTableFragment;
import com.bratezo.wol.client.android.domain.entity.FigureMO;

import java.io.File;
import java.util.List;

/** The pages of the figure viewer: an image page for a figure, an HTML page for a table. */
public class FiguresAdapter extends FragmentStatePagerAdapter {

    private final List<FigureMO> figures;
    private final File articleDir;
    /** The pages the pager holds (the one shown and its neighbours), by position. */
    private final SparseArray<FigureFragment> pages = new SparseArray<>();
    /**
     * Taken from the container on the first instantiateItem; null before that.
     */
    private ViewPager pager;

    public FiguresAdapter(Context context, FragmentManager fm, List<FigureMO> figures, File articleDir) {
        super(fm);
        MainApplication.get(context).getAppComponent().inject(this);
        this.figures = figures;
        this.articleDir = articleDir;
    }

    public FigureMO getFigure(int position) {
        return figures.get(position);
    }

    /**
     * Call only after the pager has created a page. Returns null when the page at the current
     * position has been released or not yet created.
     */
    public FigureFragment getCurrentPage() {
        return pages.get(pager.getCurrentItem());
    }

    @Override
    public Fragment getItem(int position) {
        FigureMO figure = figures.get(position);
        // A figure with a table gets the table page; any other figure gets the image page.
        return FigureFragment.withFigure(figure.getTable() == null ? new FigureImageFragment() : new FigureTableFragment(),
                figure, articleDir);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        pager = (ViewPager) container;
        FigureFragment page = (FigureFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before release, so getCurrentPage does not return a released page.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return figures.size();
    }
}
