/*
 * Opens an EPUB in the reader activity picked by the global swipe setting: NORMAL opens
 * EpubViewerActivity, SLIDE opens EpubSliderActivity, and any other value opens
 * EpubVerticalActivity. The book address goes as an extra, together with either a chapter index or
 * a last-page value.
 */
package com.zaldavel.androidofflinelibrary.ui.epub;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.EpubSliderActivity;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalActivity;
import com.zaldavel.androidofflinelibrary.ui.epub.oldviewer.EpubViewerActivity;
import com.zaldavel.commonlibraries.constant.Config;

public class EpubHelper {

    public static void openBookAtNavPoint(Context context, String epubAddress, int navPoint) {
        Intent intent;

        // Config.epubSwipeType is read on each call, so a change to it applies to the next book
        // opened.
        switch (Config.epubSwipeType) {
            case NORMAL:
                intent = new Intent(context, EpubViewerActivity.class);
                break;
            case SLIDE:
                intent = new Intent(context, EpubSliderActivity.class);
                break;
            default:
                intent = new Intent(context, EpubVerticalActivity.class);
                break;
        }

        intent.putExtra("book_address", epubAddress);
        // EpubSliderActivity reads nav_point as a zero-based chapter index, with 0 when it is
        // absent.
        intent.putExtra("nav_point", navPoint);
        context.startActivity(intent);
    }

    public static void openBookAtLastPage(Context context, String epubAddress, String lastPage) {
        Intent intent;

        switch (Config.epubSwipeType) {
            case NORMAL:
                intent = new Intent(context, EpubViewerActivity.class);
                break;
            case SLIDE:
                intent = new Intent(context, EpubSliderActivity.class);
                break;
            default:
                intent = new Intent(context, EpubVerticalActivity.class);
                break;
        }

        intent.putExtra("book_address", epubAddress);
        intent.putExtra("last_page", lastPage);
        // Only this method catches a failed start, such as ActivityNotFoundException, and shows
        // the no_book toast instead; openBookAtNavPoint lets the exception propagate.
        try {
            context.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(context,R.string.no_book,Toast.LENGTH_SHORT).show();
        }
    }
}
