/*
 * Builds the table of contents for one issue in onViewCreated. It makes one flat row list, each
 * section header followed by its articles, and keeps a second list with only the article DOIs in
 * the same order. An inner adapter shows the rows with two view types. A tap on an article hands
 * the whole DOI list and the tapped DOI to MainActivity.openArticles, so the viewer can page
 * through the issue in TOC order. If the issue lookup fails, no adapter or click listener is
 * installed.
 */
package com.bratezo.android.journalApp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The table of contents of a downloaded issue (argument "issue_doi"): its sections and their articles. An article
 * opens the viewer over the issue's articles in TOC order.
 */
public class TOCContent extends JournalFragment implements AdapterView.OnItemClickListener {

    /**
     * Log tag for the failed issue lookup.
     */
    private static final String TAG = TOCContent.class.getSimpleName();

    @Inject
    protected IssueService issueService;
    @Inject
    protected ArticleService articleService;

    /** Each a SectionMO (a header) or an ArticleMO. */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Holds article DOIs only; it has no entries for section rows, so its indexes do not line up
     * with list positions.
     */
    private final List<DOI> dois = new ArrayList<>();
    /**
     * Loaded in onViewCreated. onItemClick reads its title, and that listener is registered only
     * after the load succeeds.
     */
    private IssueMO issue;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toc_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "issue_doi" argument is required; getArguments() must not be null here.
        DOI issueDoi = getArguments().getParcelable("issue_doi");
        // On a missing issue the method logs and returns before the title, adapter and listener
        // are set, so the screen stays empty instead of crashing.
        try {
            issue = issueService.getIssue(issueDoi);
        } catch (ElementNotFoundException e) {
            Logger.s(TAG, e.getMessage(), e);
            return;
        }
        ((TextView) findView(R.id.toc_issue_title)).setText(issue.getTitle());
        // Example: sections A with articles a1, a2 and B with b1 give rows A, a1, a2, B, b1 and
        // dois a1, a2, b1.
        for (SectionMO section : issueService.tryGetSectionsForTOC(issueDoi)) {
            rows.add(section);
            for (ArticleMO article : articleService.getArticlesForSection(section)) {
                rows.add(article);
                dois.add(article.getDOI());
            }
        }
        ListView list = findView(R.id.toc_list);
        list.setAdapter(new TocAdapter());
        list.setOnItemClickListener(this);
    }

    /**
     * position indexes rows. The ArticleMO cast holds because isEnabled returns false for section
     * rows, so they never deliver clicks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MainActivity) getActivity()).openArticles(dois, ((ArticleMO) rows.get(position)).getDOI(), issue.getTitle(), true);
    }

    private class TocAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Two view types keep ListView from recycling a header view into an article row or the
         * reverse, which is what makes the convertView casts in getView valid.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is an article row and type 0 is a section header; this must match the
            // branches in getView.
            return rows.get(position) instanceof ArticleMO ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only article rows are clickable; headers are plain labels.
            return rows.get(position) instanceof ArticleMO;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = rows.get(position);
            if (row instanceof SectionMO) {
                TextView header = convertView != null ? (TextView) convertView
                        : (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.toc_section_item, parent, false);
                header.setText(((SectionMO) row).getName());
                return header;
            }
            // A recycled article view keeps its child TextViews, so only their text is replaced.
            View item = convertView != null ? convertView : LayoutInflater.from(getActivity()).inflate(R.layout.toc_article_item, parent, false);
            ArticleMO article = (ArticleMO) row;
            ((TextView) item.findViewById(R.id.toc_article_title)).setText(article.getTitle());
            ((TextView) item.findViewById(R.id.toc_article_authors)).setText(article.getSimpleAuthorList());
            return item;
        }
    }
}
