package com.zaldavel.fineepublib.epubviewer.epub;

import android.content.Context;
import android.net.Uri;
import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;
import android.util.Log;

import com.zaldavel.fineepublib.epubviewer.HrefResolver;
import com.zaldavel.fineepublib.epubviewer.ResourceResponse;
import com.zaldavel.fineepublib.epubviewer.XmlUtil;

import org.apache.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An EPUB file: the package document that META-INF/container.xml names (metadata, manifest,
 * spine), its NCX table of contents, and the resources of the archive. The web views load each
 * resource from a Uri made of RESOURCE_URI_PREFIX and the resource's path in the archive, which
 * is also the href its ManifestItem holds.
 */
public class Book {

    private static final String CONTAINER_PATH = "META-INF/container.xml";
    private static final String CONTAINER_NS = "urn:oasis:names:tc:opendocument:xmlns:container";
    private static final String OPF_NS = "http://www.idpf.org/2007/opf";
    private static final String DC_NS = "http://purl.org/dc/elements/1.1/";
    private static final String NCX_MEDIA_TYPE = "application/x-dtbncx+xml";
    private static final String RESOURCE_URI_PREFIX = "https://epub.local/";
    /**
     * The page script: the functions the readers call on a chapter (navigateToHashTag,
     * setFontSize...). It ships in the app's assets and runs with each chapter.
     */
    public static final String PAGE_SCRIPT_ASSET = "js/epub_page.js";

