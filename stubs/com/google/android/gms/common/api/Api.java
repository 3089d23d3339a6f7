// Stand-in for Play services' Api (an API handle added to a GoogleApiClient).
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) { this.name = name; }
}
