/*
 * Builds a society home screen that shows the newest item of the first non-empty home-page feed,
 * one navigation button per non-empty feed, background images and an optional announcements child
 * fragment. On phones, and on tablets in portrait, native views show this content. On tablets in
 * landscape, an HTML template filled with the same data is loaded into a web view, and its link
 * taps are routed back into the app. onViewCreated finds and fills the views and then subscribes
 * notification processors, which onDestroyView unsubscribes. Pull-to-refresh starts imports, and
 * the notifications they produce rebuild the buttons, text, images, colors and announcement frame.
 */
package com.bratezo.android.journalApp.components;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.announcement.AnnouncementFragment;
import com.bratezo.android.journalApp.html.Template;
import com.bratezo.android.journalApp.html.Templates;
import com.bratezo.android.journalApp.utils.DeviceUtils;
import com.bratezo.android.journalApp.utils.SwipeRefreshLayoutUtils;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.AnnouncementService;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.GANHelper;
import com.bratezo.wol.client.android.domain.Utils;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.domain.utils.TextUtils;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.journalApp.theme.ColorUtils;
import com.bratezo.wol.client.android.journalApp.theme.ViewStyleUtils;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsReader;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Acts as its own swipe-refresh listener. Which scrollable view blocks the refresh gesture depends
 * on device type and orientation.
 */
