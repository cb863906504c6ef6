/*
 * Declares the operations for creating or updating announcements one at a time or in batches,
 * listing and counting them, and deleting all of them.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.entity.AnnouncementMO;

import java.util.List;

public interface AnnouncementService {

    void createOrUpdate(AnnouncementMO announcementMO);

    void createOrUpdate(List<AnnouncementMO> announcementMOs);

    List<AnnouncementMO> getActualAnnouncements();

    long getActualAnnouncementsCount();

    List<AnnouncementMO> getAnnouncements();

    void deleteAllAnnouncements();

}
