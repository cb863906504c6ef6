/*
 * Reads virtual issues from XML: parseVirtualIssue maps a document onto one VirtualIssueMO, and
 * parseList reads a vIssueList root into VirtualIssueListFromFeed, which is returned as is. Each
 * call builds its own registry-backed serializer with StringConverter for String values, and both
 * reads are non-strict, ignoring unmapped XML.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.data.xml.transformer.StringConverter;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

@SuppressWarnings("ALL")
public class VirtualIssueSimpleParserImpl implements VirtualIssueSimpleParser {

    @Override
    public VirtualIssueMO parseVirtualIssue(InputStream inputStream) throws Exception {
        Registry registry = new Registry();                      // (a) create Registry
        registry.bind(String.class, StringConverter.class);      // (b) add to Registry
        Strategy strategy = new RegistryStrategy(registry);      // (c) use Registry
        Serializer serializer = new Persister(strategy);         // (d) create Persister

        return serializer.read(VirtualIssueMO.class, inputStream, false);
    }

    @Override
    public VirtualIssueListFromFeed parseList(InputStream inputStream) throws Exception {
        Registry registry = new Registry();                    // (a) create Registry
        registry.bind(String.class, StringConverter.class);    // (b) add to Registry
        Strategy strategy = new RegistryStrategy(registry);    // (c) use Registry
        Serializer serializer = new Persister(strategy);       // (d) create Persister

        return serializer.read(VirtualIssueListFromFeed.class, inputStream, false);
    }

    /**
     * Wrapper for a vIssueList root: the doi attribute is required, so a feed without it fails to
     * parse, while VirtualIssueMO entries sit directly under the root and may be absent entirely.
     */
    @Root(name = "vIssueList")
    public static class VirtualIssueListFromFeed {

        @Attribute(name = "doi")
        private String doi;

        @ElementList(inline = true, required = false)
        private List<VirtualIssueMO> virtualIssueList;

        public List<VirtualIssueMO> getVirtualIssueList() {
            // An absent list stays null in the field; the getter hands out a new empty list
            // instead, so callers can iterate without a null check, but additions to that list are
            // not kept.
            return virtualIssueList != null ? virtualIssueList : new ArrayList<VirtualIssueMO>();
        }

        public String getDoi() {
            return doi;
        }
    }

}
