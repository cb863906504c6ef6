/*
 * Renders a figure's table as HTML in the article web-view layout, with the caption in a paragraph
 * above the table. The table borders take the theme's main colour. Any link the page tries to load
 * is handed to the WebController instead of being loaded in place. The only toolbar action is
 * e-mailing the figure, with no image file attached.
 */
package com.bratezo.android.journalApp.fragment.figures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.components.CustomWebView;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;

import javax.inject.Inject;

/** A table of an article, shown as HTML under its caption; its links open in the browser; e-mail it. */
public class FigureTableFragment extends FigureFragment {

    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected Theme theme;
    @Inject
    protected WebController webController;
    @Inject
    protected EmailSender emailSender;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomWebView view = (CustomWebView) inflater.inflate(R.layout.article_view_content, container, false);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true stops the web view from navigating, so the table page stays in
                // place while the controller opens the URL.
                webController.openUrlInternal(url);
                return true;
            }
        });
        // The caption and the table markup are inserted as given, without escaping. The style
        // collapses the cell borders into single 1px lines in the theme colour and pads each cell
        // by 4px.
        view.loadData("<html><head><style>table{border-collapse:collapse}td,th{border:1px solid " + theme.getMainColorHEX()
                + ";padding:4px}</style></head><body><p>" + getFigure().getCaption() + "</p>" + getFigure().getTable()
                + "</body></html>");
        return view;
    }

    @Override
    public void setupActions(SocietyNavigationPanel panel) {
        // A table has no image file, so null is passed in its place.
        panel.setSendEmailImageOnClickListener(v -> emailSender.sendFigure(getActivity(), getFigure(), null));
    }
}
