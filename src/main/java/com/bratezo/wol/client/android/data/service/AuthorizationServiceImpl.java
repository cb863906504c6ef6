/*
 * Each sign-in builds a GET query and parses the JSON answer. On success it keeps the answer as a
 * LoginDetailsMO of type wol, code or tps, whose userID comes from the answer's userId field. Any
 * exception along the way, whether network, JSON or storage, is logged and turned into an
 * AppErrorCode by failed(). Success posts AUTH_SUCCESS and returns null. The access code in use
 * lives in Settings, and its stored answer later supplies the expiry that getAccessCodeInformation
 * reads.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.TPSSiteDao;
import com.bratezo.wol.client.android.data.http.DownloadManager;
import com.bratezo.wol.client.android.data.manager.FeedsInfo;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.utils.AppErrorUtils;
import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in through the content server (GET requests, JSON answers, 403 when refused). An accepted sign-in is kept as a
 * LoginDetailsMO whose userID the network layer sends back on every request.
 */
public class AuthorizationServiceImpl implements AuthorizationService {
    private static final String TAG = AuthorizationServiceImpl.class.getSimpleName();

    @Inject
    protected Settings settings;
    @Inject
    protected TPSSiteDao tpsSiteDao;
    @Inject
    protected LoginDetailsDao loginDetailsDao;
    @Inject
    protected DownloadManager downloadManager;
    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected Theme theme;

    private final NotificationCenter notificationCenter;
    private final Provider<FeedsInfo> feedsInfoProvider;

    /**
     * The FeedsInfo provider is asked at every sign-in, so the feed URLs are read at call time
     * rather than fixed here.
     */
    public AuthorizationServiceImpl(final NotificationCenter notificationCenter,
                                    final Provider<FeedsInfo> feedsInfoProvider) {
        this.notificationCenter = notificationCenter;
        this.feedsInfoProvider = feedsInfoProvider;
    }

    public void inject(Settings settings, TPSSiteDao tpsSiteDao, LoginDetailsDao loginDetailsDao,
                       DownloadManager downloadManager, AANHelper aanHelper, Theme theme) {
        this.settings = settings;
        this.tpsSiteDao = tpsSiteDao;
        this.loginDetailsDao = loginDetailsDao;
        this.downloadManager = downloadManager;
        this.aanHelper = aanHelper;
        this.theme = theme;
    }

    @Override
    public AppErrorCode login(final String login, final String password) {
        try {
            // A refused or malformed answer throws before keep(), so nothing is stored and
            // AUTH_SUCCESS is not sent.
            keep("wol", request(feedsInfoProvider.get().getLicenseFeed(), "login", login, "password", password), null);
        } catch (Exception e) {
            return failed(e);
        }
        return succeeded();
    }

    @Override
    public AppErrorCode register(final String email, final String password, final String firstName,
                                 final String lastName) {
        try {
            // The registration answer is not kept; only the login that follows stores details.
            request(feedsInfoProvider.get().getRegisterNewUserFeed(), "email", email, "password", password,
                    "firstName", firstName, "lastName", lastName);
        } catch (Exception e) {
            return failed(e);
        }
        // Returns the login's outcome, and that login also posts AUTH_SUCCESS on success.
        return login(email, password);
    }

    @Override
    public AppErrorCode useAccessCode(final String code) {
        try {
            keep("code", request(feedsInfoProvider.get().getLicenseFeed(), "code", code), null);
            // Set only after the answer was kept, so a refused code never becomes the code in use.
            settings.setAccessCode(code);
        } catch (Exception e) {
            AppErrorCode error = failed(e);
            // Only when the server refuses the very code already in use is that code dropped from
            // Settings, along with its stored details; other failures and other codes leave the
            // stored state untouched.
            if (error == AppErrorCode.ACCESS_FORBIDDEN && code != null && code.equals(settings.getAccessCode())) {
                // the code in use is no longer valid
                settings.setAccessCode(null);
                try {
                    // Finding no stored details for the code is not an error here.
                    loginDetailsDao.delete(loginDetailsDao.findOne(code));
                } catch (ElementNotFoundException ignored) {
                }
            }
            return error;
        }
        return succeeded();
    }

    @Override
    public AppErrorCode loginToTpsSite(final TPSSiteMO tpsSite, final String login, final String password) {
        try {
            keep("tps", request(tpsSite.getUrl(), "login", login, "password", password), tpsSite);
        } catch (Exception e) {
            return failed(e);
        }
        return succeeded();
    }

    @Override
    public boolean hasAccessCode() {
        return settings.getAccessCode() != null;
    }

    @Override
    public AccessCodeInformation getAccessCodeInformation() {
        Date expiration = null;
        String code = settings.getAccessCode();
        try {
            String data = code == null ? null : loginDetailsDao.findOne(code).getData();
            // optString with a null fallback gives null when expires is absent, leaving the
            // information without an expiry.
            String expires = data == null ? null : new JSONObject(data).optString("expires", null);
            if (expires != null) {
                // Parsed in the default time zone, so a date string becomes local midnight of that
                // day.
                expiration = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expires);
            }
        } catch (ElementNotFoundException | JSONException | ParseException e) {
            // Any lookup, JSON or date error is logged and yields information without an expiry,
            // just as having no code does.
            Logger.s(TAG, e.getMessage(), e);
        }
        return new AccessCodeInformation(expiration);
    }

    @Override
    public List<LoginDetailsMO> getAllLoginDetails() {
        return loginDetailsDao.findAll();
    }

    /** GETs url?name=value&..., the values URL-encoded; returns the JSON answer. */
    private JSONObject request(final String url, final String... namesAndValues) throws Exception {
        StringBuilder query = new StringBuilder(url);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // A null value is sent as an empty string.
            String value = namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1];
            // Names and values alternate, so the array must have even length. The first pair gets
            // '?' unless the url already holds one, so names login and password give
            // url?login=a&password=b.
            query.append(i == 0 && !url.contains("?") ? '?' : '&').append(namesAndValues[i]).append('=')
                 .append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = downloadManager.get(query.toString(), null);
        // With HttpURLConnection, reading an error status such as 403 throws, and the caller hands
        // that exception to failed().
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(IOUtils.toString(in, StandardCharsets.UTF_8));
        } finally {
            // Try-with-resources closes the stream before the connection is disconnected in
            // finally.
            connection.disconnect();
        }
    }

    private void keep(final String type, final JSONObject answer, final TPSSiteMO tpsSite) throws JSONException {
        LoginDetailsMO loginDetails = new LoginDetailsMO();
        loginDetails.setType(type);
        // getString throws JSONException when userId is missing, so such an answer counts as a
        // failure and nothing is saved.
        loginDetails.setUserID(answer.getString("userId"));
        // The whole answer is kept as text, and getAccessCodeInformation later reads its expires
        // field.
        loginDetails.setData(answer.toString());
        loginDetails.setTpsSite(tpsSite);
        loginDetailsDao.save(loginDetails);
    }

    private AppErrorCode succeeded() {
        notificationCenter.sendNotification(EventList.AUTH_SUCCESS.getEventName());
        return null;
    }

    private AppErrorCode failed(final Exception e) {
        Logger.s(TAG, e.getMessage(), e);
        // Logs the exception and maps it; callers receive only the code.
        return AppErrorUtils.getAppErrorCode(e);
    }
}
