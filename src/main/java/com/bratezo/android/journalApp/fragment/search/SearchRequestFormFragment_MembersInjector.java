/*
 * Injects a SearchRequestFormFragment from eight providers kept since construction. The
 * injectMembers method first sets the five fields inherited through
 * JournalFragment_MembersInjector. It then sets four fields of the fragment itself:
 * journalService, importManager, errorManager and imageLoader. The error manager provider supplies
 * both an inherited field and the fragment's own errorManager field, so it is read twice on each
 * pass. Each static setter writes a single field directly and returns nothing.
 */
package com.bratezo.android.journalApp.fragment.search;

import com.bratezo.android.journalApp.base.JournalFragment_MembersInjector;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRequestFormFragment_MembersInjector implements MembersInjector<SearchRequestFormFragment> {
  /**
   * Read once, for the inherited helper field. This fragment has no setter of its own for a
   * helper.
   */
  private final Provider<AANHelper> mAAHelperProvider;

  private final Provider<Theme> mThemeProvider;

  /**
   * Read twice on each injection, for the inherited error manager and for the fragment's own
   * errorManager field.
   */
  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<JournalService> journalServiceProvider;

  private final Provider<ImportManager> importManagerProvider;

  /**
   * Supplies an ImageLoaderHelper, which is stored in the fragment field named imageLoader.
   */
  private final Provider<ImageLoaderHelper> imageLoaderProvider;

  /**
   * Keeps the eight providers in the same order as the parameters and does not call any of them
   * here.
   */
  public SearchRequestFormFragment_MembersInjector(Provider<AANHelper> mAAHelperProvider,
      Provider<Theme> mThemeProvider, Provider<ErrorManager> errorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<JournalService> journalServiceProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ImageLoaderHelper> imageLoaderProvider) {
    this.mAAHelperProvider = mAAHelperProvider;
    this.mThemeProvider = mThemeProvider;
    this.errorManagerProvider = errorManagerProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.journalServiceProvider = journalServiceProvider;
    this.importManagerProvider = importManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor. Callers must pass the providers in
   * exactly this parameter order, because several of them could be confused only by position if
   * their generic types ever matched.
   */
  public static MembersInjector<SearchRequestFormFragment> create(
      Provider<AANHelper> mAAHelperProvider, Provider<Theme> mThemeProvider,
      Provider<ErrorManager> errorManagerProvider,
      Provider<NotificationCenter> mNotificationCenterProvider,
      Provider<Settings> mSettingsProvider, Provider<JournalService> journalServiceProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<ImageLoaderHelper> imageLoaderProvider) {
    return new SearchRequestFormFragment_MembersInjector(mAAHelperProvider, mThemeProvider,
        errorManagerProvider, mNotificationCenterProvider, mSettingsProvider,
        journalServiceProvider, importManagerProvider, imageLoaderProvider);
  }

  /**
   * Inherited fields are filled before the fragment's own, and the last of them to be set is
   * imageLoader.
   */
  @Override
  public void injectMembers(SearchRequestFormFragment instance) {
    JournalFragment_MembersInjector.injectMAAHelper(instance, mAAHelperProvider.get());
    JournalFragment_MembersInjector.injectMTheme(instance, mThemeProvider.get());
    // The first of the two reads from errorManagerProvider on each pass.
    JournalFragment_MembersInjector.injectMErrorManager(instance, errorManagerProvider.get());
    JournalFragment_MembersInjector.injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    JournalFragment_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    injectJournalService(instance, journalServiceProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    // The second get() on errorManagerProvider. It is the same object as the inherited field only
    // when the binding returns one shared instance.
    injectErrorManager(instance, errorManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Each of these static setters assigns one field on the given instance and can be called on its
   * own, without the rest of injectMembers.
   */
  public static void injectJournalService(SearchRequestFormFragment instance,
      JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectImportManager(SearchRequestFormFragment instance,
      ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectErrorManager(SearchRequestFormFragment instance,
      ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  /**
   * The setter's parameter is called imageLoader and is typed ImageLoaderHelper, matching the
   * fragment's field.
   */
  public static void injectImageLoader(SearchRequestFormFragment instance,
      ImageLoaderHelper imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
