/*
 * Stores announcements through one ORMLite DAO and filters the actual ones in memory. Writes,
 * queries and the delete all catch SQLException and log it, so a failing database shows up as
 * missing rows or an empty list rather than as an exception.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.domain.entity.AnnouncementMO;
import com.bratezo.wol.client.android.log.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Society announcements; an announcement is actual from its start date to its end date (either may be absent).
 */
public class AnnouncementServiceImpl implements AnnouncementService {
    private static final String TAG = AnnouncementServiceImpl.class.getSimpleName();

    private final Dao<AnnouncementMO, String> announcementDao;

    public AnnouncementServiceImpl(final OrmLiteSqliteOpenHelper helper) {
        // Construction throws IllegalStateException if the helper cannot give the DAO.
        announcementDao = new DaoProvider<>(helper, AnnouncementMO.class, String.class).get();
    }

    @Override
    public void createOrUpdate(final AnnouncementMO announcementMO) {
        try {
            announcementDao.createOrUpdate(announcementMO);
        } catch (SQLException e) {
            Logger.s(TAG, "createOrUpdate() failed for announcement.uid=" + announcementMO.getUid(), e);
        }
    }

    @Override
    public void createOrUpdate(final List<AnnouncementMO> announcementMOs) {
        // A failing element is logged inside the single-item call, so the rest of the list is
        // still written.
        for (AnnouncementMO announcement : announcementMOs) {
            createOrUpdate(announcement);
        }
    }

    @Override
    public List<AnnouncementMO> getActualAnnouncements() {
        Date now = new Date();
        List<AnnouncementMO> actual = new ArrayList<>();
        for (AnnouncementMO announcement : getAnnouncements()) {
            // Bounds are inclusive: an announcement whose start or end date equals now is kept,
            // since after() and before() are false for equal instants; a null bound leaves that
            // side open.
            if ((announcement.getStartDate() == null || !announcement.getStartDate().after(now))
                    && (announcement.getEndDate() == null || !announcement.getEndDate().before(now))) {
                actual.add(announcement);
            }
        }
        return actual;
    }

    @Override
    public long getActualAnnouncementsCount() {
        // Loads and filters the whole table just to count.
        return getActualAnnouncements().size();
    }

    @Override
    public List<AnnouncementMO> getAnnouncements() {
        try {
            // Descending by the start_date column, so the latest start comes first.
            return announcementDao.queryBuilder().orderBy("start_date", false).query();
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
            // A fresh mutable list, so a failed query looks like no announcements.
            return new ArrayList<>();
        }
    }

    @Override
    public void deleteAllAnnouncements() {
        try {
            announcementDao.deleteBuilder().delete();
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
        }
    }
}
