/*
 * Lists the favourite society items by title and opens the link of the tapped item. The items are
 * read from HomePageService once, when the view is created. An empty-state view is shown only when
 * there are no items. A tap's position picks the item from the same list the titles came from.
 */
package com.bratezo.android.journalApp.fragment.feeds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** The society news items kept as favourites through HomePageService (News of the saved articles); a tap opens its link. */
public class SocietyFavoritesFragment extends JournalFragment {

    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected HomePageService homePageService;
    @Inject
    protected Settings settings;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.society_favorites, container, false);
        // Read once per view creation, so favourites added later do not appear until the view is
        // rebuilt.
        List<FeedItemMO> items = homePageService.getFavoriteItems();
        List<String> titles = new ArrayList<>();
        for (FeedItemMO item : items) {
            titles.add(item.getTitle());
        }
        // Visible only for an empty list; any item hides it.
        view.findViewById(R.id.society_favorites_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        ListView list = view.findViewById(R.id.society_favorites_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        // Position maps directly onto items because titles were added in the same order. For
        // example, tapping row 0 opens the link of items.get(0), using the web controller from the
        // application component.
        list.setOnItemClickListener((parent, item, position, id) -> MainApplication.get(getContext())
                .getAppComponent().getWebController().openUrlInternal(items.get(position).getLink()));
        return view;
    }
}