    private static final Pattern HEAD_START = Pattern.compile("<head\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HEAD_END = Pattern.compile("</head\\s*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML_START = Pattern.compile("<html\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern BODY_START = Pattern.compile("<body\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern CLASS_ATTR = Pattern.compile("\\bclass\\s*=\\s*([\"'])(.*?)\\1",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private String fileName;
    private String opfHref;
    private String tocId;
    private ManifestItem ncxItem;
    private Metadata metadata = new Metadata();
    private Manifest manifest = new Manifest();
    private ArrayList<String> spineIds = new ArrayList<>();
    private ArrayList<ManifestItem> spine = new ArrayList<>();
    private TableOfContents tableOfContents = new TableOfContents();
    /**
     * Uncompressed size of each spine item, in spine order: the measure of how much of the book a
     * chapter is.
     */
    private long[] chapterLengths;
    private long bookLength;

    /**
     * The archive is read here and closed again; each resource is read from it when fetched.
     *
     * @throws IOException when the file is missing, is no zip, or holds no package document with
     *                     a spine
     */
    public Book(String fileName) throws IOException {
        this.fileName = fileName;
        try (ZipFile zip = new ZipFile(fileName)) {
            opfHref = readOpfHref(zip);
            parseOpf(zip);
            parseToc(zip);
            measureChapters(zip);
        }
    }

    private String readOpfHref(ZipFile zip) throws IOException {
        ZipEntry containerEntry = zip.getEntry(CONTAINER_PATH);
        if (containerEntry == null) {
            throw new IOException(fileName + " is no EPUB: it has no " + CONTAINER_PATH);
        }
        final String[] fullPath = new String[1];
        RootElement container = new RootElement(CONTAINER_NS, "container");
        container.getChild(CONTAINER_NS, "rootfiles").getChild(CONTAINER_NS, "rootfile")
                .setStartElementListener(att -> {
                    // the first rootfile is the default rendition
                    if (fullPath[0] == null) {
                        fullPath[0] = att.getValue("full-path");
                    }
                });
        XmlUtil.parseXml(zip.getInputStream(containerEntry), container.getContentHandler(), null);
        if (fullPath[0] == null || zip.getEntry(fullPath[0]) == null) {
            throw new IOException(fileName + " is no EPUB: container.xml names no package document");
        }
        return fullPath[0];
    }

    /**
     * Of each Dublin Core field that may repeat, the first is kept.
     */
    private void parseOpf(ZipFile zip) throws IOException {
        final HrefResolver resolver = new HrefResolver(opfHref);
        RootElement packageElement = new RootElement(OPF_NS, "package");
        Element metadataElement = packageElement.getChild(OPF_NS, "metadata");
        metadataElement.getChild(DC_NS, "title").setEndTextElementListener(body -> {
            if (metadata.getTitle() == null) metadata.setTitle(body.trim());
        });
        metadataElement.getChild(DC_NS, "creator").setEndTextElementListener(body -> {
            if (metadata.getCreator() == null) metadata.setCreator(body.trim());
        });
        metadataElement.getChild(DC_NS, "identifier").setEndTextElementListener(body -> {
            if (metadata.getIdentifier() == null) metadata.setIdentifier(body.trim());
        });
        metadataElement.getChild(DC_NS, "publisher").setEndTextElementListener(body -> metadata.setPublisher(body.trim()));
        metadataElement.getChild(DC_NS, "language").setEndTextElementListener(body -> metadata.setLanguage(body.trim()));
        metadataElement.getChild(OPF_NS, "meta").setStartElementListener(att ->
                metadata.addItem(new MetadataItem(att.getValue("name"), att.getValue("content"))));
        packageElement.getChild(OPF_NS, "manifest").getChild(OPF_NS, "item").setStartElementListener(att -> {
            ManifestItem item = new ManifestItem(att, resolver);
            manifest.addItem(item);
            if (ncxItem == null && NCX_MEDIA_TYPE.equals(item.getMediaType())) {
                ncxItem = item;
            }
        });
        Element spineElement = packageElement.getChild(OPF_NS, "spine");
        spineElement.setStartElementListener(att -> tocId = att.getValue("toc"));
        spineElement.getChild(OPF_NS, "itemref").setStartElementListener(att -> spineIds.add(att.getValue("idref")));
        XmlUtil.parseXml(zip.getInputStream(zip.getEntry(opfHref)), packageElement.getContentHandler(), null);

        for (String id : spineIds) {
            ManifestItem item = manifest.findItemById(id);
            if (item != null) {
                spine.add(item);
            }
        }
        if (spine.isEmpty()) {
            throw new IOException(fileName + " is no EPUB: " + opfHref + " has no spine");
        }
    }

    /**
     * The NCX is the item the spine's toc attribute names, else the first NCX of the manifest. A
     * book without one has an empty table of contents.
     */
    private void parseToc(ZipFile zip) throws IOException {
        ManifestItem ncx = tocId == null ? null : manifest.findItemById(tocId);
        if (ncx == null) {
            ncx = ncxItem;
        }
        ZipEntry ncxEntry = ncx == null ? null : findEntry(zip, ncx.getHref());
        if (ncxEntry != null) {
            XmlUtil.parseXml(zip.getInputStream(ncxEntry),
                    tableOfContents.createContentHandler(new HrefResolver(ncx.getHref())), null);
        }
    }

    private void measureChapters(ZipFile zip) {
        chapterLengths = new long[spine.size()];
        for (int i = 0; i < spine.size(); i++) {
            ZipEntry entry = findEntry(zip, spine.get(i).getHref());
            chapterLengths[i] = entry == null ? 0 : Math.max(entry.getSize(), 0);
            bookLength += chapterLengths[i];
        }
    }

    /**
     * An href may be written percent-encoded while the archive holds the plain name, or the other
     * way round.
     */
    private static ZipEntry findEntry(ZipFile zip, String href) {
        ZipEntry entry = zip.getEntry(href);
        return entry != null ? entry : zip.getEntry(Uri.decode(href));
    }

    public String getTitle() {
        return metadata.getTitle();
    }

    public String getAuthor() {
        return metadata.getCreator();
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public TableOfContents getTableOfContents() {
        return tableOfContents;
    }

    /**
     * The chapters in reading order.
     */
    public ArrayList<ManifestItem> getSpine() {
        return spine;
    }

    public int getChapterCount() {
        return spine.size();
    }

    /**
     * Position of the chapter in the spine, matched by href ignoring case and any fragment; -1
     * when the uri is no chapter.
     */
    public int indexOfChapter(Uri uri) {
        if (uri == null) {
            return -1;
        }
        String href = toManifestHref(uri);
        for (int i = 0; i < spine.size(); i++) {
            if (spine.get(i).getHref().equalsIgnoreCase(href)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null after the last chapter, or when uri is no chapter.
     */
    public Uri nextChapter(Uri uri) {
        int index = indexOfChapter(uri);
        return index < 0 || index + 1 >= spine.size() ? null : toResourceUri(spine.get(index + 1).getHref());
    }

    /**
     * Null before the first chapter, or when uri is no chapter.
     */
    public Uri previousChapter(Uri uri) {
        int index = indexOfChapter(uri);
        return index <= 0 ? null : toResourceUri(spine.get(index - 1).getHref());
    }

    /**
     * The cover meta names a manifest item by its id (or, in some books, by its href). Null when
     * the book names no cover.
     */
    public Uri getCoverUri() {
        String cover = metadata.getCoverHref();
        if (cover == null) {
            return null;
        }
        ManifestItem item = manifest.findItemById(cover);
        if (item == null) {
            item = manifest.findItemByHref(new HrefResolver(opfHref).resolve(cover));
        }
        return item == null ? null : toResourceUri(item.getHref());
    }

    /**
     * Reads one resource of the archive, whole. The MIME type is the manifest's, else one guessed
     * from the file name. Null when the archive holds no such file, or cannot be read.
     */
    public ResourceResponse fetch(Uri uri) {
        String href = toManifestHref(uri);
        try (ZipFile zip = new ZipFile(fileName)) {
            ZipEntry entry = findEntry(zip, href);
            if (entry == null) {
                return null;
            }
            byte[] bytes = readAll(zip.getInputStream(entry));
            ManifestItem item = manifest.findItemByHref(href);
            String mimeType = item != null && item.getMediaType() != null
                    ? item.getMediaType() : URLConnection.guessContentTypeFromName(entry.getName());
            return new ResourceResponse(mimeType, new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            Log.e("Book", "Error reading " + href + " of " + fileName, e);
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            return IOUtils.toByteArray(in);
        } finally {
            in.close();
        }
    }

    /**
     * The chapter's page as the vertical reader shows it: the chapter's HTML with a base element,
     * so its relative links resolve against the chapter, the page script and the links of
     * getHeadLinks at the end of its head, and cssClasses added to the class of its body.
     *
     * @throws IllegalStateException when the chapter cannot be read
     */
    public String readContent(Context context, Uri uri, String cssClasses) {
        ResourceResponse response = fetch(uri);
        if (response == null) {
            throw new IllegalStateException("No chapter " + uri + " in " + fileName);
        }
        String html;
        try {
            html = new String(readAll(response.getData()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        String base = "<base href=\"" + TextUtils.htmlEncode(uri.buildUpon().fragment(null).build().toString()) + "\"/>";
        String headEnd = getHeadLinks() + "<script>" + readPageScript(context) + "</script>";
        Matcher headStart = HEAD_START.matcher(html);
        if (headStart.find()) {
            html = html.substring(0, headStart.end()) + base + html.substring(headStart.end());
            Matcher headClose = HEAD_END.matcher(html);
            if (headClose.find()) {
                html = html.substring(0, headClose.start()) + headEnd + html.substring(headClose.start());
            } else {
                html = html.substring(0, headStart.end() + base.length()) + headEnd
                        + html.substring(headStart.end() + base.length());
            }
        } else {
            String head = "<head>" + base + headEnd + "</head>";
            Matcher htmlStart = HTML_START.matcher(html);
            html = htmlStart.find()
                    ? html.substring(0, htmlStart.end()) + head + html.substring(htmlStart.end())
                    : head + html;
        }

        Matcher body = BODY_START.matcher(html);
        if (body.find() && cssClasses != null) {
            String classes = TextUtils.htmlEncode(cssClasses);
            String attributes = body.group(1);
            Matcher classAttr = CLASS_ATTR.matcher(attributes);
            String newAttributes = classAttr.find()
                    ? attributes.substring(0, classAttr.start()) + "class=\"" + classAttr.group(2) + " " + classes + "\""
                    + attributes.substring(classAttr.end())
                    : attributes + " class=\"" + classes + "\"";
            html = html.substring(0, body.start()) + "<body" + newAttributes + ">" + html.substring(body.end());
        }
        return html;
    }

    /**
     * Stylesheet and script elements each chapter of readContent gets. A plain Book adds none.
     */
    protected String getHeadLinks() {
        return "";
    }

    /**
     * The page script from the app's assets; empty, and logged, when it cannot be read.
     */
    public static String readPageScript(Context context) {
        try {
            return new String(readAll(context.getAssets().open(PAGE_SCRIPT_ASSET)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("Book", "Error reading " + PAGE_SCRIPT_ASSET, e);
            return "";
        }
    }

    /**
     * Uncompressed size of the chapter; 0 when uri is no chapter.
     */
    public long getChapterLength(Uri uri) {
        int index = indexOfChapter(uri);
        return index < 0 ? 0 : chapterLengths[index];
    }

    /**
     * Length of the chapters before this one; 0 when uri is no chapter.
     */
    public long getChapterOffset(Uri uri) {
        long offset = 0;
        int index = indexOfChapter(uri);
        for (int i = 0; i < index; i++) {
            offset += chapterLengths[i];
        }
        return offset;
    }

    public long getBookLength() {
        return bookLength;
    }

    /**
     * Percent of the book (0 to 100) that comes before the chapter.
     */
    public float getBasePercent(Uri uri) {
        return bookLength == 0 ? 0 : getChapterOffset(uri) * 100f / bookLength;
    }

    /**
     * The Uri the web views load a resource from; href is its path in the archive, and may end in
     * a #fragment.
     */
    public static Uri toResourceUri(String href) {
        return Uri.parse(RESOURCE_URI_PREFIX + href);
    }

    /**
     * The path in the archive of the resource a Uri names, without its fragment, written as the
     * manifest writes it: toManifestHref(toResourceUri(href)) gives href back.
     */
    public static String toManifestHref(Uri uri) {
        String path = uri.getEncodedPath();
        if (path == null) {
            return "";
        }
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
