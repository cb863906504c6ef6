package com.bratezo.android.journalApp.utils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class IdUtils {

    private static AtomicInteger lastId = new AtomicInteger(0);

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Generates short sequential id number.
     *
     * @return short id value
     */
    public static int generateIntId() {
        // The first call returns 1. The counter is static, so it restarts with each new process.
        return lastId.incrementAndGet();
    }

}
