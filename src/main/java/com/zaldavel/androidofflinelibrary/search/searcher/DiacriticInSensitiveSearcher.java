package com.zaldavel.androidofflinelibrary.search.searcher;

/**
 * Finds the query over the whole text with the Arabic diacritics (harakat, U+064B to U+0652) of
 * both left out, so a word written with them is found by the query written without them.
 */
public class DiacriticInSensitiveSearcher extends BaseSearcher {

    private static boolean isDiacritic(char c) {
        return c >= '\u064B' && c <= '\u0652';
    }

    @Override
    public SearchIndex search(String mainString, String searchString, int alreadyMatched) {
        String query = searchString.replaceAll("[\u064B-\u0652]", "");
        // The text without its diacritics, and where each of its letters stands in the text.
        StringBuilder bare = new StringBuilder();
        int[] positions = new int[mainString.length()];
        for (int i = alreadyMatched; i < mainString.length(); i++) {
            if (!isDiacritic(mainString.charAt(i))) {
                positions[bare.length()] = i;
                bare.append(mainString.charAt(i));
            }
        }
        int start = query.isEmpty() ? -1 : bare.indexOf(query);
        if (start < 0)
            return new SearchIndex(-1, -1);
        // The match ends after the diacritics of its last letter.
        int end = positions[start + query.length() - 1] + 1;
        while (end < mainString.length() && isDiacritic(mainString.charAt(end)))
            end++;
        return new SearchIndex(positions[start], end);
    }
}
