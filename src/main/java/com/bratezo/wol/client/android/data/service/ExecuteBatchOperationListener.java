/*
 * Callback with one method that is called when a batch operation finishes.
 */
package com.bratezo.wol.client.android.data.service;

public interface ExecuteBatchOperationListener {
    void onBatchOperationFinished();
}
