/*
 * Reads the affiliation JSON, decides whether it lists at least one organisation, and keeps a
 * single login record with user id "affiliation" in step with that answer. The record is looked up
 * before anything is written, so a first affiliation can be told from a refresh and AUTH_SUCCESS
 * is posted only for the first. "Not modified" answers and download errors only log and leave the
 * record as it is.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The institutional affiliation of the device's network (JSON {"organisations":[{"name","validTo"}]}): kept as the
 * "wol" login "affiliation" while it names an organisation, removed when it names none.
 */
public class AffiliationFeedListener implements Listener<InputStream> {
    private static final String TAG = AffiliationFeedListener.class.getSimpleName();
    private static final String AFFILIATION = "affiliation";

    @Inject
    protected Settings settings;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected LoginDetailsDao loginDetailsDao;

    public void inject(NotificationCenter notificationCenter, Settings settings, LoginDetailsDao loginDetailsDao) {
        this.notificationCenter = notificationCenter;
        this.settings = settings;
        this.loginDetailsDao = loginDetailsDao;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        // The whole body is read into memory as UTF-8 because the same text is both parsed and
        // stored verbatim as the record's data.
        String feed = IOUtils.toString(result, "UTF-8");
        boolean affiliated;
        try {
            // Only whether the array is empty counts; validTo is not checked. A body without an
            // "organisations" array raises JSONException, turned into ParseException with the raw
            // text, before the DAO is touched.
            affiliated = new JSONObject(feed).getJSONArray("organisations").length() > 0;
        } catch (JSONException e) {
            throw new ParseException(feed, e);
        }

        LoginDetailsMO stored = null;
        try {
            // findOne signals "no record" by throwing, which is mapped to null here.
            stored = loginDetailsDao.findOne(AFFILIATION);
        } catch (ElementNotFoundException ignored) {
        }
        // Example: first {"organisations":[{"name":"X"}]} finds nothing, saves and posts
        // AUTH_SUCCESS; the same body again saves but posts nothing; then {"organisations":[]}
        // deletes the record.
        if (affiliated) {
            LoginDetailsMO loginDetails = new LoginDetailsMO();
            loginDetails.setType("wol");
            loginDetails.setUserID(AFFILIATION);
            // Saved on every affiliated response, so the stored data follows the latest feed text.
            loginDetails.setData(feed);
            loginDetailsDao.save(loginDetails);
            if (stored == null) {
                notificationCenter.sendNotification(EventList.AUTH_SUCCESS.getEventName());
            }
        } else if (stored != null) {
            // Only reached when something was stored; no listed organisation and no record means
            // no DAO call.
            loginDetailsDao.delete(stored);
        }
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
    }

    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
    }
}
