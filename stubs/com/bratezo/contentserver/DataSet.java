// Content-server stand-in (see ContentServer): the one small data set that every feed and zip it serves is computed
// from. Three journals (the third has issues only), issues, early-view and accepted articles, a virtual issue,
// special sections and one restricted article; society news, TPS sites and subscriptions.
package com.bratezo.contentserver;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class DataSet {

    /** The day every item was last changed; the Last-Modified of every answer. */
    static final String DATE = "2020-03-02";
    static final String LAST_MODIFIED = "Mon, 02 Mar 2020 00:00:00 GMT";

    static final class Journal {
        final String doi, title, acronym, shortName, tags, description;

        Journal(final String doi, final String title, final String acronym, final String shortName, final String tags,
                final String description) {
            this.doi = doi; this.title = title; this.acronym = acronym; this.shortName = shortName; this.tags = tags;
            this.description = description;
        }
    }

    static final class Issue {
        final String doi, journal, volume, number, date, coverDate;
        final int position;

        Issue(final String doi, final String journal, final String volume, final String number, final String date,
              final String coverDate, final int position) {
            this.doi = doi; this.journal = journal; this.volume = volume; this.number = number; this.date = date;
            this.coverDate = coverDate; this.position = position;
        }
    }

    /** where: an issue DOI, EV (early view) or ACC (accepted). */
    static final class Article {
        final String doi, journal, where, section, type, date, title, authors, keywords, abstractText;
        final boolean openAccess, restricted;

        Article(final String doi, final String journal, final String where, final String section, final String type,
                final String date, final String title, final String authors, final String keywords, final String abs,
                final String flags) {
            this.doi = doi; this.journal = journal; this.where = where; this.section = section; this.type = type;
            this.date = date; this.title = title; this.authors = authors; this.keywords = keywords; abstractText = abs;
            openAccess = flags.contains("oa"); restricted = flags.contains("restricted");
        }
    }

    /** A virtual issue (id = its DOI) or a special section: a titled set of articles of one journal. */
    static final class Group {
        final String id, journal, title;
        final List<String> articles;

        Group(final String id, final String journal, final String title, final String... articles) {
            this.id = id; this.journal = journal; this.title = title; this.articles = Arrays.asList(articles);
        }
    }

    static final String EV = "EV", ACC = "ACC";
    static final String JMR = "10.5555/jmr", JST = "10.5555/jst", JHA = "10.5555/jha";

    static final List<Journal> JOURNALS = Arrays.asList(
            new Journal(JMR, "Journal of Marine Research", "JMR", "Mar. Res.", "ocean,science",
                    "Research on the oceans, their coasts and their life."),
            new Journal(JST, "Journal of Soil Technology", "JST", "Soil Tech.", "soil,engineering",
                    "Methods and field work in soil science."),
            new Journal(JHA, "Journal of Historical Astronomy", "JHA", "Hist. Astron.", "history",
                    "The history of astronomy and its instruments."));

    static final List<Issue> ISSUES = Arrays.asList(
            new Issue("10.5555/jmr.v12.2", JMR, "12", "2", "2019-12-01", "December 2019", 2),
            new Issue("10.5555/jmr.v12.1", JMR, "12", "1", "2019-06-01", "June 2019", 1),
            new Issue("10.5555/jst.v7.1", JST, "7", "1", "2019-09-01", "September 2019", 1),
            new Issue("10.5555/jha.v3.1", JHA, "3", "1", "2018-05-01", "May 2018", 1));

    private static final String RA = "Research Article", RAS = "Research Articles";

    static final List<Article> ARTICLES = Arrays.asList(
            new Article("10.5555/jmr.1201", JMR, "10.5555/jmr.v12.1", RAS, RA, "2019-06-01",
                    "Tidal Currents in Shallow Bays", "Ana Silva, Ben Okafor", "tides, currents, coastal",
                    "This study measures tidal currents in three shallow bays over a full year.", ""),
            new Article("10.5555/jmr.1202", JMR, "10.5555/jmr.v12.1", RAS, RA, "2019-06-01",
                    "Plankton Blooms after Storms", "Chen Li, Ana Silva", "plankton, storms",
                    "A study of plankton blooms that follow autumn storms on the shelf.", ""),
            new Article("10.5555/jmr.1203", JMR, "10.5555/jmr.v12.1", "Editorials", "Editorial", "2019-06-01",
                    "Editorial: A Year at Sea", "Maria Rossi", "editorial",
                    "The editor looks back on a year of field study at sea.", "oa"),
            new Article("10.5555/jmr.1211", JMR, "10.5555/jmr.v12.2", RAS, RA, "2019-12-01",
                    "Coral Reef Recovery Rates", "Ben Okafor", "coral, reefs",
                    "This study follows the recovery of coral reefs after bleaching.", "oa"),
            new Article("10.5555/jmr.1212", JMR, "10.5555/jmr.v12.2", RAS, RA, "2019-12-01",
                    "Deep Sea Sediment Cores", "Chen Li", "sediment, cores",
                    "A study of sediment cores drilled from the deep sea floor.", "restricted"),
            new Article("10.5555/jmr.1213", JMR, "10.5555/jmr.v12.2", "Reviews", "Review", "2019-12-01",
                    "Review of Ocean Acidification", "Maria Rossi, Ana Silva", "acidification, review",
                    "A review of each study of ocean acidification since 2000.", ""),
            new Article("10.5555/jmr.ev1", JMR, EV, RAS, RA, "2020-02-10",
                    "Microplastics in Estuaries", "Ana Silva", "microplastics, estuaries",
                    "This study counts microplastics in the water of four estuaries.", ""),
            new Article("10.5555/jmr.ev2", JMR, EV, RAS, RA, "2020-02-20",
                    "Whale Song Patterns", "Tom Berg", "whales, acoustics",
                    "A study of the seasonal patterns of whale song.", "oa"),
            new Article("10.5555/jmr.acc1", JMR, ACC, RAS, RA, "2020-02-28",
                    "Sea Ice Thickness Trends", "Tom Berg, Chen Li", "sea ice, climate",
                    "This study gives the trends of sea ice thickness over forty winters.", ""),
            new Article("10.5555/jst.0701", JST, "10.5555/jst.v7.1", RAS, RA, "2019-09-01",
                    "Soil Moisture Sensors", "Eva Novak", "moisture, sensors",
                    "A study comparing five kinds of soil moisture sensors.", ""),
            new Article("10.5555/jst.0702", JST, "10.5555/jst.v7.1", RAS, RA, "2019-09-01",
                    "Erosion Control with Grasses", "Eva Novak, Ravi Patel", "erosion, grasses",
                    "This study tests grasses that hold soil against erosion.", "oa"),
            new Article("10.5555/jst.ev1", JST, EV, RAS, RA, "2020-01-15",
                    "Nitrogen Cycling in Clay", "Ravi Patel", "nitrogen, clay",
                    "A study of nitrogen cycling in heavy clay soils.", ""),
            new Article("10.5555/jha.0301", JHA, "10.5555/jha.v3.1", RAS, RA, "2018-05-01",
                    "Medieval Star Catalogues", "Hugo Stern", "catalogues, stars",
                    "This study compares three medieval star catalogues.", ""),
            new Article("10.5555/jha.0302", JHA, "10.5555/jha.v3.1", RAS, RA, "2018-05-01",
                    "Early Telescope Lenses", "Ines Costa", "telescopes, lenses",
                    "A study of the glass of the earliest telescope lenses.", ""));

    static final List<Group> VIRTUAL_ISSUES = Arrays.asList(
            new Group("10.5555/jmr.vi.coasts", JMR, "Coastal Science Collection",
                    "10.5555/jmr.1201", "10.5555/jmr.1211", "10.5555/jmr.ev1"));

    static final List<Group> SPECIAL_SECTIONS = Arrays.asList(
            new Group("jmr-editors-choice", JMR, "Editor's Choice", "10.5555/jmr.1202", "10.5555/jmr.1213"),
            new Group("jst-field-methods", JST, "Field Methods", "10.5555/jst.0701"));

    /** Society RSS feeds: uid, title, then item id/title/text triples. */
    static final String[][] RSS = {
            {"news", "Society News", "news-1", "New members' day", "The society welcomes its new members in April.",
                    "news-2", "Journal prizes announced", "This year's prizes go to two marine studies."},
            {"events", "Events", "events-1", "Annual meeting 2020", "The annual meeting takes place in Lisbon.",
                    "events-2", "Soil field school", "A week of field work for students in June."}};

    /** Third-party society sites: id, name, journal DOIs. */
    static final String[][] TPS_SITES = {{"tps-marine", "Marine Society", JMR}, {"tps-soil", "Soil Society", JST}};

    /** Subscriptions: product id, type, name, description, price, journal DOIs. */
    static final String[][] SUBSCRIPTIONS = {
            {"standin.sub.all", "global", "All journals", "One year of every journal", "$19.99", JMR, JST, JHA},
            {"standin.sub.jmr", "journal", "Journal of Marine Research", "One year of JMR", "$9.99", JMR}};

    static <T> T find(final List<T> items, final Predicate<T> match) {
        return items.stream().filter(match).findFirst().orElse(null);
    }

    static Journal journal(final String doi) {
        return find(JOURNALS, j -> j.doi.equals(doi));
    }

    static Article article(final String doi) {
        return find(ARTICLES, a -> a.doi.equals(doi));
    }

    /** Articles of a journal at a place (issue DOI, EV, ACC). */
    static List<Article> articles(final String journal, final String where) {
        return ARTICLES.stream().filter(a -> a.journal.equals(journal) && a.where.equals(where))
                .collect(Collectors.toList());
    }

    static List<Article> articles(final Group group) {
        return group.articles.stream().map(DataSet::article).collect(Collectors.toList());
    }

    private DataSet() {
    }
}
