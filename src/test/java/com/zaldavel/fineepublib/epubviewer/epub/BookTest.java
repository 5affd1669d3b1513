/*
 * Robolectric tests of Book and JSBook. They open the bundled epubs and archives written during
 * the test, then check metadata, spine, cover and the nested table of contents. They also check
 * that hrefs resolve to resource URIs and back, that entries can be fetched, and how chapter
 * offsets and percents are laid out. makeEpub writes a zip in epub form from name and content
 * pairs into a temporary folder, and navPoint builds the NCX markup placed inside it. read drains
 * a fetched stream into bytes for comparison. The last test feeds several unreadable inputs and
 * requires IOException for each.
 */
package com.zaldavel.fineepublib.epubviewer.epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.zaldavel.fineepublib.epubviewer.ResourceResponse;
import com.zaldavel.fineepublib.epubviewer.jsepub.JSBook;
import com.zaldavel.fineepublib.epubviewer.tree.Node;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

    /**
     * Relative to the working directory of the test run.
     */
    private static final String BOOKS = "src/main/assets/books/";

    /**
     * Holds the archives written by makeEpub. JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void bundledBooksOpenWithMetadataCoverSpineAndNestedContents() throws IOException {
        // File, expected title and expected author of each bundled book.
        String[][] expected = {
                {"book1.epub", "كتاب الأدب", "علي الكاتب"},
                {"book2.epub", "رسالة في الأخلاق", "حسن المؤلف"},
                {"book3.epub", "مختصر التاريخ", "محمد الراوي"}};
        for (String[] book : expected) {
            Book epub = new Book(BOOKS + book[0]);
            assertEquals(book[1], epub.getTitle());
            assertEquals(book[2], epub.getAuthor());
            // The cover URI comes from the book and is fetched like any other resource.
            ResourceResponse cover = epub.fetch(epub.getCoverUri());
            assertEquals("image/png", cover.getMimeType());
            // 0x89 is the first byte of the PNG signature, so image bytes came back and not just a
            // type.
            assertEquals((byte) 0x89, read(cover.getData())[0]);
            // Every bundled spine lists chapter1.xhtml upward, in spine order.
            for (int i = 0; i < epub.getChapterCount(); i++) {
                assertEquals("OEBPS/Text/chapter" + (i + 1) + ".xhtml", epub.getSpine().get(i).getHref());
            }
        }

        // book1: two chapters with sections, one section with a subsection, and a last chapter
        ArrayList<Node<NavPoint>> tree = new Book(BOOKS + "book1.epub").getTableOfContents().buildTree();
        assertEquals(3, tree.size());
        assertEquals(2, tree.get(0).getChildren().size());
        Node<NavPoint> section = tree.get(1).getChildren().get(0);
        // The content keeps its fragment, and depth rises by one per level: the section is at 1
        // and its subsection at 2.
        assertEquals("OEBPS/Text/chapter2.xhtml#s1", section.getData().getContent());
        assertEquals(1, section.getData().getDepth());
        NavPoint subsection = section.getChildren().get(0).getData();
        assertEquals(2, subsection.getDepth());
        assertEquals(6, subsection.getPlayOrder());
        assertEquals("آدَابُ الْمُطَالَعَةِ", subsection.getNavLabel());
        assertTrue(tree.get(2).getChildren().isEmpty());
    }

    /**
     * A book laid out unlike the bundled ones: the package document at the root, the NCX in a
     * folder of its own with hrefs going up from it, the spine in another order than the
     * manifest, no toc attribute and no cover.
     */
    @Test
    public void madeBookResolvesItsHrefsAndFetchesResources() throws IOException {
        // The archive name is followed by name and content pairs. The container points at
        // package.opf in the archive root.
        File file = makeEpub("made.epub",
                "META-INF/container.xml", "<container xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                        + "<rootfiles><rootfile full-path=\"package.opf\"/></rootfiles></container>",
                "package.opf", "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\">"
                        + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>دفتر</dc:title>"
                        + "<dc:creator>کاتب</dc:creator><dc:identifier>id-7</dc:identifier></metadata><manifest>"
                        + "<item id=\"b\" href=\"text/b.xhtml\" media-type=\"application/xhtml+xml\"/>"
                        + "<item id=\"a\" href=\"text/a.xhtml\" media-type=\"application/xhtml+xml\"/>"
                        + "<item id=\"toc\" href=\"nav/toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                        + "<item id=\"css\" href=\"style/s.css\" media-type=\"text/css\"/>"
                        + "</manifest><spine><itemref idref=\"a\"/><itemref idref=\"b\"/></spine></package>",
                "nav/toc.ncx", "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\"><navMap>"
                        + navPoint(1, "الف", "../text/a.xhtml", navPoint(2, "الف ۱", "../text/a.xhtml#p2", ""))
                        + navPoint(3, "ب", "../text/b.xhtml#top", "") + "</navMap></ncx>",
                "text/a.xhtml", "<html><body><p>a</p><p id=\"p2\">aa</p></body></html>",
                "text/b.xhtml", "<html><body><p id=\"top\">b</p></body></html>",
                "style/s.css", "p { color: red; }");

        Book book = new Book(file.getPath());
        assertEquals("دفتر", book.getTitle());
        assertEquals("کاتب", book.getAuthor());
        assertEquals("id-7", book.getMetadata().getIdentifier());
        // A manifest without a cover item gives a null cover URI.
        assertNull(book.getCoverUri());
        // The spine sets the order, a before b, even though the manifest lists b first.
        assertEquals("text/a.xhtml", book.getSpine().get(0).getHref());
        assertEquals("text/b.xhtml", book.getSpine().get(1).getHref());

        ArrayList<Node<NavPoint>> tree = book.getTableOfContents().buildTree();
        assertEquals(2, tree.size());
        NavPoint nested = tree.get(0).getChildren().get(0).getData();
        assertEquals("الف ۱", nested.getNavLabel());
        // the readers find a nav point's page by the manifest href of its content
        assertEquals(book.getSpine().get(0).getHref(), Book.toManifestHref(nested.getContentUri()));
        // Unlike Uri.getFragment, the nav point's fragment keeps its leading #.
        assertEquals("#p2", nested.getFragment());
        assertEquals(book.getSpine().get(1).getHref(), Book.toManifestHref(tree.get(1).getData().getContentUri()));

        ResourceResponse css = book.fetch(Book.toResourceUri("style/s.css"));
        assertEquals("text/css", css.getMimeType());
        assertEquals("p { color: red; }", new String(read(css.getData()), StandardCharsets.UTF_8));
        // An entry missing from the archive gives null rather than an exception.
        assertNull(book.fetch(Book.toResourceUri("style/missing.css")));
    }

    @Test
    public void hrefWithAnchorResolvesToChapterAndAnchor() throws IOException {
        Book book = new Book(BOOKS + "book2.epub");
        // The resource URI keeps the anchor. toManifestHref drops it to get back the manifest
        // href.
        Uri uri = Book.toResourceUri("OEBPS/Text/chapter1.xhtml#s1a");

        assertEquals("OEBPS/Text/chapter1.xhtml", Book.toManifestHref(uri));
        assertEquals("s1a", uri.getFragment());
        // Fetching ignores the fragment and returns the whole chapter, which contains the anchor's
        // id.
        String chapter = new String(read(book.fetch(uri).getData()), StandardCharsets.UTF_8);
        assertTrue(chapter.contains("id=\"s1a\""));
        // Chapter navigation also ignores the fragment and yields a URI without one. book2 has two
        // chapters, so there is nothing before the first or after the second.
        assertEquals(Book.toResourceUri("OEBPS/Text/chapter2.xhtml"), book.nextChapter(uri));
        assertNull(book.previousChapter(uri));
        assertNull(book.nextChapter(book.nextChapter(uri)));
    }

    @Test
    public void jsBookGivesChapterPageWithCssLinkClassesAndRisingPercent() throws IOException {
        // A JSBook that links the given stylesheet into each page; its two trailing arguments are
        // null here.
        JSBook book = new JSBook(BOOKS + "book3.epub", "../css/ZaldavelStyle22.css", null, null);
        Uri second = Book.toResourceUri(book.getSpine().get(1).getHref());

        // The last argument becomes the class attribute of the page's body.
        String page = book.readContent(RuntimeEnvironment.getApplication(), second, "textSizeThree showTxt");
        assertTrue(page.contains("<base href=\"https://epub.local/OEBPS/Text/chapter2.xhtml\"/>"));
        assertTrue(page.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"../css/ZaldavelStyle22.css\"/>"));
        assertTrue(page.contains("function navigateToHashTag("));
        assertTrue(page.contains("<body class=\"textSizeThree showTxt\">"));
        assertTrue(page.contains("العِلْمِ"));

        // Offsets are running sums of chapter lengths. With lengths 100, 200 and 300 they would be
        // 0, 100 and 300, and the book length would be 600.
        float[] percents = new float[book.getChapterCount()];
        long offset = 0;
        for (int i = 0; i < percents.length; i++) {
            Uri chapter = Book.toResourceUri(book.getSpine().get(i).getHref());
            assertEquals(offset, book.getChapterOffset(chapter));
            percents[i] = book.getBasePercent(chapter);
            offset += book.getChapterLength(chapter);
        }
        // The lengths add up to the whole book, and the base percents start at 0, rise with each
        // chapter and stay below 100.
        assertEquals(book.getBookLength(), offset);
        assertEquals(0f, percents[0], 0f);
        assertTrue(percents[1] > percents[0] && percents[2] > percents[1] && percents[2] < 100);
    }

    @Test
    public void missingFileAndFileThatIsNoEpubEndInIOException() throws IOException {
        // Four inputs, each of which must be refused with IOException: no file, a file that is not
        // a zip, a zip with no container, and a package with an empty spine.
        File text = folder.newFile("notes.epub");
        Files.write(text.toPath(), "no zip".getBytes(StandardCharsets.UTF_8));
        File zipWithoutContainer = makeEpub("plain.epub", "readme.txt", "hello");
        File opfWithoutSpine = makeEpub("empty.epub",
                "META-INF/container.xml", "<container xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                        + "<rootfiles><rootfile full-path=\"p.opf\"/></rootfiles></container>",
                "p.opf", "<package xmlns=\"http://www.idpf.org/2007/opf\"><spine/></package>");

        for (String path : new String[]{folder.getRoot() + "/missing.epub", text.getPath(),
                zipWithoutContainer.getPath(), opfWithoutSpine.getPath()}) {
            // fail throws AssertionError, which the catch below does not take, so a book that
            // opens fails the test.
            try {
                new Book(path);
                fail(path + " opened");
            } catch (IOException expected) {
                // what every caller catches
            }
        }
    }

    /**
     * One NCX navPoint with playOrder, label and content source. children is the markup of nested
     * navPoints, placed after the content element. All values are inserted as given.
     */
    private static String navPoint(int order, String label, String src, String children) {
        return "<navPoint playOrder=\"" + order + "\"><navLabel><text>" + label + "</text></navLabel>"
                + "<content src=\"" + src + "\"/>" + children + "</navPoint>";
    }

    /**
     * An archive with "mimetype" stored first, then the given name and content pairs.
     */
    private File makeEpub(String name, String... entries) throws IOException {
        File file = new File(folder.getRoot(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream
            // throws; hence the CRC32 over the same bytes.
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry first = new ZipEntry("mimetype");
            first.setMethod(ZipEntry.STORED);
            first.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            first.setCrc(crc.getValue());
            zip.putNextEntry(first);
            zip.write(mimetype);
            // Even indexes are entry names and odd ones their text, written as UTF-8 and
            // compressed by default. An odd count would go out of bounds at entries[i + 1].
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /**
     * Reads the stream to its end in 4096-byte steps and leaves it open for the caller.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
