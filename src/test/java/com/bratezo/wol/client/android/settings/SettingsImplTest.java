/*
 * Checks that SettingsImpl posts SETTINGS_CHANGED with the name of a changed setting, stores the
 * new values, and calls clearAll on its LastModifiedManager. A real NotificationCenterImpl
 * collects the names that are posted. An anonymous LastModifiedManager records whether clearAll
 * ran. Only the notification center and that manager are passed to inject; every other argument is
 * null.
 */
package com.bratezo.wol.client.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bratezo.android.journalApp.notification.NotificationCenterImpl;
import com.bratezo.wol.client.android.notification.EventList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsImplTest {

    @Test
    public void changedSettingPostsSettingsChangedWithItsName() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationCenterImpl center = new NotificationCenterImpl(context);
        List<Object> names = new ArrayList<>();
        // Records the "setting_name" parameter of every SETTINGS_CHANGED notification, in the
        // order they arrive.
        center.subscribeToNotification(EventList.SETTINGS_CHANGED.getEventName(), params -> names.add(params.get("setting_name")));
        // An array, so the anonymous class below can set the flag through a final reference.
        boolean[] cleared = {false};
        LastModifiedManager lastModifiedManager = new LastModifiedManager(null) {
            @Override
            public void clearAll() {
                cleared[0] = true;
            }
        };
        SettingsImpl settings = new SettingsImpl(PreferenceManager.getDefaultSharedPreferences(context));
        settings.inject(null, center, null, lastModifiedManager, null);

        // These three setter calls yield only two names in the assertion below, so one of the two
        // society-page calls posts nothing.
        settings.setSocietyPageByDefault(false);
        settings.setSocietyPageByDefault(true);
        settings.setCurrentServer("localhost:8080");

        assertEquals(Arrays.asList("society_page_by_default", "current_server"), names);
        assertTrue(settings.isSocietyPageByDefault());
        assertEquals("localhost:8080", settings.getCurrentServer());
        // By the end clearAll has run on the manager that was passed to inject.
        assertTrue(cleared[0]);
    }
}
