/*
 * Hosts the starting screen: a collapsing app bar with search and settings buttons, a bottom
 * navigation bar that swaps book, index, favorites and purchase fragments in one container, and a
 * bookmark-count badge on the third navigation item. On creation it asks FileManager whether
 * bundled content needs updating. If so, a background thread copies books and covers under a
 * progress dialog, then posts MSG_COPY_COMPLETED through TabbedHandler, and handleCopyResult on
 * the main thread saves the version code and builds the navigation. Otherwise the navigation is
 * built at once. Bookmarks from the presenter reach the badge only once the navigation exists.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.about.AboutAppActivity;
import com.zaldavel.androidofflinelibrary.ui.base.BaseActivity;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.util.CustomEvenetFirebase;
import com.zaldavel.androidofflinelibrary.ui.search.ExternalSearchActivity;
import com.zaldavel.androidofflinelibrary.ui.starter.CopyUtil;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.preferences.PreferencesManager;
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.books.TabBookFragment;
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.favorites.KTabFavoriteFragment;
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes.InAppPurchaseFragment;
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes.TabIndexFragment;
import com.zaldavel.data.database.models.Bookmark;
import com.zaldavel.domain.entity.PremiumStatus;
import com.zaldavel.domain.preferences.PrefManagerSync;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

public class TabbedActivity extends BaseActivity<TabbedPresenter.TabbedView, TabbedPresenter>
        implements TabbedPresenter.TabbedView, SmartTabLayout.TabProvider, View.OnClickListener {

    private FileManager fileManager;
    private PreferencesManager preferencesManager;
    private ProgressDialog progressDialog;
    /**
     * Must exist before the copy thread starts, since copyContent posts its completion message
     * through it.
     */
    private TabbedHandler handler;

    /**
     * Null until setupBottomNavigation inflates the badge into the third navigation item.
     */
    TextView badgeView = null;

    /**
     * All four fragments are created once in onCreate and the same instances are reused each time
     * their tab is chosen.
     */
    private TabBookFragment bookFragment;
    private TabIndexFragment indexFragment;
    private KTabFavoriteFragment favoriteFragment;
    private InAppPurchaseFragment purchaseFragment;

    private Toolbar toolbar;
    /**
     * Filled by TabbedActivity_ViewBinding from the layout's ids, not by findViewById in this
     * class.
     */
    @BindView(R.id.tabs)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.mAppbar)
    AppBarLayout mAppbar;
    @BindView(R.id.search_home)
    ImageButton searchIcon;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @Override
    public TabbedPresenter createPresenter() {
        return new TabbedPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed);
        bookFragment = new TabBookFragment();
        indexFragment = new TabIndexFragment();
        favoriteFragment = new KTabFavoriteFragment();
        purchaseFragment = new InAppPurchaseFragment();
        // Bookmarks can arrive before the badge exists, and showBookmarks ignores them then.
        // onResume loads them again, and so does handleCopyResult once a copy has built the badge.
        presenter.loadBookmarks();
        toolbar = findViewById(R.id.nested_book_toolbar);
        // The title is cleared before the toolbar becomes the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        handler = new TabbedHandler(this);
        preferencesManager = new PreferencesManager(this);
        fileManager = new FileManager(this);
        // When an update is needed, initViews is deferred to handleCopyResult, so no tab fragment
        // is shown before the copy ends.
        if (fileManager.isUpdateNeeded(this))
            copyContentAsync();
        else {
            initViews();
        }
        // Registered on both branches, so the search icon follows the app bar even while the copy
        // runs.
        setupAppBarListener();
    }

    @OnClick(R.id.setting_home)
    void openAboutApp() {
        Intent intent = new Intent(TabbedActivity.this, AboutAppActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.search_linear)
    public void openExternalSearch(){
        launchExternalSearch();
    }

    @OnClick(R.id.search_home)
    public void openSearchFromAppBar(){
        launchExternalSearch();
    }

    /**
     * Both search click handlers and the options-menu search item come through here, so each logs
     * the same event before opening ExternalSearchActivity.
     */
    private void launchExternalSearch(){
        CustomEvenetFirebase customEvenetFirebase = new CustomEvenetFirebase();
        customEvenetFirebase.logEvent("OpenExternalSearch",this);
        Intent intent = new Intent(this, ExternalSearchActivity.class);
        startActivity(intent);
    }

    /**
     * The progress dialog stays up until handleCopyResult or onDestroy dismisses it.
     */
    private void copyContentAsync() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.copy_new_content));
        progressDialog.show();

        // The copy runs on a new thread, and its result returns to the main thread only through
        // the handler's message.
        new Thread(this::copyContent).start();
    }

    /**
     * Books are copied before covers, and the message is sent only after both calls return; it
     * carries no result, so handleCopyResult treats any return as a completed copy.
     */
    private void copyContent() {
        CopyUtil.copyBooks(this, fileManager);
        CopyUtil.copyCovers(this, fileManager);

        Message message = handler.obtainMessage(TabbedHandler.MSG_COPY_COMPLETED);
        handler.sendMessage(message);

    }

    @Override
    protected void onDestroy() {
        // Closes the copy dialog so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            launchExternalSearch();
        }

        // Every item, the search item included, still goes on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadBookmarks();
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View tab = getLayoutInflater().inflate(R.layout.starter_tab_layout, container, false);
        TextView textView = tab.findViewById(R.id.tab_name);
        ImageView imageView = tab.findViewById(R.id.tab_image);

        // Positions map to tab types by code, so position 1 gives Indexes; a position past 2 falls
        // back to Books and gets its label and icon.
        TabStarterFragmentType type = TabStarterFragmentType.fromCode(position);
        switch (type) {
            case Books:
                textView.setText(R.string.book_list);
                imageView.setImageResource(R.drawable.ic_books_v);
                break;
            case Indexes:
                textView.setText(R.string.generalToc_tab);
                imageView.setImageResource(R.drawable.ic_toctab_v);
                break;
            case Favorites:
                textView.setText(R.string.fav_tab);
                imageView.setImageResource(R.drawable.ic_startab_v);
                break;
        }
        return tab;
    }


    /**
     * Runs on the main thread. The version code is saved only after a completed copy, and then the
     * dialog is closed, the views are built and the badge is filled. Other message codes are
     * ignored.
     */
    public void handleCopyResult(Message message) {
        if (message.what == TabbedHandler.MSG_COPY_COMPLETED) {
            preferencesManager.setSavedVersionCode(fileManager.getVersionCode(this));
            // progressDialog was created by copyContentAsync, the only path that starts the copy
            // sending this message.
            progressDialog.dismiss();
            initViews();
            presenter.loadBookmarks();
        }
    }

    private void setupAppBarListener() {
        mAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> updateSearchIconVisibility(appBarLayout, verticalOffset));
    }

    /**
     * verticalOffset is 0 when fully expanded and negative while collapsing. For
     * example, with a 300 px scroll range the icon shows only at offset -300.
     */
    private void updateSearchIconVisibility(AppBarLayout appBarLayout, int verticalOffset) {
        // If collapsing Toolbar is fully collapsed then show search icon
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, so the bar's other contents don't
            // shift as the icon appears and disappears.
            searchIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        setupBottomNavigation();
    }

    void setupBottomNavigation() {
        // Looks the view up again rather than using the bound mBottomNavigationView; both come
        // from R.id.bottom_navigation.
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Child 0 is cast to the menu view and its child 2, the third item, receives the badge, so
        // these casts depend on the library's view structure and on the menu having at least three
        // items.
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);

        // With attachToRoot true the badge layout is added to the item view itself, so each call
        // adds one more badge view.
        LayoutInflater
                .from(this)
                .inflate(R.layout.notification_badge, itemView, true);
        badgeView = itemView.findViewById(R.id.notifications_badge);


        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.bookstab:
                                showFragment(bookFragment);
                                expandAppBar();
                                break;
                            case R.id.toctab:
                                showFragment(indexFragment);
                                collapseAppBar();
                                break;
                            case R.id.startab:
                                // Premium status is read on each tap, so a purchase takes effect
                                // the next time the favorites tab is chosen.
                                if (PrefManagerSync.getInstance(getBaseContext()).getPremiumStatus() == PremiumStatus.IsPremium)
                                    showFragment(favoriteFragment);
                                else
                                    showFragment(purchaseFragment);

                                collapseAppBar();
                                break;

                        }
                        // Returning true marks the tapped item as selected.
                        return true;
                    }
                });


        // Selecting the books item after the listener is set fires it, so the books fragment is
        // shown and the app bar expanded at start.
        bottomNavigationView.setSelectedItemId(R.id.bookstab);
    }


    /**
     * Collapses without animation and sets the app bar's CoordinatorLayout height to
     * toolbar_height; expandAppBar sets the same parameter, so the height follows the last tab
     * chosen.
     */
    public void collapseAppBar(){
        int height = (int) getResources().getDimension(R.dimen.toolbar_height);
        mAppbar.setExpanded(false,false);
        mAppbar.setActivated(false);
        ((CoordinatorLayout.LayoutParams)mAppbar.getLayoutParams() ).height = height;
    }

    public void expandAppBar(){
        float imageSize = getResources().getDimension(R.dimen.main_logo_size);
        float toolbarSize = getResources().getDimension(R.dimen.custom_toolbar_height);
        // Logo size and custom toolbar height are added as floats and truncated once; for example
        // 120.6 px plus 56.6 px gives 177.
        int height = (int) (imageSize + toolbarSize);
        mAppbar.setExpanded(true,false);
        mAppbar.setActivated(true);
        ((CoordinatorLayout.LayoutParams)mAppbar.getLayoutParams() ).height = height;
    }


    @Override
    public void showBookmarks(List<? extends Bookmark> bookmarks) {
        if(badgeView!=null)
            updateBadge(bookmarks);
    }

    /**
     * Counts above 99 show as "99+"; one-digit counts get two spaces on each side and two-digit
     * counts one, so 7 becomes "  7  " and 42 " 42 ", while an empty list hides the badge.
     * badgeView must already exist.
     */
    public void updateBadge(List<? extends Bookmark> bookmarks) {
        if (bookmarks.size() > 0) {
            badgeView.setVisibility(View.VISIBLE);
            if (bookmarks.size() > 99) {
                badgeView.setText("99+");
            } else {
                if (bookmarks.size() < 10)
                    badgeView.setText("  " + bookmarks.size() + "  ");
                else
                    badgeView.setText(" " + bookmarks.size() + " ");
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of popping the fragment back stack that
        // showFragment fills.
        TabbedActivity.this.finish();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * replace removes whichever fragment is in the container, and each switch is pushed onto the
     * back stack.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        // commit schedules the transaction; it runs later on the main thread rather than at once.
        fragmentTransaction.commit();
    }

}
