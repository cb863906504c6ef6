/*
 * Listens to the ViewPager and forwards each page callback to an optional outer listener. Before
 * forwarding a page selection it refreshes its own title. The Info button adds or removes a child
 * ArticleInfoFragment. While that child exists, each title refresh also resets it to the details
 * part. The nested fragment reads the current article from its grandparent fragment, which must be
 * an ArticleHolder. It opens a supporting-information file in PdfViewActivity once its
 * download-finished notification arrives.
 */
package com.bratezo.android.journalApp.fragment.articleView;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.PdfViewActivity;
import com.bratezo.android.journalApp.adapter.ArticleInfoAdapter;
import com.bratezo.android.journalApp.adapter.ReferencesAdapter;
import com.bratezo.android.journalApp.adapter.SupportingInfoAdapter;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.ArticleHolder;
import com.bratezo.android.journalApp.utils.PageIndicator;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;

/**
 * The article viewer's page indicator: the page's title ("Article 2 of 5", "Advertisement") and an Info button that
 * shows the ArticleInfoFragment of the current article.
 */
public class ArticleViewPageIndicator extends JournalFragment implements PageIndicator {

    /**
     * Set by setViewPager. notifyDataSetChanged reads it without a null check, so a refresh must
     * not happen before it is set; onViewCreated guards for that.
     */
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Non-null exactly while the info child is added; the button click flips between the two
     * states.
     */
    private ArticleInfoFragment info;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.article_view_page_indicator, container, false);
        // Toggle: the first tap adds a new info fragment and the next tap removes it, so each
        // opening starts fresh.
        view.findViewById(R.id.article_view_info_button).setOnClickListener(v -> {
            if (info == null) {
                info = new ArticleInfoFragment();
                // Added with a null tag, so the fragment is reachable only through the info field.
                getChildFragmentManager().beginTransaction().add(R.id.article_info_container, info, null).commit();
            } else {
                getChildFragmentManager().beginTransaction().remove(info).commit();
                info = null;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setViewPager may run before the view exists; its refresh then finds no title view and
        // stops. This call fills the title once the view is ready.
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        // Registers this fragment rather than the outer listener, so selections pass through
        // onPageSelected and update the title first.
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // findView yields null before the view is created, which ends the refresh early.
        TextView number = findView(R.id.article_view_page_number);
        if (number == null) {
            return;
        }
        // The text is whatever the pager's adapter returns as the title of the current item.
        number.setText(viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()));
        if (info != null) {
            // Brings an open panel back to the details part so it describes the article that is
            // now current.
            info.show(ArticleInfoFragment.DETAILS);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The title is refreshed before forwarding, so the outer listener sees the updated text.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /**
     * The current article's details, references and supporting information (downloaded and opened on a tap);
     * the article comes from the viewer, the ArticleHolder.
     */
    public static class ArticleInfoFragment extends JournalFragment {
        /**
         * Part codes for show; any value other than DETAILS or REFERENCES falls to supporting
         * information.
         */
        static final int DETAILS = 0, REFERENCES = 1, SUPPORTING_INFO = 2;

        private ArticleMO article;
        /**
         * Set when a supporting-info row is tapped. The processor ignores events while it is false
         * and clears it on the first event it handles, so one tap opens at most one file.
         */
        private boolean downloading;

        @Override
        protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
            appComponent.inject(this);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.article_info, container, false);
            view.findViewById(R.id.article_info_details).setOnClickListener(v -> show(DETAILS));
            view.findViewById(R.id.article_info_references).setOnClickListener(v -> show(REFERENCES));
            view.findViewById(R.id.article_info_supporting).setOnClickListener(v -> show(SUPPORTING_INFO));
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Subscribed here and removed in onDestroyView, so download events reach this fragment
            // only while it has a view.
            mNotificationCenter.subscribeToNotification(EventList.DOCUMENT_DOWNLOAD_FINISHED.getEventName(), documentProcessor);
            show(DETAILS);
        }

        @Override
        public void onDestroyView() {
            mNotificationCenter.unSubscribeFromNotification(documentProcessor);
            super.onDestroyView();
        }

        /**
         * Re-reads the holder's current article on every call, so the panel follows page changes.
         * With no current article the list is emptied whatever part was asked for.
         */
        void show(int part) {
            // The parent is the page indicator; its parent must implement ArticleHolder or this
            // cast throws ClassCastException.
            ArticleHolder holder = (ArticleHolder) getParentFragment().getParentFragment();
            article = holder.getCurrentArticle();
            ListView list = findView(R.id.article_info_list);
            // Clears any earlier supporting-info listener, so only the supporting-info part has
            // clickable rows.
            list.setOnItemClickListener(null);
            if (article == null) {
                list.setAdapter(null);
            } else if (part == DETAILS) {
                list.setAdapter(new ArticleInfoAdapter(getContext(), article));
            } else if (part == REFERENCES) {
                // References come from the holder's current article component, not from the
                // ArticleMO itself.
                list.setAdapter(new ReferencesAdapter(getContext(), holder.getCurrentArticleComponent().getReferences()));
            } else {
                SupportingInfoAdapter adapter = new SupportingInfoAdapter(getContext(), article.getSupportingInfos());
                list.setAdapter(adapter);
                list.setOnItemClickListener((parent, item, position, id) -> {
                    // Set before the download is started, so its finished event is not ignored.
                    downloading = true;
                    MainApplication.get(getContext()).getAppComponent().getDocumentsDownloader()
                            .getSupportingInfo(adapter.getItem(position));
                });
            }
        }

        /**
         * The params carry "file_path" on success or "ERROR" on failure. With neither present, the
         * flag is still cleared and nothing is shown.
         */
        private final NotificationProcessor documentProcessor = params -> {
            if (!downloading) {
                return;
            }
            downloading = false;
            if (params.get("file_path") != null) {
                startActivity(PdfViewActivity.getStartingIntent(getActivity(), (String) params.get("file_path")));
            } else if (params.get("ERROR") != null) {
                mErrorManager.alertWithErrorCode(getActivity(), (AppErrorCode) params.get("ERROR"));
            }
        };
    }
}
