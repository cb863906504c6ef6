/*
 * Reads a search-result XML document into private mapping classes, then converts them into app
 * objects. parseSearchResult returns a raw three-entry list in fixed order: the converted
 * ArticleMO list, the FacetSearch list, and the total hit count as an Integer. The article and
 * facet conversions trim text and strip line breaks, so most padding in the feed does not reach
 * the app objects. A new serializer is built per call and no state is shared.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.data.xml.transformer.StringConverter;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.FacetSearch;

import org.apache.commons.lang3.StringUtils;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

@SuppressWarnings("unchecked")
public class SearchResultSimpleParserImpl implements SearchResultSimpleParser {

    @Override
    public List parseSearchResult(InputStream inputStream) throws Exception {
        Registry registry = new Registry();                    // (a) create Registry
        registry.bind(String.class, StringConverter.class);    // (b) add to Registry
        Strategy strategy = new RegistryStrategy(registry);    // (c) use Registry
        Serializer serializer = new Persister(strategy);       // (d) create Persister

        // Non-strict read ignores undeclared XML; the total attribute and the facets and articles
        // wrapper elements are required, so a document lacking any of them throws here.
        SearchResult searchResult = serializer.read(SearchResult.class, inputStream, false);

        // Entries are identified only by position, 0 articles, 1 facets, 2 total, so changing the
        // order changes what each index holds; the int total is autoboxed, with -1 meaning
        // unparseable.
        List list = new ArrayList<>();

        list.add(convert(searchResult.getArticles()));
        list.add(convertFacetList(searchResult.getFacets()));
        list.add(searchResult.getTotal());

        return list;
    }

    /**
     * Converts in document order and records each article's position as its sort index, so the
     * first article gets 0, the second 1, and so on; a null input gives an empty list.
     */
    private List<ArticleMO> convert(List<Article> articleRefs) {
        ArrayList<ArticleMO> articles = new ArrayList<>();
        if (articleRefs != null) {
            int sortIndex = 0;
            for (Article articleRef : articleRefs) {
                ArticleMO article = convert(articleRef);
                // sort for articles
                article.setSortIndex(sortIndex++);

                articles.add(article);
            }
        }
        return articles;
    }

    private List<FacetSearch> convertFacetList(List<Facet> facets) {
        List<FacetSearch> result = new ArrayList<>();
        for (Facet facet : facets) {
            result.add(convert(facet));
        }
        return result;
    }

    /**
     * Builds a name-to-count map from the facet's buckets. Buckets lacking a key or a count are
     * skipped, and if two buckets clean to the same key the later one's count replaces the
     * earlier.
     */
    private FacetSearch convert(Facet facet) {
        FacetSearch result = new FacetSearch();
        result.setName(facet.name);

        HashMap<String, String> bucketCounts = new HashMap<>();
        if (facet.buckets != null) {
            for (Bucket bucket : facet.buckets) {
                if (bucket.key != null && bucket.count != null) {
                    // Both key and count are trimmed and stripped of LF and CR, so a key of
                    // Chemistry with a leading space and trailing newline and a count of 12 with a
                    // trailing space become Chemistry mapped to 12; the count stays a string.
                    bucketCounts.put(bucket.key.trim().replaceAll("\n", "").replaceAll("\r", ""), bucket.count.trim().replaceAll("\n", "").replaceAll("\r", ""));
                }
            }
        }
        result.setData(bucketCounts);
        return result;
    }

    /**
     * Copies one parsed article into an ArticleMO. Text fields pass through trimToEmpty, so an
     * absent element becomes an empty string rather than null, while the DOI is copied as read and
     * the publication date arrives already parsed.
     */
    private ArticleMO convert(Article articleRef) {
        ArticleMO articleMO = new ArticleMO();
        articleMO.setTitle(StringUtils.trimToEmpty(articleRef.getTitle()));
        articleMO.setTocHeading1(StringUtils.trimToEmpty(articleRef.getTocHeading1()));
        articleMO.setTocHeading2(StringUtils.trimToEmpty(articleRef.getTocHeading2()));
        articleMO.setTocHeading3(StringUtils.trimToEmpty(articleRef.getTocHeading3()));

        articleMO.setOpenAccess(articleRef.isOpenAccess());
        articleMO.setDoi(articleRef.getDoi());
        articleMO.setSimpleAuthorList(StringUtils.trimToEmpty(articleRef.getSimpleAithorList()));
        articleMO.setKeywords(StringUtils.trimToEmpty(articleRef.getKeywords()));
        articleMO.setPublicationDate(articleRef.getPublicationDate());
        articleMO.setSummary(StringUtils.trimToEmpty(articleRef.getText()));
        // Marks the object as coming from a search and gives it an empty first-online date, a
        // value this mapping does not read.
        articleMO.setSearchResult(true);
        articleMO.setFirstOnlineDate("");


        return articleMO;
    }

    /**
     * Root of the search response: a required total attribute plus facets and articles, each held
     * inside its own wrapper element because neither list is inline.
     */
    @Root
    private static class SearchResult {

        @Attribute
        public String total;

        @ElementList()
        public List<Facet> facets;

        @ElementList()
        private List<Article> articles;

        /**
         * Strips CR and LF, trims, then parses, so 42 followed by a newline gives 42, while a
         * non-numeric total such as abc gives -1 because every exception is caught.
         */
        public int getTotal() {
            int result = -1;
            try {
                result = Integer.parseInt(total.replaceAll("\r", "").replaceAll("\n", "").trim());
            } catch (Exception e) {
                // this value can't be parsed from string
            }
            return result;
        }

        public List<Article> getArticles() {
            return articles;
        }

        public List<Facet> getFacets() {
            return facets;
        }
    }

    /**
     * One facet: an optional name and zero or more bucket children placed directly inside it.
     */
    @Element(name = "facet")
    public static class Facet {

        @Attribute(required = false)
        public String name;

        @ElementList(inline = true, required = false)
        public List<Bucket> buckets;
    }

    /**
     * A bucket holds count and key as optional child elements, kept as raw strings and cleaned
     * later by convert.
     */
    @Element(name = "bucket")
    private static class Bucket {

        @Element(required = false)
        public String count;

        @Element(required = false)
        public String key;
    }

    /**
     * One search hit. The doi attribute is required, so an article element without it fails the
     * read; other fields are optional and stay null, or false for openAccess, when absent.
     */
    @Element(name = "article")
    public static class Article {

        @Attribute
        private String doi;

        @Attribute(required = false)
        private boolean openAccess;

        @Attribute(required = false)
        private String tocHeading1;

        @Attribute(required = false)
        private String tocHeading2;

        @Attribute(required = false)
        private String tocHeading3;

        @Element(required = false)
        private String title;

        @Element(required = false)
        private String text;

        @Element(required = false)
        private String simpleAithorList;

        @Element(required = false)
        private String keywords;

        @Element(required = false)
        private String publicationDate;

        public String getDoi() {
            return doi;
        }

        public void setDoi(String doi) {
            this.doi = doi;
        }

        public boolean isOpenAccess() {
            return openAccess;
        }

        public void setOpenAccess(boolean openAccess) {
            this.openAccess = openAccess;
        }

        public String getTocHeading1() {
            return tocHeading1;
        }

        public void setTocHeading1(String tocHeading1) {
            this.tocHeading1 = tocHeading1;
        }

        public String getTocHeading2() {
            return tocHeading2;
        }

        public void setTocHeading2(String tocHeading2) {
            this.tocHeading2 = tocHeading2;
        }

        public String getTocHeading3() {
            return tocHeading3;
        }

        public void setTocHeading3(String tocHeading3) {
            this.tocHeading3 = tocHeading3;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSimpleAithorList() {
            return simpleAithorList;
        }

        public void setSimpleAithorList(String simpleAithorList) {
            this.simpleAithorList = simpleAithorList;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        /**
         * Parses the stored text as yyyy-MM-dd with a new formatter per call; an absent value
         * trims to an empty string and, like any unparseable text, yields null.
         */
        public Date getPublicationDate() {
            Date pubDate = null;

            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                pubDate = df.parse(StringUtils.trimToEmpty(publicationDate));
            } catch (ParseException e) {
                // unparseable date leaves the result null
            }
            return pubDate;
        }

        /**
         * Stores the date back in the same yyyy-MM-dd text form that getPublicationDate reads, so
         * the two round-trip to the day.
         */
        public void setPublicationDate(Date publicationDate) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            this.publicationDate = df.format(publicationDate);
        }
    }

}
