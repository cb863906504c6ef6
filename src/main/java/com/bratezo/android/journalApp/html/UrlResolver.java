/*
 * Contract that maps an entityDoi value to a resolved string, which TemplateEngine.proceed
 * receives.
 */
package com.bratezo.android.journalApp.html;

public interface UrlResolver {

    String resolve(String entityDoi);

}
