package com.google.android.gms.appindexing;

/**
 * Stand-in for Google app indexing's AppIndex, which can't be had here: the name of its API, which
 * ActivityRecordActivity hands to GoogleApiClient.Builder.addApi.
 */
public final class AppIndex {
    public static final String API = "AppIndex.API";

    private AppIndex() {
    }
}
