/*
 * Turns a downloaded search-result feed into stored search-result articles and publishes the
 * outcome. onComplete normalises the raw text, checks that it holds an article list, parses it
 * into articles, facets and a total count, replaces the previously stored search results with the
 * new ones, and sends a success event carrying all three. Errors are posted as a failure event
 * carrying the exception; a not-modified response is only logged.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import android.annotation.TargetApi;
import android.os.Build;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.data.xml.SearchResultSimpleParser;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.FacetSearch;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

public class SearchResultFeedListener implements Listener<InputStream> {
  private static final String TAG = SearchResultFeedListener.class.getSimpleName();
  @Inject
  protected SearchResultSimpleParser searchResultSimpleParser;
  @Inject
  protected ArticleRefSimpleParser articleRefSimpleParser;
  @Inject
  protected NotificationCenter notificationCenter;
  @Inject
  protected Settings settings;
  @Inject
  protected ArticleService articleService;

  /**
   * Sets the same five fields as field injection, for callers that build the listener by hand.
   */
  public void inject(SearchResultSimpleParser searchResultSimpleParser, ArticleRefSimpleParser articleRefSimpleParser,
      NotificationCenter notificationCenter, Settings settings, ArticleService articleService) {
    this.searchResultSimpleParser = searchResultSimpleParser;
    this.articleRefSimpleParser = articleRefSimpleParser;
    this.notificationCenter = notificationCenter;
    this.settings = settings;
    this.articleService = articleService;
  }


  @Override
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public void onComplete(InputStream result, Object... additionalData) throws Exception {
    Logger.d(TAG, "onComplete");
    Date now = new Date();
    // Reads the whole stream into memory; every empty attribute ending in Date, e.g.
    // onlineDate="", gets today's date in yyyy-MM-dd form, and all line breaks are removed.
    String feed = IOUtils.toString(result)
        .replaceAll("Date=\"\"", "Date=\"" + new SimpleDateFormat("yyyy-MM-dd").format(now) + "\"")
        .replaceAll("\n", "").replaceAll("\r", "");
    // A body without an articles element stops here, and its full text goes into the
    // ParseException message.
    if(!feed.contains("<articles")){
      throw new ParseException(String.format("Unable to parse feed: '%s'", feed));
    }
    InputStream inputStream = null;
    List<ArticleMO> articleRefs;
    List<FacetSearch> facets;
    Integer articlesCount;
    try{
        inputStream = IOUtils.toInputStream(feed);
        // The parser returns an untyped list with articles at index 0, facets at 1 and the total
        // count at 2; a different shape surfaces as an exception that is wrapped below with the
        // feed text.
        List results = searchResultSimpleParser.parseSearchResult(inputStream);
        articleRefs = (List<ArticleMO>) results.get(0);
        facets = (List<FacetSearch>) results.get(1);
        articlesCount = (Integer) results.get(2);
    } catch (Exception ex) {
      throw new ParseException(feed, ex);
    } finally{
      if(inputStream != null){
        IOUtils.closeQuietly(inputStream);
      }
    }
    // Previous search results are deleted first so only this feed's articles remain; stored
    // properties are merged into the new refs before they are saved.
    articleService.deleteSearchResultArticles();
    articleService.setPropertiesFromStored(articleRefs, null);
    articleService.saveRefsFromSearchResult(articleRefs);
    // Subscribers receive the same article list that was saved, plus facets and count, under the
    // three search_result keys.
    notificationCenter.sendNotification(EventList.SEARCH_RESULT_SUCCESS.getEventName(),
        new ParamsBuilder().withParam("search_result_articles", articleRefs).withParam("search_result_facets", facets)
        .withParam("search_result_count", articlesCount).get());
  }

  @Override
  public void onNotModified(Map<String, String> parameters) {
    Logger.d(TAG, "onNotModified");
  }

  @Override
  public void onError(Exception ex, Map<String, String> parameters) {
    Logger.d(TAG, "onError");
    Logger.s(TAG, ex.getMessage(), ex);
    HashMap<String, Object> params = new HashMap<String, Object>();
    // Subscribers get the exception itself under the key ERROR.
    params.put("ERROR", ex);
    notificationCenter.sendNotification(EventList.SEARCH_RESULT_ERROR.getEventName(), params);
  }

}
