/*
 * Fills in a catalogue book's missing metadata and cover bytes and returns the same object it was
 * given, changed in place. For EPUB paths, an empty author or title is read from the EPUB itself.
 * The cover comes from the covers folder when a cover name is set, and from the EPUB otherwise.
 * The EPUB is opened at most once, on first need, and shared by the later checks. A path ending in
 * neither .pdf nor .epub comes back unchanged.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaldavel.domain.entity.CatBook;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.pdf.PdfHandler;
import com.zaldavel.pdf.PdfHandlerImpl;

import java.io.IOException;

public class BookParser {

    public static CatBook parseBook(Context context, CatBook book, FileManager fileManager, int coverHeight,
                                    int coverWidth) throws IOException {
        // Stays null until a field actually needs the file; each later check reuses the opened
        // book instead of parsing the path again.
        Book epubBook = null;

        if (book.getBookPath().endsWith(".pdf")) {

            PdfHandler pdfHandler = new PdfHandlerImpl();

            if (!Utility.isNotEmpty(book.getBookAuthor())) {
                pdfHandler.openDocument(context, book.getBookPath());
                throw new NullPointerException();
            }

            if (!Utility.isNotEmpty(book.getBookName())) {
                pdfHandler.openDocument(context, book.getBookPath());
                throw new NullPointerException();
            }


            if (!Utility.isNotEmpty(book.getBookCover())) {
                pdfHandler.openDocument(context, book.getBookPath());

                Bitmap.createBitmap(coverWidth, coverHeight, Bitmap.Config.ARGB_8888);
                throw new NullPointerException();
            }

            // Reached only when the author, the name and the cover name are all non-empty.
            book.setCover(fileManager.readCoverBytes(book.getBookCover()));

        } else if (book.getBookPath().endsWith(".epub")) {
            if (!Utility.isNotEmpty(book.getBookAuthor())) {
                epubBook = new Book(book.getBookPath());

                book.setBookAuthor(epubBook.getAuthor());
            }

            if (!Utility.isNotEmpty(book.getBookName())) {
                if (epubBook == null) {
                    epubBook = new Book(book.getBookPath());
                }

                book.setBookName(epubBook.getTitle());
            }

            // Example: cover name "x.jpg" reads coversDir + "/x.jpg"; an empty cover name takes
            // the EPUB's own cover, which becomes an empty array when there is none.
            if (Utility.isNotEmpty(book.getBookCover())) {
                book.setCover(fileManager.readCoverBytes(book.getBookCover()));
            } else {
                if (epubBook == null)
                    epubBook = new Book(book.getBookPath());

                book.setCover(Utility.getBookCoverBytes(epubBook));
            }
        }

        return book;
    }
}
