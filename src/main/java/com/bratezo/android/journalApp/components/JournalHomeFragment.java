/*
 * Shows the home screen for one journal, chosen by the "doi" argument: a native layout with
 * background image, cover, title, HTML description, tag chips and navigation buttons for phones
 * and tablets in portrait, and a WebView rendered from an HTML template for tablets in landscape.
 * onViewCreated binds the views, loads the journal through setJournal, which sets theme colors via
 * updateDynamicColors and then lays out the phone or tablet views, and subscribes the notification
 * handlers. Button visibility is worked out on a shared background executor that reads counts from
 * journalDao and posts each result to the UI thread, where tablets also re-render the landscape
 * page. Pull-to-refresh asks importManager to re-import the feeds, and the matching notifications,
 * filtered by DOI where they carry one, refresh the screen until onDestroyView unsubscribes them.
 * The landscape WebView is cached per DOI in a static map so it outlives view recreation.
 */
package com.bratezo.android.journalApp.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.html.Template;
import com.bratezo.android.journalApp.html.Templates;
import com.bratezo.android.journalApp.utils.DeviceUtils;
import com.bratezo.android.journalApp.utils.SwipeRefreshLayoutUtils;
import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.utils.GANHelper;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.Utils;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.journalApp.theme.ColorUtils;
import com.bratezo.wol.client.android.journalApp.theme.DynamicTheme;
import com.bratezo.wol.client.android.journalApp.theme.DynamicThemeJournalItem;
import com.bratezo.wol.client.android.journalApp.theme.ViewStyleUtils;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.io.IOUtils;

public class JournalHomeFragment extends JournalFragment implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {

    /**
     * Log tag used by every lifecycle log call in this fragment; the ".life" suffix keeps these
     * lines apart from other logs of the same class.
     */
    public static final String TAG = JournalHomeFragment.class.getSimpleName() + ".life";

    /**
     * Argument key under which the creator passes the journal DOI string; onCreateView reads it,
     * and onViewCreated also reads an int "marginBottom" from the same bundle.
     */
    public static final String DOI = "doi";
    /**
     * Red rounded badge showing the number of new issues, hidden when the count is zero.
     */
    private TextView newIssuesCounterTextView;
    private Button earlyViewButton;
    private Button acceptedButton;
    private Button issuesButton;
    private Button virtualIssuesButton;
    private Button specialSectionsButton;

    /**
     * Root of the cache directory; getHomePageLandscapeTemplate looks under it for a per-journal
     * landscape template file.
     */
    @Inject
    @Named("InjectCachePath")
    protected String cachePath;

    /**
     * Cover area that gets a 70 dp top padding when a tablet shows the portrait layout.
     */
    private RelativeLayout coverLayout;
    private LinearLayout journalCoverAndButtonsLayout;
    private LinearLayout journalButtonsGroup1;
    private LinearLayout journalButtonsGroup2;
    private LinearLayout journalButtonsLayout;

    private LinearLayout journalAboutLayout;
    private LinearLayout tagsLayout;
    private ScrollView journalScrollView;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private ImageView bgrImgView;
    private ImageView bgrImgViewLandscape;
    private ImageView coverImgView;

    private View rootView;

    /**
     * Fixed colors used by updateColors: COLOR_LIGHT is the root background for a dark theme, and
     * the two half-transparent colors fill button and tag backgrounds.
     */
    private int COLOR_LIGHT = ColorUtils.parseHexColor("#f5f5f5");
    private int COLOR_HALF_TRANSPARENT_WHITE = ColorUtils.parseHexColor("#c8ffffff");
    private int COLOR_HALF_TRANSPARENT_BLACK = ColorUtils.parseHexColor("#c8000000");

    /**
     * Landscape title and description colors parsed from the dynamic theme; 0 means none was
     * parsed, and updateColors then falls back to the portrait colors.
     */
    private int defLandscapeTitleColor;
    private int defLandscapeDescrColor;
    /**
     * Main theme color, overridden by the dynamic theme color when that parses to a non-zero
     * value; it drives button text, the title color and the dark/light decision.
     */
    private int defPortraitColor;
    /**
     * Description text color for portrait; updateColors sets it to black for a dark theme and
     * white otherwise.
     */
    private int defPortraitDescrColor = Color.WHITE;

    /**
     * Set from the arguments in onCreateView; the per-feed notification handlers compare it with
     * the event's "journal_doi".
     */
    private String doi = "";
    /**
     * Volatile because updateJournal writes it on executor threads while the UI thread reads it
     * when re-rendering.
     */
    private volatile JournalMO journal;

    @Inject
    protected IssueDao issueDao;

    @Inject
    protected JournalService journalService;

    @Inject
    protected JournalDao journalDao;

    @Inject
    protected ImportManager importManager;

    @Inject
    protected ImageLoaderHelper imageLoader;

    @Inject
    protected WebController webController;

    private SwipeRefreshLayout swipeLayout;

    /**
     * Dynamic theme entry for this journal, refreshed by updateDynamicColors; when null the
     * default colors and default landscape template apply.
     */
    private DynamicThemeJournalItem dynamicThemeJournalItem;//dynamic theme

    /**
     * Landscape page view, either taken from webViewHolder or created by createWebView; only
     * tablets use it.
     */
    private CustomWebView webView;
    /**
     * Shared by all instances of this fragment; runs the database count queries off the UI thread,
     * at most five tasks at once.
     */
    private static final Executor executor = Executors.newFixedThreadPool(5);
    /**
     * Keyed by DOI and static, so a WebView built for a journal is reused when the fragment's view
     * is recreated instead of being inflated and loaded again.
     */
    private static final Map<String, CustomWebView> webViewHolder = new HashMap<>();

