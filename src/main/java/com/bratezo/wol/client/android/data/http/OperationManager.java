/*
 * Creates a DownloadOperation for a Resource with a map of named parameters.
 */
package com.bratezo.wol.client.android.data.http;

import java.util.HashMap;

public interface OperationManager {
    DownloadOperation createDownloadOperation(final Resource resource, final HashMap<String, Object> params);
}
