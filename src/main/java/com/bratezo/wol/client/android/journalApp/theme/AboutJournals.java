/*
 * Holds the <journals> element: a shared template string and the AboutJournal entries read from
 * it.
 */
package com.bratezo.wol.client.android.journalApp.theme;

import java.util.ArrayList;
import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Class for describe About Journals info page.
 *
 */
@Root(name = "journals")
public class AboutJournals {

    @Element
    private String template;

    /**
     * Inline means each <journal> sits directly under <journals> with no wrapper element; the
     * entry name comes from AboutJournal's root annotation.
     */
    @ElementList(inline = true, empty = false, type = AboutJournal.class)
    private Collection<AboutJournal> journals = new ArrayList<AboutJournal>();

    public String getTemplate() {
        return template;
    }

    public Collection<AboutJournal> getJournals() {
        return journals;
    }
}
