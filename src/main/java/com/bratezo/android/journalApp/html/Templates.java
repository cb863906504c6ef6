/*
 * Wraps HTML from assets or from a string in a fresh Template on each call, so parameters never
 * carry over between uses.
 */
package com.bratezo.android.journalApp.html;

import android.content.Context;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Makes Templates from the HTML files in assets/templates/<name>.html or from an HTML string. */
public class Templates {

    private static final String ASSETS_DIR = "templates/";

    public Template useAssetsTemplate(Context context, String name) {
        // Example: the name "about" reads templates/about.html as UTF-8, and try-with-resources
        // closes the stream.
        try (InputStream is = context.getAssets().open(ASSETS_DIR + name + ".html")) {
            return new Template(IOUtils.toString(is, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing or unreadable file becomes an unchecked exception that carries the name.
            throw new IllegalStateException("No template " + name, e);
        }
    }

    public Template useTemplate(Context context, String html) {
        return new Template(html);
    }
}
