/*
 * Fills the four injected service fields of a NewMainMenu from providers given at construction.
 * injectMembers asks each provider once, in the order journal service, home page service, import
 * manager, settings. Each result is written into the matching field through a static helper, and
 * those helpers can also be called alone to set a single field. create is a factory that passes
 * its arguments straight to the constructor.
 */
package com.bratezo.android.journalApp.components;

import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMainMenu_MembersInjector implements MembersInjector<NewMainMenu> {
  private final Provider<JournalService> journalServiceProvider;

  private final Provider<HomePageService> homePageServiceProvider;

  private final Provider<ImportManager> importManagerProvider;

  private final Provider<Settings> settingsProvider;

  public NewMainMenu_MembersInjector(
      Provider<JournalService> journalServiceProvider,
      Provider<HomePageService> homePageServiceProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<Settings> settingsProvider) {
    this.journalServiceProvider = journalServiceProvider;
    this.homePageServiceProvider = homePageServiceProvider;
    this.importManagerProvider = importManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<NewMainMenu> create(
      Provider<JournalService> journalServiceProvider,
      Provider<HomePageService> homePageServiceProvider,
      Provider<ImportManager> importManagerProvider,
      Provider<Settings> settingsProvider) {
    return new NewMainMenu_MembersInjector(
        journalServiceProvider, homePageServiceProvider, importManagerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(NewMainMenu instance) {
    injectJournalService(instance, journalServiceProvider.get());
    injectHomePageService(instance, homePageServiceProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectJournalService(NewMainMenu instance, JournalService journalService) {
    instance.journalService = journalService;
  }

  public static void injectHomePageService(NewMainMenu instance, HomePageService homePageService) {
    instance.homePageService = homePageService;
  }

  public static void injectImportManager(NewMainMenu instance, ImportManager importManager) {
    instance.importManager = importManager;
  }

  public static void injectSettings(NewMainMenu instance, Settings settings) {
    instance.settings = settings;
  }
}
