/*
 * Opens the app's single SQLite file through ORMLite. On first open it creates every table listed
 * in TABLES; when the stored version is lower than DATABASE_VERSION it drops and recreates them
 * all. The constructor makes sure the file's folder exists before the helper is built, so the
 * database can live at any path and not only in the default databases folder.
 */
package com.bratezo.wol.client.android.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.bratezo.wol.client.android.domain.entity.AnnouncementMO;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.ArticleSpecialSectionMO;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.JournalTpsSiteMO;
import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.domain.entity.SettingsMainFeedUrlRecordMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.domain.entity.SubscriptionMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.settings.LastModifiedMO;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.File;
import java.sql.SQLException;

/**
 * The app's SQLite database: one table per stored entity.
 */
public class JournalAppDatabase extends OrmLiteSqliteOpenHelper {
    private static final String TAG = JournalAppDatabase.class.getSimpleName();

    private static final int DATABASE_VERSION = 1;

    /**
     * Tables are created and dropped in this array's order. A new entity class must be added here
     * or it gets no table, and a table missing from the list is never dropped by onUpgrade.
     */
    private static final Class<?>[] TABLES = {
        JournalMO.class, IssueMO.class, VirtualIssueMO.class, SectionMO.class, ArticleMO.class,
        SpecialSectionMO.class, ArticleSpecialSectionMO.class, TPSSiteMO.class, JournalTpsSiteMO.class,
        LoginDetailsMO.class, SubscriptionMO.class, SettingsMainFeedUrlRecordMO.class, AnnouncementMO.class,
        FeedMO.class, FeedItemMO.class, LastModifiedMO.class
    };

    /** Settings and Theme are not touched here: they may still be un-injected (cycle, see JasAppModule). */
    public JournalAppDatabase(final Context context, final String databasePath, final Settings settings,
                              final Theme theme) {
        super(context, withParentFolder(databasePath), null, DATABASE_VERSION);
    }

    /**
     * Runs before super() opens the file: for "/x/y/journal.db" it creates "/x/y" and any missing
     * parents, then hands the path back unchanged.
     */
    private static String withParentFolder(final String databasePath) {
        final File parent = new File(databasePath).getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return databasePath;
    }

    @Override
    public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves existing tables and their rows as they are, so this
            // loop can run again from onUpgrade. A SQLException is logged and rethrown unchecked,
            // so opening fails rather than going on with missing tables.
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            Logger.s(TAG, "onCreate() failed", e);
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource,
                          final int oldVersion, final int newVersion) {
        try {
            // Every stored row is lost here. Each listed table is dropped with ignoreErrors true,
            // so an absent table does not abort the loop. A SQLException is still only logged, and
            // onCreate then runs anyway to recreate whatever is missing.
            for (Class<?> table : TABLES) {
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            Logger.s(TAG, "onUpgrade() failed", e);
        }
        onCreate(database, connectionSource);
    }
}
