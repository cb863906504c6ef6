/*
 * Builds a popup navigation menu from the new_main_menu layout with three switchable levels: a
 * first level, a list of journals and a list of society feeds. It also has a sub-group of section
 * rows for the journal that the import manager reports as current. The constructor injects the
 * services, looks up and wires the views in initMenu, then subscribes so the journal list is
 * rebuilt on JOURNAL_LIST_UPDATED and the feed list on HOME_PAGE_FEEDS_UPDATE_FINISHED. Row clicks
 * call navigation methods on the hosting MainActivity, some after posting a GO_TO_JOURNAL or
 * GO_TO_SOCIETY_HOME notification, and then call dismiss, which resets the levels and closes the
 * attached popup.
 */
package com.bratezo.android.journalApp.components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.Log;
import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.popup.PopupWindows;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.journalApp.theme.ViewStyleUtils;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.settings.Settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The Context passed to the constructor must be a MainActivity, because every navigation click
 * casts it to one; any other Context makes the click throw ClassCastException.
 */
public class NewMainMenu implements MenuListener {
    Context context;
    View rootView;
    NotificationCenter notificationCenter;
    TextView goToSocietyTextView;
    TextView goToJournalsTextView;
    LinearLayout firstLevelLayout;
    LinearLayout journalsLevelLayout;
    LinearLayout societyLevelLayout;
    LinearLayout journalSubgroupLayout;
    TextView journalTitleTextView;
    TextView menuTitleTextView;
    TextView earlyViewTextView;
    TextView acceptedTextView;
    TextView issuesTextView;
    TextView virtualIssuesTextView;
    TextView specialSectionsTextView;
    TextView savedArticlesTextView;
    TextView searchTextView;
    TextView settingsTextView;
    TextView aboutTextView;
    LinearLayout journalsContainer;
    LinearLayout societiesContainer;
    RelativeLayout journalsHomeLayout;
    RelativeLayout societyHomeLayout;
    Button backButton;
    /**
     * This is the first-level row that leads to societies. Only updateJournalList sets its
     * visibility, from settings.getSocietyActive(), so it keeps its layout default until the first
     * journal-list update.
     */
    LinearLayout societyFisrtLevelLayout;

    /**
     * The injected fields below stay null until the constructor's inject call runs, so no method
     * that reads them may run before that call.
     */
    @Inject
    protected JournalService journalService;
    @Inject
    protected Settings settings;
    @Inject
    protected HomePageService homePageService;
    @Inject
    protected ImportManager importManager;


    /**
     * This is the popup hosting rootView. It may stay null, and then dismiss only resets the menu
     * levels.
     */
    PopupWindows window;

    /**
     * Holds the active journals behind the journal rows. Each rebuild replaces it, and the
     * journals-home row reads it at click time, so that row always sees the latest list.
     */
    List<JournalMO> journals = new ArrayList<>();

    public NewMainMenu(Context context, NotificationCenter notificationCenter) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so rootView has no layout parent until a caller
        // attaches it, for example to the popup.
        rootView = layoutInflater.inflate(R.layout.new_main_menu, null);

        this.notificationCenter = notificationCenter;

        // Injection must come before initMenu, because initMenu calls
        // journalService.getActiveJournals().
        MainApplication.get(context).getAppComponent().inject(this);

