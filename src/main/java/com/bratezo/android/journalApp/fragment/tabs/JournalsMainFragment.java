/*
 * Shows one journal at a time from the list of active journals: its two images, title, HTML
 * description, comma-separated tags and navigation buttons, all tinted with one color picked from
 * the theme. The list is reloaded from the journal service when the view is created, on resume,
 * when the tab is shown and on a journal-list notification. The shown journal is chosen either by
 * position through setJournal(int) or by DOI through a notification. Notification processors are
 * subscribed in onStart and removed in onStop, so they act only while the fragment is started, and
 * button clicks hand navigation to the hosting MainActivity.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.journalApp.theme.ColorUtils;
import com.bratezo.wol.client.android.journalApp.theme.DynamicThemeJournalItem;
import com.bratezo.wol.client.android.journalApp.theme.ViewStyleUtils;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.inject.Inject;

public class JournalsMainFragment extends BaseTabFragment {

	public static final String TAG = JournalsMainFragment.class.getSimpleName() + ".life";

	@Inject
    protected ImageLoaderHelper imageLoader;
	@Inject
    protected ImportManager importManager;
	@Inject
    protected JournalService journalService;
	@Inject
    protected ArticleService articleService;
    @Inject
    protected VirtualIssueService virtualIssueService;
    @Inject
    protected SpecialSectionService specialSectionService;
	private ImageView bgrImgView;
	private ImageView coverImgView;
	private TextView titleTextView;
	private TextView descriptionTextView;
	private LinearLayout tagsLayout;
	private Button earlyViewButton;
	private Button acceptedButton;
	private Button issuesButton;
    private Button virtualIssuesButton;
    private Button specialSectionsButton;
	private RelativeLayout journalView;
	/**
	 * Light gray used both as the light page background and as the inner color of button and tag
	 * drawables when the theme color is dark.
	 */
	private int COLOR_LIGHT = ColorUtils.parseHexColor("#f5f5f5");
	/**
	 * Replaced as a whole by each updateJournalsList call; it starts empty, so setJournal(int)
	 * does nothing before the first load.
	 */
	private List<JournalMO> journals= new ArrayList<>();
	/**
	 * Position in journals of the journal picked by setJournal(int); -1 until one is picked, and
	 * setJournal(JournalMO) leaves it unchanged.
	 */
	private int index = -1;
	
	@Override
	protected void injectMembersWithoutViews(JasAppComponent component) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		return inflater.inflate(R.layout.journal_base, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		journalView = findView(R.id.journal_view);
		bgrImgView = findView(R.id.journal_picture);
		coverImgView = findView(R.id.journal_cover);
		tagsLayout = findView(R.id.journal_tags_layout);
		titleTextView = findView(R.id.journal_title);
		descriptionTextView = findView(R.id.journal_description);
		earlyViewButton = findView(R.id.journal_early_view);
		// Every click listener casts the host activity to MainActivity, so the fragment must be
		// hosted by one or the click throws ClassCastException.
		earlyViewButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).navigateToJournalEarlyView();
				// Besides navigating, an Early View click records the screen through mAAHelper.
				mAAHelper.trackEarlyViewScreen();
			}
		});
		acceptedButton = findView(R.id.journal_accepted);
		acceptedButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).navigateToJournalAcceptedArticles();				
			}
		});
		issuesButton = findView(R.id.journal_issues);
		issuesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).navigateToJournalIssues();		
			}
		});
	    virtualIssuesButton = findView(R.id.journal_virtual_issues);
	    virtualIssuesButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).navigateToJournalVirtualIssues();        
            }
        });
        specialSectionsButton = findView(R.id.journal_special_sections);
        specialSectionsButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).navigateToJournalSpecialSectionList();        
            }
        });
		
		// Only loads the list; nothing is displayed until setJournal runs or a journal-list
		// notification arrives while index is still -1.
		updateJournalsList();

	}
	
	private void updateColors(int color) {
		
		// One brightness decision drives every color below: a bright theme color gets a black page
		// with white text, a dark one gets the light gray page with black text.
		boolean isDarkBgr = isDarkBackgoundNeeded(color);

		descriptionTextView.setTextColor(isDarkBgr ? Color.WHITE : Color.BLACK);
		
		this.journalView.setBackgroundColor(isDarkBgr ? Color.BLACK : COLOR_LIGHT);
		
		GradientDrawable gd = ViewStyleUtils.getGradientDrawable(
				color, 
				isDarkBgr ? Color.BLACK : COLOR_LIGHT, 
				1, 
				5f);

		// The same drawable instance is set on all five buttons.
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
		
		titleTextView.setTextColor(color);
		
		// Each tag gets its own drawable in the inverse of the page colors; the cast assumes every
		// child is a TextView, as setJournal adds them.
		for (int i = 0; i < tagsLayout.getChildCount(); i++)
		{
			GradientDrawable tagGd = ViewStyleUtils.getGradientDrawable(
					isDarkBgr ? COLOR_LIGHT : Color.BLACK, 
					isDarkBgr ? Color.BLACK : COLOR_LIGHT, 
					1, 
					5f);
			
			
			TextView tagView = (TextView) tagsLayout.getChildAt(i);
			
			ViewStyleUtils.setBackground(tagView, tagGd);
			
			tagView.setTextColor(isDarkBgr ? Color.WHITE : Color.BLACK);

		}
		
	}

	private void updateJournalsList() {

		// index is not reset here, so if the new list is shorter, an old index beyond its end
		// stays until the next setJournal(int) wraps it.
		journals = journalService.getActiveJournals();
		
	}

	private NotificationProcessor updateJournalListProcessor = new NotificationProcessor() {
		@Override
		public void processNotification(Map<String, Object> params) {
			updateJournalsList();
			
			// Picks the first journal only if none was picked by position yet, keeping the current
			// choice on later updates; with an empty list setJournal(0) does nothing.
			if (index == -1)
			{
				setJournal(0);
			}			
		}
	};
	
	private NotificationProcessor updateButtonsVisibilityProcessor = new NotificationProcessor() {
		@Override
		public void processNotification(Map<String, Object> params) {
			updateButtonsVisibility();
		}
	};

	private NotificationProcessor setJournalProcessor = new NotificationProcessor() {
		@Override
		public void processNotification(Map<String, Object> params) {
			// The journal DOI comes from the notification params.
			String doi = (new ParamsReader(params)).getJournalDoi();

			// Any exception from the lookup or from displaying is caught and dropped, leaving the
			// current journal on screen.
			try {
				JournalMO journalMO = journalService.getJournal(new DOI(doi));
				
				setJournal(journalMO);
			}
			catch (Exception e)
			{
			}

		}
	};

	
	
	// Weighted brightness check: bright colors get a dark background.
	private boolean isDarkBackgoundNeeded(int color)
	{
		// The weights sum to 1000, so the largest total is 255000 and 127500 is half of it; white
		// gives 255000 and gets a dark background, pure blue gives 29070 and gets the light one.
		return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 127500;
	}
	
	public void setJournal(int childRequestIndex)
	{
		// With an empty list nothing is shown and index keeps its value.
		if (journals.size() > 0){
			int childIndex = childRequestIndex;
			// A negative position wraps to the last journal: with 3 journals, -1 becomes 2.
			if(childIndex < 0){
				childIndex = journals.size() - 1;
			}
			// A position past the end wraps to the first: with 3 journals, 3 or 5 becomes 0.
			this.index = (childIndex > (this.journals.size() - 1) ? 0 :  childIndex);

			JournalMO journal = journals.get(this.index);
			setJournal(journal);
		}
	}
	
	public void setJournal(JournalMO journal)
	{
		// Falls back to the theme's main color when the journal has no theme item or its hex
		// string fails to parse.
		DynamicThemeJournalItem item = mTheme.getDynamicThemeJournalItem(journal.getDoi());
		int color;
		
		if( item != null){
			try{
				color = ColorUtils.parseHexColor(item.getColorHEX());
			}
			catch( Exception ex){
				color = mTheme.getMainColor();
			}					
		}
		else{
			color = mTheme.getMainColor();
		}
		
		imageLoader.displayImage(journal.getTabletPortraitImgUrl(), bgrImgView);
		imageLoader.displayImage(journal.getCoverUrl(), coverImgView);
		
		titleTextView.setText(journal.getTitle());
		descriptionTextView.setText(Html.fromHtml(journal.getJournalDescription()));
		
		// Old tag views are removed first so repeated calls do not pile up tags.
		tagsLayout.removeAllViews();
		
		if (!journal.getTags().isEmpty())
		{
			// StringTokenizer yields no empty tokens, so "a,,b" gives two tags, but spaces are
			// kept, so "a, b" gives "a" and " b".
			StringTokenizer st = new StringTokenizer(journal.getTags(),",");

			while (st.hasMoreTokens())
			{
				String tag = st.nextToken();
				TextView tv = new TextView(getActivity());
				tv.setText(tag);
				tv.setPadding(5, 5, 5, 5);
				tagsLayout.addView(tv);
			}
		}
		
		// Must run after the tags are added, because updateColors styles the existing tag views.
		updateColors(color);
		
	}

	private void updateButtonsVisibility()
	{
		// Without a current journal DOI nothing changes; the issues button is never hidden by this
		// method.
		if (importManager.getCurrentJournalDoi() != null){
			JournalMO currentJournal;
			
			try {
				currentJournal = journalService.getJournal(importManager.getCurrentJournalDoi());
				

				earlyViewButton.setVisibility(currentJournal.isHasEarlyView()? View.VISIBLE : View.GONE);
				acceptedButton.setVisibility(currentJournal.isHasAccepted()? View.VISIBLE : View.GONE);
				virtualIssuesButton.setVisibility(currentJournal.isHasVirtualIssues() ? View.VISIBLE : View.GONE);
				specialSectionsButton.setVisibility(currentJournal.isHasSpecialSection()? View.VISIBLE : View.GONE);
			} catch (ElementNotFoundException e) {
				// If the current journal cannot be found, all four optional buttons are hidden.
				earlyViewButton.setVisibility(View.GONE);
				acceptedButton.setVisibility(View.GONE);
				virtualIssuesButton.setVisibility(View.GONE);
				specialSectionsButton.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		mNotificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_UPDATED.getEventName(), updateJournalListProcessor);
		mNotificationCenter.subscribeToNotification(EventList.SET_CURRENT_JOURNAL.getEventName(), setJournalProcessor);
		// Button visibility is refreshed on five different list and feed update events through one
		// shared processor.
		mNotificationCenter.subscribeToNotification(EventList.ISSUE_LIST_UPDATED.getEventName(), updateButtonsVisibilityProcessor);
		
		mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_UPDATED.getEventName(), updateButtonsVisibilityProcessor);

		mNotificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_UPDATED.getEventName(), updateButtonsVisibilityProcessor);
		
		mNotificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_UPDATED.getEventName(), updateButtonsVisibilityProcessor);

        mNotificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_UPDATED.getEventName(), updateButtonsVisibilityProcessor);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads on every resume without changing which journal is displayed.
		updateJournalsList();
	}

	@Override
	public void onShowTab() {
		super.onShowTab();
		
		// journalView is set only in onViewCreated, so this skips the reload when the tab is shown
		// before the view exists.
		if (journalView != null)
		{
			updateJournalsList();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Matches the subscriptions in onStart so no processor touches the views while the
		// fragment is stopped.
		mNotificationCenter.unSubscribeFromNotification(updateJournalListProcessor);
		mNotificationCenter.unSubscribeFromNotification(setJournalProcessor);
		mNotificationCenter.unSubscribeFromNotification(updateButtonsVisibilityProcessor);
	}

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.JOURNALS;
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void dim(int alphaLevel) {
		FrameLayout dimmable = getDimmableView();
		if(dimmable != null){
			// Drawable alpha runs from 0, fully transparent, to 255, fully opaque.
			dimmable.getForeground().setAlpha(alphaLevel);
		}
	}

	public void undim() {
		FrameLayout dimmable = getDimmableView();
		if(dimmable != null){
			// Alpha 0 makes the dimming foreground fully transparent.
			dimmable.getForeground().setAlpha(0);
		}
	}

	public FrameLayout getDimmableView() {
		// Looked up on every call; dim and undim both tolerate a null result.
		return findView(R.id.article_view_dimmer);
	}
}
