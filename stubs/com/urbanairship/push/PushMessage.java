// Stand-in for Urban Airship 8.x's PushMessage (SDK not served by any registry here): a push payload as a Bundle of
// strings; the alert text is under EXTRA_ALERT, the app's own keys (journal_doi, url, ...) sit beside it.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

    private final Bundle pushBundle;

    public PushMessage(final Bundle pushBundle) {
        this.pushBundle = new Bundle(pushBundle);
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }
}
