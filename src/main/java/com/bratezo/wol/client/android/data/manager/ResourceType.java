package com.bratezo.wol.client.android.data.manager;

/**
 * Kinds of downloaded resources, put under "RESOURCE_TYPE" in download events.
 */
public enum ResourceType {
    ISSUE_ZIP
}
