package com.bratezo.wol.client.android.data.http;

/**
 * Represents one operation (task) which is fulfilled under a separate thread.
 */
public interface ThreadOperation extends Runnable {
    /**
     * Possible values of getState; the enum itself sets no order between them.
     */
    enum OperationState {
        NOT_STARTED,
        STARTED,
        FINISHED,
        INTERRUPTED,
        NOT_IN_QUEUE
    }

    /**
     * Receives the outcome of an operation through onComplete or onError; this interface does not
     * fix which thread makes the call.
     */
    interface Listener {
        void onComplete(ThreadOperation operation);
        void onError(ThreadOperation operation);
    }

    OperationState getState();
    void interrupt();
}