        initMenu();
        // The subscriptions come after initMenu because both handlers rebuild containers that
        // initMenu looks up.
        notificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_UPDATED.getEventName(),
                new NotificationProcessor() {
                    @Override
                    public void processNotification(Map<String, Object> params) {
                        updateJournalList();
                    }
                });

        notificationCenter.subscribeToNotification(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED.getEventName(),
                new NotificationProcessor() {
                    @Override
                    public void processNotification(Map<String, Object> params) {
                        updateSocietyFeeds();
                    }
                });
        // This call depends on initMenu having assigned journalSubgroupLayout. The section
        // sub-group starts hidden until showJournalSubgroup is called.
        hideJournalSubGroup();
    }

    /**
     * The menu does not own the window. It only calls window.dismiss() from dismiss().
     */
    public void setPopupWindow(PopupWindows window) {
        this.window = window;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void hideJournalSubGroup() {
        journalSubgroupLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the section rows for the current journal and greys the one matching highlight_section.
     * The Issues row is always shown, and the other four rows appear only if the journal reports
     * that section. For example, with highlight_section == EARLY_VIEW and a journal without
     * accepted articles, Early View is light grey, Issues is white and Accepted is gone. When
     * there is no current DOI, nothing changes and the sub-group keeps its previous visibility.
     */
    @Override
    public void showJournalSubgroup(int highlight_section) {
        DOI doi = importManager.getCurrentJournalDoi();
        if (doi != null) {
            // If getJournal throws, the exception is only logged and the sub-group is not made
            // visible. If a later setter fails, the rows are left partly updated.
            try {
                JournalMO journal = journalService.getJournal(doi);
                journalSubgroupLayout.setVisibility(View.VISIBLE);
                journalTitleTextView.setText(journal.toString());
                issuesTextView.setVisibility(View.VISIBLE);
                issuesTextView.setBackgroundColor(highlight_section == ISSUES ? Color.LTGRAY : Color.WHITE);
                earlyViewTextView.setVisibility(journal.isHasEarlyView() ? View.VISIBLE : View.GONE);
                earlyViewTextView.setBackgroundColor(highlight_section == EARLY_VIEW ? Color.LTGRAY : Color.WHITE);
                acceptedTextView.setVisibility(journal.isHasAccepted() ? View.VISIBLE : View.GONE);
                acceptedTextView.setBackgroundColor(highlight_section == ACCEPTED_ARTICLES ? Color.LTGRAY : Color.WHITE);
                virtualIssuesTextView.setVisibility(journal.isHasVirtualIssues() ? View.VISIBLE : View.GONE);
                virtualIssuesTextView.setBackgroundColor(highlight_section == VIRTUAL_ISSUES ? Color.LTGRAY : Color.WHITE);
                specialSectionsTextView.setVisibility(journal.isHasSpecialSection() ? View.VISIBLE : View.GONE);
                specialSectionsTextView.setBackgroundColor(highlight_section == SPECIAL_SECTIONS ? Color.LTGRAY : Color.WHITE);
            } catch (Exception ex) {
                Log.e(ex);
            }

        }
    }

    /**
     * Looks up every view, attaches click handlers and builds the initial journal rows. The feed
     * container is left empty until updateSocietyFeeds runs.
     */
    private void initMenu() {
        firstLevelLayout = (LinearLayout) rootView.findViewById(R.id.menu_first_level);
        journalsLevelLayout = (LinearLayout) rootView.findViewById(R.id.menu_journals_level);
        societyLevelLayout = (LinearLayout) rootView.findViewById(R.id.menu_society_level);
        societyFisrtLevelLayout = (LinearLayout) rootView.findViewById(R.id.society_first_level_item);


        // All three levels are hidden first, so that only the first level is shown when the
        // animation at the end of this method makes it visible.
        journalsLevelLayout.setVisibility(View.GONE);
        societyLevelLayout.setVisibility(View.GONE);
        firstLevelLayout.setVisibility(View.GONE);
        goToSocietyTextView = (TextView) rootView.findViewById(R.id.menu_go_to_society);
        goToSocietyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSocietyLevel();
            }
        });

        goToJournalsTextView = (TextView) rootView.findViewById(R.id.menu_go_to_journals);
        goToJournalsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToJournalsLevel();
            }
        });

        journalSubgroupLayout = (LinearLayout) rootView.findViewById(R.id.menu_journal_subgroup);

        journalTitleTextView = (TextView) rootView.findViewById(R.id.menu_item_current_journal_title);
        earlyViewTextView = (TextView) rootView.findViewById(R.id.menu_item_early_view);
        // Each section row and base row navigates through the hosting MainActivity and then
        // dismisses the menu, so the next opening starts at the first level.
        earlyViewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToJournalEarlyView();
                dismiss();
            }
        });
        acceptedTextView = (TextView) rootView.findViewById(R.id.menu_item_accepted);
        acceptedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToJournalAcceptedArticles();
                dismiss();
            }
        });
        issuesTextView = (TextView) rootView.findViewById(R.id.menu_item_issues);
        issuesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToJournalIssues();
                dismiss();
            }
        });

        virtualIssuesTextView = (TextView) rootView.findViewById(R.id.menu_item_virtual_issues);
        virtualIssuesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToJournalVirtualIssues();
                dismiss();
            }
        });
        specialSectionsTextView = (TextView) rootView.findViewById(R.id.menu_item_special_sections);
        specialSectionsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToJournalSpecialSectionList();
                dismiss();
            }
        });
        savedArticlesTextView = (TextView) rootView.findViewById(R.id.menu_item_saved_articles);
        savedArticlesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToSavedArticles();
                dismiss();
            }
        });
        searchTextView = (TextView) rootView.findViewById(R.id.menu_item_search);
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToJournalSearchResultAndShowSearchMenu();
                dismiss();
            }
        });
        settingsTextView = (TextView) rootView.findViewById(R.id.menu_item_settings);
        settingsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToJournalSettings();
                dismiss();
            }
        });
        aboutTextView = (TextView) rootView.findViewById(R.id.menu_item_about);
        aboutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToJournalAbout();
                dismiss();
            }
        });
        backButton = (Button) rootView.findViewById(R.id.menu_back_button);
        backButton.setText("<");
        backButton.setTextColor(Color.WHITE);
        // Draws a 1-pixel-wide white border with 5.0f corner radius around the back button,
        // matching its white text.
        ViewStyleUtils.setBackground(backButton, ViewStyleUtils.getGradientDrawableBorders(Color.WHITE, 1, 5.0f));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the journals or society level, back returns to the first level. On the first
                // level, back closes the menu.
                if (firstLevelLayout.getVisibility() == View.GONE) {
                    goToFirstLevel();
                } else {
                    dismiss();
                }
            }
        });

        menuTitleTextView = (TextView) rootView.findViewById(R.id.menu_header_textview);

        journalsContainer = (LinearLayout) rootView.findViewById(R.id.menu_journals_container);

        // This loop is repeated in updateJournalList, so any change to how journal rows behave has
        // to be made in both places.
        journals = journalService.getActiveJournals();
        for (final JournalMO journal : journals) {
            JournalListItem item = new JournalListItem(context, journal.toString(), journal.getDoi());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The GO_TO_JOURNAL notification with this journal's DOI is sent before
                    // navigating to the journals home, so listeners learn the chosen journal
                    // before the screen changes.
                    ParamsBuilder paramsBuilder = new ParamsBuilder().
                            withJournalDoi(journal.getDoi());
                    notificationCenter.sendNotification(EventList.GO_TO_JOURNAL.getEventName(), paramsBuilder.get());
                    ((MainActivity) context).navigateToJournalsHome();
                    dismiss();
                }
            });
            journalsContainer.addView(item);
        }


        journalsHomeLayout = (RelativeLayout) rootView.findViewById(R.id.menu_journals_home);
        journalsHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the DOI to open. The import manager's current journal comes first, then
                // the first active journal, otherwise null. For example, with journals [A, B] and
                // no current DOI, A's DOI is sent; with a current DOI C, C is sent; with no
                // journals and no current DOI, null is sent.
                String paramDoi = journals.isEmpty() ? null : journals.get(0).getDoi();
                if (importManager.getCurrentJournalDoi() != null) {
                    paramDoi = importManager.getCurrentJournalDoi().getValue();
                }
                ParamsBuilder paramsBuilder = new ParamsBuilder().
                        withJournalDoi(paramDoi);
                notificationCenter.sendNotification(EventList.GO_TO_JOURNAL.getEventName(), paramsBuilder.get());
                ((MainActivity) context).navigateToJournalsHome();
                dismiss();
            }
        });

        societyHomeLayout = (RelativeLayout) rootView.findViewById(R.id.menu_society_home);
        societyHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).navigateToJournalsHome();
                // Unlike the journal rows, this row navigates first and then sends
                // GO_TO_SOCIETY_HOME, without parameters.
                notificationCenter.sendNotification(EventList.GO_TO_SOCIETY_HOME.getEventName());
                dismiss();
            }
        });

        // This container is filled only by updateSocietyFeeds.
        societiesContainer = (LinearLayout) rootView.findViewById(R.id.menu_society_container);


        // The first level is animated in when the menu is built. The duration is forced to 300 ms
        // here, as in the level-switch methods.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.society_appear);
        anim.setDuration(300);
        firstLevelLayout.startAnimation(anim);
        firstLevelLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the header title and shows only the society level.
     */
    private void goToSocietyLevel() {
        menuTitleTextView.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.society_disappear);
        anim.setDuration(300);
        societyLevelLayout.startAnimation(anim);
        firstLevelLayout.setVisibility(View.GONE);
        journalsLevelLayout.setVisibility(View.GONE);
        societyLevelLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the header title and shows only the journals level, animated with journal_appear.
     */
    private void goToJournalsLevel() {
        menuTitleTextView.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.journal_appear);
        anim.setDuration(300);
        journalsLevelLayout.startAnimation(anim);
        firstLevelLayout.setVisibility(View.GONE);
        journalsLevelLayout.setVisibility(View.VISIBLE);
        societyLevelLayout.setVisibility(View.GONE);
    }

    /**
     * Restores the header title and shows only the first level. The back button and dismiss both
     * rely on this reset.
     */
    private void goToFirstLevel() {
        menuTitleTextView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.society_disappear);
        anim.setDuration(300);
        firstLevelLayout.startAnimation(anim);
        firstLevelLayout.setVisibility(View.VISIBLE);
        journalsLevelLayout.setVisibility(View.GONE);
        societyLevelLayout.setVisibility(View.GONE);
    }

    @Override
    public void highlightCurrentJournalItem() {
        if (importManager.getCurrentJournalDoi() != null) {
            String currentDoi = importManager.getCurrentJournalDoi().getValue();
            for (int i = 0; i < journalsContainer.getChildCount(); i++) {
                // The cast holds because only JournalListItem rows are ever added to
                // journalsContainer.
                JournalListItem item = (JournalListItem) journalsContainer.getChildAt(i);
                // currentDoi is non-null here, so a row whose DOI is null just compares unequal.
                if (currentDoi.equals(item.getDoi())) {
                    item.setHighlight(true);
                } else {
                    item.setHighlight(false);
                }
            }
        }
    }

    @Override
    public void highlightMenuBaseItem(int highlight_section) {
        savedArticlesTextView.setBackgroundColor(highlight_section == SAVED_ARTICLES ? Color.LTGRAY : Color.WHITE);
        searchTextView.setBackgroundColor(highlight_section == SEARCH ? Color.LTGRAY : Color.WHITE);
        settingsTextView.setBackgroundColor(highlight_section == SETTINGS ? Color.LTGRAY : Color.WHITE);
        aboutTextView.setBackgroundColor(highlight_section == ABOUT ? Color.LTGRAY : Color.WHITE);
    }

    @Override
    public void highlightOff() {
        for (int i = 0; i < journalsContainer.getChildCount(); i++) {
            ((JournalListItem) journalsContainer.getChildAt(i)).setHighlight(false);
        }
        savedArticlesTextView.setBackgroundColor(Color.WHITE);
        searchTextView.setBackgroundColor(Color.WHITE);
        settingsTextView.setBackgroundColor(Color.WHITE);
        aboutTextView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void updateJournalList() {
        societyFisrtLevelLayout.setVisibility(settings.getSocietyActive() ? View.VISIBLE : View.GONE);
        journals = journalService.getActiveJournals();
        journalsContainer.removeAllViews();
        for (final JournalMO journal : journals) {
            JournalListItem item = new JournalListItem(context, journal.toString(), journal.getDoi());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ParamsBuilder paramsBuilder = new ParamsBuilder().
                            withJournalDoi(journal.getDoi());
                    notificationCenter.sendNotification(EventList.GO_TO_JOURNAL.getEventName(), paramsBuilder.get());
                    ((MainActivity) context).navigateToJournalsHome();
                    dismiss();
                }
            });
            journalsContainer.addView(item);
        }
        // Requests a redraw of the container after the rows have been replaced.
        journalsContainer.invalidate();
    }

    @Override
    public void updateSocietyFeeds() {
        Collection<FeedMO> feeds = homePageService.getFeeds();
        // Old rows are removed first, so repeated feed updates do not stack duplicates.
        societiesContainer.removeAllViews();
        for (final FeedMO feed : feeds) {
            JournalListItem item = new JournalListItem(context, feed.getTitle(), "");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) context).navigateToSocietyFeed(feed);
                    dismiss();
                }
            });
            societiesContainer.addView(item);
        }
    }

    /**
     * Resets the menu to the first level with its title, so the next opening starts at the top,
     * and then closes the popup if one is set.
     */
    public void dismiss() {
        menuTitleTextView.setVisibility(View.VISIBLE);
        firstLevelLayout.setVisibility(View.VISIBLE);
        journalsLevelLayout.setVisibility(View.GONE);
        societyLevelLayout.setVisibility(View.GONE);
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * A menu row showing a title and carrying the DOI used to match the current journal. Feed rows
     * store an empty DOI.
     */
    private class JournalListItem extends RelativeLayout {
        private TextView titleTextView;
        private String doi;

        public JournalListItem(Context context, String title, String doi) {
            super(context);
            // inflate attaches the layout to this row, so the found text view is a child of the
            // row.
            titleTextView = (TextView) inflate(context, R.layout.menu_item_textview, this).findViewById(R.id.menu_item_text);
            titleTextView.setText(title);
            this.doi = doi;
        }

        public String getDoi() {
            return doi;
        }

        /**
         * Both the row and its text view are coloured, so the whole row area shows the highlight.
         */
        public void setHighlight(boolean isHighlight) {
            setBackgroundColor(isHighlight ? Color.LTGRAY : Color.WHITE);
            titleTextView.setBackgroundColor(isHighlight ? Color.LTGRAY : Color.WHITE);

        }
    }
}
