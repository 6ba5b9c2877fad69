/*
 * Immutable event holding one query string, fixed at construction; nothing rejects null.
 */
package com.raltetor.zuixia.event;

public class SearchEvent {
    public final String query;

    public SearchEvent(String q) {
        query = q;
    }

    public String getQuery() {
        return query;
    }
}
