/*
 * Reads journals from XML with the Simple framework: parseJournal maps the whole document onto one
 * JournalMO, and parseList reads a journalList root through a private wrapper and returns its
 * entries. Each call builds its own registry, strategy and serializer, so nothing is shared
 * between calls and String values always pass through StringConverter.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.data.xml.transformer.StringConverter;
import com.bratezo.wol.client.android.domain.entity.JournalMO;

import java.io.InputStream;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

@SuppressWarnings("ALL")
public class JournalSimpleParserImpl implements JournalSimpleParser {

    @Override
    public JournalMO parseJournal(InputStream inputStream) throws Exception {
        Registry registry = new Registry();                    // (a) create Registry
        registry.bind(String.class, StringConverter.class);    // (b) add to Registry
        Strategy strategy = new RegistryStrategy(registry);    // (c) use Registry
        Serializer serializer = new Persister(strategy);       // (d) create Persister

        // Non-strict reading (false) ignores XML content that JournalMO does not map.
        return serializer.read(JournalMO.class, inputStream, false);
    }

    @Override
    public List<JournalMO> parseList(InputStream inputStream) throws Exception {
        Registry registry = new Registry();                    // (a) create Registry
        registry.bind(String.class, StringConverter.class);    // (b) add to Registry
        Strategy strategy = new RegistryStrategy(registry);    // (c) use Registry
        Serializer serializer = new Persister(strategy);       // (d) create Persister

        // The root element journalList maps to the wrapper class, and its JournalMO entries sit
        // directly beneath that root because the list is declared inline.
        JournalListContainer journalListContainer = serializer.read(JournalListContainer.class, inputStream, false);

        return journalListContainer.getJournalList();
    }

    @Root(name = "journalList")
    private static class JournalListContainer {

        @ElementList(inline = true)
        private List<JournalMO> journalList;

        /**
         * Returns the list Simple filled in during the read; the wrapper does no copying or
         * filtering of its own.
         */
        public List<JournalMO> getJournalList() {
            return journalList;
        }

    }

}
