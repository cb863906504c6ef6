package com.bratezo.wol.client.android.journalApp.receiver;

/**
 *
 * Helps to install and start receivers.
 * 
 * 
 */
public interface BroadcastReceiversLauncher {

    /**
     * Installs all broadcast receivers
     */
    void install();

    /**
     * Paired with stopUpdateAffiliationScheduler, which ends what this starts.
     */
    void startUpdateAffiliationScheduler();

    void stopUpdateAffiliationScheduler();

}
