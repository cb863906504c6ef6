package com.bratezo.wol.client.android.domain;

/**
 * Object identified by a DOI.
 */
public interface DOIAware {

    DOI getDOI();

}
