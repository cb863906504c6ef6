/*
 * Sets ten dependency fields of an already-built InAppBillingServiceImpl from Dagger providers.
 * The constructor or create stores one Provider per dependency, and nothing is resolved at that
 * point. injectMembers then calls get on each provider once and passes the value to a static
 * setter that assigns the matching field directly. The fields written by the setters must be
 * accessible from this package. The setter names follow the field names, which all start with m,
 * so mTheme is set by injectMTheme.
 */
package com.bratezo.wol.client.android.data.service;

import android.content.Context;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.SubscriptionDao;
import com.bratezo.wol.client.android.data.http.DownloadManager;
import com.bratezo.wol.client.android.data.http.UpdateManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppBillingServiceImpl_MembersInjector
    implements MembersInjector<InAppBillingServiceImpl> {
  /**
   * Every provider field is final and assigned once, in the constructor. Values are only pulled
   * from the providers inside injectMembers.
   */
  private final Provider<Theme> mThemeProvider;

  private final Provider<NotificationCenter> mNotificationCenterProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<DownloadManager> mDownloadManagerProvider;

  private final Provider<SubscriptionDao> mSubscriptionDaoProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<LoginDetailsDao> mLoginDetailsDaoProvider;

  private final Provider<JournalDao> mJournalDaoProvider;

  private final Provider<ImportManager> mImportManagerProvider;

  private final Provider<UpdateManager> mUpdateManagerProvider;

  /**
   * Takes the providers in the same order as create and keeps each one without calling it.
   */
  public InAppBillingServiceImpl_MembersInjector(
      Provider<Theme> mThemeProvider, 
      Provider<NotificationCenter> mNotificationCenterProvider, 
      Provider<Settings> mSettingsProvider, 
      Provider<DownloadManager> mDownloadManagerProvider, 
      Provider<SubscriptionDao> mSubscriptionDaoProvider, 
      Provider<Context> mContextProvider, 
      Provider<LoginDetailsDao> mLoginDetailsDaoProvider, 
      Provider<JournalDao> mJournalDaoProvider, 
      Provider<ImportManager> mImportManagerProvider, 
      Provider<UpdateManager> mUpdateManagerProvider) {
    this.mThemeProvider = mThemeProvider;
    this.mNotificationCenterProvider = mNotificationCenterProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mDownloadManagerProvider = mDownloadManagerProvider;
    this.mSubscriptionDaoProvider = mSubscriptionDaoProvider;
    this.mContextProvider = mContextProvider;
    this.mLoginDetailsDaoProvider = mLoginDetailsDaoProvider;
    this.mJournalDaoProvider = mJournalDaoProvider;
    this.mImportManagerProvider = mImportManagerProvider;
    this.mUpdateManagerProvider = mUpdateManagerProvider;
  }

  /**
   * Static factory that forwards all ten providers, in order, to the constructor. Two providers of
   * the same type swapped by mistake would not compile, because every parameter here has a
   * different type.
   */
  public static MembersInjector<InAppBillingServiceImpl> create(
      Provider<Theme> mThemeProvider, 
      Provider<NotificationCenter> mNotificationCenterProvider, 
      Provider<Settings> mSettingsProvider, 
      Provider<DownloadManager> mDownloadManagerProvider, 
      Provider<SubscriptionDao> mSubscriptionDaoProvider, 
      Provider<Context> mContextProvider, 
      Provider<LoginDetailsDao> mLoginDetailsDaoProvider, 
      Provider<JournalDao> mJournalDaoProvider, 
      Provider<ImportManager> mImportManagerProvider, 
      Provider<UpdateManager> mUpdateManagerProvider) {
    return new InAppBillingServiceImpl_MembersInjector(mThemeProvider, mNotificationCenterProvider, mSettingsProvider, mDownloadManagerProvider, mSubscriptionDaoProvider, mContextProvider, mLoginDetailsDaoProvider, mJournalDaoProvider, mImportManagerProvider, mUpdateManagerProvider);
  }

  /**
   * Assigns the ten fields one after another, from mTheme to mUpdateManager. Each call gets a new
   * get result from every provider, so running it twice on the same instance may replace objects
   * unless the bindings are scoped. If a get call throws, the fields set before it keep their new
   * values and the rest keep their old ones.
   */
  @Override
  public void injectMembers(InAppBillingServiceImpl instance) {
    injectMTheme(instance, mThemeProvider.get());
    injectMNotificationCenter(instance, mNotificationCenterProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMDownloadManager(instance, mDownloadManagerProvider.get());
    injectMSubscriptionDao(instance, mSubscriptionDaoProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectMLoginDetailsDao(instance, mLoginDetailsDaoProvider.get());
    injectMJournalDao(instance, mJournalDaoProvider.get());
    injectMImportManager(instance, mImportManagerProvider.get());
    injectMUpdateManager(instance, mUpdateManagerProvider.get());
  }

  /**
   * Static setter that writes the field with no null check. It can be called alone to inject only
   * this dependency.
   */
  public static void injectMTheme(InAppBillingServiceImpl instance, Theme mTheme) {
    instance.mTheme = mTheme;
  }

  /**
   * Writes mNotificationCenter directly. A null argument is stored as it is.
   */
  public static void injectMNotificationCenter(InAppBillingServiceImpl instance,
      NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }

  public static void injectMSettings(InAppBillingServiceImpl instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  /**
   * Writes mDownloadManager directly, with the same null behaviour as the other setters.
   */
  public static void injectMDownloadManager(InAppBillingServiceImpl instance,
      DownloadManager mDownloadManager) {
    instance.mDownloadManager = mDownloadManager;
  }

  public static void injectMSubscriptionDao(InAppBillingServiceImpl instance,
      SubscriptionDao mSubscriptionDao) {
    instance.mSubscriptionDao = mSubscriptionDao;
  }

  /**
   * Stores whatever Context the provider supplied. The setter does not check which kind of Context
   * it is.
   */
  public static void injectMContext(InAppBillingServiceImpl instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMLoginDetailsDao(InAppBillingServiceImpl instance,
      LoginDetailsDao mLoginDetailsDao) {
    instance.mLoginDetailsDao = mLoginDetailsDao;
  }

  public static void injectMJournalDao(InAppBillingServiceImpl instance, JournalDao mJournalDao) {
    instance.mJournalDao = mJournalDao;
  }

  public static void injectMImportManager(InAppBillingServiceImpl instance,
      ImportManager mImportManager) {
    instance.mImportManager = mImportManager;
  }

  /**
   * The last assignment made by injectMembers.
   */
  public static void injectMUpdateManager(InAppBillingServiceImpl instance,
      UpdateManager mUpdateManager) {
    instance.mUpdateManager = mUpdateManager;
  }
}
