/*
 * Checks two menus of MainActivity under different screen configurations. In landscape, a
 * NewMainMenu is built directly on the activity and the app's notification center, and its
 * journals-home item is clicked. The GO_TO_JOURNAL notification that click sends must name the
 * current journal even though no journal list was loaded. On a large landscape screen, the tablet
 * drawer is opened and then locked, and locking must hide it.
 */
package com.bratezo.android.journalApp.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.wol.client.android.data.StandInServerRule;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.ParamsReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The menus of MainActivity: the popup menu (phone, landscape) and the tablet drawer. */
@RunWith(RobolectricTestRunner.class)
public class NavigationMenusTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    @Test
    @Config(qualifiers = "land")
    public void journalsHomeOfThePopupMenuGoesToTheCurrentJournalBeforeTheJournalListIsLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // loadJournals is not called in this test, so the menu has only the current journal to go
        // on.
        standIn.importManager.setCurrentJournal(StandInServerRule.JMR);
        View journalsHome = new NewMainMenu(main, standIn.app.getNotificationCenter()).getRootView()
                .findViewById(R.id.menu_journals_home);

        // await runs the click, and its result is read by ParamsReader to get the journal DOI
        // carried by GO_TO_JOURNAL.
        assertEquals(StandInServerRule.JMR,
                new ParamsReader(standIn.await(EventList.GO_TO_JOURNAL, journalsHome::performClick)).getJournalDoi());
    }

    @Test
    @Config(qualifiers = "large-land")
    public void lockingTheTabletDrawerClosesIt() {
        standIn.loadJournals();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabletMenu menu = main.findViewById(R.id.tablet_menu);
        DrawerLayout drawerLayout = main.findViewById(R.id.main_activity_layout);
        // Opens the drawer first so that locking has an open drawer to close.
        menu.changeVisibleStatus();
        assertTrue(drawerLayout.isDrawerVisible(main.findViewById(R.id.tablet_menu_drawer)));

        menu.setDrawerLocked(true);
        assertFalse(drawerLayout.isDrawerVisible(main.findViewById(R.id.tablet_menu_drawer)));
    }
}
