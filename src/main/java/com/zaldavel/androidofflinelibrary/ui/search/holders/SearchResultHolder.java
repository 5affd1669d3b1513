/*
 * Keeps search state in one shared instance, created on first request: a current event, and a map
 * that holds at most one event keyed by its query. putEvent replaces the previous cached event and
 * empties its result list first. clearAll drops both the current event and the cached one. Lookups
 * use the exact query string and return null when nothing matches.
 */
package com.zaldavel.androidofflinelibrary.ui.search.holders;

import java.util.HashMap;

public class SearchResultHolder {

    private static SearchResultHolder instance;
    private SearchEventHolder currentEvent;
    private HashMap<String, SearchEventHolder> eventMap;

    /**
     * The result list is emptied before the reference is dropped, so anything else holding that
     * same list also sees it empty; an event whose results are already null stays as the current
     * event.
     */
    private void clearCurrentEvent() {
        if (currentEvent != null && currentEvent.getResults() != null) {
            currentEvent.getResults().clear();
            currentEvent.setResults(null);
            currentEvent = null;
        }
    }

    private void clearEventMap() {

        if (eventMap != null && eventMap.keySet().toArray()[0] != null) {

            String key = (String) eventMap.keySet().toArray()[0];

            eventMap.get(key).getResults().clear();
            eventMap.get(key).setResults(null);
            eventMap = null;
        }
    }

    public static SearchResultHolder getInstance() {

        if (instance == null) {
            instance = new SearchResultHolder();
        }

        return instance;
    }

    public void clearAll() {
        clearCurrentEvent();
        clearEventMap();
    }


    public SearchEventHolder getEvent(String query) {

        if (eventMap == null) {
            return null;
        }

        return eventMap.get(query);
    }

    /**
     * Any earlier entry is cleared and a fresh one-entry map takes its place, so a lookup for an
     * older query returns null afterwards.
     */
    public void putEvent(String query, SearchEventHolder event) {

        if (eventMap != null) {
            clearEventMap();
        }

        eventMap = new HashMap<>(1);
        eventMap.put(query, event);
    }

    public SearchEventHolder getCurrentEvent() {
        if (currentEvent == null) {
            return null;
        } else {
            return currentEvent;
        }
    }

    public void setCurrentEvent(SearchEventHolder currentEvent) {
        this.currentEvent = currentEvent;
    }
}