public class SocietyHomeFragment extends JournalFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag used by the announcement processor's debug output.
     */
    public static final String TAG = SocietyHomeFragment.class.getSimpleName() + ".life";

    @Inject
    protected WebController webController;
    @Inject
    protected HomePageService mHomePageService;
    @Inject
    protected ImageLoaderHelper imageLoader;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected AnnouncementService announcementService;
    @Inject
    protected JournalDao journalDao;
    /**
     * View inflated in onCreateView. It is also used for lookups and for the background color.
     */
    private View rootView;
    /**
     * Assigned only on tablets, in onViewCreated. It stays null on phones, and
     * updateLandscapeWebView checks for that null.
     */
    private CustomWebView webView;
    private ImageView bgrImgView;
    private ImageView bgrImgViewLandscape;
    private ImageView coverImgView;
    private LinearLayout journalNewsButtonsContainer;
    private LinearLayout phoneButtonsContainer;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private ScrollView societyScrollView;
    private LinearLayout societyAboutLayout;
    private LinearLayout societyCoverAndButtonsLayout;
    /**
     * Set once in onCreateView from DeviceUtils. Almost every layout, size and color decision
     * branches on it.
     */
    private boolean isPhone;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Kept from onViewCreated and passed as the arguments bundle of each announcement fragment
     * that getAnnouncementFragment creates later.
     */
    private Bundle savedInstanceState;
    /**
     * Non-null only while an announcement fragment has been added to R.id.announcement_frame.
     * Every add or remove path checks and updates it, so the fragment is never added twice.
     */
    private AnnouncementFragment announcements;

    // Colors
    private int COLOR_LIGHT = ColorUtils.parseHexColor("#f5f5f5");
    /**
     * Background of the feed buttons on dark themes. The black variant below is used on light
     * themes.
     */
    private int COLOR_HALF_TRANSPARENT_WHITE = ColorUtils.parseHexColor("#80ffffff");
    private int COLOR_HALF_TRANSPARENT_BLACK = ColorUtils.parseHexColor("#80000000");

    private FeedMO feedToShow = null; // points to the feed, which first item will be shown
    /**
     * Written by updateColors: black on dark themes, white otherwise. It is the fallback
     * description color for both the landscape web page and the text views.
     */
    private int defDescrPortraitColor = Color.WHITE;
    private long descriptionScrollPosition = 0;

    /**
     * Looks up the current announcement count and delegates to the overload below.
     * onConfigurationChanged uses it when the screen turns to portrait.
     */
    private void showAnnouncementFragment() {
        long actualAnnouncementsCount = announcementService.getActualAnnouncementsCount();
        showAnnouncementFragment(actualAnnouncementsCount);
    }

    /**
     * Adds the fragment only when none is attached and at least one announcement is current.
     * Calling it again while one is shown does nothing.
     */
    private void showAnnouncementFragment(long actualAnnouncementsCount) {
        if (announcements == null && actualAnnouncementsCount > 0) {
            announcements = getAnnouncementFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.announcement_frame,
                    announcements);
            // commitAllowingStateLoss lets this run from notification callbacks even after the
            // fragment's state has been saved, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Clears the field after removing the fragment, so a later show call can create a new one.
     */
    private void removeAnnouncementsFragment() {
        if (announcements != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(announcements);
            transaction.commitAllowingStateLoss();
            announcements = null;
        }
    }

    /**
     * On phones the fragment height is 39% of the screen width, the same ratio as the background
     * image in updateFeedsInfo. For example, a 1080 px wide screen gives (int)(1080 * 0.39) = 421
     * px.
     */
    private AnnouncementFragment getAnnouncementFragment() {
        AnnouncementFragment fragment = (AnnouncementFragment) Fragment.instantiate(getActivity(), AnnouncementFragment.class.getName(), savedInstanceState);
        if (isPhone) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            fragment.setHeight((int) (screenWidth * 0.39));
        }

        return fragment;
    }

    @Override
    protected void injectMembersWithoutViews(JasAppComponent jasAppComponent) {
        jasAppComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The device type is resolved here, before onViewCreated, because every later branch reads
        // isPhone.
        rootView = inflater.inflate(R.layout.society_home, container, false);
        isPhone = DeviceUtils.isPhone(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout = findView(R.id.swipe_container);
        // The callback decides whether a downward pull scrolls content or starts a refresh. On
        // phones or in portrait it uses the scroll view, or an announcement swipe in progress. In
        // tablet landscape it uses the web view's scroll or the description scroll that the page
        // reports.
        SwipeRefreshLayoutUtils.initSwipeRefreshLayout(swipeLayout, this, new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                boolean result = false;
                if (isPhone || DeviceUtils.isPortrait(getContext())) {
                    result = societyScrollView.canScrollVertically(-1) || (announcements != null && announcements.isSwiping());
                } else {
                    if (webView.getScrollY() > 0 || descriptionScrollPosition > 0) {
                        result = true;
                    }
                }
                return result;
            }
        });

        bgrImgView = (ImageView) rootView.findViewById(R.id.society_picture);
        bgrImgViewLandscape = (ImageView) rootView.findViewById(R.id.society_picture_landscape);
        coverImgView = (ImageView) rootView.findViewById(R.id.society_cover);

        titleTextView = (TextView) rootView.findViewById(R.id.society_title);
        Utils.scaleViewTextToDefaultSize(titleTextView);
        descriptionTextView = (TextView) rootView.findViewById(R.id.society_description);
        Utils.scaleViewTextToDefaultSize(descriptionTextView);

        societyScrollView = (ScrollView) rootView.findViewById(R.id.society_scroll);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) societyScrollView.getLayoutParams();
        // Bottom margin comes from the "marginBottom" argument. getArguments() must therefore be
        // set when this fragment is created.
        layoutParams.setMargins(0, 0, 0, getArguments().getInt("marginBottom"));
        societyScrollView.setLayoutParams(layoutParams);
        societyCoverAndButtonsLayout = (LinearLayout) rootView.findViewById(R.id.society_cover_and_buttons);
        journalNewsButtonsContainer = (LinearLayout) rootView.findViewById(R.id.society_buttons_container);
        phoneButtonsContainer = (LinearLayout) rootView.findViewById(R.id.phone_buttons_container);
        societyAboutLayout = (LinearLayout) rootView.findViewById(R.id.society_about_layout);

        // Title and description stay hidden until updateDescription finds a feed item to show.
        titleTextView.setVisibility(View.GONE);
        descriptionTextView.setVisibility(View.GONE);

        updateImages();

        // On tablets webView is still null here, so this call skips the web page.
        // updateLandscapeWebView is called again after webView is assigned below.
        updateFeedsInfo();

        updateFontSize();
        Configuration configuration = getActivity().getResources().getConfiguration();
        // Runs the same layout switch that a rotation triggers, so a fragment created in landscape
        // starts in the landscape layout.
        if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            onConfigurationChanged(getActivity().getResources().getConfiguration());
        }

        this.savedInstanceState = savedInstanceState;

        // The announcement frame is used only in portrait. Otherwise any fragment that the child
        // fragment manager restored into the frame is looked up and removed, so none stays on
        // screen.
        if (announcementService.getActualAnnouncementsCount() > 0 && DeviceUtils.isPortrait(getContext())) {
            announcements = getAnnouncementFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.announcement_frame,
                    announcements);
            transaction.show(announcements);
            transaction.commitAllowingStateLoss();
        } else {
            announcements = (AnnouncementFragment) getChildFragmentManager().findFragmentById(R.id.announcement_frame);
            removeAnnouncementsFragment();
        }

        // Tablet code
        if (!isPhone) {
            // Tablet landscape shows only the web-view layout and hides the native one.
            if (DeviceUtils.isLandscape(getContext())) {
                findView(R.id.society_home_base).setVisibility(View.GONE);
                findView(R.id.society_landscape_view).setVisibility(View.VISIBLE);
            }
            webView = findView(R.id.landscape_webview);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // DOM storage is enabled so the loaded template can use web storage.
            webView.getSettings().setDomStorageEnabled(true);

            // Every navigation from the page is intercepted and returns true, so the web view
            // never loads another page itself. Both overloads share processUrlLoading: the String
            // form is used on older platforms and the request form on Lollipop and later.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    processUrlLoading(url);
                    return true;
                }

                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    processUrlLoading(request.getUrl().toString());
                    return true;
                }

                private void processUrlLoading(String url) {
                    if (url.startsWith("descriptionscroll://")) {
                        try {
                            descriptionScrollPosition = Long.valueOf(url.replace("descriptionscroll://", ""));
                        } catch (NumberFormatException ex) {
                            // ignore
                        }
                    } else {
                        // http and https links open in the app's internal browser. Any other
                        // scheme is matched against feed button links.
                        if (Uri.parse(url).getScheme().startsWith("http")) {
                            webController.openUrlInternal(url);
                        } else {
                            // i advances only when a feed has items, because the isEmpty check
                            // short-circuits the format call. This matches the numbering in
                            // updateLandscapeWebView. For example, with feeds [A empty, B, C],
                            // rssFeed1 opens B and rssFeed2 opens C.
                            int i = 1;
                            for (FeedMO feed : mHomePageService.getFeeds()) {
                                if (!feed.getItems().isEmpty() && String.format(Locale.US, "buttonAction://rssFeed%d", i++).equalsIgnoreCase(url)) {
                                    ((MainActivity) getActivity()).navigateToSocietyFeed(feed);
                                }
                            }
                        }
                    }
                }
            });


            // First real load of the landscape page. On tablets webView is now set.
            updateLandscapeWebView();
        }

        // Subscribe for notifications
        mNotificationCenter.subscribeToNotification(EventList.RSS_FEED_UPDATE_COMPLETED.getEventName(), rssFeedUpdateCompleted);
        // homeFeedUpdatedUnsuccess is registered for both the not-modified and the error events.
        // Either one only stops the refresh spinner.
        mNotificationCenter.subscribeToNotification(EventList.HOME_FEED_UPDATED_SUCCESS.getEventName(), homeFeedUpdatedSuccess);
        mNotificationCenter.subscribeToNotification(EventList.HOME_FEED_UPDATED_NOT_MODIFIED.getEventName(), homeFeedUpdatedUnsuccess);
        mNotificationCenter.subscribeToNotification(EventList.HOME_FEED_UPDATED_ERROR.getEventName(), homeFeedUpdatedUnsuccess);
        mNotificationCenter.subscribeToNotification(EventList.ANNOUNCEMENTS_UPDATE_SUCCESS.getEventName(), announcementsUpdateSuccessProcessor);
        mNotificationCenter.subscribeToNotification(EventList.ANNOUNCEMENTS_UPDATE_ERROR.getEventName(), announcementsUpdateErrorProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SETTINGS_CHANGED.getEventName(), settingsProcessor);
        mNotificationCenter.subscribeToNotification(EventList.DYNAMIC_THEME_UPDATE_SUCCESS.getEventName(), dynamicThemeProcessor);
    }

    /**
     * Fills the landscape HTML template and loads it. Nothing happens on phones, when the fragment
     * is detached, when no template resolves, or when no feed item exists.
     */
    private void updateLandscapeWebView() {
        if (webView != null) {
            Template template = getHomePageLandscapeTemplate();
            Activity activity = getActivity();
            if (activity != null && template != null) {
                FeedItemMO feedItem = getFirstFeedItem();
                if (feedItem != null) {
                    // Title and description are reduced to plain text and then HTML-escaped, so
                    // feed markup cannot change the template's structure.
                    template.putParam("feed_item_title", StringEscapeUtils.escapeHtml4(fromHtml(feedItem.getTitle()).toString()));
                    template.putParam("description", StringEscapeUtils.escapeHtml4(getDescription(feedItem).toString()));

                    int titleColor;
                    // A dynamic-theme color of 0 means none is set. The title then falls back to
                    // the main color and the description to defDescrPortraitColor. That field
                    // holds whatever updateColors last wrote, which is white until it first runs.
                    if (mTheme.getDynamicThemeLandscapeTitleColor() != 0) {
                        titleColor = mTheme.getDynamicThemeLandscapeTitleColor();
                    } else {
                        titleColor = mTheme.getMainColor();
                    }

                    int descrColor;
                    if (mTheme.getDynamicThemeLandscapeDescrColor() != 0) {
                        descrColor = mTheme.getDynamicThemeLandscapeDescrColor();
                    } else {
                        descrColor = defDescrPortraitColor;
                    }

                    template.putParam("main_color", ColorUtils.colorToHex(mTheme.getMainColor()));
                    template.putParam("feed_item_title_color", ColorUtils.colorToHex(titleColor));
                    template.putParam("society_description_color", ColorUtils.colorToHex(descrColor));
                    // The same dark-or-light decision as the native views, passed to the page as a
                    // class name.
                    template.putParam("theme_placeholder", isDarkTheme(mTheme.getMainColor()) ? "dark_theme" : "light_theme");

                    if (DeviceUtils.isTablet7Inch(getActivity())) {
                        template.putParam("logoClass", "tablet7");
                    }

                    // Numbering starts at 1 and counts only non-empty feeds, giving
                    // titleOfRSSFeedN and rssFeedNButton_display_placeholder = "block" for each.
                    int i = 1;
                    for (FeedMO feed : mHomePageService.getFeeds()) {
                        if (!feed.getItems().isEmpty()) {
                            template.putParam(String.format(Locale.US, "titleOfRSSFeed%d", i), StringEscapeUtils.escapeHtml4(feed.getTitle()));
                            template.putParam(String.format(Locale.US, "rssFeed%dButton_display_placeholder", i++), "block");
                        }
                    }

                    String html = template.proceed();
                    // Any attribute that comes out exactly as "display:" is rewritten to
                    // "display:none". Only the buttons given "block" above stay visible.
                    html = html.replace("\"display:\"", "\"display:none\"");
                    html = html.replace("id=\"societyDescription\"", "id=\"societyDescription\" onscroll=\"location.href='descriptionscroll://' + this.scrollTop\" ");

                    // The logo source is the local footer-logo file path from settings with a
                    // file: prefix.
                    html = html.replace("id=\"societyLogo\"", String.format("id=\"societyLogo\" src=\"%s\"", "file:" + mSettings.getSocietyFooterLogoImageUrl()));

                    webView.loadData(html);
                }
            }
        }
    }

    /**
     * A null, empty or whitespace-only setting selects the bundled asset template
     * "defaultSocietyHomeLandscapeTemplate". Otherwise the named template is used. The result is
     * null when the fragment has no activity.
     */
    private Template getHomePageLandscapeTemplate() {
        Template result = null;
        Activity activity = getActivity();
        String homePageTemplateName = mSettings.getSocietyHomePageLandscapeTemplate();

        if (TextUtils.isEmpty(homePageTemplateName) || TextUtils.isEmpty(homePageTemplateName.trim())) {
            if (activity != null) {
                result = new Templates().useAssetsTemplate(activity, "defaultSocietyHomeLandscapeTemplate");
            }
        } else {
            if (activity != null) {
                result = new Templates().useTemplate(activity, homePageTemplateName);
            }
        }

        return result;
    }

    /**
     * Image settings hold local file paths that are decoded directly. Phones load only the
     * portrait background. Tablets load the portrait background, the landscape background and the
     * bordered footer logo.
     */
    private void updateImages() {
        if (isPhone) {
            loadImageFromSettings(mSettings.getSocietyPhonePortraitImageUrl(), bgrImgView);
        } else {
            loadImageFromSettings(mSettings.getSocietyTabletPortraitImageUrl(), bgrImgView);
            if (DeviceUtils.isTablet7Inch(getContext())) {
                // On 7-inch tablets the landscape image is scaled to a width of 768 px, keeping
                // its aspect ratio. For example, 1536x1024 becomes 768x(int)(1024 * 0.5) =
                // 768x512.
                BitmapDrawable drawable = new BitmapDrawable(getResources(), mSettings.getSocietyTabletLandscapeImageUrl());
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    int width = 768;
                    int height = (int) (bitmap.getHeight() * ((double) width / bitmap.getWidth()));
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    bgrImgViewLandscape.setImageBitmap(bitmap);
                }
            } else {
                loadImageFromSettings(mSettings.getSocietyTabletLandscapeImageUrl(), bgrImgViewLandscape);
            }
            loadImageFromSettings(mSettings.getSocietyFooterLogoImageUrl(), coverImgView);

            // Draws a thin black border around the logo. The 1 px padding keeps the bitmap from
            // covering that border.
            GradientDrawable gd = ViewStyleUtils.getGradientDrawable(Color.BLACK, Color.BLACK, 1, 3);
            ViewStyleUtils.setBackground(coverImgView, gd);
            coverImgView.setPadding(1, 1, 1, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each processor subscribed in onViewCreated is unsubscribed here. They touch this view's
        // widgets, so they must not run after the view is gone.
        mNotificationCenter.unSubscribeFromNotification(rssFeedUpdateCompleted);
        mNotificationCenter.unSubscribeFromNotification(homeFeedUpdatedSuccess);
        mNotificationCenter.unSubscribeFromNotification(homeFeedUpdatedUnsuccess);
        mNotificationCenter.unSubscribeFromNotification(announcementsUpdateSuccessProcessor);
        mNotificationCenter.unSubscribeFromNotification(announcementsUpdateErrorProcessor);
        mNotificationCenter.unSubscribeFromNotification(settingsProcessor);
        mNotificationCenter.unSubscribeFromNotification(dynamicThemeProcessor);
    }

    /**
     * Rebuilds the feed buttons and resets feedToShow, then refreshes the description, the layout
     * sizes and the colors. It is called from onViewCreated, onResume and both feed-update
     * processors.
     */
    private void updateFeedsInfo() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Pixels per dp, truncated to an int. At a density of 2.625, DP is 2, so every "n * DP"
        // below is rounded down.
        int DP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());

        // Phone button text scales with screen width. For example, 1080 px gives 37.8 px text.
        float buttonTextSize = screenWidth * 0.035f;

        Collection<FeedMO> feeds = mHomePageService.getFeeds();
        // Both containers are cleared first, so repeated calls do not duplicate buttons.
        journalNewsButtonsContainer.removeAllViews();
        phoneButtonsContainer.removeAllViews();
        feedToShow = null;
        for (final FeedMO feed : feeds) {
            if (!feed.getItems().isEmpty()) {
                // feedToShow becomes the first non-empty feed in the order getFeeds returns. It
                // stays null when every feed is empty.
                if (feedToShow == null) {
                    feedToShow = feed;
                }
                TextView societyNewsButton = new TextView(phoneButtonsContainer.getContext());
                societyNewsButton.setText(feed.getTitle());
                Utils.scaleViewTextToDefaultSize(societyNewsButton);
                societyNewsButton.setPadding(0, 5 * DP, 0, 5 * DP);
                societyNewsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).navigateToSocietyFeed(feed);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                societyNewsButton.setGravity(Gravity.CENTER);

                if (isPhone) {
                    params.setMargins(0, 2 * DP, 4 * DP, 2 * DP);
                    societyNewsButton.setLayoutParams(params);
                    societyNewsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                    phoneButtonsContainer.addView(societyNewsButton);
                } else {
                    params.setMargins(0, 0, 0, 3 * DP);
                    societyNewsButton.setLayoutParams(params);
                    journalNewsButtonsContainer.addView(societyNewsButton);
                }
            }
        }

        // Runs after feedToShow is chosen, because updateDescription reads it through
        // getFirstFeedItem.
        updateDescription();

        // Phones push the scroll content down by the background image height, 39% of the width, so
        // the text starts below the image. The tablet cover-and-buttons block is also hidden.
        if (isPhone) {
            // Update background picture height
            int bgrHeight = (int) (screenWidth * 0.39);
            bgrImgView.getLayoutParams().height = bgrHeight;
            // and describe society scroll view padding
            societyScrollView.setPadding(0, bgrHeight, 0, 0);
            // update about layout margins
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) societyAboutLayout.getLayoutParams();
            lp.setMargins(6 * DP, 2 * DP, 3 * DP, 0);
            societyAboutLayout.setLayoutParams(lp);
            societyCoverAndButtonsLayout.setVisibility(View.GONE);
            societyAboutLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else { // Tablet code
            updateLandscapeWebView();
        }
        // Runs last so the newly created buttons get their background and text color.
        updateColors(mTheme.getMainColor());
    }

    /**
     * Both views are hidden first, so with no feed item they stay hidden and do not show stale
     * text. Taps on either view open feedToShow.
     */
    private void updateDescription() {
        titleTextView.setVisibility(View.GONE);
        descriptionTextView.setVisibility(View.GONE);

        FeedItemMO feedItem = getFirstFeedItem();
        if (feedItem != null) {

            titleTextView.setText(fromHtml(feedItem.getTitle()));
            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).navigateToSocietyFeed(feedToShow);
                }
            });
            titleTextView.setVisibility(View.VISIBLE);

            descriptionTextView.setText(getDescription(feedItem));
            descriptionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).navigateToSocietyFeed(feedToShow);
                }
            });
            descriptionTextView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    private Spanned getDescription(FeedItemMO feedItem) {
        String description = feedItem.getDescr();
        Spanned spanned = fromHtml(description);
        description = spanned.toString().replaceAll("\uFFFC", " ").replaceAll("\\p{C}", "").replaceAll("\r", "").replaceAll("\n", "");

        if (description.startsWith("Abstract")) {
            description = description.substring("Abstract".length());
        }

        if (description.length() > 500) {
            description = description.substring(0, 500) + "\u2026";
        }

        String textToShow = StringEscapeUtils.unescapeHtml4(description);
        return fromHtml(textToShow);
    }

    /**
     * The flag overload exists only from API 24 (N). Earlier versions use the deprecated
     * single-argument form.
     */
    private Spanned fromHtml(String text) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(text);
        }
        return spanned;
    }

    /**
     * Returns the newest item of feedToShow, or null when there is none. It sorts a copy by
     * publication date, newest first, and treats a missing date as now, so undated items come
     * before any past date. For example, [last week, null, yesterday] sorts to [null, yesterday,
     * last week].
     */
    private FeedItemMO getFirstFeedItem() {
        FeedItemMO feedItem = null;
        if (feedToShow != null && !feedToShow.getItems().isEmpty()) {
            List<FeedItemMO> collection = new ArrayList<FeedItemMO>(feedToShow.getItems());
            Collections.sort(collection, new Comparator<FeedItemMO>() {
                @Override
                public int compare(FeedItemMO o1, FeedItemMO o2) {
                    Date now = new Date();
                    return (o2.getPubDate() != null ? o2.getPubDate() : now).compareTo(o1.getPubDate() != null ? o1.getPubDate() : now);
                }
            });
            feedItem = collection.iterator().next();
        }
        return feedItem;
    }

    /**
     * Font size comes from the article font setting, with 18 as the base. On phones the pixel size
     * is screen width * factor * setting / 18. For a 1080 px width with setting 24: title 1080 *
     * 0.065 * 24 / 18 = 93.6 px, description 79.2 px. Tablets use sp: the setting plus 6 for the
     * title, the setting itself for the description.
     */
    private void updateFontSize() {
        if (isPhone) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            float baseDescrTextSize = screenWidth * 0.055f;
            float baseTitleTextSize = screenWidth * 0.065f;

            float articleFontSizeBase = 18f;
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTitleTextSize * mSettings.getArticleFontSize() / articleFontSizeBase);
            descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseDescrTextSize * mSettings.getArticleFontSize() / articleFontSizeBase);
        } else {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSettings.getArticleFontSize() + 6);
            descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSettings.getArticleFontSize());
        }
    }

    /**
     * url is a local file path. A null path leaves the view unchanged. A file that fails to decode
     * yields a null bitmap, which clears the image.
     */
    private void loadImageFromSettings(String url, ImageView imageView) {
        if (url != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Dark themes get black description text on a light gray root. Light themes get white text on
     * black. Feed buttons get the theme color as text, with a half-transparent white or black
     * background.
     */
    private void updateColors(int color) {
        boolean isDarkBgr = isDarkTheme(color);
        defDescrPortraitColor = isDarkBgr ? Color.BLACK : Color.WHITE;
        descriptionTextView.setTextColor(defDescrPortraitColor);
        rootView.setBackgroundColor(isDarkBgr ? COLOR_LIGHT : Color.BLACK);

        GradientDrawable gd = ViewStyleUtils.getGradientDrawable(color, isDarkBgr ? COLOR_HALF_TRANSPARENT_WHITE : COLOR_HALF_TRANSPARENT_BLACK, 1, 5);

        if (isPhone) {
            for (int i = 0; i < phoneButtonsContainer.getChildCount(); i++) {
                TextView button = (TextView) phoneButtonsContainer.getChildAt(i);
                ViewStyleUtils.setBackground(button, gd);
                button.setTextColor(color);
            }
        } else {
            for (int i = 0; i < journalNewsButtonsContainer.getChildCount(); i++) {
                TextView button = (TextView) journalNewsButtonsContainer.getChildAt(i);
                ViewStyleUtils.setBackground(button, gd);
                button.setTextColor(color);
            }
        }

        // In landscape, nonzero dynamic-theme colors replace the defaults. In portrait, the title
        // uses the main color and the description uses defDescrPortraitColor.
        boolean isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        titleTextView.setTextColor(isLandscape ? mTheme.getDynamicThemeLandscapeTitleColor() != 0 ? mTheme.getDynamicThemeLandscapeTitleColor() : mTheme.getMainColor() : mTheme.getMainColor());
        descriptionTextView.setTextColor(isLandscape ? mTheme.getDynamicThemeLandscapeDescrColor() != 0 ? mTheme.getDynamicThemeLandscapeDescrColor() : defDescrPortraitColor : defDescrPortraitColor);
    }

    private boolean isDarkTheme(int color) {
        // A theme tone of "dark" forces true and "light" forces false. Any other tone decides from
        // the color through ColorUtils.
        return "dark".equals(mTheme.getThemeTone()) || (!"light".equals(mTheme.getThemeTone()) && ColorUtils.isDarkBackgroundNeeded(color));
    }

    @Override
    public void onRefresh() {
        // Offline, an error is shown and the spinner is stopped at once. Online, four imports
        // start, and the spinner is stopped later by the home-feed success or unsuccess
        // processors.
        if (!NetUtils.isOnline(getActivity())) {
            mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
            swipeLayout.setRefreshing(false);
        } else {
            GANHelper.trackEvent("app", "refresh", "user-generated", 0);
            Toast.makeText(getActivity(), R.string.refreshing_content, Toast.LENGTH_SHORT).show();
            swipeLayout.setRefreshing(true);
            importManager.updateHomePageFeed();
            importManager.updateAnnouncementFeed();
            importManager.updateDynamicThemeFeed();
            importManager.updateJournalList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds from the current feeds each time the fragment resumes, so feed changes made
        // while it was in the background are shown.
        updateFeedsInfo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Only tablets switch between the native and web layouts. Phones keep one layout and reach
        // only the announcement handling at the end.
        if (!isPhone) { // Hide/show home landscape view
            super.onConfigurationChanged(newConfig);
            if (isLandscape) {
                findView(R.id.society_home_base).setVisibility(View.GONE);
                findView(R.id.society_landscape_view).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.society_home_base).setVisibility(View.VISIBLE);
                findView(R.id.society_landscape_view).setVisibility(View.GONE);

                // The colors are applied again 100 ms later through a Handler on the calling
                // thread's looper, after the portrait views have been shown.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        updateColors(mTheme.getMainColor());
                    }
                }, 100);

                int DP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
                // Restores the tablet portrait geometry: 290 dp of top padding on the scroll view
                // and a 220 dp top margin on the cover-and-buttons block.
                societyScrollView.setPadding(0, 290 * DP, 0, 0);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) societyCoverAndButtonsLayout.getLayoutParams();
                lp.setMargins(lp.leftMargin, 220 * DP, lp.rightMargin, lp.bottomMargin);
                societyCoverAndButtonsLayout.setLayoutParams(lp);
                bgrImgView.setVisibility(View.VISIBLE);
                titleTextView.setTextColor(mTheme.getMainColor());
                descriptionTextView.setTextColor(defDescrPortraitColor);
            }
        }
        // Announcements appear only in portrait, so rotating to landscape removes them and
        // rotating back shows them again if any are current.
        if (isLandscape) {
            removeAnnouncementsFragment();
        } else {
            showAnnouncementFragment();
        }
    }

    // Notification processors
    private final NotificationProcessor settingsProcessor = new NotificationProcessor() {
        public void processNotification(Map<String, Object> params) {
            String settingName = (String) params.get("setting_name");
            if ("article_font_size".equals(settingName)) {
                updateFontSize();
            }
        }
    };

    private final NotificationProcessor dynamicThemeProcessor = new NotificationProcessor() {
        public void processNotification(Map<String, Object> params) {
            // Skipped when the fragment is detached, because updateColors reads resources from the
            // activity.
            if (getActivity() != null) {
                updateColors(mTheme.getMainColor());
                if (!isPhone) {
                    updateLandscapeWebView();
                }
            }
        }
    };

    /**
     * A failed announcement update removes the frame's fragment instead of keeping old content.
     */
    private final NotificationProcessor announcementsUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            removeAnnouncementsFragment();
        }
    };

    private final NotificationProcessor announcementsUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            Logger.d(TAG, "announcementsUpdateSuccessProcessor()");

            // In portrait, a fragment is added when none is shown and announcements exist, and
            // removed when the count drops to zero. In landscape it is always removed.
            if (DeviceUtils.isPortrait(getContext())) {
                long actualAnnouncementsCount = announcementService.getActualAnnouncementsCount();
                if (announcements == null && actualAnnouncementsCount > 0) {
                    showAnnouncementFragment(actualAnnouncementsCount);
                } else if (announcements != null && actualAnnouncementsCount == 0) {
                    removeAnnouncementsFragment();
                }
            } else {
                removeAnnouncementsFragment();
            }
        }
    };

    private NotificationProcessor homeFeedUpdatedSuccess = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            // Stops the spinner that onRefresh started, then rebuilds buttons and text and reloads
            // the images from the paths in settings.
            swipeLayout.setRefreshing(false);
            updateFeedsInfo();
            updateImages();
        }
    };

    private NotificationProcessor homeFeedUpdatedUnsuccess = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            swipeLayout.setRefreshing(false);
        }
    };

    private NotificationProcessor rssFeedUpdateCompleted = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            ParamsReader pr = new ParamsReader(params);
            // Refreshes only for a successful update that carries a uid. Other completion events
            // are ignored.
            if (pr.succeed() && pr.getUid() != null) {
                updateFeedsInfo();
            }
        }
    };
}
