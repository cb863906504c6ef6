/*
 * Pages through an article's figures and tables, starting at a chosen index, and keeps the shared
 * navigation panel in step with the page on screen. newInstance puts the list, the index and the
 * article folder into the arguments. onViewCreated rebuilds the adapter from them, jumps to the
 * index and calls setupPanel. setupPanel runs again on each page change and whenever the fragment
 * is shown again. It needs the host to be MainActivity and the adapter to have a current page.
 */
package com.bratezo.android.journalApp.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.adapter.FiguresAdapter;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.wol.client.android.domain.entity.FigureMO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The figure viewer over the article (ArticleViewFragment.showFigure): a pager of the article's figures and tables
 * (arguments "figures", "position", "article_dir") that opens at the chosen one; the toolbar follows the page's kind.
 */
public class FiguresFragment extends JournalFragment {

    private ViewPager pager;
    private FiguresAdapter adapter;

    public static FiguresFragment newInstance(ArrayList<FigureMO> figures, int position, File articleDir) {
        FiguresFragment fragment = new FiguresFragment();
        Bundle args = new Bundle();
        // The list is stored as a Serializable, which is why the caller passes an ArrayList and
        // onViewCreated casts it back.
        args.putSerializable("figures", figures);
        args.putInt("position", position);
        // Only the path string goes into the arguments; onViewCreated turns it back into a File
        // for the adapter.
        args.putString("article_dir", articleDir.getPath());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectMembersWithoutViews(JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.figures_view, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = findView(R.id.figures_pager);
        adapter = new FiguresAdapter(getContext(), getChildFragmentManager(),
                (List<FigureMO>) getArguments().getSerializable("figures"), new File(getArguments().getString("article_dir")));
        pager.setAdapter(adapter);
        // false jumps without a scroll animation. The listener is added after this jump, so the
        // jump does not call setupPanel; the explicit call below covers the first page.
        pager.setCurrentItem(getArguments().getInt("position"), false);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setupPanel();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setupPanel();
    }

    /**
     * When shown again after being hidden, the shared panel may have been set up by whatever was
     * shown meanwhile, so it is rebuilt for the current page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupPanel();
        }
    }

    private void setupPanel() {
        SocietyNavigationPanel panel = ((MainActivity) getActivity()).getNavigationPanel();
        // true when the current item has no table. For example, a page whose FigureMO has a table
        // passes false and gets the table toolbar.
        panel.setupFigureViewer(adapter.getFigure(pager.getCurrentItem()).getTable() == null);
        // The page adds its own actions only after the panel has switched mode, so the mode switch
        // does not discard them.
        adapter.getCurrentPage().setupActions(panel);
    }
}
