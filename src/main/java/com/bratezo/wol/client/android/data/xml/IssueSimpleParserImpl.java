/*
 * Turns issue feed XML into IssueMO objects using the Simple XML framework. parseList reads a
 * whole issue list through the private IssueListContainer root, and parseIssue reads one issue
 * element directly. Each parse builds its own Persister whose registry sends String values through
 * StringConverter, so an empty element comes back as "" rather than null. Reads pass strict=false,
 * so elements and attributes the classes don't map are skipped instead of failing the parse.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.data.xml.transformer.StringConverter;
import com.bratezo.wol.client.android.domain.entity.IssueMO;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;

/**
 * Reads issueList.feed ({@code <issueList doi><issue/>*</issueList>}) and issueToc.feed (one {@code <issue>} with its toc).
 */
public class IssueSimpleParserImpl implements IssueSimpleParser {

    @Override
    public List<IssueMO> parseList(final InputStream inputStream) throws Exception {
        // The container is unwrapped here, so a list with no issue children gives an empty list,
        // not null.
        return serializer().read(IssueListContainer.class, inputStream, false).getIssueList();
    }

    @Override
    public IssueMO parseIssue(final InputStream inputStream) throws Exception {
        return serializer().read(IssueMO.class, inputStream, false);
    }

    private static Serializer serializer() throws Exception {
        final Registry registry = new Registry();
        registry.bind(String.class, StringConverter.class);
        return new Persister(new RegistryStrategy(registry));
    }

    @Root(name = "issueList")
    private static class IssueListContainer {

        /**
         * inline = true means issue elements sit directly under issueList with no wrapper.
         * required = false lets an empty issueList parse, which leaves the field null.
         */
        @ElementList(inline = true, required = false)
        private List<IssueMO> issueList;

        List<IssueMO> getIssueList() {
            return issueList != null ? issueList : new ArrayList<IssueMO>();
        }
    }
}
