/*
 * Hosts a set of tab screens as child fragments of one container and switches among them by string
 * id, keeping at most one shown. initializeTabHost registers a FragmentTabInfo per id in
 * tabInfoMap and adopts fragments restored by the child fragment manager. changeCurrentTab hides
 * the old tab, records it as previousTab and shows the new one, which creates its fragment on
 * first show. Feed-update notifications start a journal lookup on the executor; its result is
 * posted back to the UI thread and moves the user to the Issues tab when the journal lacks the
 * shown tab's feature. onResume shows a promo, an access request or expiry warnings, once per
 * settings flag.
 */
package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.base.Journal;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.search.SearchRequestFormFragment;
import com.bratezo.android.journalApp.fragment.search.SearchResultFragment;
import com.bratezo.android.journalApp.fragment.settings.SettingsFragment;
import com.bratezo.android.journalApp.fragment.tabs.AcceptedArticlesContent;
import com.bratezo.android.journalApp.fragment.tabs.BaseTabFragment;
import com.bratezo.android.journalApp.fragment.tabs.EarlyViewContent;
import com.bratezo.android.journalApp.fragment.tabs.InfoFragment;
import com.bratezo.android.journalApp.fragment.tabs.IssuesContent;
import com.bratezo.android.journalApp.fragment.tabs.PagerFragment;
import com.bratezo.android.journalApp.fragment.tabs.SavedArticlesFragment;
import com.bratezo.android.journalApp.fragment.tabs.SpecialSectionsFragment;
import com.bratezo.android.journalApp.fragment.tabs.VirtualIssuesContent;
import com.bratezo.android.journalApp.progress.ProgressHandler;
import com.bratezo.wol.client.android.data.http.UpdateManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JournalSummaryFragment extends JournalFragment implements Journal {

  /**
   * Tab ids. Each is a tabInfoMap key and, prefixed with "tab_", the child fragment tag, so
   * renaming one stops restored fragments under the old tag from being found.
   */
  public static final String SETTINGS = "settingsFragment";
  public static final String ISSUES = "issuesFragment";
  public static final String EARLY_VIEW = "earlyViewFragment";
  public static final String VIRTUAL_ISSUES = "virtualIssuesFragment";
  public static final String ACCEPTED_ARTICLES = "acceptedArticlesFragment";
  public static final String SPECIAL_SECTIONS = "specialSectionsFragment";
  public static final String SAVED_ARTICLES = "savedArticlesFragment";
  public static final String SEARCH_RESULT = "searchResultFragment";
  public static final String SEARCH_REQUEST = "searchRequestFragment";
  public static final String INFO = "infoFragment";
  public static final String JOURNALS = "journalsFragment";
  private static final String TAG = JournalSummaryFragment.class.getSimpleName();
  private static final String TAG_LIFE = JournalSummaryFragment.class.getSimpleName() + ".life";
  /**
   * Bundle key for the selected tab id, written in onSaveInstanceState and read back in
   * selectStartingTab.
   */
  private static final String STATE_CURRENT_TAB = "currentTab";
  
  /**
   * Request code checked in onActivityResult; an OK result for it switches to the Settings tab.
   */
  private static final int RequestCode_ShowCodeExpired = 800;
  /**
   * Every tab registered in initializeTabHost, keyed by id. Only FragmentTabInfo entries are put
   * here, which the casts in onHiddenChanged and onActivityResult rely on.
   */
  private final Map<String, TabInfo> tabInfoMap = new HashMap<>();
  /**
   * Stays null until the first changeCurrentTab, which onStart performs.
   */
  private TabInfo currentTab;
  private String tabIdForSelectOnStart;
  /**
   * Assigned before the new tab's show() runs, so FragmentTabInfo.show can see which tab is being
   * left when it picks an animation.
   */
  private TabInfo previousTab;
  private ProgressHandler progress;
  /**
   * Kept so isJournalsShown can compare the current tab by reference.
   */
  private FragmentTabInfo journalsTabInfo;
  @Inject
  protected AuthorizationService authorizationService;
  @Inject
  protected ArticleService articleService;
  @Inject
  protected JournalService journalService;
  @Inject
  protected SpecialSectionService specialSectionService;
  @Inject
  protected VirtualIssueService virtualIssueService;
  @Inject
  protected ImportManager importManager;
  @Inject
  protected UpdateManager updateManager;
  @Inject
  protected HomePageService homePageService;
  /**
   * Set by the RSS-completed processor and cleared when home-page feed updates finish.
   */
  private boolean isSocietyFeedsUpdating = false;
  @Inject
  protected Authorizer authorizer;
  /**
   * Five threads that run journal lookups for updateTabVisibility off the UI thread; shut down in
   * onDestroy.
   */
  private final ExecutorService executor = Executors.newFixedThreadPool(5);

  /**
   * These four processors all route to updateTabVisibility(Map), which reads the "journal_doi"
   * entry of the notification data.
   */
  private NotificationProcessor earlyViewChanged = new NotificationProcessor() {
    @Override
    public void processNotification(Map<String, Object> aUserInfo) {
      updateTabVisibility(aUserInfo);
    }
  };
  private NotificationProcessor acceptedArticleChanged = new NotificationProcessor() {
    @Override
    public void processNotification(Map<String, Object> aUserInfo) {
      updateTabVisibility(aUserInfo);
    }
  };
  private NotificationProcessor specialSectionsChanged = new NotificationProcessor() {
    @Override
    public void processNotification(Map<String, Object> aUserInfo) {
      updateTabVisibility(aUserInfo);
    }
  };
  private NotificationProcessor virtualIssueChanged = new NotificationProcessor() {
    @Override
    public void processNotification(Map<String, Object> aUserInfo) {
      updateTabVisibility(aUserInfo);
    }
  };
  private final NotificationProcessor homeFeedUpdateFinishedProcessor = new NotificationProcessor() {
    @Override
    public void processNotification(Map<String, Object> aUserInfo) {
      isSocietyFeedsUpdating = false;
    }
  };
  private final NotificationProcessor rssFeedUpdateCompletedProcessor = new NotificationProcessor() {
    @Override
    public void processNotification(Map<String, Object> userInfo) {
      if (!isSocietyFeedsUpdating) {
        isSocietyFeedsUpdating = true;
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.journal_main, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initContentView(savedInstanceState);
  }

  @Override
  protected void injectMembersWithoutViews(JasAppComponent appComponent) {
    appComponent.inject(this);
  }

  /**
   * Order matters: the progress handler first, then every tab is registered and any restored
   * fragment hidden, then the starting id is chosen. The tab is actually shown later, in onStart.
   */
  public void initContentView(Bundle savedInstanceState) {
    progress = new ProgressHandler(this);
    initializeTabHost(savedInstanceState);
    tabIdForSelectOnStart = selectStartingTab(savedInstanceState);
  }

  /**
   * The search result tab is created eagerly and left hidden, so it exists before it is first
   * selected; other tabs get their fragment lazily in show(). Each tab receives savedInstanceState
   * as its fragment arguments.
   */
  private void initializeTabHost(Bundle savedInstanceState) {
    setupTab(EARLY_VIEW, new FragmentTabInfo(EarlyViewContent.class, savedInstanceState, getString(R.string.early_view_tab_label)));
    setupTab(ACCEPTED_ARTICLES, new FragmentTabInfo(AcceptedArticlesContent.class, savedInstanceState, getString(R.string.accepted_article_tab_label)));
    setupTab(ISSUES, new FragmentTabInfo(IssuesContent.class, savedInstanceState, getString(R.string.issues_tab_label)));
    setupTab(VIRTUAL_ISSUES, new FragmentTabInfo(VirtualIssuesContent.class, savedInstanceState, getString(R.string.virtual_issues_tab_label)));
    setupTab(SPECIAL_SECTIONS, new FragmentTabInfo(SpecialSectionsFragment.class, savedInstanceState, getString(R.string.special_sections_tab_label)));
    setupTab(SAVED_ARTICLES, new FragmentTabInfo(SavedArticlesFragment.class, savedInstanceState, getString(R.string.saved_articles_tab_label)));
    setupTab(SEARCH_REQUEST, new FragmentTabInfo(SearchRequestFormFragment.class, savedInstanceState, getString(R.string.global_search_tab_label)));
    FragmentTabInfo searchResultTabInfo = new FragmentTabInfo(SearchResultFragment.class, savedInstanceState, getString(R.string.global_search_tab_label));
    setupTab(SEARCH_RESULT, searchResultTabInfo);
    searchResultTabInfo.createFragment();
    setupTab(SETTINGS, new FragmentTabInfo(SettingsFragment.class, savedInstanceState, getString(R.string.settings_tab_label)));
    setupTab(INFO, new FragmentTabInfo(InfoFragment.class, savedInstanceState, getString(R.string.info_tab_label)));
    journalsTabInfo = new FragmentTabInfo(PagerFragment.class, savedInstanceState, getString(R.string.journals_tab_label));
    setupTab(JOURNALS, journalsTabInfo);
  }

  /**
   * setUp runs before the map insert, so the tag is derived and any restored fragment is adopted
   * before the tab can be looked up.
   */
  private void setupTab(String tabId, TabInfo tabInfo) {
    tabInfo.setUp(tabId);
    tabInfoMap.put(tabId, tabInfo);
  }

  /**
   * Returns the saved tab id, or JOURNALS on a fresh start or when the key is absent.
   */
  private String selectStartingTab(Bundle savedInstanceState) {
    String currentTabId = JOURNALS;
    if (savedInstanceState != null) {
      currentTabId = savedInstanceState.getString(STATE_CURRENT_TAB, currentTabId);
    }
    return currentTabId;
  }

  /**
   * Passes the DOI from settings, so the String overload's match check passes and only
   * importManager's current journal decides whether a lookup runs.
   */
  private void updateTabVisibility() {
    updateTabVisibility(mSettings.getCurrentJournalDoi());
  }

  private void updateTabVisibility(Map<String, Object> userInfo) {
    String journalDoi = (String)userInfo.get("journal_doi");
    updateTabVisibility(journalDoi);
  }

  /**
   * Ignores updates for any journal other than the one in settings and does nothing while
   * importManager has no current journal. The lookup itself uses importManager's DOI, not the
   * argument.
   */
  private void updateTabVisibility(String aJournalDoi) {
    if (this.importManager.getCurrentJournalDoi() == null
        || !mSettings.getCurrentJournalDoi().equals(aJournalDoi)) {
      return;
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // The fragment may be detached by the time the task runs; with no activity the result
        // could not be posted, so the task stops.
        FragmentActivity activity = JournalSummaryFragment.this.getActivity();
        if (activity == null) {
          return;
        }
        try {
          final JournalMO currentJournal = journalService.getJournal(
            importManager.getCurrentJournalDoi());
          // The result is applied on the UI thread because changeCurrentTab runs fragment
          // transactions.
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              updateTabVisibility(currentJournal);
            }
          });
        } catch (ElementNotFoundException e) {
          // With no journal stored for the DOI, the tabs are left as they are and the message is
          // logged.
          Logger.d(JournalSummaryFragment.TAG, e.getMessage());
        }
      }
    });

  }

  /**
   * Falls back to Issues only when the shown tab is one the journal lacks. Example: Virtual Issues
   * shown and isHasVirtualIssues false gives Issues. tabId is read once, so at most one branch
   * fires; with no current tab, such as before onStart, nothing changes.
   */
  private void updateTabVisibility(JournalMO currentJournal) {
    String tabId = null;
    if (currentTab != null) {
      tabId = currentTab.getTabId();
    }
    if (!currentJournal.isHasEarlyView() && EARLY_VIEW.equals(tabId)) {
      changeCurrentTab(ISSUES);
    }
    if (!currentJournal.isHasAccepted() && ACCEPTED_ARTICLES.equals(tabId)) {
      changeCurrentTab(ISSUES);
    }
    if (!currentJournal.isHasVirtualIssues() && VIRTUAL_ISSUES.equals(tabId)) {
      changeCurrentTab(ISSUES);
    }
    if (!currentJournal.isHasSpecialSection() && SPECIAL_SECTIONS.equals(tabId)) {
      changeCurrentTab(ISSUES);
    }
  }

  /**
   * An unknown id gives a null tab: the current tab is hidden, none is shown, the title is "" and
   * nothing is tracked. Selecting the tab already shown calls showBack instead.
   */
  public void changeCurrentTab(final String tagForShow) {
    final TabInfo tab = tabInfoMap.get(tagForShow);
    if (currentTab != tab) {
      if (currentTab != null) {
        currentTab.hide();
        currentTab.onHideTab();
      }
      // previousTab is set before tab.show() so the show can choose its animation from the tab
      // being left.
      previousTab = currentTab;
      currentTab = tab;
      if (tab != null) {
        tab.show();
        tab.onShowTab();
      }
      // Screens are tracked by comparing the displayed title with these English literals; a title
      // resource whose text differs reaches default and nothing is tracked.
      final String tabTitle = (tab != null)? tab.getTitle() : "";
      switch (tabTitle) {
        case "Early View":
          mAAHelper.trackEarlyViewScreen();
          break;
        case "Accepted Articles":
          mAAHelper.trackAcceptedArticlesScreen();
          break;
        case "Issues":
          mAAHelper.trackIssuesListScreen();
          break;
        case "Virtual Issues":
          mAAHelper.trackVirtualIssuesListScreen();
          break;
        case "Special Sections":
          mAAHelper.trackSpecialSectionsScreen();
          break;
        case "Saved Articles":
          mAAHelper.trackSavedArticlesScreen();
          break;
        case "Settings":
          mAAHelper.trackSettingsScreen();
          break;
        case "About":
          mAAHelper.trackJournalInfoScreen();
          break;
        case "Journals":
          mAAHelper.trackJournalsScreen();
          break;
        default: break;
      }
    } else if (currentTab != null) {
      currentTab.showBack();
    }
  }

  /**
   * Shows the current tab again without the hide/show callbacks or analytics that changeCurrentTab
   * adds.
   */
  public void showCurrentTab() {
    if (currentTab != null) {
      currentTab.show();
    }
  }

  /**
   * Calls made before initContentView creates the handler are ignored.
   */
  public void showProgress(String text) {
    if (progress != null) {
      progress.showProgress(text);
    }
  }

  /**
   * Relies on initContentView having created the handler.
   */
  public void hideProgress() {
    progress.hideProgress();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Subscribed here and removed in onDestroy, so updates can arrive before onStart; then
    // currentTab is null and updateTabVisibility(JournalMO) changes nothing.
    mNotificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_UPDATED.getEventName(), earlyViewChanged);
    mNotificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_UPDATED.getEventName(), acceptedArticleChanged);
    mNotificationCenter.subscribeToNotification(EventList.SPECIAL_SECTIONS_UPDATED.getEventName(), specialSectionsChanged);
    mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_UPDATED.getEventName(), virtualIssueChanged);
    mNotificationCenter.subscribeToNotification(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED.getEventName(), homeFeedUpdateFinishedProcessor);
    mNotificationCenter.subscribeToNotification(EventList.RSS_FEED_UPDATE_COMPLETED.getEventName(), rssFeedUpdateCompletedProcessor);
  }

  @Override
  public void onResume() {
    Logger.d(TAG_LIFE, "onResume()");
    super.onResume();
    // The stored access code is redeemed on a separate thread that is not awaited. The flag is
    // cleared before the promo activity starts, so the promo appears once.
    if (mSettings.isAuthorized() && mSettings.getNeedShowSponsoredPromo()) {
      final String accessCode = mSettings.getAccessCode();
      if (accessCode != null) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            authorizationService.useAccessCode(accessCode);
          }
        }).start();
      }
      mSettings.setShowSponsoredPromo(false);
      startActivity(new Intent(getActivity(), SponsoredPromoActivity.class));
    } else if (mSettings.getNeedShowGetAccessScreenOnStart()) {
      // Cleared first, so this branch runs once per flag. An unauthorized user who is online gets
      // an access request; otherwise, authorized or offline, the expiry warnings are checked.
      mSettings.setNeedShowGetAccessScreenOnStart(false);
      if(!mSettings.isAuthorized() && NetUtils.isOnline(getActivity())) {
        authorizer.requestAccess(getActivity());
      } else {
        showSubscriptionCodeExpirationMessage();
        showAffiliationExpirationMessage();
      }
    }
  }

  /**
   * Reads only "wol" login entries. An empty organisations array returns from the whole method,
   * skipping later entries; any JSON or date parse error also ends it, after logging.
   */
  private void showAffiliationExpirationMessage() {
    try {
      for (LoginDetailsMO loginDetailsMO : authorizationService.getAllLoginDetails()) {
        if(loginDetailsMO.getType().equals("wol")) {
          String loginData = loginDetailsMO.getData();
          if(loginData != null && !loginData.isEmpty()) {
            JSONObject object = new JSONObject(loginData);
            JSONArray organisations = object.getJSONArray("organisations");
            if(organisations.length() == 0) return;
            StringBuilder message = new StringBuilder();
            for(int i = 0; i < organisations.length(); i ++) {
              SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
              JSONObject organisation = organisations.getJSONObject(i);
              Date expirationDate = dateFormat.parse(organisation.getString("validTo"));
              // Days left are truncated integer division plus one. Example: expiry 4.5 days ahead
              // gives 4 + 1 = 5, which warns; 12 hours past gives 0 + 1 = 1, which is not a
              // warning day.
              int numberOfDays = (int)((expirationDate.getTime() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)) + 1;
              if(isItTimeToWarn(numberOfDays)) {
                // A newline separates the line for each organisation that warns.
                if(message.length() > 0) {
                  message.append("\n");
                }
                message.append(String.format(getString(R.string.alert_text_affiliation_expiration_days), organisation.getString("name"), numberOfDays));
              }
            }
            // One dialog covers every warning organisation of this login entry.
            if(message.length() > 0) {
              AlertDialogActivity.show(getActivity(), getString(R.string.warning), message.toString(), 3);
            }
          }
        }
      }

    } catch (JSONException | ParseException e) {
      Logger.s(TAG, e);
    }
  }

  /**
   * Warns only for an access code that has an expiry and has not expired yet; the warning is
   * tracked in analytics before the dialog is shown with the day count.
   */
  private void showSubscriptionCodeExpirationMessage() {
    if (authorizationService.hasAccessCode()) {
      AuthorizationService.AccessCodeInformation ati = authorizationService.getAccessCodeInformation();
      if (ati.hasExpiration() && !ati.isExpired()) {
        int daysToExpire = ati.daysToExpiration();
        if (isItTimeToWarn(daysToExpire)) {
          mAAHelper.trackSubscriptionExpirationWarning(daysToExpire);
          AlertDialogActivity.show(getActivity(),
              getString(R.string.alert_title_susbscription_expiration),
              String.format(getString(R.string.alert_text_susbscription_expiration), String.valueOf(daysToExpire)),
              3);
        }
      }
    }
  }

  /**
   * Only exact matches warn: 29, 10, 5, 3 or 2 days. Example: 4 or 1 day left returns false.
   */
  private boolean isItTimeToWarn(int daysToExpire) {
    Set<Integer> warningDays = new HashSet<>(Arrays.asList(29, 10, 5, 3, 2));
    return warningDays.contains(daysToExpire);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    Logger.d(TAG_LIFE, "onHiddenChanged(): hidden = " + hidden);
    super.onHiddenChanged(hidden);

    // When this fragment becomes visible with the journals tab shown, the navigation panel shows
    // society news if importManager has no current journal, otherwise the journal list.
    if (!hidden && isJournalsShown()) {
      if (importManager.getCurrentJournalDoi() == null) {
        ((MainActivity)getJournalActivity()).getNavigationPanel().setupSocietyNews();
      } else {
        ((MainActivity)getJournalActivity()).getNavigationPanel().setupJournals();
      }
    }

    // The cast holds because only FragmentTabInfo tabs are registered, and fragment is set because
    // show() ran when this tab was selected.
    if (currentTab != null) {
      ((FragmentTabInfo)currentTab).fragment.onHiddenChanged(hidden);
    }
  }

  @Override
  public void onStart() {
    Logger.d(TAG_LIFE, "onStart()");
    super.onStart();
    // After a restart currentTab persists and reselecting it goes through showBack; on the first
    // start the id chosen in initContentView is used. The visibility check then runs for the
    // journal in settings.
    if (currentTab != null) {
      changeCurrentTab(currentTab.getTabId());
    } else {
      changeCurrentTab(tabIdForSelectOnStart);
    }
    updateTabVisibility();
  }

  @Override
  public void onStop() {
    Logger.d(TAG_LIFE, "onStop()");
    super.onStop();
  }

  @Override
  public void onDestroy() {
    Logger.d(TAG_LIFE, "onDestroy()");
    super.onDestroy();
    mNotificationCenter.unSubscribeFromNotification(earlyViewChanged);
    mNotificationCenter.unSubscribeFromNotification(acceptedArticleChanged);
    mNotificationCenter.unSubscribeFromNotification(specialSectionsChanged);
    mNotificationCenter.unSubscribeFromNotification(virtualIssueChanged);
    mNotificationCenter.unSubscribeFromNotification(homeFeedUpdateFinishedProcessor);
    mNotificationCenter.unSubscribeFromNotification(rssFeedUpdateCompletedProcessor);
    // Lookups already queued may still finish; the executor accepts no new ones.
    executor.shutdown();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    Logger.d(TAG_LIFE, "onSaveInstanceState()");
    super.onSaveInstanceState(outState);
    // Nothing is saved before the first tab is selected; selectStartingTab then falls back to
    // JOURNALS.
    if (currentTab != null) {
      outState.putString(STATE_CURRENT_TAB, currentTab.getTabId());
    }
  }

  public void onSoftKeyboardVisibleChanged(boolean visible) {
    if (currentTab != null) {
      currentTab.onSoftKeyboardVisibleChanged(visible);
    }
  }

  /**
   * Returns null before the first tab is selected.
   */
  public String getActiveTabId() {
    return currentTab != null ? currentTab.tabId : null;
  }

  public boolean isJournalsShown() {
    return currentTab == journalsTabInfo;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The switch happens before the result is forwarded, so for this request code the Settings
    // tab's fragment receives the result.
    if (requestCode == RequestCode_ShowCodeExpired && resultCode == Activity.RESULT_OK) {
      changeCurrentTab(SETTINGS);
    }
    ((FragmentTabInfo)currentTab).fragment.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * A tab backed by a BaseTabFragment child. fragment is null until setUp adopts a restored one by
   * tag, or createFragment or show() creates it.
   */
  private class FragmentTabInfo extends TabInfo {

    private final Class<? extends BaseTabFragment> clazz;
    private String tag;
    private String title;
    private BaseTabFragment fragment;

    public FragmentTabInfo(Class<? extends BaseTabFragment> clz, Bundle _args, String title) {
      super(_args);
      this.clazz = clz;
      this.title = title;
    }

    @Override
    public String getTitle() {
      return title;
    }

    /**
     * The tag is "tab_" plus the id, e.g. "tab_issuesFragment" for ISSUES. A fragment restored
     * under that tag is adopted and hidden, so after recreation only the selected tab becomes
     * visible.
     */
    @Override
    public void setUp(String tabId) {
      super.setUp(tabId);
      tag = String.format("tab_%s", tabId);
      fragment = (BaseTabFragment)getChildFragmentManager().findFragmentByTag(tag);
      hide();
    }

    /**
     * Does nothing before the fragment exists; the fragment is told it is hiding before the hide
     * transaction is committed.
     */
    @Override
    public void hide() {
      if (fragment != null) {
        fragment.dispatchOnHide();
        getChildFragmentManager().beginTransaction().hide(fragment).commit();
      }
    }

    /**
     * Adopts a fragment already registered under the tag; otherwise it instantiates one with the
     * tab's args and adds it hidden to the tab container.
     */
    private void createFragment() {
      BaseTabFragment f = (BaseTabFragment)getChildFragmentManager().findFragmentByTag(tag);
      if (f != null) {
        fragment = f;
      } else {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        fragment = (BaseTabFragment) Fragment.instantiate(getActivity(), clazz.getName(), args);
        ft.add(R.id.tab_content, fragment, tag).hide(fragment).commit();
        fragment.dispatchOnShow();
      }
    }

    /**
     * Creates the fragment on first show. Entering the search form slides down and leaving it
     * slides up; other switches use no custom animation.
     */
    @Override
    public void show() {
      FragmentTransaction ft = getChildFragmentManager().beginTransaction();

      if (fragment == null) {
        Logger.d(TAG, "Getting new instance of " + tag);
        fragment = (BaseTabFragment) Fragment.instantiate(getActivity(), clazz.getName(), args);
        ft.add(R.id.tab_content, fragment, tag);
      }

      if (fragment instanceof SearchRequestFormFragment) {
        ft.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
      } else if (previousTab != null && SEARCH_REQUEST.equals(previousTab.getTabId())){
        ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
      }
      // Committing with state loss allowed keeps a show after state saving from throwing;
      // executing pending transactions attaches the fragment before dispatchOnShow runs.
      ft.show(fragment).commitAllowingStateLoss();
      getChildFragmentManager().executePendingTransactions();
      fragment.dispatchOnShow();
    }

    /**
     * These callbacks assume fragment exists, which holds once show() has run in changeCurrentTab.
     */
    @Override
    public void onShowTab() {
      fragment.onShowTab();
    }

    @Override
    public void onHideTab() {
      fragment.onHideTab();
    }

    @Override
    public void onSoftKeyboardVisibleChanged(boolean visible) {
      fragment.onSoftKeyboardVisibleChanged(visible);
    }

    /**
     * Returns false when there is no fragment, it is not showing, or it does not consume the
     * press.
     */
    @Override
    public boolean onBackPressed() {
      return fragment != null && fragment.isShowing() && fragment.onBackPressed();
    }

    /**
     * Used when the already current tab is selected again: only onShow is dispatched, with no
     * transaction.
     */
    @Override
    public void showBack() {
      fragment.dispatchOnShow();
    }
  }

  /**
   * Base for tabs, holding the id assigned in setUp (null before it runs) and the arguments bundle
   * given at construction.
   */
  abstract class TabInfo {
    protected final Bundle args;
    private String tabId;

    protected TabInfo(Bundle args) {
      this.args = args;
    }

    public String getTabId() {
      return tabId;
    }

    public void setUp(String tabId) {
      this.tabId = tabId;
    }

    public abstract String getTitle();

    public abstract void hide();

    public abstract void onShowTab();

    public abstract void onHideTab();

    public abstract void onSoftKeyboardVisibleChanged(boolean visible);

    public abstract boolean onBackPressed();

    public abstract void show();

    public abstract void showBack();
  }
}
