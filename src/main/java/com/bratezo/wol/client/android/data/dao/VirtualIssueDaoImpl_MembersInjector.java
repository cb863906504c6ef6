/*
 * Supplies the ArticleService field of a VirtualIssueDaoImpl: each injectMembers call takes a
 * service from the held provider and assigns it through the static injectArticleService. That
 * method writes the field directly, so it must share the DAO's package.
 */
package com.bratezo.wol.client.android.data.dao;

import com.bratezo.wol.client.android.data.service.ArticleService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualIssueDaoImpl_MembersInjector implements MembersInjector<VirtualIssueDaoImpl> {
  private final Provider<ArticleService> articleServiceProvider;

  public VirtualIssueDaoImpl_MembersInjector(Provider<ArticleService> articleServiceProvider) {  
    this.articleServiceProvider = articleServiceProvider;
  }

  public static MembersInjector<VirtualIssueDaoImpl> create(Provider<ArticleService> articleServiceProvider) {
      return new VirtualIssueDaoImpl_MembersInjector(articleServiceProvider);
  }

  @Override
  public void injectMembers(VirtualIssueDaoImpl instance) {  
    injectArticleService(instance, articleServiceProvider.get());
  }

  public static void injectArticleService(VirtualIssueDaoImpl instance, ArticleService articleService) {
    instance.articleService = articleService;
  }
}
