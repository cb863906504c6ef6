package com.bratezo.android.journalApp.fragment.figures;

import android.os.Bundle;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.wol.client.android.domain.entity.FigureMO;

import java.io.File;

/** A page of the figure viewer: one figure or table (arguments "figure", "article_dir") and its toolbar actions. */
public class FigureFragment extends JournalFragment {

    public static <T extends FigureFragment> T withFigure(T page, FigureMO figure, File articleDir) {
        Bundle args = new Bundle();
        args.putSerializable("figure", figure);
        args.putString("article_dir", articleDir.getPath());
        page.setArguments(args);
        return page;
    }

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    protected FigureMO getFigure() {
        return (FigureMO) getArguments().getSerializable("figure");
    }

    protected File getArticleDir() {
        return new File(getArguments().getString("article_dir"));
    }

    /** Gives the toolbar's actions to this page. */
    public void setupActions(SocietyNavigationPanel panel) {
    }
}
