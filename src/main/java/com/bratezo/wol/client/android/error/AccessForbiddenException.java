package com.bratezo.wol.client.android.error;

/**
 * Thrown when access to a resource is forbidden.
 */
public class AccessForbiddenException extends Exception {}
