/*
 * Finds the first run of consecutive words in a text that matches a space-separated query,
 * comparing words with an Arabic collator at primary strength. search skips the first
 * alreadyMatched characters and walks the words, tracking each word's character offset. When the
 * first query word matches, matchWords checks the remaining query words and computeMatchEnd turns
 * the matched words into an end offset. No match gives start and end of -1.
 */
package com.zaldavel.androidofflinelibrary.search.searcher;

import java.text.Collator;
import java.util.Locale;

/**
 * Performs arabic diacritic insensitive search by matching words one by one
 */
public class WordByWordDiacriticInSensitiveSearcher extends BaseSearcher {

    /**
     * Pre-increments both indexes, so each call compares the next text word with the next query
     * word; for text [x, ab, cd], query [ab, cd] and indexes 1 and 0 it compares cd with cd and
     * returns true.
     */
    private boolean matchWords(Collator collator, String[] text, String[] query, int countT, int countQ) {
        if (text.length <= countT + 1 || query.length <= countQ + 1)
            return false;
        if (collator.compare(text[++countT], query[++countQ]) == 0) {
            if ((query.length <= countQ + 1))
                return true;
            else
                return matchWords(collator, text, query, countT, countQ);
        } else
            return false;
    }

    @Override
    public SearchIndex search(String mainString, String searchString, int alreadyMatched) {
        SearchIndex searchIndex = new SearchIndex(-1, -1);
        mainString = mainString.substring(alreadyMatched, mainString.length());
        int tmpStart = alreadyMatched;

        String[] text;
        String[] query;
        Collator collator;
        collator = Collator.getInstance(new Locale("ar"));
        // Only base letters are compared, and diacritics are ignored.
        collator.setStrength(Collator.PRIMARY);

        // Repeated spaces yield empty words, which still add 1 to tmpStart, so offsets stay
        // aligned with the original text.
        text = mainString.split(" ");
        query = searchString.split(" ");

        for (int i = 0; i < text.length; i++) {
            if (collator.compare(text[i], query[0]) == 0) { //both words are equal
                if ((query.length > 1)) {
                    if (matchWords(collator, text, query, i, 0)) {
                        searchIndex.start = (tmpStart);
                        searchIndex.end = computeMatchEnd(text, i, query.length, tmpStart);
                        return searchIndex;
                    }
                } else {
                    searchIndex.start = (tmpStart);
                    searchIndex.end = (tmpStart + text[i].length()); //exclusive from words length
                    return searchIndex;
                }
            }
            // add word length and a space before moving on to next one
            tmpStart += text[i].length() + 1;
        }
        return searchIndex;
    }

    private int computeMatchEnd(String[] text, int start, int size, int offset) {
        int result = offset;
        for (int i = start; i < start + size; i++) {
            result += text[i].length() + 1;
        }
        return --result;    // to be inclusive
    }
}
