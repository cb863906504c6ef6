package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.error.AppErrorCode;

import java.util.Date;
import java.util.List;

/**
 * Sign-in against the content server. The sign-in calls block (run them off the main thread); each returns null when
 * it succeeded (AUTH_SUCCESS is posted and the sign-in is kept), else why it failed (ACCESS_FORBIDDEN: refused).
 */
public interface AuthorizationService {

    AppErrorCode login(String login, String password);

    /** Registers a new account, then logs in with it. */
    AppErrorCode register(String email, String password, String firstName, String lastName);

    AppErrorCode useAccessCode(String code);

    AppErrorCode loginToTpsSite(TPSSiteMO tpsSite, String login, String password);

    boolean hasAccessCode();

    AccessCodeInformation getAccessCodeInformation();

    List<LoginDetailsMO> getAllLoginDetails();

    /** Expiry of the access code in use. */
    class AccessCodeInformation {
        private final Date expiration;

        public AccessCodeInformation(final Date expiration) {
            this.expiration = expiration;
        }

        public boolean hasExpiration() {
            return expiration != null;
        }

        public boolean isExpired() {
            return expiration != null && expiration.getTime() < System.currentTimeMillis();
        }

        /** Whole days left, counting the current one. */
        public int daysToExpiration() {
            return (int) ((expiration.getTime() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)) + 1;
        }
    }
}