    /**
     * Set in onCreateView from DeviceUtils; chooses the phone or tablet path in layout, fonts,
     * colors and scroll checks.
     */
    private boolean isPhone;

    /**
     * Phones size text from screen width in pixels, scaling the description by the user's article
     * font size against a default of 18. Example: width 1080 px gives a 70.2 px title; the
     * description base is 59.4 px, so setting 18 keeps 59.4 px and setting 12 gives 39.6 px.
     * Tablets only set the description to the setting in sp and leave the title alone.
     */
    private void updateFontSize() {
        if (isPhone) {//for phone
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int defaultArticleSize = 18;
            float descriptionTextSize = 0.055F * screenWidth;
            float titleTextSize = 0.065F * screenWidth;
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            descriptionTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, mSettings.getArticleFontSize() * descriptionTextSize / defaultArticleSize);
        } else {//for tablet
            descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSettings.getArticleFontSize());
        }
    }

    @Override
    protected void injectMembersWithoutViews(JasAppComponent daggerJasAppComponent) {
        daggerJasAppComponent.inject(this);
    }

    /**
     * Reads the device type and DOI before the view is returned, because onViewCreated and every
     * later step depend on both; the fragment must be created with an arguments bundle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        isPhone = DeviceUtils.isPhone(getActivity());

        rootView = inflater.inflate(R.layout.journal_base, container, false);

        doi = getArguments().getString(DOI);
        Logger.d(TAG, "onCreateView(): this = " + this + "; doi = " + doi);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        Logger.d(TAG, "onAttach(): this = " + this);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        Logger.d(TAG, "onDetach() this = " + this);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.d(TAG, "onViewCreated()");

        super.onViewCreated(view, savedInstanceState);

        swipeLayout = findView(R.id.swipe_container);
        // The fragment serves as both the refresh listener (onRefresh) and the scroll-up callback
        // (canChildScrollUp).
        SwipeRefreshLayoutUtils.initSwipeRefreshLayout(swipeLayout, this, this);

        journalScrollView = rootView.findViewById(R.id.journal_scroll);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) journalScrollView.getLayoutParams();
        Bundle args = getArguments();
        // Bottom margin passed by the creator so the scroll view clears content below it;
        // Bundle.getInt gives 0 when the key is absent.
        int marginBottom = args.getInt("marginBottom");
        layoutParams.setMargins(0, 0, 0, marginBottom);
        journalScrollView.setLayoutParams(layoutParams);

        bgrImgView = rootView.findViewById(R.id.journal_picture);
        bgrImgViewLandscape = rootView.findViewById(R.id.journal_picture_landscape);
        coverImgView = rootView.findViewById(R.id.journal_cover);

        coverLayout = rootView.findViewById(R.id.cover_view_layout);
        journalCoverAndButtonsLayout = rootView.findViewById(R.id.journal_cover_and_buttons);
        journalButtonsGroup1 = rootView.findViewById(R.id.journal_buttons_group_1);
        journalButtonsGroup2 = rootView.findViewById(R.id.journal_buttons_group_2);
        journalButtonsLayout = rootView.findViewById(R.id.journal_buttons_layout);

        journalAboutLayout = rootView.findViewById(R.id.journal_about_layout);
        tagsLayout = rootView.findViewById(R.id.journal_tags_layout);

        titleTextView = rootView.findViewById(R.id.journal_title);
        Utils.scaleViewTextToDefaultSize(titleTextView);

        descriptionTextView = rootView.findViewById(R.id.journal_description);
        Utils.scaleViewTextToDefaultSize(descriptionTextView);

        newIssuesCounterTextView = rootView.findViewById(R.id.new_issues_counter);
        Utils.scaleViewTextToDefaultSize(newIssuesCounterTextView);
        // Badge gets a red rounded background with white text once, here; updateCounterOfNewIssues
        // changes only its text and visibility.
        ViewStyleUtils.setBackground(newIssuesCounterTextView, ViewStyleUtils.getGradientDrawable(Color.RED, Color.RED, 1, 10));
        newIssuesCounterTextView.setTextColor(Color.WHITE);

        earlyViewButton = rootView.findViewById(R.id.journal_early_view);
        Utils.scaleViewTextToDefaultSize(earlyViewButton);
        // Each button casts the host activity to MainActivity, so the fragment must live inside a
        // MainActivity.
        earlyViewButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   ((MainActivity) getActivity()).navigateToJournalEarlyView();
                                               }
                                           }
        );

        acceptedButton = rootView.findViewById(R.id.journal_accepted);
        Utils.scaleViewTextToDefaultSize(acceptedButton);
        acceptedButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  ((MainActivity) getActivity()).navigateToJournalAcceptedArticles();
                                              }
                                          }
        );

        issuesButton = rootView.findViewById(R.id.journal_issues);
        Utils.scaleViewTextToDefaultSize(issuesButton);
        issuesButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  ((MainActivity) getActivity()).navigateToJournalIssues();
                                              }
                                          }
        );

        virtualIssuesButton = rootView.findViewById(R.id.journal_virtual_issues);
        Utils.scaleViewTextToDefaultSize(virtualIssuesButton);
        virtualIssuesButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((MainActivity) getActivity()).navigateToJournalVirtualIssues();
                                            }
                                        }
        );

        specialSectionsButton = rootView.findViewById(R.id.journal_special_sections);
        Utils.scaleViewTextToDefaultSize(specialSectionsButton);
        specialSectionsButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((MainActivity) getActivity()).navigateToJournalSpecialSectionList();
                                            }
                                        }
        );

        // Every button starts hidden; updateButtonsVisibility later reveals each one whose count
        // is above zero.
        earlyViewButton.setVisibility(View.GONE);
        acceptedButton.setVisibility(View.GONE);
        issuesButton.setVisibility(View.GONE);
        virtualIssuesButton.setVisibility(View.GONE);
        specialSectionsButton.setVisibility(View.GONE);

        // Cached landscape view for this DOI from an earlier view of the fragment, or null on the
        // first visit.
        webView = webViewHolder.get(doi);

        JournalMO journal = null;
        // Only a non-empty DOI loads a journal; when the lookup throws, setJournal is skipped and
        // the local journal stays null, yet the badge and buttons are still updated.
        if (doi != null && doi.length() > 0) {
            try {
                journal = journalService.getJournal(new DOI(doi));
                setJournal(journal);
            } catch (ElementNotFoundException e) {
                Logger.s(TAG, e.getMessage(), e);
            }
            updateCounterOfNewIssues();
            // Tablets in landscape skip the native buttons because the web page shows its own;
            // onConfigurationChanged runs this when a tablet turns back to portrait.
            if (isPhone || !DeviceUtils.isLandscape(getContext()))
                updateButtonsVisibility();
            // Starting in a non-portrait orientation runs the configuration handler now so a
            // tablet opens straight into the landscape view; on phones that handler does nothing.
            if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                onConfigurationChanged(getActivity().getResources().getConfiguration());
        } else {
            // No DOI: setJournal(null) shows the empty state with a message chosen by whether any
            // journal is stored.
            setJournal(null);
        }

        // Tablets prepare the landscape page whatever the current orientation, so a later rotation
        // only toggles visibility in onConfigurationChanged.
        if (!isPhone) {
            // The landscape view replaces the native one only when at least one journal is stored.
            if (DeviceUtils.isLandscape(getContext()) && journalDao.countOf() > 0) {
                findView(R.id.journal_view).setVisibility(View.GONE);
                findView(R.id.journal_landscape_view).setVisibility(View.VISIBLE);
            }
            RelativeLayout landscapeWebViewPlaceholder = findView(R.id.journal_landscape_view);
           // First visit builds and loads a new view; otherwise the cached view is moved into this
           // view's placeholder.
           if (webView == null) {
               createWebView(journal, landscapeWebViewPlaceholder);
           } else {
               // A view can have only one parent, so a cached view still attached to an old
               // placeholder is detached before being added here; an unattached one is added when
               // the placeholder holds exactly one child.
               ViewParent parent = webView.getParent();
               if (parent != null && !landscapeWebViewPlaceholder.equals(parent)) {
                   ((ViewGroup) parent).removeView(webView);
                   landscapeWebViewPlaceholder.addView(webView);
               } else if (landscapeWebViewPlaceholder.getChildCount() == 1) {
                   landscapeWebViewPlaceholder.addView(webView);
               }
           }
        }

        // Ten handlers subscribed here; onDestroyView removes the same ten so a destroyed view
        // gets no more events.
        mNotificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_UPDATED.getEventName(), journalListUpdated);
        mNotificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_ERROR.getEventName(), journalListUpdatedError);
        mNotificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_NOT_MODIFIED.getEventName(), journalListUpdatedNotModified);
        mNotificationCenter.subscribeToNotification(EventList.ISSUE_LIST_UPDATED.getEventName(), issueListUpdated);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_UPDATED.getEventName(), virtualIssueListUpdated);
        mNotificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_UPDATED.getEventName(), earlyViewFeedUpdated);
        mNotificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_UPDATED.getEventName(), acceptedArticleFeedUpdated);
        mNotificationCenter.subscribeToNotification(EventList.SPECIAL_SECTIONS_UPDATED.getEventName(), specialSectionsFeedUpdated);
        mNotificationCenter.subscribeToNotification(EventList.SETTINGS_CHANGED.getEventName(), settingsProcessor);
        mNotificationCenter.subscribeToNotification(EventList.DYNAMIC_THEME_UPDATE_SUCCESS.getEventName(), dynamicThemeProcessor);
    }

    /**
     * Inflating with the placeholder as root attaches the layout and returns the placeholder, so
     * the WebView is then found inside it. Link clicks are routed through processUrlLoading, and
     * the view is cached by DOI before its first load.
     */
    private void createWebView(JournalMO journal, final ViewGroup webViewRootView) {

        Activity activity = getActivity();

        ViewGroup webViewContainer = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.journal_home_web_view, webViewRootView);
        webView = webViewContainer.findViewById(R.id.landscape_webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        // The template page is allowed DOM storage.
        webSettings.setDomStorageEnabled(true);
        // Both overloads hand the URL to processUrlLoading and return true, so the WebView never
        // navigates itself; the request-based overload is only called from Lollipop on.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                processUrlLoading(url);
                // Handle the link
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                processUrlLoading(request.getUrl().toString());
                // Handle the link
                return true;
            }

            private void processUrlLoading(String url) {
                if (url.startsWith("descriptionscroll://")) {
                    try {
                        // Long.valueOf rejects non-integer text such as "12.5" with
                        // NumberFormatException, which is swallowed so the stored position stays
                        // as it was.
                        webView.setCustomScrollPosition(Long.valueOf(url.replace("descriptionscroll://", "")));
                    } catch (NumberFormatException nfe) {
                    }

                } else if (activity != null && "buttonAction://EarlyViewButton".equalsIgnoreCase(url)) {
                    ((MainActivity) activity).navigateToJournalEarlyView();
                } else if (activity != null && "buttonAction://AcceptedButton".equalsIgnoreCase(url)) {
                    ((MainActivity) activity).navigateToJournalAcceptedArticles();
                } else if (activity != null && "buttonAction://IssuesButton".equalsIgnoreCase(url)) {
                    ((MainActivity) activity).navigateToJournalIssues();
                } else if (activity != null && "buttonAction://VirtualIssuesButton".equalsIgnoreCase(url)) {
                    ((MainActivity) activity).navigateToJournalVirtualIssues();
                } else if (activity != null && "buttonAction://SpecialSectionsButton".equalsIgnoreCase(url)) {
                    ((MainActivity) activity).navigateToJournalSpecialSectionList();

                } else {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (scheme.startsWith("http")) {
                        webController.openUrlInternal(url);
                    }
                }
            }
        });

        // Cached under this DOI so the next onViewCreated for the same journal reuses it.
        webViewHolder.put(doi, webView);

        updateLandscapeWebView(journal);
    }

    /**
     * Fills the landscape template with journal data, theme colors and visibility flags, then
     * loads the HTML; it does nothing unless activity, template, WebView and journal are all
     * present. Called from createWebView, the dynamic theme handler and after each
     * button-visibility result on tablets.
     */
    private void updateLandscapeWebView(JournalMO journal) {
        Template landscapeTemplate = getHomePageLandscapeTemplate();
        final Activity activity = getActivity();
        if (activity != null && landscapeTemplate != null && webView != null && journal != null) {
            landscapeTemplate.putParam("journalTitle", journal.getTitle());
            landscapeTemplate.putParam("journalDescription", journal.getJournalDescription());

            // Colors are normalised to a leading '#': a theme value "1a2b3c" becomes "#1a2b3c";
            // with no theme item the main color stays null.
            String mainColor = dynamicThemeJournalItem != null ? dynamicThemeJournalItem.getColorHEX() : null;

            if (mainColor != null && !mainColor.startsWith("#"))
                mainColor = "#" + mainColor;
            landscapeTemplate.putParam("main_color", mainColor);

            // Title color falls back to the main color when the theme gives no landscape title
            // color.
            String color = dynamicThemeJournalItem != null ? dynamicThemeJournalItem.getHomePageLandscapeTitleColorHEX() : null;
            if (color == null) color = mainColor;
            if (color != null && !color.startsWith("#"))
                color = "#" + color;
            landscapeTemplate.putParam("journal_title_color", color);

            // Same dark/light rule as the native view, based on defPortraitColor; with no theme
            // description color, a dark theme gets "#000000" and a light one "#ffffff".
            boolean darkTheme = isDarkTheme(defPortraitColor);
            color = dynamicThemeJournalItem != null ? dynamicThemeJournalItem.getHomePageLandscapeDescrColorHEX() : null;
            if (color == null) {
                color = darkTheme ? "#000000" : "#ffffff";
            }
            if (!color.startsWith("#"))
                color = "#" + color;
            landscapeTemplate.putParam("journal_description_color", color);

            // Badge count comes from the database on each render; CSS display "block" shows the
            // badge when it is above zero, "none" hides it.
            int counterValue = journalDao.getNumOfNewIssues(new DOI(doi));
            landscapeTemplate.putParam("new_issues_count", String.valueOf(counterValue));
            landscapeTemplate.putParam("new_issues_count_display_placeholder", counterValue > 0 ? "block" : "none");

            // Page buttons follow the journal's has-flags, unlike the native buttons, which follow
            // database counts.
            landscapeTemplate.putParam("EarlyViewButton_display_placeholder", journal.isHasEarlyView() ? "block" : "none");
            landscapeTemplate.putParam("AcceptedButton_display_placeholder", journal.isHasAccepted() ? "block" : "none");
            landscapeTemplate.putParam("IssuesButton_display_placeholder", journal.isHasIssues() ? "block" : "none");
            landscapeTemplate.putParam("VirtualIssuesButton_display_placeholder", journal.isHasVirtualIssues() ? "block" : "none");
            landscapeTemplate.putParam("SpecialSectionsButton_display_placeholder", journal.isHasSpecialSection() ? "block" : "none");

            // 7-inch tablets get logoClass "tablet7"; on other tablets the parameter is not set.
            if (DeviceUtils.isTablet7Inch(getActivity()))
                landscapeTemplate.putParam("logoClass", "tablet7");

            landscapeTemplate.putParam("theme_placeholder", darkTheme ? "dark_theme" : "light_theme");

            // Renders the template with all parameters put above.
            String text = landscapeTemplate.proceed();

            text = text.replace("id=\"journalDescription\"", "id=\"journalDescription\" onscroll=\"location.href='descriptionscroll://' + this.scrollTop\" ");
            text = text.replace("id=\"journalCover\"", String.format("id=\"journalCover\" src=\"%s\"", journal.getCoverUrl()));

            // Single-argument load method of CustomWebView, taking the finished HTML.
            webView.loadData(text);
        }

    }

    /**
     * Picks the landscape template: a non-null dynamic theme template string is used when not
     * blank, a blank one falls back to the bundled "defaultJournalHomeLandscapeTemplate" asset.
     * With no theme template, the file cachePath/<asset-compatible
     * DOI>/LANDSCAPE_TEMPLATE_HTML_FILE_NAME is read, and a missing or unreadable file also falls
     * back to the asset. Returns null whenever the activity is detached.
     */
    private Template getHomePageLandscapeTemplate() {

        Template template = null;

        Activity activity = getActivity();

        String templateString = null;

        if (dynamicThemeJournalItem != null && dynamicThemeJournalItem.getHomePageLandscapeTemplate() != null) {//use template from dynamic theme
            templateString = dynamicThemeJournalItem.getHomePageLandscapeTemplate();
            if (TextUtils.isEmpty(templateString) || TextUtils.isEmpty(templateString.trim())) {//get default template
                if (activity != null)
                    template = new Templates().useAssetsTemplate(activity, "defaultJournalHomeLandscapeTemplate");
                return template;
            }
        } else {//search dynamic template in cache
            // A null DOI maps to new File(""), which does not exist, so it ends in the default
            // template.
            File templateFile = doi != null ? new File(cachePath + File.separator + new DOI(doi).getAssetCompatibleValue() + File.separator + DynamicTheme.LANDSCAPE_TEMPLATE_HTML_FILE_NAME) : new File("");
            if (!templateFile.exists()) {//get default template
                if (activity != null)
                    template = new Templates().useAssetsTemplate(activity, "defaultJournalHomeLandscapeTemplate");
                return template;
            }
            try (InputStream is = new FileInputStream(templateFile)) {
                // Reads the whole file in one call using its length, decoded with the platform
                // default charset.
                templateString = new String(IOUtils.readFully(is, (int) templateFile.length()));
            } catch (IOException e) {//get default template
                if (activity != null)
                    template = new Templates().useAssetsTemplate(activity, "defaultJournalHomeLandscapeTemplate");
                return template;
            }
        }
        
        // Either the theme string or the cached file content is compiled here.
        if (activity != null)
            template = new Templates().useTemplate(activity, templateString);

        return template;
    }

    /**
     * Applies a theme color to the native views. Example: a dark theme gives the root COLOR_LIGHT,
     * buttons and tags a half-transparent white fill, and black description and tag text; a light
     * theme gives a black root, half-transparent black fills and white text. Buttons always take
     * the given color as text color.
     */
    private void updateColors(int color) {
        boolean isDarkTheme = isDarkTheme(color);
        defPortraitDescrColor = isDarkTheme ? Color.BLACK : Color.WHITE;

        rootView.setBackgroundColor(isDarkTheme
                ? COLOR_LIGHT
                : Color.BLACK);

        GradientDrawable gd = ViewStyleUtils.getGradientDrawable(color, isDarkTheme
                ? COLOR_HALF_TRANSPARENT_WHITE
                : COLOR_HALF_TRANSPARENT_BLACK, 1, 5);
        ViewStyleUtils.setBackground(earlyViewButton, gd);
        ViewStyleUtils.setBackground(acceptedButton, gd);
        ViewStyleUtils.setBackground(issuesButton, gd);
        ViewStyleUtils.setBackground(virtualIssuesButton, gd);
        ViewStyleUtils.setBackground(specialSectionsButton, gd);

        earlyViewButton.setTextColor(color);
        acceptedButton.setTextColor(color);
        issuesButton.setTextColor(color);
        virtualIssuesButton.setTextColor(color);
        specialSectionsButton.setTextColor(color);

        // Landscape uses the theme's landscape title and description colors when non-zero,
        // otherwise the portrait colors.
        boolean isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        //For landscape mode
        titleTextView.setTextColor(isLandscape
                ? (defLandscapeTitleColor != 0 ? defLandscapeTitleColor : defPortraitColor)
                : defPortraitColor);

        descriptionTextView.setTextColor(isLandscape
                ? (defLandscapeDescrColor != 0 ? defLandscapeDescrColor : defPortraitDescrColor)
                : defPortraitDescrColor);

        // Tag chips exist only on tablets; phones reuse tagsLayout for the buttons.
        if (!isPhone)
            for (int i = 0; i < tagsLayout.getChildCount(); i++) {
                gd = ViewStyleUtils.getGradientDrawable(
                        isDarkTheme ? Color.WHITE : Color.BLACK,
                        isDarkTheme
                                ? COLOR_HALF_TRANSPARENT_WHITE
                                : COLOR_HALF_TRANSPARENT_BLACK, 1, 5);

                // Only TextView children are restyled; on tablets setJournal fills this layout
                // with TextView chips only.
                if (tagsLayout.getChildAt(i) instanceof TextView) {
                    TextView tagView = (TextView) tagsLayout.getChildAt(i);
                    ViewStyleUtils.setBackground(tagView, gd);
                    tagView.setTextColor(isDarkTheme ? Color.BLACK : Color.WHITE);
                }
            }
    }

    /**
     * A theme tone of "dark" forces true and "light" forces false; any other tone, or none, falls
     * back to ColorUtils.isDarkBackgroundNeeded(color). && binds tighter than ||, so the test
     * reads dark || (!light && needed).
     */
    private boolean isDarkTheme(int color) {
        boolean isDarkTheme;
        if (dynamicThemeJournalItem != null
                && dynamicThemeJournalItem.getThemeTone() != null) {
            isDarkTheme = "dark".equals(dynamicThemeJournalItem.getThemeTone())
                    || !"light".equals(dynamicThemeJournalItem.getThemeTone())
                    && ColorUtils.isDarkBackgroundNeeded(color);
        } else isDarkTheme = ColorUtils.isDarkBackgroundNeeded(color);
        return isDarkTheme;
    }

    /**
     * Reacts only to the "article_font_size" setting, and only while attached, by re-sizing the
     * title and description.
     */
    private final NotificationProcessor settingsProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {

            if (getActivity() != null) {
                String settingName = (String) params.get("setting_name");
                if ("article_font_size".equals(settingName)) {
                    updateFontSize();
                }
            }

        }
    };

    /**
     * Order matters: updateDynamicColors sets the theme item and colors that updateColors and
     * updateLandscapeWebView then read. Skipped when detached or no journal is loaded.
     */
    private final NotificationProcessor dynamicThemeProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            if (getActivity() != null && journal != null) {
                updateDynamicColors(doi);
                updateColors(defPortraitColor);
                updateLandscapeWebView(journal);
            }
        }
    };

    /**
     * Resets the main color from the app theme on each call, then applies the journal's theme
     * entry. Each parse sits in its own try, so a null or malformed hex leaves that field as it
     * was, and a main color parsed as 0 does not replace the default.
     */
    private void updateDynamicColors(String doi) {
        dynamicThemeJournalItem = mTheme.getDynamicThemeJournalItem(doi);
        defPortraitColor = mTheme.getMainColor();

        if (dynamicThemeJournalItem != null) {// dynamic theme dynamicThemeJournalItem
            try {
                defLandscapeTitleColor = ColorUtils.parseHexColor(dynamicThemeJournalItem.getHomePageLandscapeTitleColorHEX());
            } catch (Exception e) {//parse color error
            }

            try {
                defLandscapeDescrColor = ColorUtils.parseHexColor(dynamicThemeJournalItem.getHomePageLandscapeDescrColorHEX());
            } catch (Exception e) {//parse color error
            }

            try {
                int color = ColorUtils.parseHexColor(dynamicThemeJournalItem.getColorHEX());
                if (color != 0) defPortraitColor = color;
            } catch (Exception e) {//parse color error
            }
        }
    }

    /**
     * Stores the journal and rebuilds the native screen. Null hides cover, tags, title and issues
     * button and shows "no journals" or "no active journals" depending on whether any are stored;
     * otherwise theme, images, texts, layout and colors are applied in that order. Called from
     * onViewCreated and after the journal list updates.
     */
    public void setJournal(JournalMO journal) {
        this.journal = journal;
        String tags;

        if (journal == null) {

            journalCoverAndButtonsLayout.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            issuesButton.setVisibility(View.GONE);
            if (journalDao.countOf() == 0)
                descriptionTextView.setText(R.string.no_any_journals);
            else
                descriptionTextView.setText(R.string.no_active_journals);

        } else {
            // Theme first, because the cover frame and updateColors below read defPortraitColor.
            updateDynamicColors(journal.getDoi());

            if (isPhone) {// phone layout
                imageLoader.displayImage(journal.getPhonePortraitImgUrl(), bgrImgView);
            } else {// tablet layout
                // Tablet portrait images load only when the device is in portrait; the landscape
                // image always loads, and onConfigurationChanged fills empty portrait images after
                // a later rotation.
                if (DeviceUtils.isPortrait(getContext())){
                    imageLoader.displayImage(journal.getTabletPortraitImgUrl(), bgrImgView);
                    imageLoader.displayImage(journal.getCoverUrl(), coverImgView);
                }
                // Gradient in the main color plus 1 px padding draws a thin frame around the
                // cover.
                GradientDrawable gd = ViewStyleUtils.getGradientDrawable(defPortraitColor, defPortraitColor, 1, 3);
                ViewStyleUtils.setBackground(coverImgView, gd);
                coverImgView.setPadding(1, 1, 1, 1);
                imageLoader.displayImage(journal.getTabletLandscapeImgUrl(), bgrImgViewLandscape);
            }

            titleTextView.setText(journal.getTitle());
            descriptionTextView.setText(getDescription(journal));

            updateFontSize();

            // Phone sizes come from screen width. Example: width 1080 px at density 3 (DP = 3)
            // gives a background height of 421 px, button text 37.8 px, button width 360 - 18 =
            // 342 px and button height 37 + 30 = 67 px.
            if (isPhone) {// phone layout
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int DP = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics()
                );
                float buttonTextSize = 0.035F * screenWidth;
                int bgrHeight = (int) (screenWidth * 0.39);

                // preparing bgr image
                ViewGroup.LayoutParams bgrImgLp = bgrImgView.getLayoutParams();
                bgrImgLp.height = bgrHeight;

                // preparing about layout
                journalAboutLayout.setPadding(0,0,0,0);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) journalAboutLayout.getLayoutParams();
                lp.setMargins(DP*6, DP*2, DP*3, 0);
                journalAboutLayout.setLayoutParams(lp);

                // preparing scroll view
                journalScrollView.setPadding(0, bgrHeight, 0, 0);

                // preparing buttons layout
                tagsLayout.removeAllViews();
                journalCoverAndButtonsLayout.removeView(journalButtonsLayout);
                journalCoverAndButtonsLayout.setVisibility(View.GONE);
                tagsLayout.addView(journalButtonsLayout);
                journalButtonsGroup1.setOrientation(LinearLayout.HORIZONTAL);
                journalButtonsGroup2.setOrientation(LinearLayout.HORIZONTAL);
                // One LayoutParams object is shared by all five buttons, so all get the same size
                // and margins.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) earlyViewButton.getLayoutParams();
                params.width = screenWidth/3 - DP*6;
                params.height = (int)buttonTextSize+DP*10;
                params.setMargins(0,DP*2,DP*4,DP*2);
                earlyViewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                earlyViewButton.setLayoutParams(params);
                earlyViewButton.setPadding(0, 0, 0, 0);

                acceptedButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                acceptedButton.setLayoutParams(params);
                acceptedButton.setPadding(0, 0, 0, 0);

                issuesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                issuesButton.setLayoutParams(params);
                issuesButton.setPadding(0, 0, 0, 0);

                virtualIssuesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                virtualIssuesButton.setLayoutParams(params);
                virtualIssuesButton.setPadding(0, 0, 0, 0);

                specialSectionsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                specialSectionsButton.setLayoutParams(params);
                specialSectionsButton.setPadding(0, 0, 0, 0);
            } else {// tablet layout
                // Tags are split on commas without trimming, and StringTokenizer skips empty
                // tokens: "ecology,, climate" gives "ecology" and " climate".
                tagsLayout.removeAllViews();
                tags = journal.getTags();
                if (!TextUtils.isEmpty(tags)) {
                    StringTokenizer st = new StringTokenizer(tags, ",");
                    while (st.hasMoreTokens()){
                        tags = st.nextToken();
                        TextView tv = new TextView(tagsLayout.getContext());
                        Utils.scaleViewTextToDefaultSize(tv);
                        tv.setText(tags);
                        tv.setPadding(5, 5, 5, 5);
                        tagsLayout.addView(tv);
                        ((ViewGroup.MarginLayoutParams)tv.getLayoutParams()).setMargins(0, 0, 10, 0);
                    }
                }
            }

            // Colors last, after the tag chips exist, so updateColors styles them too.
            updateColors(defPortraitColor);
        }
    }

    /**
     * Null description gives empty text; otherwise the HTML is converted and a leading "Abstract"
     * is cut. Example: "<p>Abstract Covers ecology</p>" becomes " Covers ecology".
     */
    @NonNull
    private Spanned getDescription(JournalMO journal) {
        Spanned description;
        String text = journal.getJournalDescription();
        if (text == null) description = new SpannableString("");
        else {
            description = fromHtml(text);
            if (description.toString().startsWith("Abstract"))//remove odd Abstract word
                description = (Spanned) description.subSequence("Abstract".length(), description.length());
        }
        return description;
    }

    private Spanned fromHtml(String html){
        Spanned result;
        // Android N (API 24) and later need the mode flag; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * One executor task runs the five checks in sequence; each reloads the journal, counts its
     * items and posts the result to the UI thread.
     */
    private void updateButtonsVisibility() {
        if (doi != null)
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    updateEarlyViewButtonVisibility();
                    updateAcceptedButtonVisibility();
                    updateIssuesButtonVisibility();
                    updateVirtualIssuesButtonVisibility();
                    updateSpecialSectionsButtonVisibility();
                }
            });
    }

    /**
     * Each check reloads the journal first so the landscape re-render posted afterwards sees
     * current has-flags.
     */
    private void updateEarlyViewButtonVisibility() {
        updateJournal();
        long earlyViewArticlesSize = journalDao.getEarlyViewArticlesCount(new DOI(doi));
        setButtonVisibilityOnUiThread(earlyViewArticlesSize, earlyViewButton);
    }

    private void updateAcceptedButtonVisibility() {
        updateJournal();
        long acceptedArticlesSize = journalDao.getAcceptedArticlesCount(new DOI(doi));
        setButtonVisibilityOnUiThread(acceptedArticlesSize, acceptedButton);
    }

    private void updateIssuesButtonVisibility() {
        updateJournal();
        long issuesSize = journalDao.getIssuesCount(new DOI(doi));
        setButtonVisibilityOnUiThread(issuesSize, issuesButton);
    }

    private void updateVirtualIssuesButtonVisibility() {
        updateJournal();
        long virtualIssuesSize = journalDao.getVirtualIssuesCount(new DOI(doi));
        setButtonVisibilityOnUiThread(virtualIssuesSize, virtualIssuesButton);
    }

    private void updateSpecialSectionsButtonVisibility() {
        updateJournal();
        long specialSectionsSize = journalDao.getSpecialSectionsCount(new DOI(doi));
        setButtonVisibilityOnUiThread(specialSectionsSize, specialSectionsButton);
    }

    /**
     * Shows the button when size > 0, else hides it; skipped if the fragment is detached. On
     * tablets each call also re-renders the page, so a full update renders it up to five times.
     */
    private void setButtonVisibilityOnUiThread(final long size, final Button button) {
        FragmentActivity activity = getActivity();
        if (activity != null) activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        button.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                        if (!isPhone)
                            updateLandscapeWebView(journal);
                    }
                }
        );
    }

    /**
     * A journal that is no longer found keeps the previous value and only logs.
     */
    private void updateJournal() {
        try {
            journal = journalService.getJournal(new DOI(doi));
        } catch (ElementNotFoundException e) {
            Logger.s(TAG, e.getMessage(), e);
        }
    }

    /**
     * Called from onViewCreated and onResume, so the badge picks up issues marked new or read
     * while the screen was away.
     */
    private void updateCounterOfNewIssues() {
        int counterValue = journalDao.getNumOfNewIssues(new DOI(doi));
        newIssuesCounterTextView.setText(String.valueOf(counterValue));
        newIssuesCounterTextView.setVisibility(counterValue > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Offline shows the no-connection error and stops the spinner at once. Online records the
     * event, shows a toast and starts nine import requests; the spinner stops in the journal-list
     * handlers for updated, error and not-modified results.
     */
    @Override
    public void onRefresh() {
        if (!NetUtils.isOnline(getActivity())) {
            mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
            swipeLayout.setRefreshing(false);
        } else {
            GANHelper.trackEvent("app", "refresh", "user-generated", 0L);
            Toast.makeText(getActivity(), R.string.refreshing_content, Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(true);
            importManager.updateJournalList();
            importManager.updateEarlyViewFeed();
            importManager.updateAcceptedArticleFeed();
            importManager.updateIssueList();
            importManager.updateVirtualIssueList();
            importManager.updateSpecialSections();
            importManager.updateDynamicThemeFeed();
            importManager.updateHomePageFeed();
            importManager.updateAnnouncementFeed();
        }
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
       return isPhone || DeviceUtils.isPortrait(getContext())
               ? journalScrollView.canScrollVertically(-1)//canScrollVertically only for scroll view
               : webView.getScrollY() > 0 || webView.getCustomScrollPosition() > 0;//use chrome script and custom scroll method
    }

    /**
     * Stops the spinner and reloads the journal that importManager marks as current, not this
     * fragment's DOI; a null DOI shows the empty state, and a lookup failure leaves the screen
     * unchanged.
     */
    private NotificationProcessor journalListUpdated = new NotificationProcessor() {
        public void processNotification(Map<String, Object> data) {
            Logger.d(TAG, "journalListUpdated.processNotification(): this = " + JournalHomeFragment.this);
            if (getActivity() != null) {
                swipeLayout.setRefreshing(false);
                DOI doi = importManager.getCurrentJournalDoi();
                if (doi == null) {
                    setJournal(null);
                } else {
                    try {
                        setJournal(journalService.getJournal(doi));
                    } catch (ElementNotFoundException e) {
                        //Do nothing.
                    }
                }
            }
        }

    };

    /**
     * Failed or unchanged journal list: only the spinner stops, and the screen keeps its content.
     */
    private NotificationProcessor journalListUpdatedError = new NotificationProcessor() {
        public void processNotification(Map<String, Object> data) {
            swipeLayout.setRefreshing(false);
        }
    };

    private NotificationProcessor journalListUpdatedNotModified = new NotificationProcessor() {
        public void processNotification(Map<String, Object> data) {
            swipeLayout.setRefreshing(false);
        }
    };

    /**
     * Per-feed handlers react only to events whose "journal_doi" equals this fragment's DOI, and
     * run the one matching check on the executor.
     */
    private NotificationProcessor issueListUpdated = new NotificationProcessor() {
        public void processNotification(Map<String, Object> data) {
            //filter notifications
            if (getActivity() != null && doi.equals(data.get("journal_doi"))) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        updateIssuesButtonVisibility();
                    }
                });
            }
        }

    };

    private NotificationProcessor virtualIssueListUpdated = new NotificationProcessor() {
        public void processNotification(Map<String, Object> data) {
            //filter notifications
            if (getActivity() != null && doi.equals(data.get("journal_doi"))) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        updateVirtualIssuesButtonVisibility();
                    }
                });
            }
        }

    };

    private NotificationProcessor earlyViewFeedUpdated = new NotificationProcessor() {
        public void processNotification(Map<String, Object> data) {
            //filter notifications
            if (getActivity() != null && doi.equals(data.get("journal_doi"))) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        updateEarlyViewButtonVisibility();
                    }
                });
            }
        }

    };

    private NotificationProcessor acceptedArticleFeedUpdated = new NotificationProcessor() {
        public void processNotification(Map<String, Object> data) {
            //filter notifications
            if (getActivity() != null && doi.equals(data.get("journal_doi"))) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        updateAcceptedButtonVisibility();
                    }
                });
            }
        }

    };

    private NotificationProcessor specialSectionsFeedUpdated = new NotificationProcessor() {
        public void processNotification(Map<String, Object> data) {
            //filter notifications
            if (getActivity() != null && doi.equals(data.get("journal_doi"))) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        updateSpecialSectionsButtonVisibility();
                    }
                });
            }
        }

    };

    @Override
    public void onStart() {
        Logger.d(TAG, "onStart(): this = " + this);
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.d(TAG, "onStop(): this = " + this);
        super.onStop();
    }

    /**
     * Badge refresh after returning, because the count can change on other screens.
     */
    @Override
    public void onResume() {
        Logger.d(TAG, "onResume(): this = " + this);
        super.onResume();
        updateCounterOfNewIssues();
    }

    /**
     * Removes the same ten handlers subscribed in onViewCreated, so events no longer reach views
     * that are gone.
     */
    @Override
    public void onDestroyView() {
        Logger.d(TAG, "onDestroyView(): this = " + this);
        super.onDestroyView();
        mNotificationCenter.unSubscribeFromNotification(journalListUpdated);
        mNotificationCenter.unSubscribeFromNotification(journalListUpdatedError);
        mNotificationCenter.unSubscribeFromNotification(journalListUpdatedNotModified);
        mNotificationCenter.unSubscribeFromNotification(issueListUpdated);
        mNotificationCenter.unSubscribeFromNotification(virtualIssueListUpdated);
        mNotificationCenter.unSubscribeFromNotification(earlyViewFeedUpdated);
        mNotificationCenter.unSubscribeFromNotification(acceptedArticleFeedUpdated);
        mNotificationCenter.unSubscribeFromNotification(specialSectionsFeedUpdated);
        mNotificationCenter.unSubscribeFromNotification(settingsProcessor);
        mNotificationCenter.unSubscribeFromNotification(dynamicThemeProcessor);
    }

    /**
     * Phones ignore configuration changes entirely, without calling super. Tablets show the
     * landscape page when landscape and a journal is stored; otherwise they restore the native
     * view, load missing portrait images, set paddings of 290 dp and 70 dp (580 px and 140 px at
     * density 2), reset colors and recheck buttons. Also called directly from onViewCreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.d(TAG, "onConfigurationChanged()");
        if (!isPhone) {
            super.onConfigurationChanged(newConfig);
            boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape && journalDao.countOf() > 0) {
                findView(R.id.journal_view).setVisibility(View.GONE);
                findView(R.id.journal_landscape_view).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.journal_view).setVisibility(View.VISIBLE);
                findView(R.id.journal_landscape_view).setVisibility(View.GONE);

                // Set image views
                if (bgrImgView.getDrawable() == null && journal != null)
                    imageLoader.displayImage(journal.getTabletPortraitImgUrl(), bgrImgView);
                if (coverImgView.getDrawable() == null && journal != null)
                    imageLoader.displayImage(journal.getCoverUrl(), coverImgView);

                // Set the paddings
                int paddingTop = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 290, getResources().getDisplayMetrics()
                );
                journalScrollView.setPadding(0, paddingTop, 0, 0);
                paddingTop = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics()
                );
                coverLayout.setPadding(0, paddingTop, 0, 0);

                bgrImgView.setVisibility(View.VISIBLE);
                // Portrait always uses the portrait colors, undoing the landscape colors that
                // updateColors may have set.
                titleTextView.setTextColor(defPortraitColor);
                descriptionTextView.setTextColor(defPortraitDescrColor);
                updateButtonsVisibility();
            }
        }
    }

}
