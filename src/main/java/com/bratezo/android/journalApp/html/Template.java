/*
 * Holds an HTML string and a map of parameters; putParam stores each value as a string and chains,
 * and proceed substitutes every placeholder in one regex pass.
 */
package com.bratezo.android.journalApp.html;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** An HTML template whose {{key}} placeholders proceed() fills with the params put (empty when not put). */
public class Template {

    /**
     * Placeholders hold word characters only, so {{side-links}} is left as written.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{(\\w+)\\}\\}");

    private final String html;
    private final Map<String, String> params = new HashMap<>();

    Template(String html) {
        this.html = html;
    }

    public Template putParam(String key, Object value) {
        params.put(key, value != null ? value.toString() : "");
        return this;
    }

    public String proceed() {
        Matcher matcher = PLACEHOLDER.matcher(html);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = params.get(matcher.group(1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : ""));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
