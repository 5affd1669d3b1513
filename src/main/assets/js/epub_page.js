/*
 * The page script of the readers (Book.PAGE_SCRIPT_ASSET): the functions the app calls on a
 * chapter page. The body's classes come from BookPref.getClasses(), one class per setting; a
 * setting of the French or the pronunciation text has "fr" or "pr" appended. Each setter below
 * swaps the class of its setting, of the same text, for the value it is given.
 */

function epubSwapClass(family, value) {
    var body = document.body;
    var suffix = '';
    var parts = /^(.*?)(fr|pr)$/.exec(value);
    if (parts && (parts[1] === '' || family.test(parts[1]))) {
        value = parts[1];
        suffix = parts[2];
    }
    var classes = body.className.split(/\s+/).filter(function (name) {
        if (name === '') {
            return false;
        }
        var own = /^(.*?)(fr|pr)?$/.exec(name);
        return !((own[2] || '') === suffix && family.test(own[1]));
    });
    if (value !== '') {
        classes.push(value + suffix);
    }
    body.className = classes.join(' ');
}

function setFontSize(value) {
    epubSwapClass(/^textSize(One|Two|Three|Four|Five)$/, value);
}

function setLineHeight(value) {
    epubSwapClass(/^lineHeight[1-5]$/, value);
}

function changeTypeFace(value) {
    epubSwapClass(/^(font([1-9]|10)|vazir|nazanin|droidkufi|(Normal|Heading)(AR|FA|EN)2?|Symbols2?|Hadith2?|Qoran2?|Special2?)$/, value);
}

/* The text (showTxt, hideTxt) or the translation (showTranslate, hideTranslate). */
function showOrHideText(value) {
    epubSwapClass(/Translate$/.test(value) ? /^(show|hide)Translate$/ : /^(show|hide)Txt$/, value);
}

function changeFontStyle(value) {
    epubSwapClass(/^(normal|italic|bold)$/, value);
}

function changeFontColor(value) {
    epubSwapClass(/^[a-z]+css$/, value);
}

/* ReaderColor.None, the colour a chapter opens with, adds no class: the page swaps the one it set last. */
var epubReaderColor = '';

function changeReaderColor(value) {
    if (epubReaderColor !== '') {
        document.body.classList.remove(epubReaderColor);
    }
    epubReaderColor = value;
    if (value !== '') {
        document.body.classList.add(value);
    }
}

/* The old viewer's themes: the page over the background the viewer shows behind it. */
function jsThemeOriginal() {
    epubSwapClass(/^theme[234]$/, '');
}

function jsTheme_2() {
    epubSwapClass(/^theme[234]$/, 'theme2');
}

function jsTheme_3() {
    epubSwapClass(/^theme[234]$/, 'theme3');
}

function jsTheme_4() {
    epubSwapClass(/^theme[234]$/, 'theme4');
}

/* An element by its id (a leading '#' is dropped), or an anchor by its name. */
function epubFindElement(id) {
    id = String(id).replace(/^#/, '');
    return document.getElementById(id) || document.getElementsByName(id)[0];
}

function navigateToHashTag(id) {
    var element = epubFindElement(id);
    if (element) {
        element.scrollIntoView();
    }
}

/* A search hit, wrapped by the search as <span id="search_N" class="search_highlight">. */
function scrollToSearchResult(id) {
    var element = epubFindElement(id);
    if (element) {
        element.scrollIntoView({block: 'center'});
    }
}

/* Tells the old viewer's web view what text is selected. */
document.addEventListener('selectionchange', function () {
    var text = window.getSelection().toString();
    if (window.EpubBridge && text) {
        window.EpubBridge.onTextSelected(text);
    }
});
