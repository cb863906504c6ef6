/*
 * Fills the dependency fields of a SpecialSectionsFragment: five inherited from the base journal
 * fragment and one section service of its own. The six providers are kept from construction, and
 * injectMembers calls get() on each of them at every injection. Base-class fields are written
 * first through the base injector, and the service last through this class's static setter. That
 * setter writes the fragment's field directly, so the field must be reachable from this package.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialSectionsFragment_MembersInjector
    implements MembersInjector<SpecialSectionsFragment> {
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  private final Provider<ErrorManager> mErrorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<SpecialSectionService> specialSectionServiceProvider;

  /**
   * Stores the providers only; each is asked for its value later, once per injectMembers call.
   */
  public SpecialSectionsFragment_MembersInjector(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.mErrorManagerProvider = mErrorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.specialSectionServiceProvider = specialSectionServiceProvider;
  }

  /**
   * Forwards the six providers to the constructor unchanged and in the same order.
   */
  public static MembersInjector<SpecialSectionsFragment> create(
      Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider,
      Provider<ErrorManager> mErrorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider,
      Provider<SpecialSectionService> specialSectionServiceProvider) {
    return new SpecialSectionsFragment_MembersInjector(
        mAAHelperProvider,
        mThemeProvider,
        mErrorManagerProvider,
        mNotificationCenterProvider,
        mSettingsProvider,
        specialSectionServiceProvider);
  }

  @Override
  public void injectMembers(SpecialSectionsFragment instance) {
    // Each get() runs during this call, so a provider that throws ends injectMembers early. Fields
    // already written stay set, and the later ones, including the section service, are left unset.
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    JournalFragment_MembersInjector.injectMErrorManager(instance, mErrorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectSpecialSectionService(instance, specialSectionServiceProvider.get());
  }

  /**
   * Plain assignment with no null check; it can be called alone to set just this field.
   */
  public static void injectSpecialSectionService(
      SpecialSectionsFragment instance, SpecialSectionService specialSectionService) {
    instance.specialSectionService = specialSectionService;
  }
}
