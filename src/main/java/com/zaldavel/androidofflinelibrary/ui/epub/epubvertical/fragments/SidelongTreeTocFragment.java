/*
 * Fragment that shows the open book's table of contents as a collapsible tree, or a no-contents
 * message when there is none. onViewCreated reads the book from BookHolder and asks
 * SidelongTreeTocPresenter to build the tree. The presenter calls back into showTree, which mounts
 * an AndroidTreeView whose rows are drawn by TreeViewHolder. Leaf clicks reach the host through
 * the static tocClickListener, which TreeViewHolder reads. findManifestIndex turns the clicked nav
 * point into a spine position.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment;
import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters.SidelongTocAdapter;
import com.zaldavel.commonlibraries.views.TextViewBold;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;
import com.zaldavel.fineepublib.epubviewer.epub.TableOfContents;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;

public class SidelongTreeTocFragment
        extends BaseFragment<SidelongTreeTocPresenter.View, SidelongTreeTocPresenter>
        implements SidelongTreeTocPresenter.View {

    @BindView(R.id.no_toc_text)
    TextViewBold noToc;
    @BindView(R.id.base)
    FrameLayout baseView;

    /**
     * Static so TreeViewHolder can reach it without a fragment reference. Setting it from any
     * instance replaces it for every instance; onDestroy clears it.
     */
    public static SidelongTocAdapter.TocClickListener tocClickListener;

    private SearchView searchView = null;

    /**
     * Linear, case-insensitive search over the spine for the href that Book.toManifestHref derives
     * from the nav point. For example, with spine hrefs ["ch1.xhtml", "Ch2.xhtml"] and a derived
     * href of "ch2.xhtml", the result is 1. With no match the result is 0, so an unmatched entry
     * opens the first spine item rather than failing.
     */
    public static int findManifestIndex(final NavPoint nav) {
        ArrayList<ManifestItem> manifest = BookHolder.getInstance().getBook().getSpine();
        String URL = Book.toManifestHref(nav.getContentUri());
        for (int i = 0; i < manifest.size(); i++) {
            if (manifest.get(i).getHref().equalsIgnoreCase(URL)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Empty on purpose for this tree. Clicks on a row's text and icon are taken by the listeners
     * that TreeViewHolder sets on those views, and TreeViewHolder.onClick handles them.
     */
    private static void onTreeNodeClicked(TreeNode node, Object value) {
    }

    @Override
    public SidelongTreeTocPresenter createPresenter() {
        return new SidelongTreeTocPresenter();
    }

    public void setTocClickListener(SidelongTocAdapter.TocClickListener tocClickListener) {
        SidelongTreeTocFragment.tocClickListener = tocClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sidelong_toc_tree, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // TreeViewHolder null-checks this field, so leaf clicks after this do nothing. Because the
        // field is static, destroying any instance clears it for all of them.
        tocClickListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TableOfContents tableOfContents = BookHolder.getInstance().getBook().getTableOfContents();
        // A missing table or one with zero nav points shows the message, and the presenter is
        // never asked to build a tree.
        if (tableOfContents == null || tableOfContents.getNavPointCount() == 0) {
            noToc.setVisibility(View.VISIBLE);
        } else {
            // Passes the spine as the manifest, so any indices the presenter matches are spine
            // positions, the same list findManifestIndex searches.
            presenter.loadToc(tableOfContents.getNavPoints(),
                    BookHolder.getInstance().getBook().getSpine(),
                    tableOfContents);
        }
    }

    @Override
    public void showTree(TreeNode treeNode) {
        AndroidTreeView tView = new AndroidTreeView(getActivity(), treeNode);
        tView.setDefaultAnimation(false);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyle2);
        // Every node gets its view from TreeViewHolder, which wires the leaf clicks and the
        // expand/collapse toggling.
        tView.setDefaultViewHolder(TreeViewHolder.class);
        tView.setDefaultNodeClickListener(SidelongTreeTocFragment::onTreeNodeClicked);

        // Adds the tree view to the container. Each call adds another tree and does not replace
        // the one already there.
        baseView.addView(tView.getView());
    }
}
