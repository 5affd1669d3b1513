/*
 * Displays an EPUB book chapter by chapter in an EpubWebView and wires reader controls to it: top
 * and bottom bars, a chapter seek bar, a style dialog for theme, text size and brightness, and an
 * in-book search whose hits are highlighted by JavaScript injected into the page. onCreate binds
 * views, reads the intent, creates the web view with this activity as its progress, JavaScript,
 * swipe, tap and EPUB listener, applies saved style, then loads and positions the book. Web view
 * callbacks update the shared seek bar and "x of y" label. SharedPreferences keep the last chapter
 * per book and the saved style.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.oldviewer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.search.Search;
import com.zaldavel.androidofflinelibrary.search.adapters.InnerSearchInfoAdapter;
import com.zaldavel.androidofflinelibrary.search.models.InnerSearchInfoHolder;
import com.zaldavel.androidofflinelibrary.util.assets.AssetUtil;
import com.zaldavel.fineepublib.epubviewer.EpubWebView;
import com.zaldavel.fineepublib.epubviewer.EpubWebView30;
import com.zaldavel.fineepublib.epubviewer.ResourceResponse;
import com.zaldavel.fineepublib.epubviewer.Utility;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.interfaces.EpubListener;
import com.zaldavel.fineepublib.interfaces.EpubProgressListener;
import com.zaldavel.fineepublib.interfaces.EpubSwipeListener;
import com.zaldavel.fineepublib.interfaces.EpubTapListener;
import com.zaldavel.fineepublib.interfaces.JavascriptListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * onCreate registers this instance as every one of these listeners on its web view, so paging,
 * navigation, swipe, tap and resource-loading callbacks from the library all land in methods of
 * this activity.
 */
