/*
 * Holds one set of reader display settings plus a last-seen position, stored as an int index and a
 * float percent. Most settings exist both as an enum value and as two String companions ending in
 * fr and pr. Nothing derives one from the other: constructors and setters store each field
 * independently. The no-argument constructor supplies defaults, and the long one takes every field
 * except translateStatus. getClasses() joins the display settings into one space-separated string,
 * while toString() gives a labelled listing of all fields.
 */
package com.zaldavel.domain.entity;

public class BookPref {

    /**
     * Each enum setting has fr and pr String companions below, except readerColor, translateStatus
     * and displayErab, which have none.
     */
    private FontName fontName;
    private int lastSeenIndex;
    private FontSize fontSize;
    private LineHeight lineHeight;
    private FontStyle fontStyle;
    private ReaderColor readerColor;
    private FontColor fontColor;
    private float lastSeenPercent;
    /**
     * Only the long constructor leaves this initializer in effect, because it takes no
     * translateStatus; the no-argument constructor sets Show again.
     */
    private TranslateStatus translateStatus = TranslateStatus.Show;
    private String fontColorfr;
    private String fontColorpr;
    private String fontStylefr;
    private String fontStylepr;
    private String fontNamefr;
    private String fontNamepr;
    private String fontSizefr;
    private String fontSizepr;
    private String lineHeightfr;
    private String lineHeightpr;
    /**
     * Both constructors overwrite this field and displayErab, so these initial values last only
     * until a constructor body runs.
     */
    private DisplayText displayText = DisplayText.Show;
    private String displayTextfr;
    private String displayTextpr;
    private DisplayErab displayErab = DisplayErab.ShowErab;

    /**
     * Joins 21 settings with single spaces in the order written. fontColor comes last, even though
     * its fr and pr strings appear earlier, and lastSeenIndex and lastSeenPercent are left out.
     * Every joined field is dereferenced, so any null one throws NullPointerException. With the
     * no-argument constructor, displayText's text is followed by " showTxtfr showTxtpr " and then
     * displayErab, and near the end comes "textSizeTwofr textSizeTwopr lineHeight2fr
     * lineHeight2pr" before fontColor.
     */
    public String getClasses(){
        return this.fontSize.toString() + " " +
                this.readerColor.toString() + " " +
                this.fontName.toString() + " " +
                this.translateStatus.toString() + " " +
                this.fontStyle.toString() + " " +
                this.lineHeight.toString() + " " +
                this.displayText.toString() + " " +
                this.displayTextfr.toString() + " " +
                this.displayTextpr.toString() + " " +
                this.displayErab.toString() + " " +
                this.fontColorfr.toString() + " " +
                this.fontColorpr.toString() + " " +
                this.fontStylefr.toString() + " " +
                this.fontStylepr.toString() + " " +
                this.fontNamefr.toString() + " " +
                this.fontNamepr.toString() + " " +
                this.fontSizefr.toString() + " " +
                this.fontSizepr.toString() + " " +
                this.lineHeightfr.toString() + " " +
                this.lineHeightpr.toString() + " " +
                this.fontColor.toString();
    }


    /**
     * Parameters are not in field order: readerColor comes before lastSeenPercent, and displayText
     * and displayErab come before their fr and pr strings. Callers must follow this list, not the
     * field list. Nothing is checked for null, and since translateStatus is not a parameter it
     * keeps Show.
     */
    public BookPref(FontName fontName, int lastSeenIndex, FontSize fontSize, ReaderColor readerColor, float lastSeenPercent, LineHeight lineHeight, FontColor fontColor, FontStyle fontStyle, String fontColorfr, String fontColorpr, String fontStylefr, String fontStylepr, String fontNamefr, String fontNamepr, String fontSizefr, String fontSizepr, String lineHeightfr, String lineHeightpr, DisplayText displayText, DisplayErab displayErab, String displayTextfr, String displayTextpr) {
        this.fontName = fontName;
        this.lastSeenIndex = lastSeenIndex;
        this.fontSize = fontSize;
        this.readerColor = readerColor;
        this.lastSeenPercent = lastSeenPercent;
        this.lineHeight = lineHeight;
        this.fontColor = fontColor;
        this.fontStyle = fontStyle;
        this.fontColorfr = fontColorfr;
        this.fontColorpr = fontColorpr;
        this.fontStylefr = fontStylefr;
        this.fontStylepr = fontStylepr;
        this.fontNamefr = fontNamefr;
        this.fontNamepr = fontNamepr;
        this.fontSizefr = fontSizefr;
        this.fontSizepr = fontSizepr;
        this.lineHeightfr = lineHeightfr;
        this.lineHeightpr = lineHeightpr;
        this.displayText = displayText;
        this.displayTextfr = displayTextfr;
        this.displayTextpr = displayTextpr;
        this.displayErab = displayErab;
    }


    /**
     * The index and percent start at 0. The size and line height strings echo the default
     * TextSizeTwo and LineHeight2 with fr and pr appended. The colour, style and name strings
     * start empty rather than null, so getClasses() can dereference every field.
     */
    public BookPref() {
        fontName = FontName.None;
        lastSeenIndex = 0;
        fontSize = FontSize.TextSizeTwo;
        readerColor = ReaderColor.None;
        lineHeight = LineHeight.LineHeight2;
        fontColor = FontColor.Default;
        fontStyle = FontStyle.Normal;
        translateStatus = TranslateStatus.Show;
        displayText = DisplayText.Show;
        displayTextfr = "showTxtfr";
        displayTextpr = "showTxtpr";
        displayErab = DisplayErab.ShowErab;
        fontColorfr = "";
        fontColorpr = "";
        fontStylefr = "";
        fontStylepr = "";
        fontNamefr = "";
        fontNamepr = "";
        fontSizefr = "textSizeTwofr";
        fontSizepr = "textSizeTwopr";
        lineHeightfr = "lineHeight2fr";
        lineHeightpr = "lineHeight2pr";
        lastSeenPercent = 0;
    }

