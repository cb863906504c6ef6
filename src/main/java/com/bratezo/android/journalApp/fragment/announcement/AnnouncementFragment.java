/*
 * Shows the current announcements as a vertical stack of text views inside a scroll view that is
 * built in code. The view is filled once when it is created and again whenever the
 * ANNOUNCEMENTS_UPDATE_SUCCESS notification fires. The subscription is removed when the view is
 * destroyed. isSwiping lets the host tell whether the strip is scrolled away from its top.
 */
package com.bratezo.android.journalApp.fragment.announcement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.service.AnnouncementService;
import com.bratezo.wol.client.android.domain.entity.AnnouncementMO;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/** The current society announcements (title and text of each), on the society home card. */
public class AnnouncementFragment extends JournalFragment {

    @Inject
    protected AnnouncementService announcementService;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected Settings settings;

    /**
     * Read only in onCreateView, so a later setHeight call does not resize a strip that already
     * exists.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ScrollView scrollView;
    private LinearLayout list;

    /**
     * Held in a final field so that the same processor instance subscribed in onViewCreated can be
     * unsubscribed in onDestroyView.
     */
    private final NotificationProcessor updateProcessor = params -> fill();

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    /** The height of the strip in pixels; set before the view is created. */
    public void setHeight(final int height) {
        this.height = height;
    }

    /** @return true while the list is scrolled down from its top, so the host's pull-to-refresh must not start */
    public boolean isSwiping() {
        // canScrollVertically(-1) is true when there is content above the visible part. Before the
        // view exists the answer is false.
        return scrollView != null && scrollView.canScrollVertically(-1);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        scrollView = new ScrollView(getActivity());
        // The width fills the parent; the height is the value given to setHeight, or wraps the
        // content if none was given.
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fill();
        // Subscribes after the first fill, so an update can only refill a list that is already
        // populated.
        notificationCenter.subscribeToNotification(EventList.ANNOUNCEMENTS_UPDATE_SUCCESS.getEventName(), updateProcessor);
    }

    @Override
    public void onDestroyView() {
        // Matches the subscription made in onViewCreated, so each created view subscribes once and
        // unsubscribes once.
        notificationCenter.unSubscribeFromNotification(updateProcessor);
        super.onDestroyView();
    }

    private void fill() {
        // Clears the old rows first, so a refill after an update replaces the announcements
        // instead of appending duplicates.
        list.removeAllViews();
        for (AnnouncementMO announcement : announcementService.getActualAnnouncements()) {
            TextView title = new TextView(getActivity());
            title.setText(announcement.getTitle());
            title.setTypeface(null, Typeface.BOLD);
            title.setTextColor(mTheme.getMainColor());
            list.addView(title);
            // An announcement without text gets only its bold title row; text that is present is
            // rendered from HTML in legacy mode.
            if (announcement.getText() != null) {
                TextView text = new TextView(getActivity());
                text.setText(Html.fromHtml(announcement.getText(), Html.FROM_HTML_MODE_LEGACY));
                list.addView(text);
            }
        }
    }
}