public class EpubViewerActivity extends Activity
        implements EpubListener, EpubTapListener,
        EpubProgressListener, EpubSwipeListener, JavascriptListener {

    /**
     * Prefix shown before the result count in the bottom search bar that createSearchBar builds;
     * it is public and static, so one value is shared by all instances.
     */
    public static String searchCountLabel = "عدد نتائج البحث :";
    /**
     * Created in createSearchBar rather than found in the layout, so it stays null until the end
     * of onCreate.
     */
    public static TextView searchCountText;
    /**
     * Static so that the static toggleBars can reach it; bindViews reassigns it, so with more than
     * one instance the most recently created activity owns it.
     */
    static RelativeLayout topBar;

    static RelativeLayout bottomBar;

    /**
     * Its range changes with whoever set it last: updateSeekBarMax sets the maximum to the spine
     * size, while onPageCountChanged replaces it with a page count plus one. Progress values are
     * one-based.
     */
    static SeekBar pageSeekBar;
    /**
     * Shows both chapter text and page text in the same "x of y" form; whichever of
     * updateChapterText or updatePageText ran last decides what it shows.
     */
    static TextView chapterNumberText;
    /**
     * The book's spine, filled by loadBook. findChapterIndex, goToPage and updateSeekBarMax index
     * into it, and several methods check it for null because it is empty until a book has loaded.
     */
    private static ArrayList<ManifestItem> chapterList;
    /**
     * Filled from R.string.of in onCreate before any label is drawn; it is placed between the two
     * numbers of each "x of y" label.
     */
    private static String ofLabel = "";
    ImageButton chapterButton;

    private Animation pushLeftOutAnim;
    /**
     * Chapter to open first, taken from the intent's last_page extra or from the index activity's
     * result. When it stays null, onCreate positions the book from savedPage and the saved reading
     * position instead.
     */
    Uri currentUri;
    private Animation slideInLeftAnim;
    ImageButton lockOrientationButton;
    private Animation slideInRightAnim;
    SeekBar brightnessSeekBar;
    private Animation slideInUpAnim;
    ImageButton autoBrightnessButton;
    private Animation pushUpOutAnim;
    private Animation slideInDownAnim;
    ImageButton bookIconButton;
    private Animation pushDownOutAnim;
    /**
     * The list the search adapter displays. addSearchResult appends to it only in batches, and
     * showSearchResultDialog recreates it, so results of an earlier search are dropped.
     */
    ArrayList<InnerSearchInfoHolder> searchResults;
    /**
     * Holds results that arrived since the last batched flush in addSearchResult; the flush moves
     * them all into searchResults and empties this list.
     */
    ArrayList<InnerSearchInfoHolder> pendingSearchResults;
    InnerSearchInfoAdapter searchAdapter;
    Dialog searchDialog;
    TextView searchResultText;
    TextView finalSearchResultText;
    ListView searchResultList;
    String searchForLabel;
    String resultLabel;
    Search search;
    RelativeLayout textSizeLeftLayout;
    RelativeLayout textSizeRightLayout;
    ImageButton backgroundButton4;
    ImageButton backgroundButton3;
    ImageButton backgroundButton2;
    ImageButton backgroundButton1;
    /**
     * Opened on the "examplesoft_pref" file in onCreate. It stores the style keys written by
     * saveStyleSettings and, under each book's metadata identifier, the last chapter URI written
     * in onPause.
     */
    SharedPreferences prefs;
    TextView applyToAll;
    RelativeLayout topLevelLayout;
    private EpubWebView webView;
    /**
     * Empty until the intent names a book, so a missing name reads as a file that does not exist.
     */
    private String bookPath = "";
    private EditText searchBox;
    private SharedPreferences.Editor prefsEditor;
    private RelativeLayout innerSearchBar;
    public ImageView loaderView;
    public AnimationDrawable loaderAnimation;
    private ImageButton searchPrevButton;
    private ImageButton searchNextButton;
    private ImageButton searchCloseButton;
    public ImageButton scrollButton;
    private ImageView curlView;
    public ImageView searchLoaderView;
    public AnimationDrawable searchLoaderAnimation;
    RelativeLayout mainViewer;
    private Animation slideRightOutAnim;
    TextView bookNameText;
    private Animation slideLeftOutAnim;
    ImageButton searchButton;
    private Animation scaleInAnim;
    ImageButton styleButton;
    private Animation pushRightOutAnim;

    /**
     * Each of the four swipe navigation methods acts in only one of the two modes and returns
     * false in the other; toggleScrollButtonMethod flips it.
     */
    private ScrollType scrollType = ScrollType.HORIZONTAL;
    /**
     * Number of result spans taken to be on the current page. clearSearchHighlights unwraps spans
     * result1 through resultN when it is positive, and highlightNextSearchResult uses it to tell
     * when the last span is reached.
     */
    public int searchResultCount = 0;
    public final String screenshotName = "papyrus-reader-shot";
    /**
     * Request code for the chapter index activity; onActivityResult acts only on results carrying
     * it.
     */
    public final int chaptersRequestCode = 13;
    /**
     * Toggled by the lock button in the style dialog and saved and restored with the other style
     * settings.
     */
    public boolean screenLocked = false;
    // Search params
    String searchWord = "";
    /**
     * One-based chapter number from the nav_point extra; -1 means the intent carried none, and
     * onCreate then skips goToPage.
     */
    int savedPage = -1;
    /**
     * These strings are built before a runnable is posted to the web view and read by that
     * runnable when it runs, so a later call that rebuilds a field before the queue drains changes
     * the script an earlier post executes.
     */
    String resetHighlightScript = "";
    String previousResultId = "";
    String highlightScript = "";
    String currentResultId = "";
    String currentResultScript = "";
    String resultId = "";
    /**
     * Set whenever the intent carries any extras bundle; toggleScrollButtonMethod refuses to
     * change scroll mode while it is false.
     */
    private boolean openedFromApp = false;
    /**
     * One-based number of the result span currently marked in orange; both highlight methods move
     * it, and a chapter switch resets it to 1.
     */
    private int currentResultIndex = 1;
    /**
     * Zero-based position in Search.selectedUris of the chapter whose matches are currently
     * highlighted.
     */
    private int searchResultIndex = 0;
    /**
     * Gate that keeps at most one delayed flush pending in addSearchResult; the flush sets it back
     * to true when it runs.
     */
    private boolean searchUpdateReady = true;
    // Search state code
    public int searchCode = 73;
    /**
     * Copy of the word of the most recently started search, kept after the search box is cleared.
     */
    public String lastSearchWord = "";

    /**
     * Hides or displays the top and bottom system bars.
     */
    public static void toggleBars() {
        // If the top bar is visible, hide it
        if (topBar.getVisibility() == View.VISIBLE) {
            // Each bar is checked and toggled independently. The hide animations set GONE only
            // when they end, so a second tap during the 350 ms hide still sees VISIBLE and starts
            // another hide.
            hideTopBar(topBar);
        } else {
            showTopBar(topBar);
        }
        // If the bottom bar is visible, hide it
        if (bottomBar.getVisibility() == View.VISIBLE) {
            hideBottomBar(bottomBar);
        } else {
            showBottomBar(bottomBar);
        }
    }

    // When the activity is called to open an epub file
    // this function is responsible for loading
    // epub details from intent
    private void loadIntentExtras() {
        // Reads the book path and optional start position from the launching intent. Runs in
        // onCreate before the web view exists, so it only fills bookPath, savedPage and currentUri
        // for loadBook and the positioning code later in onCreate.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                // intent opened from within the app
                openedFromApp = true;
                bookPath = b.getString("book_address", "");
                File testFile = new File(bookPath);
                if (!testFile.exists()) {
                    Toast.makeText(
                            this,
                            R.string.book_not_exist,
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
                if (intent.hasExtra("nav_point")) {
                    // nav_point is a zero-based chapter index; savedPage counts from 1
                    savedPage = (intent.getExtras().getInt("nav_point")) + 1;
                }
                // last_page is the href of a chapter, which then opens instead of a page
                if (intent.hasExtra("last_page")) {
                    // The href is turned into a resource Uri with Book.toResourceUri, the same
                    // conversion goToPage applies to spine hrefs, so loadBook opens this chapter
                    // directly.
                    currentUri = Book.toResourceUri(intent.getStringExtra("last_page"));
                }
            }
            // This check runs for every non-null intent, including one with no extras, where
            // bookPath is still empty and the check reports the empty path as unopenable.
            if (!(new File(bookPath).exists())) {
                showErrorAndFinish(getResources().getString(R.string.cantt_open_file) + bookPath);
            }
        }
    }


    /**
     * Take a Screenshot of the current page.
     *
     * @return Bitmap representing the screenshot
     */
    private Bitmap captureWebViewBitmap() {
        // Set caching mechanism
        webView.setDrawingCacheEnabled(true);
        // The drawing cache is switched on only for this capture and the bitmap is copied out of
        // it first. The four chapter navigation methods call this after navigateTo and put the
        // result into curlView, which is then animated off screen.
        Bitmap bitmap = Bitmap.createBitmap(webView.getDrawingCache());
        webView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private void loadAnimations() {
        // Loaded once in onCreate. The chapter navigation methods pair an out animation on
        // curlView with an in animation on the web view, and the pairs differ by direction.
        slideRightOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        slideLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slie_left_out);
        scaleInAnim = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        pushRightOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
        pushLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        slideInLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        slideInRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        slideInUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        pushUpOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
        slideInDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
        pushDownOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
    }

    private void loadBook() throws IOException {
        // setBook must come first: loadChapter and getSpine both work on the book it sets. An
        // IOException propagates to onCreate, which finishes the activity.
        webView.setBook(bookPath);
        webView.loadChapter(currentUri);
        // Stored in the static field so chapter lookups, the seek bar maximum and goToPage all
        // work from the same spine.
        chapterList = webView.getBook().getSpine();
        //Setting book name
        showBookTitle();
    }

    private void sendEmail(String address) {
        // The "message/rfc822" type narrows the chooser to mail apps; the recipient comes from a
        // mailto link reported by the web view through onMailLink.
        Intent email = new Intent(Intent.ACTION_SEND);
        String[] to = {address};
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, to);
        email.putExtra(Intent.EXTRA_SUBJECT, "Examplesoft");
        startActivity(Intent.createChooser(email, "Send mail..."));
    }

    private void openUrl(String url) {
        // Opens a link reported through onLinkClicked in whatever app handles ACTION_VIEW for that
        // URL.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    /**
     * Apply brightness and style preferences for the document.
     *
     * @param autoBrightness 1 to set the brightness to auto, 0 to use the brightness
     *                       level specified by 'brightness' param, -1 to leave it unchanged
     * @param brightness     Level of screen brightness to set
     */
    public void applyBrightnessAndStyle(int autoBrightness, int brightness) {


        //background
        if (webView.visionMode == 40) {
            // Only the container background follows visionMode here; no theme JavaScript runs.
            // Modes 40 and 41 both give white, 42 to 44 give background_2 to background_4, and any
            // other value leaves the background as it was.
            topLevelLayout.setBackgroundResource(R.color.white);
        } else if (webView.visionMode == 41) {
            topLevelLayout.setBackgroundResource(R.color.white);
        } else if (webView.visionMode == 42) {
            topLevelLayout.setBackgroundResource(R.color.background_2);
        } else if (webView.visionMode == 43) {
            topLevelLayout.setBackgroundResource(R.color.background_3);
        } else if (webView.visionMode == 44) {
            topLevelLayout.setBackgroundResource(R.color.background_4);
        }


        // Set brightness mode
        if (autoBrightness == -1) {
            // Returning here still leaves the background applied above; loadStyleSettings passes
            // -1 when no auto_brightness value was saved.
            return; // nothing to do here
        }

        // Set which brightness mode to use, manual or auto
        if (autoBrightness == 1) {
            // saveStyleSettings stores the system brightness mode, whose automatic and manual
            // constants are 1 and 0, so a saved automatic mode lands here and a saved manual mode
            // lands in the branch below with the saved seek bar level. Any value other than -1, 0
            // or 1 changes nothing.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            setScreenBrightness(-1);
        } else if (autoBrightness == 0) {
            setScreenBrightness(brightness);
        }
    }

    /**
     * Starts searching all the pages in the book.
     */
    public void startBookSearch(String word) {
        // Old highlights are removed before a fresh Search is created. The new object is kept in
        // the field so the search dialog's close and cancel buttons can stop its threads.
        clearSearchHighlights();
        search = new Search(EpubViewerActivity.this, 66);
        search.stopped = false;
        search.searchThisBook(webView.getBook(), word);
    }

    /**
     * Clears the highlighting for the search results within local page
     */
    public void clearSearchHighlights() {
        if (searchResultCount > 0) {
            // Builds a script that, for i from 1 to the count, replaces each span with id "result"
            // plus i by a plain text node holding its text, undoing the wrapping done by the
            // highlight scripts. With a count of 3 it unwraps result1, result2 and result3.
            resetHighlightScript = "javascript:" +
                    "(function()" +
                    "{" +
                    "for(var i=1;i<=" + searchResultCount + ";i++)" +
                    "{" +
                    "var id=" + "\"result\"" + "+i; var elem = document.getElementById(id); var tempText=elem.innerText; elem.parentNode.replaceChild(document.createTextNode(tempText), elem);" +
                    "} })()";
            webView.post(new Runnable() {
                public void run() {
                    webView.executeJavascript(resetHighlightScript);
                }
            });
            // The count is reset at once, before the posted script runs; the script already has
            // the number built into its text.
            searchResultCount = 0;
        }
    }

    /**
     * Show the loader until search is complete
     */
    public void showSearchProgress() {
        // Requires showSearchResultDialog to have run, since that assigns both the search loader
        // view and its animation. The running check happens on the calling thread, the start is
        // posted to the view.
        if (!searchLoaderAnimation.isRunning()) {
            searchLoaderView.post(new Runnable() {
                public void run() {
                    searchLoaderAnimation.start();
                }
            });
        }
    }

    @Override
    public void showLoadingIndicator() {
        // loaderView is created by createLoaderView only after loadBook in onCreate, so the null
        // check covers calls made before that. The running check is repeated inside the runnable
        // so a queued start does not restart an animation already started.
        if (loaderView != null && loaderAnimation != null) {
            loaderView.post(new Runnable() {
                public void run() {
                    if (!loaderAnimation.isRunning()) {
                        loaderView.setVisibility(View.VISIBLE);
                        loaderAnimation.start();
                    }
                }
            });
        }
    }

    /**
     * For API 19 and above versions
     *
     * @param script
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void runJavascript(String script) {
        // evaluateJavascript exists from API 19 and the null callback discards any result. The
        // theme methods pass "javascript:"-prefixed calls to functions the loaded page must
        // define.
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void onEndOfBook() {
        Utility.showCenteredToast(this, R.string.end_of_book);
    }

    @Override
    public void onStartOfBook() {
        Toast.makeText(this, R.string.start_of_book, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLinkClicked(String url) {
        openUrl(url);
    }

    @Override
    public void onMailLink(String mail) {
        sendEmail(mail);
    }

    /**
     * This method is when actual navigation occurs
     *
     * @param chapterUri Uri of the chapter to load
     */
    @Override
    public void onNavigateToUri(Uri chapterUri) {
        onChapterChanged(chapterUri);
    }

    /**
     * The webview has been told to navigate to a URI. This is not necessarily the
     * uri of the page which is loaded
     *
     * @param uri
     */
    @Override
    public void onNavigate(Uri uri) {
        // for now dont do anything
    }

    @Override
    public void onPageCountChanged(final int totalPages) {
        // Posted with runOnUiThread because the seek bar and label may only be touched on the UI
        // thread. A reported count of 9 gives a maximum of 10 and the label "1 of 10".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTotalPages(totalPages + 1);
                updatePageText(1, totalPages + 1);
            }
        });
    }

    @Override
    public WebView.HitTestResult getHitTestResult() {
        return null;
    }

    @Override
    public void onProgressUpdate(final int position, final int totalPages) {
        // position is zero-based, so 0 becomes progress 1; unlike onPageCountChanged, totalPages
        // is shown unchanged, so position 0 of 10 reads "1 of 10". setPageProgress runs first so
        // the page text written after it is what stays on the label.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPageProgress(position + 1);
                updatePageText(position + 1, totalPages);
            }
        });

    }

    /**
     * Hides the loader after search is complete
     */
    public void hideSearchProgress() {
        // Uses GONE rather than the INVISIBLE used for the page loader, so the search loader stops
        // taking space in the dialog's layout.
        if (searchLoaderAnimation.isRunning()) {
            searchLoaderView.post(new Runnable() {
                public void run() {
                    searchLoaderAnimation.stop();
                    searchLoaderView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void hideLoadingIndicator() {
        // INVISIBLE keeps the loader's slot at the bottom of the viewer, so showing it again does
        // not shift other views.
        if (loaderView != null && loaderAnimation != null) {
            loaderView.post(new Runnable() {
                public void run() {
                    if (loaderAnimation.isRunning()) {
                        loaderAnimation.stop();
                        loaderView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Toggles the keyboard state (keyboard is shown if it wasn't previously shown
     * or if it was previously shown then it will be hidden)
     */
    public void toggleSoftKeyboard() {
        // Flips the keyboard's current state rather than setting it, so the result depends on
        // whether it was open; searchButtonMethod calls it after starting a search to close the
        // keyboard it opened.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(
                searchBox.getApplicationWindowToken(),
                InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Toggle auto brightness, according to current setting it will
     * be turned on if off and turned off if on.
     */
    public void toggleAutoBrightness() {
        // When switching from automatic to manual, the seek bar is enabled and seeded from the
        // system level, scaled back from 0..1 to 0..255 (0.4 gives 102). setProgress fires the
        // seek bar listener, which also applies that level through setScreenBrightness before the
        // mode becomes manual.
        if (isAutoBrightnessOn()) {
            autoBrightnessButton.setImageResource(R.drawable.ic_style_v);
            brightnessSeekBar.setEnabled(true);
            brightnessSeekBar.setProgress((int) (getScreenBrightness() * 255));
            setAutoBrightness(false);
        } else {
            autoBrightnessButton.setImageResource(R.drawable.ic_style_v);
            brightnessSeekBar.setEnabled(false);
            setAutoBrightness(true);
        }
    }

    /**
     * Hide the inner search bar
     */
    public void hideSearchBar() {
        // Hiding the bar also strips every highlight span from the page through
        // clearSearchHighlights.
        innerSearchBar.setVisibility(View.GONE);
        searchBox.setVisibility(View.GONE);
        clearSearchHighlights();
    }

    /**
     * Resets the style to default style.
     */
    public void setThemeOriginal() {
        // Unlike the three toggles, this always sets mode 40, whatever mode was active before.
        webView.visionMode = 40;
        topLevelLayout.setBackgroundResource(R.color.white);
        applyScrollLayout();
        runJavascript("javascript:jsThemeOriginal();");

    }

    /**
     * Toggles theme 2
     */
    public void toggleThemeTwo() {
        // Pressing the same theme twice returns to mode 40. The mode lives on the web view, which
        // is where saveStyleSettings reads it from.
        if (webView.visionMode == 42) {
            webView.visionMode = 40;
            topLevelLayout.setBackgroundResource(R.color.white);
            runJavascript("javascript:jsThemeOriginal();");
        } else {
            webView.visionMode = 42;
            topLevelLayout.setBackgroundResource(R.color.background_2);
            runJavascript("javascript:jsTheme_2();");
        }
        applyScrollLayout();
    }

    public void toggleThemeThree() {
        if (webView.visionMode == 43) {
            webView.visionMode = 40;
            topLevelLayout.setBackgroundResource(R.color.white);
            runJavascript("javascript:jsThemeOriginal();");
        } else {
            webView.visionMode = 43;
            topLevelLayout.setBackgroundResource(R.color.background_3);
            runJavascript("javascript:jsTheme_3();");
        }
        applyScrollLayout();
    }

    /**
     * Toggles theme 4
     */
    public void toggleThemeFour() {
        if (webView.visionMode == 44) {
            webView.visionMode = 40;
            topLevelLayout.setBackgroundResource(R.color.white);
            runJavascript("javascript:jsThemeOriginal();");
        } else {
            webView.visionMode = 44;
            topLevelLayout.setBackgroundResource(R.color.background_4);
            runJavascript("javascript:jsTheme_4();");
        }
        applyScrollLayout();
    }

    /**
     * Applies all the scroll related layout changes, gets invoked each time a theme is
     * applied.
     */
    public void applyScrollLayout() {
        // Both branches read mainViewer's own layout params, so setMargins changes the object
        // mainViewer holds; curlView then receives that same object so the snapshot overlay covers
        // the same area. HORIZONTAL uses the ofoghi_margin dimensions and VERTICAL the toli_margin
        // dimensions.
        if (scrollType == ScrollType.HORIZONTAL) {
            View v = findViewById(R.id.main_background);
            if (webView.visionMode == 43) {
                v.setBackgroundResource(R.drawable.ic_style_v);
            } else {
                v.setBackgroundResource(R.drawable.ic_style_v);
            }
            RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) mainViewer.getLayoutParams();
            marginParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.ofoghi_margin_left),
                    getResources().getDimensionPixelSize(R.dimen.ofoghi_margin_top),
                    getResources().getDimensionPixelSize(R.dimen.ofoghi_margin_right),
                    getResources().getDimensionPixelSize(R.dimen.ofoghi_margin_bottom));
            curlView.setLayoutParams(marginParams);
            scrollButton.setImageResource(R.drawable.ic_style_v);
        } else if (scrollType == ScrollType.VERTICAL) {
            View v = findViewById(R.id.main_background);
            if (webView.visionMode == 43) {
                v.setBackgroundResource(R.drawable.ic_style_v);
            } else {
                v.setBackgroundResource(R.drawable.ic_style_v);
            }
            RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) mainViewer.getLayoutParams();
            marginParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.toli_margin_left),
                    getResources().getDimensionPixelSize(R.dimen.toli_margin_top),
                    getResources().getDimensionPixelSize(R.dimen.toli_margin_right),
                    getResources().getDimensionPixelSize(R.dimen.toli_margin_bottom));
            curlView.setLayoutParams(marginParams);
            scrollButton.setImageResource(R.drawable.ic_style_v);
        }
    }

    /**
     * Applies locking the page (disable moving the page)
     */
    public void toggleScreenLock() {
        // lockOrientationButton is assigned in bindStyleDialog, so this needs the style dialog to
        // have been bound; its lock button is the only caller shown.
        if (screenLocked) {
            screenLocked = false;
            updateLockOrientationIcon();
            onScreenLockChanged(screenLocked);
        } else {
            screenLocked = true;
            updateLockOrientationIcon();
            onScreenLockChanged(screenLocked);
        }
    }

    /**
     * Shows an error message and exits the current activity.
     * You may want to override this if you do not want to
     * exit the activity (for example to fallback more gracefully)
     *
     * @param message error message to show
     */
    public void showErrorAndFinish(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }


    /**
     * Call back which is called when a navigation actually occurs
     * (screen changed)
     *
     * @param chapterUri uri of the chapter that is loaded
     */
    public void onChapterChanged(Uri chapterUri) {
        // update chapter text
        int chapterIndex = findChapterIndex(chapterUri);
        // chapterIndex is one-based, or 0 when the URI is not in the spine. It is written to both
        // the label and the seek bar, so here the seek bar measures chapters.
        updateChapterText(chapterIndex);
        setPageProgress(chapterIndex);
    }

    public void updateChapterText(int chapterIndex) {
        // The denominator comes from the book's chapter count, not from the spine list. With
        // chapter 3 of 12 the label is "3", the of-label and "12", with the first number coloured
        // through Html.fromHtml.
        if (chapterList != null) {
            String text = "<font color='#64c6d3'>" + chapterIndex + "</font>" + " " + ofLabel + " <font color=FFFFFF'>" + webView.getBook().getChapterCount() + "</font>";
            chapterNumberText.setText(Html.fromHtml(text));
        }
    }

    public void updatePageText(int pageIndex, int totalPages) {
        // Same markup as updateChapterText but with page numbers and no spine check;
        // onPageCountChanged and onProgressUpdate call it after changing the seek bar.
        String text = "<font color='#64c6d3'>" + pageIndex + "</font>" + " " + ofLabel + " <font color=FFFFFF'>" + totalPages + "</font>";
        chapterNumberText.setText(Html.fromHtml(text));

    }

    /**
     * Add a result that was found for current search
     *
     * @param result Search result that was found
     */
    public void addSearchResult(final InnerSearchInfoHolder result, final int totalResults) {
        // Batches list updates: the first result after an idle period schedules one flush 1000 ms
        // later, and results arriving before it runs are only appended to the pending list. The
        // flush moves all pending results into the adapter's list at once and reopens the gate.
        pendingSearchResults.add(result);
        // This check prevents list updating too fast
        if (searchUpdateReady) {
            searchUpdateReady = false;
            finalSearchResultText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchResults.addAll(pendingSearchResults);
                    pendingSearchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                    finalSearchResultText.setText(totalResults + " " + resultLabel);
                    searchUpdateReady = true;
                }
            }, 1000);
        }
    }


    public void bindViews() {
        // Must run before setupSearchEditor, createSearchBar and any label update, since those use
        // the views bound here. The static bars and seek bar are reassigned on every call.
        topLevelLayout = this.findViewById(R.id.topLevelLayout);
        topBar = this.findViewById(R.id.book_viewer_top_bar);
        bottomBar = this.findViewById(R.id.book_viewer_bottom_bar);
        mainViewer = this.findViewById(R.id.mainViewer);
        bookNameText = this.findViewById(R.id.bookName);
        searchButton = this.findViewById(R.id.search_button);
        bookIconButton = this.findViewById(R.id.bookIcon);
        searchBox = this.findViewById(R.id.innerSearchBox);
        scrollButton = this.findViewById(R.id.scroll_button);
        styleButton = this.findViewById(R.id.styleButton);
        styleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStyleButtonMethod(v);
            }
        });
        chapterButton = this.findViewById(R.id.chapterButton);
        chapterNumberText = this.findViewById(R.id.chapterNumber);
        pageSeekBar = this.findViewById(R.id.pageSeekBar);
        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress 0 is moved to 1, then the one-based chapter number becomes goToPage's
                // zero-based index, so dropping the thumb at 5 loads spine item 4.
                int progress = seekBar.getProgress();
                if (progress == 0) {
                    pageSeekBar.setProgress(1);
                    progress = 1;
                }
                // progress is the one-based chapter number, goToPage takes a zero-based index
                goToPage(progress - 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so every setProgress call, including those from
                // setPageProgress, rewrites the label as chapter text; callers wanting page text
                // call updatePageText afterwards.
                if (progress == 0) {
                    progress = 1;
                }
                updateChapterText(progress);
            }
        });

    }

    /**
     * Go to the page that the user has specified in a form (dialog to be precised)
     *
     * @param alertDialog Dialog object (the dialog where user writes desired page)
     * @param myEditText  EditText object (the edit text box in which user writes the page)
     */
    public void goToPageFromInput(Dialog alertDialog, EditText myEditText) {
        // Input that is not a number becomes 0 and is rejected like any value outside 1 to the
        // chapter count. With 12 chapters, "5" becomes index 4; an invalid entry shows a toast and
        // leaves the dialog open.
        int pageIndex;
        try {
            pageIndex = Integer.parseInt(myEditText.getText().toString());
        } catch (NumberFormatException e) {
            pageIndex = 0;
        }
        if (pageIndex <= 0 || pageIndex > webView.getBook().getChapterCount()) {
            Toast.makeText(this, getResources().getString(R.string.not_valid_page) + " < " + webView.getBook().getChapterCount(), Toast.LENGTH_SHORT).show();
        } else {
            pageIndex--;
            goToPage(pageIndex);
            alertDialog.dismiss();
        }
    }

    /**
     * Checks to see if auto brightness is enabled for this device
     *
     * @return true if on, false if off
     */
    public boolean isAutoBrightnessOn() {
        // Starts at -1, so a missing setting leaves it unmatched and the method reports auto
        // brightness as off.
        int brightnessMode = -1;
        try {
            brightnessMode = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * Gets index / number that corresponds to the URI specified
     *
     * @param uri uri for the specific chapter we want to find index for
     * @return int chapter index (actual number in total chapters)
     */
    public int findChapterIndex(Uri uri) {
        // Converts the URI back to a manifest href and compares it case-insensitively with each
        // spine entry, returning the one-based position: a match on the third entry gives 3, no
        // match gives 0. chapterList must already be loaded.
        String path = Book.toManifestHref(uri);
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getHref().equalsIgnoreCase(path)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Navigates to the previous horizontal page.
     */
    @Override
    public boolean goPreviousHorizontal() {
        // Swipe handler that moves a whole chapter back. It shows curlView and hides the web view,
        // starts the navigation, snapshots the view into curlView, animates curlView out (hiding
        // it at the end), then after 200 ms shows the web view with its own slide-in. The label is
        // updated at once, and navigateTo's result is returned.
        if (scrollType == ScrollType.VERTICAL) {
            return false;
        }
        Book b = webView.getBook();
        Uri prevChapterUri = b.previousChapter(webView.currentChapterUri);
        if (prevChapterUri != null) {
            curlView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
            boolean ret = webView.navigateTo(prevChapterUri);
            curlView.setImageBitmap(captureWebViewBitmap());
            curlView.post(new Runnable() {
                public void run() {
                    // The listener is set again on every navigation; each call replaces the
                    // previous one on the shared animation object.
                    pushLeftOutAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            curlView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    curlView.startAnimation(pushLeftOutAnim);
                }
            });
            webView.postDelayed(new Runnable() {
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    webView.startAnimation(slideInRightAnim);
                }
            }, 200);
            onChapterChanged(prevChapterUri);
            return ret;
        }
        // No prev chapter
        Utility.showCenteredToast(this, R.string.start_of_book);
        return false;
    }

    /**
     * Navigates to the next vertical page.
     */
    @Override
    public boolean goNextVertical() {
        // Same sequence as goPreviousHorizontal but forward and for vertical mode: curlView pushes
        // up and out while the web view slides in downward after 200 ms.
        if (scrollType == ScrollType.HORIZONTAL) {
            return false;
        }
        Book b = webView.getBook();
        Uri nextChapterUri = b.nextChapter(webView.currentChapterUri);
        if (nextChapterUri != null) {
            curlView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
            boolean ret = webView.navigateTo(nextChapterUri);
            curlView.setImageBitmap(captureWebViewBitmap());
            curlView.post(new Runnable() {
                public void run() {
                    pushUpOutAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            curlView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    curlView.startAnimation(pushUpOutAnim);
                }
            });
            webView.postDelayed(new Runnable() {
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    webView.startAnimation(slideInDownAnim);
                }
            }, 200);
            onChapterChanged(nextChapterUri);
            return ret;
        }
        // No next chapter
        Utility.showCenteredToast(this, R.string.end_of_book);
        return false;
    }

    /**
     * Navigates to the previous vertical page.
     */
    @Override
    public boolean goPreviousVertical() {
        // Vertical counterpart of goNextVertical moving back one chapter: curlView pushes down and
        // out while the web view slides in upward after 200 ms.
        if (scrollType == ScrollType.HORIZONTAL) {
            return false;
        }
        Book b = webView.getBook();
        Uri prevChapterUri = b.previousChapter(webView.currentChapterUri);
        if (prevChapterUri != null) {
            curlView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
            boolean ret = webView.navigateTo(prevChapterUri);
            curlView.setImageBitmap(captureWebViewBitmap());
            curlView.post(new Runnable() {
                public void run() {
                    pushDownOutAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            curlView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    curlView.startAnimation(pushDownOutAnim);
                }
            });
            webView.postDelayed(new Runnable() {
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    webView.startAnimation(slideInUpAnim);
                }
            }, 200);
            onChapterChanged(prevChapterUri);
            return ret;
        }
        // No prev chapter
        Utility.showCenteredToast(this, R.string.start_of_book);
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void changeNumberOfPageButtonMethod(View v) {
        // The dialog is anchored at the bottom centre; y is measured up from the bottom edge under
        // Gravity.BOTTOM, so using the bottom bar's height places the dialog just above that bar.
        final Dialog alertDialog = new Dialog(this, R.style.DialogScaleFromCenter);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setContentView(R.layout.dialog_change_page_number);
        setupPageNumberDialog(alertDialog);
        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wmlp.x = 0;   //x position
        wmlp.y = bottomBar.getHeight();   //y position
        alertDialog.show();
    }

    /**
     * Navigates to the next horizontal page.
     */
    @Override
    public boolean goNextHorizontal() {
        // Forward counterpart of goPreviousHorizontal: curlView pushes right and out while the web
        // view slides in from the left after 200 ms.
        if (scrollType == ScrollType.VERTICAL) {
            return false;
        }
        Book b = webView.getBook();
        Uri nextChapterUri = b.nextChapter(webView.currentChapterUri);
        if (nextChapterUri != null) {
            curlView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
            boolean ret = webView.navigateTo(nextChapterUri);
            curlView.setImageBitmap(captureWebViewBitmap());
            curlView.post(new Runnable() {
                public void run() {
                    pushRightOutAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            curlView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    curlView.startAnimation(pushRightOutAnim);
                }
            });
            webView.postDelayed(new Runnable() {
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    webView.startAnimation(slideInLeftAnim);
                }
            }, 200);
            onChapterChanged(nextChapterUri);
            return ret;
        }
        // No next chapter
        Utility.showCenteredToast(this, R.string.end_of_book);
        return false;
    }

    /**
     * Loads the last saved position of reading (this is saved based on the URI).
     */
    public void restoreLastPosition() {
        // restore last reading position
        String chapterUri = prefs.getString(webView.getBook().getMetadata().getIdentifier(), "no");
        if (!chapterUri.equals("no")) {
            onChapterChanged(Uri.parse(chapterUri));
            webView.loadChapter(Uri.parse(chapterUri));
        }
    }

    public void loadStyleSettings() {
        // load saved preferences
        if (prefs.getBoolean("is_style_saved", false)) {
            webView.fontChangeMode = prefs.getInt("font_change_mode", 23);
            webView.lineSpaceChangeMode = prefs.getInt("line_space_change_mode", 33);
            webView.fontSize = prefs.getString("font_size", "");
            webView.lineSpaceSize = prefs.getString("line_pace_size", "");
            webView.visionMode = prefs.getInt("vision_mode", 40);
            int autoBrightness = prefs.getInt("auto_brightness", -1);
            int brightness = prefs.getInt("brightness_value", -1);
            screenLocked = prefs.getBoolean("screen_lock", false);
            applyBrightnessAndStyle(autoBrightness, brightness);
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added before each quote would itself be doubled. a'b becomes a\'b and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Highlights the next search result on the page.
     */
    public void highlightNextSearchResult() {
        // Moves to another chapter when the marked span is the last counted one or no chapter step
        // has been taken yet; otherwise it moves the mark within the current page.
        if (currentResultIndex == searchResultCount || searchResultIndex == 0) {
            // Advances only while a later entry exists in Search.selectedUris; at the last entry
            // it returns without any message.
            if (searchResultIndex != Search.selectedUris.size() - 1 && !Search.selectedUris.isEmpty()) {
                //It going to be necessary to go to the next chapter, thus actions for loading next chapter will be occurred
                ++searchResultIndex;
                webView.loadChapter(Search.selectedUris.get(searchResultIndex));
                //Restoring webview content for the current chapter
                String jsInsertScript = "javascript:(" +
                        "function(){" +
                        "var textBlock=document.documentElement.innerHTML; " +
                        "var words=textBlock.split(' '); " +
                        "var resultText=\"\"; " +
                        "var counter=0; " +
                        "for(var i=0;i<words.length;i++){" +
                        "var strippedWord=words[i].replace(/\\u064b|\\u064d|\\u064e|\\u064f|\\u0650|\\u0651|\\u0652|\\u060c|\\u003a|\\u002e/g,\"\"); " +
                        "if(strippedWord == '" + escapeJs(searchWord) + "'){" +
                        "++counter; " +
                        "var ID=\"result\"+counter; " +
                        "resultText+='<span id=\"'+ID+'\" style= \"background-color:#f0da1e\"> '+words[i]+' </span>'; " +
                        "}else{" +
                        "resultText+=' '+words[i]; " +
                        "} " +
                        " } " +
                        " document.documentElement.innerHTML=resultText; " +
                        "webviewScriptAPI.getModifiedText(counter, '" + escapeJs(searchWord) + "'); " +
                        "})()";
                // Runs 300 ms after loadChapter and rewrites whatever document is then loaded. The
                // script splits the page's HTML on spaces, strips the characters listed in the
                // regex from each piece, and wraps exact matches in spans result1, result2 and so
                // on. Splitting the HTML keeps tags attached, so in "<p>a book here</p>" only
                // "book" is matched. It then reports the count and word to
                // webviewScriptAPI.getModifiedText and highlightFirstResult marks result1.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.executeJavascript(jsInsertScript);
                        highlightFirstResult();
                    }
                }, 300);
                currentResultIndex = 1;
                return;
            }
            return;
        }
        // Returns the current span to the common highlight colour, then marks the next one in
        // orange and scrolls it into view. With index 2, result2 goes back to yellow, result3
        // becomes orange and the index becomes 3.
        resultId = "result" + currentResultIndex;
        highlightScript = "javascript:" +
                "(function(){" +
                "document.getElementById(\"" + resultId + "\").style." +
                "backgroundColor=\"#f0da1e\";" +
                "})()";
        // The two scripts are posted separately; posts to one view run in the order they were
        // made, so the old mark is cleared before the new one is set.
        webView.post(new Runnable() {
            public void run() {
                webView.executeJavascript(highlightScript);
            }
        });
        currentResultIndex++;
        currentResultId = "result" + currentResultIndex;
        currentResultScript = "javascript:(function()" +
                "{var el=document.getElementById(\"" + currentResultId + "\"); " +
                "el.style.backgroundColor=\"#f0811e\"; " +
                "el.scrollIntoView(true);})()";
        webView.post(new Runnable() {
            public void run() {
                webView.executeJavascript(currentResultScript);
            }
        });
        return;

    }

    /**
     * Highlights the previous search result on current page.
     */
    public void highlightPreviousSearchResult() {
        // At the first span it steps back one entry in Search.selectedUris and rewrites that
        // chapter the same way; it then marks result1, so stepping back lands on the first result
        // of the earlier chapter. At the first entry's first span nothing happens.
        if (currentResultIndex == 1) {
            if (searchResultIndex != 0 && !Search.selectedUris.isEmpty()) {
                //It going to be necessary to go to the previous chapter, thus actions for loading previous chapter will be occurred
                --searchResultIndex;
                Uri prevChapterUri = Search.selectedUris.get(searchResultIndex);
                webView.loadChapter(prevChapterUri);
                //Restoring webview content for the current chapter
                String jsInsertScript = "javascript:(" +
                        "function(){" +
                        "var textBlock=document.documentElement.innerHTML; " +
                        "var words=textBlock.split(' '); " +
                        "var resultText=\"\"; " +
                        "var counter=0; " +
                        "for(var i=0;i<words.length;i++){" +
                        "var strippedWord=words[i].replace(/\\u064b|\\u064d|\\u064e|\\u064f|\\u0650|\\u0651|\\u0652|\\u060c|\\u003a|\\u002e/g,\"\"); " +
                        "if(strippedWord == '" + escapeJs(searchWord) + "'){" +
                        "++counter; " +
                        "var ID=\"result\"+counter; " +
                        "resultText+='<span id=\"'+ID+'\" style= \"background-color:#f0da1e\"> '+words[i]+' </span>'; " +
                        "}else{" +
                        "resultText+=' '+words[i]; " +
                        "} " +
                        " } " +
                        " document.documentElement.innerHTML=resultText; " +
                        "webviewScriptAPI.getModifiedText(counter, '" + escapeJs(searchWord) + "'); " +
                        "})()";
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.executeJavascript(jsInsertScript);
                        highlightFirstResult();
                    }
                }, 300);
                currentResultIndex = 1;
                return;
            }
            return;
        }
        // Mirror of the forward step: with index 3, result3 returns to yellow, result2 becomes
        // orange and is scrolled into view, and the index becomes 2.
        previousResultId = "result" + currentResultIndex;
        highlightScript = "javascript:" +
                "(function(){" +
                "document.getElementById(\"" + previousResultId + "\").style." +
                "backgroundColor=\"#f0da1e\";" +
                "})()";
        webView.post(new Runnable() {
            public void run() {
                webView.executeJavascript(highlightScript);
            }
        });
        currentResultIndex--;
        currentResultId = "result" + currentResultIndex;
        currentResultScript = "javascript:(function()" +
                "{var el=document.getElementById(\"" + currentResultId + "\"); " +
                "el.style.backgroundColor=\"#f0811e\"; " +
                "el.scrollIntoView(true);})()";
        webView.post(new Runnable() {
            public void run() {
                webView.executeJavascript(currentResultScript);
            }
        });
        return;

    }

    /**
     * Sets the screen brightness level.
     *
     * @param level Screen brightness level, should be between 0-255,
     *              if level below 0 will be set automatically.
     */
    public void setScreenBrightness(float level) {
        // Set the screen brightness in this app
        WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
        // A negative level lets the window follow the system brightness. Otherwise 0..255 is
        // scaled to the window's 0..1 range, so 128 gives about 0.50. A level of 0 or more is also
        // written to the system "screen_brightness" setting, which needs permission to write system
        // settings.
        if (level < 0) {
            layoutpars.screenBrightness = -1;
        } else {
            // Apply requested brightness level
            layoutpars.screenBrightness = level / 255;
        }
        // Apply requested brightness level to window
        getWindow().setAttributes(layoutpars);
        // Update global brightness level setting
        if (level >= 0)
            Settings.System.putInt(getContentResolver(), "screen_brightness",
                    (int) level);
    }

    /**
     * Saves the style settings (font, line space). After saving them
     * user is able to restore them when opening the book, hence styles
     * will be applied for them at opening the book.
     */
    public void saveStyleSettings() {
        // These keys are global rather than per book, so the saved style applies to every book
        // opened afterwards. auto_brightness stores the system brightness mode, defaulting to
        // automatic when unset, which applyBrightnessAndStyle reads back as 1 or 0.
        prefsEditor.putBoolean("is_style_saved", true);
        prefsEditor.putInt("font_change_mode", webView.fontChangeMode);
        prefsEditor.putInt("line_space_change_mode", webView.lineSpaceChangeMode);
        prefsEditor.putString("font_size", webView.fontSize);
        prefsEditor.putString("line_pace_size", webView.lineSpaceSize);
        prefsEditor.putInt("vision_mode", webView.visionMode);
        prefsEditor.putInt("auto_brightness", Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC));
        // brightnessSeekBar belongs to the style dialog; this is reached from that dialog's apply
        // button, after bindStyleDialog has assigned it.
        prefsEditor.putInt("brightness_value", brightnessSeekBar.getProgress());
        prefsEditor.putBoolean("screen_lock", screenLocked);
        // commit writes synchronously on the calling thread, so the values are stored before the
        // confirmation toast appears.
        prefsEditor.commit();
        Toast.makeText(this, R.string.save_style, Toast.LENGTH_SHORT).show();
    }

    /**
     * Scrolls to first search result on the page.
     */
    public void highlightFirstResult() {
        // The local variable shadows the field of the same name, so this script cannot be replaced
        // by another method before the posted runnable executes.
        String highlightScript = "javascript:" +
                "(function()" +
                "{var el=document.getElementById(\"" + "result1" + "\"); " +
                "el.style.backgroundColor=\"#f0811e\"; " +
                "el.scrollIntoView(true);})()";

        webView.post(new Runnable() {
            public void run() {
                webView.executeJavascript(highlightScript);
            }
        });

        // Callers that switch chapters rely on this to restart counting from the first span.
        currentResultIndex = 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the chapter index activity is handled; it loads the chosen
        // chapter and then updates the labels for it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case chaptersRequestCode:
                    if (data.hasExtra("extra_book_c_chapter")) {
                        currentUri = Uri.parse(data.getExtras().getString("extra_book_c_chapter"));
                        webView.loadChapter(currentUri);
                        onChapterChanged(currentUri);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the back button press.
     */
    @Override
    public void onBackPressed() {
        // While zoomed, back leaves zoom instead of the activity: the flags are reset,
        // single-column layout is restored and the current chapter is reloaded. The next back
        // press leaves the activity.
        if (webView.isZoomed) {
            webView.isZoomed = false;
            webView.isSingleColumn = true;
            this.webView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.loadChapter(webView.currentChapterUri);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, since window features cannot
        // change once content is set.
        setContentView(R.layout.activity_epubviewer);
        loadAnimations();
        prefs = getSharedPreferences("examplesoft_pref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Labels are read before any "x of y" text is drawn, since those strings are concatenated
        // into every label update.
        ofLabel = getResources().getString(R.string.of);
        searchForLabel = getResources().getString(R.string.search_for);
        resultLabel = getResources().getString(R.string.result);
        curlView = this.findViewById(R.id.curl_view);
        bindViews();
        setupSearchEditor();
        // Must follow bindViews and precede createWebView: it only fills bookPath and the start
        // position that loadBook uses.
        loadIntentExtras();
        webView = createWebView();
        // Listeners are registered before loadBook, so callbacks raised during the first load
        // reach this activity.
        webView.setProgressListener(this);
        webView.setJavascriptListener(this);
        webView.setSwipeListener(this);
        webView.setTapListener(this);
        webView.setEpubListener(this);
        // Added first among the views this activity inserts into mainViewer, so the loader and
        // search bar added later are drawn above it.
        mainViewer.addView(webView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Style is applied before the book loads so the first chapter opens with the saved font,
        // spacing and theme values.
        loadStyleSettings();
        try {
            loadBook();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }

        // Created only after loadBook succeeds, so the loading indicator methods check for null.
        createLoaderView();
        // Set initial state of seekbar
        updateSeekBarMax();
        updateChapterText(1);
        setPageProgress(1);
        // When a chapter was given, loadBook already opened it and only the labels need updating;
        // otherwise savedPage is applied and then any saved position, which takes precedence.
        if (currentUri != null) {
            onChapterChanged(currentUri);
        } else {
            if (savedPage != -1)
                goToPage(savedPage - 1);
            restoreLastPosition();
        }
        createSearchBar();
        showScrollButton();
        applyScrollLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // The current chapter URI is saved under the book's identifier on every pause;
        // restoreLastPosition reads it on the next open.
        webView.pause();
        prefsEditor.putString(webView.getBook().getMetadata().getIdentifier(), webView.currentChapterUri.toString()).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Sets auto brightness according to user preference.
     *
     * @param autoBrightness True if we should use auto brightness , false for manual
     */
    public void setAutoBrightness(boolean autoBrightness) {
        // The manual branch leaves the window brightness untouched; toggleAutoBrightness seeds the
        // seek bar, which applies a level, before calling this.
        if (autoBrightness) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            setScreenBrightness(-1);
        } else {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
    }

    /**
     * Updates the auto brightness UI, i.e which mode of brightness is used Auto or Manual
     */
    public void updateAutoBrightnessUi() {
        // Run each time the style dialog is bound so the controls match the system mode. In manual
        // mode setProgress fires the seek bar listener, which applies and writes back the same
        // level.
        if (isAutoBrightnessOn()) {
            autoBrightnessButton.setImageResource(R.drawable.ic_style_v);
            brightnessSeekBar.setEnabled(false);
        } else {
            autoBrightnessButton.setImageResource(R.drawable.ic_style_v);
            brightnessSeekBar.setEnabled(true);
            brightnessSeekBar.setProgress((int) (getScreenBrightness() * 255));
        }
    }

    public void bindStyleDialog(final Dialog alertDialog) {
        // The fields here point into the dialog just created and are reassigned every time the
        // style dialog opens, replacing references to views of earlier dialogs.
        lockOrientationButton = alertDialog.findViewById(R.id.lock_orientation);
        updateLockOrientationIcon();
        lockOrientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleScreenLock();
                alertDialog.dismiss();
            }
        });
        brightnessSeekBar = (SeekBar) alertDialog
                .findViewById(R.id.brightness_level);
        // 255 matches the 0..255 range setScreenBrightness scales into the window's 0..1 value.
        brightnessSeekBar.setMax(255);
        brightnessSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Applied on every change, including changes made by setProgress, so
                        // seeding the bar also sets brightness.
                        setScreenBrightness(progress);
                    }
                });
        autoBrightnessButton = (ImageButton) alertDialog
                .findViewById(R.id.auto_brightness_icon);
        autoBrightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAutoBrightness();
                alertDialog.dismiss();
            }
        });
        updateAutoBrightnessUi();
        textSizeLeftLayout = alertDialog.findViewById(R.id.textSizeLeftLayout);
        textSizeLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text size buttons leave the dialog open so they can be tapped repeatedly; the
                // theme, lock and brightness buttons dismiss it.
                decreaseTextSize();
            }
        });

        textSizeRightLayout = alertDialog.findViewById(R.id.textSizeRightLayout);
        textSizeRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseTextSize();
            }
        });

        backgroundButton1 = (ImageButton) alertDialog
                .findViewById(R.id.backgroundIcon1);
        backgroundButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThemeOriginal();
                alertDialog.dismiss();
            }
        });
        backgroundButton2 = (ImageButton) alertDialog
                .findViewById(R.id.backgroundIcon2);
        backgroundButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleThemeTwo();
                alertDialog.dismiss();
            }
        });
        backgroundButton3 = (ImageButton) alertDialog
                .findViewById(R.id.backgroundIcon3);
        backgroundButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleThemeThree();
                alertDialog.dismiss();
            }
        });
        backgroundButton4 = (ImageButton) alertDialog
                .findViewById(R.id.backgroundIcon4);
        backgroundButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleThemeFour();
                alertDialog.dismiss();
            }
        });

        applyToAll = alertDialog.findViewById(R.id.applyToAll);
        applyToAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStyleSettings();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Start searching using the parameters defined by the user
     *
     * @param v View
     */
    public void searchButtonMethod(View v) {
        // Hide normal title, enable search box
        if (searchBox.getVisibility() == View.GONE) {
            // Works in two presses: the first reveals the box in place of the title and opens the
            // keyboard; a later press with text starts the search. An empty box only shows a
            // toast.
            searchBox.setVisibility(View.VISIBLE);
            bookNameText.setVisibility(View.INVISIBLE);
            if (searchBox.requestFocus()) {
                InputMethodManager
                        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(searchBox.getApplicationWindowToken(),
                        InputMethodManager.SHOW_FORCED, 0);
            }
        } else if ((searchWord = getSearchText()).equalsIgnoreCase("")) {
            Toast.makeText(this, R.string.no_search_word, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog starts the search itself; searchWord keeps the word for the highlight
            // scripts even though the box is then cleared.
            showSearchResultDialog(searchWord);
            toggleSoftKeyboard();
            searchCode = 72;
            lastSearchWord = searchWord;
            searchBox.getText().clear();
            searchBox.setVisibility(View.GONE);
            bookNameText.setVisibility(View.VISIBLE);
        }
    }

    public void showChaptersButtonMethod(View v) {
        // The index activity receives the book path and returns the chosen chapter to
        // onActivityResult under chaptersRequestCode.
        Intent intent = new Intent(EpubViewerActivity.this, IndexActivity.class);
        intent.putExtra("extra_book_address", bookPath);
        startActivityForResult(intent, chaptersRequestCode);
    }

    public void showStyleButtonMethod(View v) {
        // bindStyleDialog must run after setContentView, since it finds its views inside the
        // dialog. The window sits at the top right just below the top bar, with dimming behind it
        // switched off.
        final Dialog alertDialog = new Dialog(this, R.style.DialogSlideAnim);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_style);
        bindStyleDialog(alertDialog);
        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
        wmlp.x = 0;   //x position
        wmlp.y = topBar.getHeight();   //y position
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        alertDialog.show();
    }

    /**
     * Gets called when the user wants to switch between horizontal & vertical
     * scroll.
     */
    public void toggleScrollButtonMethod(View v) {
        // Only scrollType and the button icon change here; the margins for the new mode are set by
        // applyScrollLayout.
        if (openedFromApp) {
            if (scrollType == ScrollType.HORIZONTAL) {
                scrollButton.setImageResource(R.drawable.ic_style_v);
                scrollType = ScrollType.VERTICAL;
            } else if (scrollType == ScrollType.VERTICAL) {
                scrollButton.setImageResource(R.drawable.ic_style_v);
                scrollType = ScrollType.HORIZONTAL;
            }
        } else {
            Toast.makeText(this, R.string.open_book_from_app, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public WebResourceResponse interceptResourceRequest(String url) {
        // Matching is a substring test on the whole URL, so any request naming these two files is
        // served from the app's assets whatever its path.
        if (url.contains("Mosawi.ttf")) {
            return AssetUtil.getInstance().getAssetResponse(this, "Mosawi.ttf", "application/x-font-ttf");
        }
        if (url.contains("Style0001.css")) {
            return AssetUtil.getInstance().getCssResponse(this, "Style0001.css");
        }
        Uri resourceUri = Uri.parse(url);
        WebResourceResponse response = new WebResourceResponse("", "UTF-8", null);
        // Anything else is fetched from the EPUB. When the book has no such resource, the error is
        // reported to the web view's client and the response is returned with no data.
        ResourceResponse resResponse = getBook().fetch(resourceUri);
        if (null == resResponse) {
            webView.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_FILE_NOT_FOUND, "Unable to find resource in epub", url);
        } else {
            response.setData(resResponse.getData());
            response.setMimeType(resResponse.getMimeType());
        }
        return response;
    }

    public void setupPageNumberDialog(final Dialog alertDialog) {
        // The hint shows the seek bar's current progress; the GO action routes the typed value
        // through goToPageFromInput.
        final EditText myEditText = alertDialog.findViewById(R.id.number_editBox);
        myEditText.setHint("" + pageSeekBar.getProgress());
        myEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    goToPageFromInput(alertDialog, myEditText);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onTapToggleBars() {
        toggleBars();
    }

    /**
     * Updates the lock orientation icon
     */
    public void updateLockOrientationIcon() {
        if (screenLocked) {
            lockOrientationButton.setImageResource(R.drawable.ic_style_v);
        } else {
            lockOrientationButton.setImageResource(R.drawable.ic_style_v);
        }
    }

    public void onScreenLockChanged(boolean locked) {
    }

    /**
     * Updates the max number of the seek bar depending
     * on the total number of pages
     */
    public void updateSeekBarMax() {
        // The maximum becomes the spine length; onPageCountChanged may replace it later with a
        // page count. Without a spine the bar is disabled rather than sized.
        if (chapterList != null) {
            pageSeekBar.setMax(chapterList.size());
        } else {
            pageSeekBar.setEnabled(false);
        }
    }

    /**
     * Creates the loader view which shows up when the page is loading.
     */
    public void createLoaderView() {
        loaderView = new ImageView(this);
        loaderView.setBackgroundResource(R.drawable.ic_style_v);
        loaderView.setVisibility(View.INVISIBLE);
        loaderView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams loaderParams = new RelativeLayout.LayoutParams(getDimensionPixelSizeOf(R.dimen.loader_gif_width_v), getDimensionPixelSizeOf(R.dimen.loader_gif_height_v));
        loaderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loaderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loaderParams.bottomMargin = getDimensionPixelSizeOf(R.dimen.loader_gif_margin_bottom_v);
        // The background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException. The view sits at the bottom centre of mainViewer.
        loaderAnimation = (AnimationDrawable) loaderView.getBackground();
        mainViewer.addView(loaderView, loaderParams);
    }

    /**
     * Creates search bar at the bottom of screen.
     */
    public void createSearchBar() {
        // The bar is built in code and starts hidden. Ids search2 and search3 exist so sibling
        // rules can refer to them: the previous button sits right of the next button and the count
        // sits left of the close button.
        innerSearchBar = new RelativeLayout(this);
        searchNextButton = new ImageButton(this);
        searchPrevButton = new ImageButton(this);
        searchCloseButton = new ImageButton(this);
        searchCountText = new TextView(this);
        innerSearchBar.setBackgroundResource(R.color.inner_search_bar_background);
        innerSearchBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams searchBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeOf(R.dimen.search_result_height));
        searchBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        //- Next Button -
        searchNextButton.setImageResource(R.drawable.ic_style_v);
        searchNextButton.setBackgroundDrawable(null);
        searchNextButton.setScaleType(ImageView.ScaleType.FIT_XY);
        searchNextButton.setId(R.id.search2);
        searchNextButton.setOnClickListener(new View.OnClickListener() {
            /**
             * Next button for search highlighting (left button in the inner search
             * menu below the book page)
             */
            @Override
            public void onClick(View v) {
                highlightNextSearchResult();
            }
        });
        RelativeLayout.LayoutParams searchNextParams = new RelativeLayout.LayoutParams(getDimensionPixelSizeOf(R.dimen.search_result_icon_size), getDimensionPixelSizeOf(R.dimen.search_result_icon_size));
        searchNextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        searchNextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        //- Prev Button -
        searchPrevButton.setImageResource(R.drawable.ic_style_v);
        searchPrevButton.setBackgroundDrawable(null);
        searchPrevButton.setScaleType(ImageView.ScaleType.FIT_XY);
        searchPrevButton.setOnClickListener(new View.OnClickListener() {
            /**
             * Prev button for search highlighting (in the inner search
             * menu below the book page).
             */
            @Override
            public void onClick(View v) {
                highlightPreviousSearchResult();
            }
        });
        RelativeLayout.LayoutParams searchPrevParams = new RelativeLayout.LayoutParams(getDimensionPixelSizeOf(R.dimen.search_result_icon_size), getDimensionPixelSizeOf(R.dimen.search_result_icon_size));
        searchPrevParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchPrevParams.addRule(RelativeLayout.RIGHT_OF, R.id.search2);
        //- Close Button -
        searchCloseButton.setImageResource(R.drawable.ic_style_v);
        searchCloseButton.setBackgroundDrawable(null);
        searchCloseButton.setScaleType(ImageView.ScaleType.FIT_XY);
        searchCloseButton.setId(R.id.search3);
        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            /**
             * Close button for search highlighting (in the inner search
             * menu below the book page).
             */
            @Override
            public void onClick(View v) {
                hideSearchBar();
            }
        });
        RelativeLayout.LayoutParams searchCloseParams = new RelativeLayout.LayoutParams(getDimensionPixelSizeOf(R.dimen.search_result_icon_size), getDimensionPixelSizeOf(R.dimen.search_result_icon_size));
        searchCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchCloseParams.addRule(RelativeLayout.CENTER_VERTICAL);
        //- Search Count -
        RelativeLayout.LayoutParams searchCountParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchCountParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchCountParams.addRule(RelativeLayout.LEFT_OF, R.id.search3);
        searchCountText.setTextColor(getResources().getColor(R.color.black));
        searchCountText.setTextSize(getDimensionPixelSizeOf(R.dimen.small_text_size));
        // The count text is set once here from searchResultCount.
        searchCountText.setText(searchCountLabel + " " + searchResultCount);
        innerSearchBar.addView(searchNextButton, searchNextParams);
        innerSearchBar.addView(searchPrevButton, searchPrevParams);
        innerSearchBar.addView(searchCloseButton, searchCloseParams);
        innerSearchBar.addView(searchCountText, searchCountParams);
        mainViewer.addView(innerSearchBar, searchBarParams);

    }

    /**
     * Go to a specific page, the function assumes
     * input is a valid page number.
     *
     * @param pageNumberIndex Index of the page to go to.
     */
    public void goToPage(int pageNumberIndex) {
        if (chapterList != null) {
            // Indexes are zero-based. An index equal to the chapter count is taken as the last
            // chapter: with 12 chapters, 12 becomes 11. Any other index outside 0..size-1 throws
            // IndexOutOfBoundsException.
            if (pageNumberIndex == chapterList.size()) {
                pageNumberIndex = chapterList.size() - 1;
            }
            // The same spine entry drives both the load and the label update, so chapter text and
            // seek bar follow the page that is loaded.
            webView.loadChapter(Book.toResourceUri(chapterList
                    .get(pageNumberIndex).getHref()));
            onChapterChanged(Book.toResourceUri(chapterList
                    .get(pageNumberIndex).getHref()));
        }
    }

    /**
     * Displays search results in a dialogbox.
     *
     * @param item String the search word
     */
    public void showSearchResultDialog(String item) {
        // Lists and adapter are recreated on every search, so earlier results are dropped;
        // addSearchResult appends to the new lists.
        searchResults = new ArrayList<InnerSearchInfoHolder>();
        pendingSearchResults = new ArrayList<InnerSearchInfoHolder>();
        searchAdapter = new InnerSearchInfoAdapter(
                EpubViewerActivity.this, searchResults);
        searchDialog = new Dialog(EpubViewerActivity.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        searchDialog.setCancelable(true);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        searchDialog.setContentView(R.layout.dialog_inner_search_popup);
        searchLoaderView = searchDialog.findViewById(R.id.searchProgressGif);
        searchLoaderAnimation = (AnimationDrawable) searchLoaderView.getBackground();
        searchResultText = searchDialog.findViewById(R.id.searchResultText);
        searchResultText.setText(searchForLabel + " " + item);
        finalSearchResultText = searchDialog.findViewById(R.id.finalSearchResultText);
        searchResultList = searchDialog.findViewById(R.id.search_result);
        searchResultList.setAdapter(searchAdapter);
        searchResultList.setOnItemClickListener(new SearchResultClickListener());
        final ImageButton closeSearchDialog = searchDialog.findViewById(R.id.closeSearchDialog);
        closeSearchDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the search process if it is still in progress
                search.stopAllThreads();
                searchDialog.dismiss();
            }
        });
        final Button cancelInnerSearch = searchDialog.findViewById(R.id.cancelInnerSearch);
        cancelInnerSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the search process if it is still in progress
                search.stopAllThreads();
            }
        });
        searchDialog.show();
        // The search starts only after the dialog is shown, so its loader views and result list
        // exist when results arrive.
        startBookSearch(item);

    }

    private EpubWebView createWebView() {
        // The only place that decides which EpubWebView subclass the viewer uses.
        return new EpubWebView30(this);
    }

    public static void hideBottomBar(final View bottomBar) {
        // Posted so the bar's height is measured before the animation is built. The bar slides
        // down by its own height over 350 ms, fillAfter holds it there, and it becomes GONE only
        // when the animation ends.
        bottomBar.post(new Runnable() {
            public void run() {
                Animation animate = new TranslateAnimation(0, 0, 0,
                        bottomBar.getHeight());
                animate.setDuration(350);
                animate.setFillAfter(true);
                animate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        bottomBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                bottomBar.startAnimation(animate);
            }
        });
    }

    public static void hideTopBar(final View topBar) {
        topBar.post(new Runnable() {
            public void run() {
                // Negative height moves the bar upward off the top edge over the same 350 ms.
                Animation animate = new TranslateAnimation(0, 0, 0, -topBar.getHeight());
                animate.setDuration(350);
                animate.setFillAfter(true);
                animate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        topBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                topBar.startAnimation(animate);
            }
        });
    }

    private void showBookTitle() {
        bookNameText.setText(webView.getBook().getTitle());
    }

    public static void showBottomBar(final View bottomBar) {
        bottomBar.post(new Runnable() {
            public void run() {
                // Starts offset by the bar's height and moves to its resting place; a bar 120
                // pixels tall moves from 120 to 0. Unlike the hide methods, visibility is set at
                // once instead of after the animation.
                Animation animate = new TranslateAnimation(0, 0, bottomBar.getHeight(), 0);
                animate.setDuration(350);
                animate.setFillAfter(true);
                bottomBar.startAnimation(animate);
                bottomBar.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void showTopBar(final View topBar) {
        topBar.post(new Runnable() {
            public void run() {
                Animation animate = new TranslateAnimation(0, 0, -topBar.getHeight(), 0);
                animate.setDuration(350);
                animate.setFillAfter(true);
                topBar.startAnimation(animate);
                topBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the scroll button.
     */
    public void showScrollButton() {
        scrollButton.setVisibility(View.VISIBLE);
    }

    /**
     * Increases the text size.
     */
    public void increaseTextSize() {
        // Passes a step of 10 to the web view; decreaseTextSize uses the same step in the other
        // direction.
        webView.enlargeText(10);
    }

    public void setPageProgress(int page) {
        // setProgress fires the seek bar listener, which also rewrites the label as chapter text.
        pageSeekBar.setProgress(page);
    }

    /**
     * Provides access to the EPUB book that was loaded
     * into this viewer.
     *
     * @return Book loaded in this viewer
     */
    public Book getBook() {
        return webView.getBook();
    }

    /**
     * Reached end of book.
     */
    @Override
    public void showEndOfBookMessage() {
        Toast.makeText(this, R.string.end_of_book, Toast.LENGTH_SHORT).show();
    }

    /**
     * Goes back to the previous parent activity
     * Signature must match for XML clicks
     *
     * @param v View triggering the event
     */
    public void backButtonMethod(View v) {
        // Calls the superclass directly, so the zoom handling in onBackPressed is skipped and the
        // activity closes even while zoomed.
        super.onBackPressed();
    }

    /**
     * Decreases the text size.
     */
    public void decreaseTextSize() {
        webView.shrinkText(10);
    }

    /**
     * Reached start of book.
     */
    @Override
    public void showStartOfBookMessage() {
        Utility.showCenteredToast(this, R.string.start_of_book);
    }

    /**
     * Called after the page finishes loading
     */
    @Override
    public void onPageFinished() {
    }

    @Override
    public void forceHideLoadingIndicator() {
        // Unlike hideLoadingIndicator, there is no null or running check, so loaderView must
        // already exist.
        loaderView.post(new Runnable() {
            public void run() {
                loaderAnimation.stop();
                loaderView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Get current brightness level
     *
     * @return brightness level, from a scale between 0-1.
     */
    public float getScreenBrightness() {
        // Divides the stored 0..255 level by 255: 255 gives 1.0 and 102 gives 0.4. A missing
        // setting gives -1/255.
        return Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, -1) / 255f;
    }

    public int getDimensionPixelSizeOf(int dimen) {
        return getResources().getDimensionPixelSize(dimen);
    }

    public String getSearchText() {

        return searchBox.getText().toString();
    }

    public void setTotalPages(int totalPageCount) {
        // Called by onPageCountChanged with the page count plus one, replacing the chapter-based
        // maximum.
        pageSeekBar.setMax(totalPageCount);
    }

    public void setupSearchEditor() {
        // The keyboard's search action calls searchButtonMethod; the box is visible at that point,
        // so it takes the branch that starts the search.
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchButtonMethod(searchBox);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * The two scroll modes that decide which swipe methods act and which margins applyScrollLayout
     * applies.
     */
    private enum ScrollType {VERTICAL, HORIZONTAL}


    /**
     * When a result in the list is clicked this moves to the page in the dialog.
     */
    private class SearchResultClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // position indexes searchResults, the adapter's list, and the stored page index is
            // passed to goToPage as a zero-based chapter index.
            goToPage(searchResults.get(position).getPageIndex());
            searchDialog.dismiss();
        }
    }


}
