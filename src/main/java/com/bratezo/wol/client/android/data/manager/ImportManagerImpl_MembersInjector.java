/*
 * Fills the injectable fields of an existing ImportManagerImpl from thirty-one javax.inject
 * Provider objects, following dagger's MembersInjector contract. The providers are captured once,
 * through the constructor or the static create factory, and kept in final fields. Each later
 * injectMembers call asks every provider for a value and passes it to a matching public static
 * helper, which writes it straight into a field of the target. The target's fields must therefore
 * be reachable from this package, and nothing here constructs the target itself. The helpers can
 * also be called one at a time to set a single field without touching the rest.
 */
package com.bratezo.wol.client.android.data.manager;

import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.manager.listener.AcceptedArticleFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.AdvertisementFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.AffiliationFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.AnnouncementFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.ArticleRefFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.DynamicThemeListener;
import com.bratezo.wol.client.android.data.manager.listener.EarlyViewFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.FeedItemContentListener;
import com.bratezo.wol.client.android.data.manager.listener.HomePageFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.InAppListener;
import com.bratezo.wol.client.android.data.manager.listener.IssueListFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.IssueTocFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.JournalListListener;
import com.bratezo.wol.client.android.data.manager.listener.RestrictedStatusFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SearchResultFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SocietyFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SpecialSectionFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SpecialSectionsFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.SubscriptionListListener;
import com.bratezo.wol.client.android.data.manager.listener.TPSFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.VirtualIssueListFeedListener;
import com.bratezo.wol.client.android.data.manager.listener.VirtualIssueTocFeedListener;
import com.bratezo.wol.client.android.data.manager.notification.IssueLoadNotificationProcessor;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.settings.LastModifiedManager;
import com.bratezo.wol.client.android.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the provider references, so one injector can fill any number of
 * ImportManagerImpl instances one after another. Whether those instances end up sharing listener
 * or DAO objects depends entirely on what each Provider returns from get(), not on this class.
 */
public final class ImportManagerImpl_MembersInjector implements MembersInjector<ImportManagerImpl> {
  /**
   * Thirty-one provider fields follow, one for each field set on the target. They are declared in
   * the same order as the constructor parameters and the injectMembers calls. All are final and
   * assigned only in the constructor, so the set of sources is fixed for the life of the injector.
   */
  private final Provider<IssueListFeedListener> issueListFeedListenerProvider;

  private final Provider<VirtualIssueListFeedListener> virtualIssueListFeedListenerProvider;

  private final Provider<IssueTocFeedListener> issueTocFeedListenerProvider;

  private final Provider<VirtualIssueTocFeedListener> virtualIssueTocFeedListenerProvider;

  private final Provider<InAppListener> inAppListenerProvider;

  private final Provider<SocietyFeedListener> societyFeedListenerProvider;

  private final Provider<SpecialSectionsFeedListener> specialSectionsFeedListenerProvider;

  private final Provider<SpecialSectionFeedListener> specialSectionFeedListenerProvider;

  private final Provider<DynamicThemeListener> dynamicThemeListenerProvider;

  private final Provider<TPSFeedListener> tpsFeedListenerProvider;

  private final Provider<AnnouncementFeedListener> announcementFeedListenerProvider;

  private final Provider<AdvertisementFeedListener> advertisementFeedListenerProvider;

  private final Provider<HomePageFeedListener> homePageFeedListenerProvider;

  /**
   * Unlike its neighbours, this provider does not yield a listener directly. It yields a
   * RssUpdateListenerProvider, whose getListener(FeedMO) returns a Listener<InputStream> for one
   * feed. The target therefore chooses the RSS listener per feed when it uses it, rather than
   * receiving a single listener here.
   */
  private final Provider<RssUpdateListenerProvider> rssUpdateListenerProvider;

  private final Provider<FeedItemContentListener> feedItemContentListenerProvider;

  private final Provider<AffiliationFeedListener> affiliationFeedListenerProvider;

  private final Provider<RestrictedStatusFeedListener> restrictedFeedListenerProvider;

  private final Provider<JournalListListener> journalListListenerProvider;

