package com.bratezo.android.journalApp.fragment.settings;

import android.content.Context;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.error.AppErrorCode;

import javax.inject.Inject;

/** Redeems an access code through the content server; a blank code is refused without asking. */
public class AccessCodeChecker {

    @Inject
    protected AuthorizationService authorizationService;

    public AccessCodeChecker(Context context) {
        MainApplication.get(context).getAppComponent().inject(this);
    }

    /** Blocking: null when the code was accepted, else why not. */
    public AppErrorCode check(String code) {
        String trimmed = code == null ? "" : code.trim();
        return trimmed.isEmpty() ? AppErrorCode.ACCESS_FORBIDDEN : authorizationService.useAccessCode(trimmed);
    }
}
