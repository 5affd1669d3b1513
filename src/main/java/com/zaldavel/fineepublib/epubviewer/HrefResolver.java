package com.zaldavel.fineepublib.epubviewer;

/**
 * Turns an href written in a file of the book (the OPF or the NCX) into its path inside the
 * archive. Hrefs are relative to the folder of that file: with "OEBPS/content.opf",
 * "Text/ch1.xhtml" gives "OEBPS/Text/ch1.xhtml".
 */
public class HrefResolver {

    private String parentPath;

    /**
     * @param filePath path inside the archive of the file whose hrefs are resolved
     */
    public HrefResolver(String filePath) {
        this.parentPath = Utility.getParentPath(filePath);
    }

    public String resolve(String href) {
        return Utility.resolvePath(parentPath, href);
    }
}
