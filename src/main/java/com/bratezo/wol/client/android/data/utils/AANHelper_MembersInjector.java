/*
 * Fills an AANHelper's seven dependencies from providers under Dagger's MembersInjector contract.
 * create stores the providers, and injectMembers calls get on each in turn and passes the result
 * to a matching static setter. Each setter writes one field of the instance directly, which
 * compiles only because those fields are visible from this package. The setters can also be called
 * on their own to set a single field.
 */
package com.bratezo.wol.client.android.data.utils;

import android.content.Context;

import com.bratezo.wol.client.android.data.http.DownloadManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AANHelper_MembersInjector implements MembersInjector<AANHelper> {
    /**
     * One provider per injected field; values are fetched only inside injectMembers.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Theme> mThemeProvider;
    private final Provider<Environment> mEnvironmentProvider;
    private final Provider<Settings> mSettingsProvider;
    private final Provider<IssueService> mIssueServiceProvider;
    private final Provider<ArticleService> mArticleServiceProvider;
    private final Provider<DownloadManager> downloadManagerProvider;

    /**
     * Providers are stored without null checks, so a null one fails only when injectMembers calls
     * get on it.
     */
    public AANHelper_MembersInjector(Provider<Context> contextProvider, Provider<Theme> mThemeProvider, Provider<Environment> mEnvironmentProvider, Provider<Settings> mSettingsProvider, Provider<IssueService> mIssueServiceProvider, Provider<ArticleService> mArticleServiceProvider, Provider<DownloadManager> downloadManagerProvider) {
        this.contextProvider = contextProvider;
        this.mThemeProvider = mThemeProvider;
        this.mEnvironmentProvider = mEnvironmentProvider;
        this.mSettingsProvider = mSettingsProvider;
        this.mIssueServiceProvider = mIssueServiceProvider;
        this.mArticleServiceProvider = mArticleServiceProvider;
        this.downloadManagerProvider = downloadManagerProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor.
     */
    public static MembersInjector<AANHelper> create(Provider<Context> contextProvider, Provider<Theme> mThemeProvider, Provider<Environment> mEnvironmentProvider, Provider<Settings> mSettingsProvider, Provider<IssueService> mIssueServiceProvider, Provider<ArticleService> mArticleServiceProvider, Provider<DownloadManager> downloadManagerProvider) {
        return new AANHelper_MembersInjector(contextProvider, mThemeProvider, mEnvironmentProvider, mSettingsProvider, mIssueServiceProvider, mArticleServiceProvider, downloadManagerProvider);
    }

    @Override
    public void injectMembers(AANHelper instance) {
        // Fields are filled in declaration order; a provider that throws leaves every later field
        // unset.
        injectContext(instance, contextProvider.get());
        injectMTheme(instance, mThemeProvider.get());
        injectMEnvironment(instance, mEnvironmentProvider.get());
        injectMSettings(instance, mSettingsProvider.get());
        // Both services are fetched from their providers at injection time, not when AANHelper
        // first uses them.
        injectMIssueService(instance, mIssueServiceProvider.get());
        injectMArticleService(instance, mArticleServiceProvider.get());
        injectDownloadManager(instance, downloadManagerProvider.get());
    }

    /**
     * Each setter assigns the value as passed, null included.
     */
    public static void injectContext(AANHelper instance, Context context) {
        instance.context = context;
    }

    public static void injectMTheme(AANHelper instance, Theme mTheme) {
        instance.mTheme = mTheme;
    }

    public static void injectMEnvironment(AANHelper instance, Environment mEnvironment) {
        instance.mEnvironment = mEnvironment;
    }

    public static void injectMSettings(AANHelper instance, Settings mSettings) {
        instance.mSettings = mSettings;
    }

    public static void injectMIssueService(AANHelper instance, IssueService mIssueService) {
        instance.mIssueService = mIssueService;
    }

    public static void injectMArticleService(AANHelper instance, ArticleService mArticleService) {
        instance.mArticleService = mArticleService;
    }

    public static void injectDownloadManager(AANHelper instance, DownloadManager downloadManager) {
        instance.downloadManager = downloadManager;
    }
}
