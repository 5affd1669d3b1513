/*
 * Holds manifest items in insertion order together with an index by id, so lookups by id are
 * hashed while lookups by href scan the list.
 */
package com.zaldavel.fineepublib.epubviewer.epub;

import java.util.ArrayList;
import java.util.HashMap;

public class Manifest {

    private ArrayList<ManifestItem> items = new ArrayList<>();
    private HashMap<String, ManifestItem> itemsById = new HashMap<>();

    /**
     * If an id repeats, the later item replaces the earlier one in the id index, but both stay in
     * the list.
     */
    public void addItem(ManifestItem item) {
        items.add(item);
        itemsById.put(item.getId(), item);
    }

    /**
     * Returns the first item whose href is exactly equal, or null if there is none. href must not
     * be null.
     */
    public ManifestItem findItemByHref(String href) {
        for (int i = 0; i < items.size(); i++) {
            ManifestItem manifestItem = items.get(i);
            if (href.equals(manifestItem.getHref())) {
                return manifestItem;
            }
        }
        return null;
    }

    public void clearItems() {
        items.clear();
        itemsById.clear();
    }

    public ManifestItem findItemById(String id) {
        return itemsById.get(id);
    }
}