    public DisplayErab getDisplayErab() {
        return displayErab;
    }

    public DisplayText getDisplayText() {
        return displayText;
    }

    public String getDisplayTextfr() {
        return displayTextfr;
    }

    public String getDisplayTextpr() {
        return displayTextpr;
    }

    public FontColor getFontColor() {
        return fontColor;
    }

    public String getFontColorfr() {
        return fontColorfr;
    }

    public String getFontColorpr() {
        return fontColorpr;
    }

    public FontName getFontName() {
        return fontName;
    }

    public String getFontNamefr() {
        return fontNamefr;
    }

    public String getFontNamepr() {
        return fontNamepr;
    }

    public FontSize getFontSize() {
        return fontSize;
    }

    public String getFontSizefr() {
        return fontSizefr;
    }

    public String getFontSizepr() {
        return fontSizepr;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public String getFontStylefr() {
        return fontStylefr;
    }

    public String getFontStylepr() {
        return fontStylepr;
    }

    public int getLastSeenIndex() {
        return lastSeenIndex;
    }

    public float getLastSeenPercent() {
        return lastSeenPercent;
    }

    public LineHeight getLineHeight() {
        return lineHeight;
    }

    public String getLineHeightfr() {
        return lineHeightfr;
    }

    public String getLineHeightpr() {
        return lineHeightpr;
    }

    public ReaderColor getReaderColor() {
        return readerColor;
    }

    public TranslateStatus getTranslateStatus() {
        return translateStatus;
    }

    /**
     * Setters store the argument as given, with no null or range check, and leave the matching
     * enum or fr/pr companions untouched, so callers must update each one themselves.
     */
    public void setDisplayErab(DisplayErab displayErab) {
        this.displayErab = displayErab;
    }

    public void setDisplayText(DisplayText displayText) {
        this.displayText = displayText;
    }

    public void setDisplayTextfr(String displayTextfr) {
        this.displayTextfr = displayTextfr;
    }

    public void setDisplayTextpr(String displayTextpr) {
        this.displayTextpr = displayTextpr;
    }

    public void setFontColor(FontColor fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontColorfr(String fontColorfr) {
        this.fontColorfr = fontColorfr;
    }

    public void setFontColorpr(String fontColorpr) {
        this.fontColorpr = fontColorpr;
    }

    public void setFontName(FontName fontName) {
        this.fontName = fontName;
    }

    public void setFontNamefr(String fontNamefr) {
        this.fontNamefr = fontNamefr;
    }

    public void setFontNamepr(String fontNamepr) {
        this.fontNamepr = fontNamepr;
    }

    public void setFontSize(FontSize fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontSizefr(String fontSizefr) {
        this.fontSizefr = fontSizefr;
    }

    public void setFontSizepr(String fontSizepr) {
        this.fontSizepr = fontSizepr;
    }

    public void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setFontStylefr(String fontStylefr) {
        this.fontStylefr = fontStylefr;
    }

    public void setFontStylepr(String fontStylepr) {
        this.fontStylepr = fontStylepr;
    }

    /**
     * No bounds check: any int, including a negative one, is stored.
     */
    public void setLastSeenIndex(int lastSeenIndex) {
        this.lastSeenIndex = lastSeenIndex;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setLastSeenPercent(float lastSeenPercent) {
        this.lastSeenPercent = lastSeenPercent;
    }

    public void setLineHeight(LineHeight lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineHeightfr(String lineHeightfr) {
        this.lineHeightfr = lineHeightfr;
    }

    public void setLineHeightpr(String lineHeightpr) {
        this.lineHeightpr = lineHeightpr;
    }

    public void setReaderColor(ReaderColor readerColor) {
        this.readerColor = readerColor;
    }

    /**
     * The only way to change translateStatus after construction, since the long constructor does
     * not take it.
     */
    public void setTranslateStatus(TranslateStatus translateStatus) {
        this.translateStatus = translateStatus;
    }

    @Override
    public String toString() {
        // Lists lineHeight under the label lineSpace and, unlike getClasses(), includes both
        // last-seen values. String concatenation prints a null field as "null" instead of
        // throwing.
        return "BookPref{" +
                "fontName=" + fontName +
                ", lastSeenIndex=" + lastSeenIndex +
                ", fontSize=" + fontSize +
                ", lineSpace=" + lineHeight +
                ", fontStyle=" + fontStyle +
                ", readerColor=" + readerColor +
                ", fontColor=" + fontColor +
                ", translateStatus=" + translateStatus +
                ", lastSeenPercent=" + lastSeenPercent +
                ", fontColorfr=" + fontColorfr +
                ", fontColorpr=" + fontColorpr +
                ", fontStylefr=" + fontStylefr +
                ", fontStylepr=" + fontStylepr +
                ", fontNamefr=" + fontNamefr +
                ", fontNamepr=" + fontNamepr +
                ", fontSizefr=" + fontSizefr +
                ", fontSizepr=" + fontSizepr +
                ", lineHeightfr=" + lineHeightfr +
                ", lineHeightpr=" + lineHeightpr +
                ", displayText=" + displayText +
                ", displayTextfr=" + displayTextfr +
                ", displayTextpr=" + displayTextpr +
                ", displayErab=" + displayErab +
                '}';
    }
}
