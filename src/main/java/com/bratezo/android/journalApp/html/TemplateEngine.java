/*
 * Contract for rendering a named template with string replacements and a UrlResolver.
 */
package com.bratezo.android.journalApp.html;

import java.util.Map;

public interface TemplateEngine {

    String proceed(String templateFileName, Map<String, String> replacements, UrlResolver urlResolver);

}