  private final Provider<SearchResultFeedListener> searchOnlineFeedListenerProvider;

  private final Provider<ArticleRefFeedListener> articleRefFeedListenerProvider;

  private final Provider<SubscriptionListListener> subscriptionListListenerProvider;

  private final Provider<AcceptedArticleFeedListener> acceptedArticleFeedListenerProvider;

  private final Provider<IssueLoadNotificationProcessor> issueLoadNotificationProcessorProvider;

  /**
   * The providers from here on mostly supply collaborators that are not listeners: the resource
   * manager, the issue parser and three DAOs. These are followed by the early-view listener, the
   * last-modified manager and settings, in that parameter order.
   */
  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<IssueSimpleParser> issueParserProvider;

  private final Provider<IssueDao> issueDaoProvider;

  private final Provider<JournalDao> journalDaoProvider;

  private final Provider<LoginDetailsDao> loginDetailsDaoProvider;

  private final Provider<EarlyViewFeedListener> earlyViewFeedListenerProvider;

  private final Provider<LastModifiedManager> lastModifiedManagerProvider;

  /**
   * Last provider field; settings is also the last value written by injectMembers.
   */
  private final Provider<Settings> settingsProvider;

  /**
   * Stores each argument unchanged. No argument is checked for null and get() is not called here,
   * so a null or failing provider shows up only later, when injectMembers reaches it. The
   * parameter order must stay in step with create and the field list. Every Provider has a
   * distinct type argument, so a swapped pair fails to compile rather than wiring in the wrong
   * object.
   */
  public ImportManagerImpl_MembersInjector(
      Provider<IssueListFeedListener> issueListFeedListenerProvider,
      Provider<VirtualIssueListFeedListener> virtualIssueListFeedListenerProvider,
      Provider<IssueTocFeedListener> issueTocFeedListenerProvider,
      Provider<VirtualIssueTocFeedListener> virtualIssueTocFeedListenerProvider,
      Provider<InAppListener> inAppListenerProvider,
      Provider<SocietyFeedListener> societyFeedListenerProvider,
      Provider<SpecialSectionsFeedListener> specialSectionsFeedListenerProvider,
      Provider<SpecialSectionFeedListener> specialSectionFeedListenerProvider,
      Provider<DynamicThemeListener> dynamicThemeListenerProvider,
      Provider<TPSFeedListener> tpsFeedListenerProvider,
      Provider<AnnouncementFeedListener> announcementFeedListenerProvider,
      Provider<AdvertisementFeedListener> advertisementFeedListenerProvider,
      Provider<HomePageFeedListener> homePageFeedListenerProvider,
      Provider<RssUpdateListenerProvider> rssUpdateListenerProvider,
      Provider<FeedItemContentListener> feedItemContentListenerProvider,
      Provider<AffiliationFeedListener> affiliationFeedListenerProvider,
      Provider<RestrictedStatusFeedListener> restrictedFeedListenerProvider,
      Provider<JournalListListener> journalListListenerProvider,
      Provider<SearchResultFeedListener> searchOnlineFeedListenerProvider,
      Provider<ArticleRefFeedListener> articleRefFeedListenerProvider,
      Provider<SubscriptionListListener> subscriptionListListenerProvider,
      Provider<AcceptedArticleFeedListener> acceptedArticleFeedListenerProvider,
      Provider<IssueLoadNotificationProcessor> issueLoadNotificationProcessorProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<IssueSimpleParser> issueParserProvider, Provider<IssueDao> issueDaoProvider, Provider<JournalDao> journalDaoProvider, Provider<LoginDetailsDao> loginDetailsDaoProvider, Provider<EarlyViewFeedListener> earlyViewFeedListenerProvider,
      Provider<LastModifiedManager> lastModifiedManagerProvider, Provider<Settings> settingsProvider) {
    // Plain reference copies: the injector shares each provider with whoever built it, so later
    // injections see whatever those providers return at that time.
    this.issueListFeedListenerProvider = issueListFeedListenerProvider;
    this.virtualIssueListFeedListenerProvider = virtualIssueListFeedListenerProvider;
    this.issueTocFeedListenerProvider = issueTocFeedListenerProvider;
    this.virtualIssueTocFeedListenerProvider = virtualIssueTocFeedListenerProvider;
    this.inAppListenerProvider = inAppListenerProvider;
    this.societyFeedListenerProvider = societyFeedListenerProvider;
    this.specialSectionsFeedListenerProvider = specialSectionsFeedListenerProvider;
    this.specialSectionFeedListenerProvider = specialSectionFeedListenerProvider;
    this.dynamicThemeListenerProvider = dynamicThemeListenerProvider;
    this.tpsFeedListenerProvider = tpsFeedListenerProvider;
    this.announcementFeedListenerProvider = announcementFeedListenerProvider;
    this.advertisementFeedListenerProvider = advertisementFeedListenerProvider;
    this.homePageFeedListenerProvider = homePageFeedListenerProvider;
    this.rssUpdateListenerProvider = rssUpdateListenerProvider;
    this.feedItemContentListenerProvider = feedItemContentListenerProvider;
    this.affiliationFeedListenerProvider = affiliationFeedListenerProvider;
    this.restrictedFeedListenerProvider = restrictedFeedListenerProvider;
    this.journalListListenerProvider = journalListListenerProvider;
    this.searchOnlineFeedListenerProvider = searchOnlineFeedListenerProvider;
    this.articleRefFeedListenerProvider = articleRefFeedListenerProvider;
    this.subscriptionListListenerProvider = subscriptionListListenerProvider;
    this.acceptedArticleFeedListenerProvider = acceptedArticleFeedListenerProvider;
    // One assignment split across two lines; it stores the notification processor provider exactly
    // like the assignments around it.
    this
        .issueLoadNotificationProcessorProvider = issueLoadNotificationProcessorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.issueParserProvider = issueParserProvider;
    this.issueDaoProvider = issueDaoProvider;
    this.journalDaoProvider = journalDaoProvider;
    this.loginDetailsDaoProvider = loginDetailsDaoProvider;
    this.earlyViewFeedListenerProvider = earlyViewFeedListenerProvider;
    this.lastModifiedManagerProvider = lastModifiedManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory equivalent to the constructor. It returns the injector typed as
   * MembersInjector<ImportManagerImpl>, so callers depend only on the interface. It does no
   * caching, so two calls with the same providers give two separate injectors that behave
   * identically.
   */
  public static MembersInjector<ImportManagerImpl> create(
      Provider<IssueListFeedListener> issueListFeedListenerProvider,
      Provider<VirtualIssueListFeedListener> virtualIssueListFeedListenerProvider,
      Provider<IssueTocFeedListener> issueTocFeedListenerProvider,
      Provider<VirtualIssueTocFeedListener> virtualIssueTocFeedListenerProvider,
      Provider<InAppListener> inAppListenerProvider,
      Provider<SocietyFeedListener> societyFeedListenerProvider,
      Provider<SpecialSectionsFeedListener> specialSectionsFeedListenerProvider,
      Provider<SpecialSectionFeedListener> specialSectionFeedListenerProvider,
      Provider<DynamicThemeListener> dynamicThemeListenerProvider,
      Provider<TPSFeedListener> tpsFeedListenerProvider,
      Provider<AnnouncementFeedListener> announcementFeedListenerProvider,
      Provider<AdvertisementFeedListener> advertisementFeedListenerProvider,
      Provider<HomePageFeedListener> homePageFeedListenerProvider,
      Provider<RssUpdateListenerProvider> rssUpdateListenerProvider,
      Provider<FeedItemContentListener> feedItemContentListenerProvider,
      Provider<AffiliationFeedListener> affiliationFeedListenerProvider,
      Provider<RestrictedStatusFeedListener> restrictedFeedListenerProvider,
      Provider<JournalListListener> journalListListenerProvider,
      Provider<SearchResultFeedListener> searchOnlineFeedListenerProvider,
      Provider<ArticleRefFeedListener> articleRefFeedListenerProvider,
      Provider<SubscriptionListListener> subscriptionListListenerProvider,
      Provider<AcceptedArticleFeedListener> acceptedArticleFeedListenerProvider,
      Provider<IssueLoadNotificationProcessor> issueLoadNotificationProcessorProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<IssueSimpleParser> issueParserProvider, Provider<IssueDao> issueDaoProvider, Provider<JournalDao> journalDaoProvider, Provider<LoginDetailsDao> loginDetailsDaoProvider, Provider<EarlyViewFeedListener> earlyViewFeedListenerProvider,
      Provider<LastModifiedManager> lastModifiedManagerProvider, Provider<Settings> settingsProvider) {
    // Arguments are forwarded by position in exactly the declared order. Adding or removing a
    // dependency means changing the field, the constructor, both parameter lists, this call and
    // injectMembers together.
    return new ImportManagerImpl_MembersInjector(issueListFeedListenerProvider, virtualIssueListFeedListenerProvider, issueTocFeedListenerProvider, virtualIssueTocFeedListenerProvider, inAppListenerProvider, societyFeedListenerProvider, specialSectionsFeedListenerProvider, specialSectionFeedListenerProvider, dynamicThemeListenerProvider, tpsFeedListenerProvider, announcementFeedListenerProvider, advertisementFeedListenerProvider, homePageFeedListenerProvider, rssUpdateListenerProvider, feedItemContentListenerProvider, affiliationFeedListenerProvider, restrictedFeedListenerProvider, journalListListenerProvider, searchOnlineFeedListenerProvider, articleRefFeedListenerProvider, subscriptionListListenerProvider, acceptedArticleFeedListenerProvider, issueLoadNotificationProcessorProvider, resourceManagerProvider, issueParserProvider, issueDaoProvider, journalDaoProvider, loginDetailsDaoProvider, earlyViewFeedListenerProvider, lastModifiedManagerProvider, settingsProvider);
  }

  /**
   * Sets all thirty-one fields of the given instance in a fixed sequence, calling get() on each
   * provider exactly once per call. Calling it twice on the same instance overwrites every field
   * with newly obtained values. If any get() throws, the fields assigned before it stay set and
   * the ones after it keep whatever they held, leaving the instance only partly filled.
   */
  @Override
  public void injectMembers(ImportManagerImpl instance) {
    // Java evaluates the argument before the call, so each provider's get() runs before its helper
    // touches the instance. With a null instance, the first get() still runs, and the first field
    // write then throws NullPointerException before any field is set.
    injectIssueListFeedListener(instance, issueListFeedListenerProvider.get());
    injectVirtualIssueListFeedListener(instance, virtualIssueListFeedListenerProvider.get());
    injectIssueTocFeedListener(instance, issueTocFeedListenerProvider.get());
    injectVirtualIssueTocFeedListener(instance, virtualIssueTocFeedListenerProvider.get());
    injectInAppListener(instance, inAppListenerProvider.get());
    injectSocietyFeedListener(instance, societyFeedListenerProvider.get());
    injectSpecialSectionsFeedListener(instance, specialSectionsFeedListenerProvider.get());
    injectSpecialSectionFeedListener(instance, specialSectionFeedListenerProvider.get());
    injectDynamicThemeListener(instance, dynamicThemeListenerProvider.get());
    injectTpsFeedListener(instance, tpsFeedListenerProvider.get());
    injectAnnouncementFeedListener(instance, announcementFeedListenerProvider.get());
    injectAdvertisementFeedListener(instance, advertisementFeedListenerProvider.get());
    injectHomePageFeedListener(instance, homePageFeedListenerProvider.get());
    // Stores the per-feed listener source itself, not a listener for any one feed; see the
    // provider field it comes from.
    injectRssUpdateListenerProvider(instance, rssUpdateListenerProvider.get());
    injectFeedItemContentListener(instance, feedItemContentListenerProvider.get());
    injectAffiliationFeedListener(instance, affiliationFeedListenerProvider.get());
    injectRestrictedFeedListener(instance, restrictedFeedListenerProvider.get());
    injectJournalListListener(instance, journalListListenerProvider.get());
    injectSearchOnlineFeedListener(instance, searchOnlineFeedListenerProvider.get());
    injectArticleRefFeedListener(instance, articleRefFeedListenerProvider.get());
    injectSubscriptionListListener(instance, subscriptionListListenerProvider.get());
    injectAcceptedArticleFeedListener(instance, acceptedArticleFeedListenerProvider.get());
    // Within this method, no step reads a field set by an earlier step. The sequence only mirrors
    // the declaration order and carries no dependency between fields.
    injectIssueLoadNotificationProcessor(instance, issueLoadNotificationProcessorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectIssueParser(instance, issueParserProvider.get());
    injectIssueDao(instance, issueDaoProvider.get());
    injectJournalDao(instance, journalDaoProvider.get());
    injectLoginDetailsDao(instance, loginDetailsDaoProvider.get());
    // The early-view listener is written after the DAOs only because of its place in the
    // declaration order, not next to the other feed listeners. Its position has no effect on the
    // result.
    injectEarlyViewFeedListener(instance, earlyViewFeedListenerProvider.get());
    injectLastModifiedManager(instance, lastModifiedManagerProvider.get());
    // Reaching this line without an exception means every other field of the instance has already
    // been assigned.
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Each public static helper below performs a single direct field write with no check. It accepts
   * null and replaces any value already present. A helper can be used on its own, for example to
   * replace one dependency of an already filled instance without touching the other thirty.
   */
  public static void injectIssueListFeedListener(ImportManagerImpl instance,
      IssueListFeedListener issueListFeedListener) {
    instance.issueListFeedListener = issueListFeedListener;
  }

  public static void injectVirtualIssueListFeedListener(ImportManagerImpl instance,
      VirtualIssueListFeedListener virtualIssueListFeedListener) {
    instance.virtualIssueListFeedListener = virtualIssueListFeedListener;
  }

  public static void injectIssueTocFeedListener(ImportManagerImpl instance,
      IssueTocFeedListener issueTocFeedListener) {
    instance.issueTocFeedListener = issueTocFeedListener;
  }

  public static void injectVirtualIssueTocFeedListener(ImportManagerImpl instance,
      VirtualIssueTocFeedListener virtualIssueTocFeedListener) {
    instance.virtualIssueTocFeedListener = virtualIssueTocFeedListener;
  }

  public static void injectInAppListener(ImportManagerImpl instance,
      InAppListener inAppListener) {
    instance.inAppListener = inAppListener;
  }

  public static void injectSocietyFeedListener(ImportManagerImpl instance,
      SocietyFeedListener societyFeedListener) {
    instance.societyFeedListener = societyFeedListener;
  }

  public static void injectSpecialSectionsFeedListener(ImportManagerImpl instance,
      SpecialSectionsFeedListener specialSectionsFeedListener) {
    instance.specialSectionsFeedListener = specialSectionsFeedListener;
  }

  public static void injectSpecialSectionFeedListener(ImportManagerImpl instance,
      SpecialSectionFeedListener specialSectionFeedListener) {
    instance.specialSectionFeedListener = specialSectionFeedListener;
  }

  public static void injectDynamicThemeListener(ImportManagerImpl instance,
      DynamicThemeListener dynamicThemeListener) {
    instance.dynamicThemeListener = dynamicThemeListener;
  }

  public static void injectTpsFeedListener(ImportManagerImpl instance,
      TPSFeedListener tpsFeedListener) {
    instance.tpsFeedListener = tpsFeedListener;
  }

  public static void injectAnnouncementFeedListener(ImportManagerImpl instance,
      AnnouncementFeedListener announcementFeedListener) {
    instance.announcementFeedListener = announcementFeedListener;
  }

  public static void injectAdvertisementFeedListener(ImportManagerImpl instance,
      AdvertisementFeedListener advertisementFeedListener) {
    instance.advertisementFeedListener = advertisementFeedListener;
  }

  public static void injectHomePageFeedListener(ImportManagerImpl instance,
      HomePageFeedListener homePageFeedListener) {
    instance.homePageFeedListener = homePageFeedListener;
  }

  /**
   * The parameter is the RssUpdateListenerProvider object obtained from the provider, not the
   * Provider itself. It lands in the target field of the same name, which is distinct from this
   * injector's own Provider-typed field.
   */
  public static void injectRssUpdateListenerProvider(ImportManagerImpl instance,
      RssUpdateListenerProvider rssUpdateListenerProvider) {
    instance.rssUpdateListenerProvider = rssUpdateListenerProvider;
  }

  public static void injectFeedItemContentListener(ImportManagerImpl instance,
      FeedItemContentListener feedItemContentListener) {
    instance.feedItemContentListener = feedItemContentListener;
  }

  public static void injectAffiliationFeedListener(ImportManagerImpl instance,
      AffiliationFeedListener affiliationFeedListener) {
    instance.affiliationFeedListener = affiliationFeedListener;
  }

  public static void injectRestrictedFeedListener(ImportManagerImpl instance,
      RestrictedStatusFeedListener restrictedFeedListener) {
    // The target field restrictedFeedListener is typed RestrictedStatusFeedListener; the shorter
    // field name has no effect on the write.
    instance.restrictedFeedListener = restrictedFeedListener;
  }

  public static void injectJournalListListener(ImportManagerImpl instance,
      JournalListListener journalListListener) {
    instance.journalListListener = journalListListener;
  }

  public static void injectSearchOnlineFeedListener(ImportManagerImpl instance,
      SearchResultFeedListener searchOnlineFeedListener) {
    // The field searchOnlineFeedListener holds a SearchResultFeedListener, and the helper name
    // follows the field rather than the type.
    instance.searchOnlineFeedListener = searchOnlineFeedListener;
  }

  public static void injectArticleRefFeedListener(ImportManagerImpl instance,
      ArticleRefFeedListener articleRefFeedListener) {
    instance.articleRefFeedListener = articleRefFeedListener;
  }

  public static void injectSubscriptionListListener(ImportManagerImpl instance,
      SubscriptionListListener subscriptionListListener) {
    instance.subscriptionListListener = subscriptionListListener;
  }

  public static void injectAcceptedArticleFeedListener(ImportManagerImpl instance,
      AcceptedArticleFeedListener acceptedArticleFeedListener) {
    instance.acceptedArticleFeedListener = acceptedArticleFeedListener;
  }

  public static void injectIssueLoadNotificationProcessor(ImportManagerImpl instance,
      IssueLoadNotificationProcessor issueLoadNotificationProcessor) {
    instance.issueLoadNotificationProcessor = issueLoadNotificationProcessor;
  }

  public static void injectResourceManager(ImportManagerImpl instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * The target field is named issueParser while its type is IssueSimpleParser. The helper name
   * follows the field, so renaming the field means updating this helper and its call in
   * injectMembers.
   */
  public static void injectIssueParser(ImportManagerImpl instance, IssueSimpleParser issueParser) {
    instance.issueParser = issueParser;
  }

  public static void injectIssueDao(ImportManagerImpl instance, IssueDao issueDao) {
    instance.issueDao = issueDao;
  }

  public static void injectJournalDao(ImportManagerImpl instance, JournalDao journalDao) {
    instance.journalDao = journalDao;
  }

  public static void injectLoginDetailsDao(ImportManagerImpl instance, LoginDetailsDao loginDetailsDao) {
    instance.loginDetailsDao = loginDetailsDao;
  }

  public static void injectEarlyViewFeedListener(ImportManagerImpl instance,
      EarlyViewFeedListener earlyViewFeedListener) {
    instance.earlyViewFeedListener = earlyViewFeedListener;
  }

  public static void injectLastModifiedManager(ImportManagerImpl instance,
      LastModifiedManager lastModifiedManager) {
    instance.lastModifiedManager = lastModifiedManager;
  }

  /**
   * Final helper. Like the others, it returns nothing and has no effect beyond the single field
   * write.
   */
  public static void injectSettings(ImportManagerImpl instance, Settings settings) {
    instance.settings = settings;
  }
}
