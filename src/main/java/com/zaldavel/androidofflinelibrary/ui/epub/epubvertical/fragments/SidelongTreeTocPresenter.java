/*
 * Builds the table-of-contents tree off the main thread and delivers it to the view. loadToc
 * chains two one-shot observables: the first builds the tree from the current nav point, and
 * selectNodeAndLoadIndices stores that tree and starts the second. The second matches each nav
 * point to a manifest position. When that list arrives on the main thread, the stored tree is
 * shown if a view is attached. The stored root is the state shared across the steps.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;
import com.zaldavel.fineepublib.epubviewer.epub.TableOfContents;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SidelongTreeTocPresenter extends BasePresenter<SidelongTreeTocPresenter.View> {

    public void loadToc(ArrayList<NavPoint> navs, ArrayList<ManifestItem> manifest, TableOfContents tableOfContents) {

        // A one-element array so the lambdas can write the built tree. A captured local would have
        // to be effectively final.
        final TreeNode[] root = new TreeNode[1];

        buildTreeObservable(tableOfContents)
                .subscribeOn(Schedulers.io())
                .flatMap(node -> selectNodeAndLoadIndices(root, navs, manifest, node))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<NavIndex>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // Fires once, after the index pass finishes. The tree it shows is the one
                    // selectNodeAndLoadIndices wrote into root[0].
                    @Override
                    public void onNext(ArrayList<NavIndex> indices) {
                        if (isViewAttached()) {
                            getView().showTree(root[0]);
                        }
                    }
                });
    }

    private Observable<TreeNode> buildTreeObservable(TableOfContents tableOfContents) {

        return Observable.create(s -> emitNavTree(tableOfContents, s));
    }

    private Observable<ArrayList<NavIndex>> buildNavIndexObservable(ArrayList<NavPoint> navs, ArrayList<ManifestItem> manifest) {

        return Observable.create(s -> emitNavIndices(navs, manifest, s));
    }

    /**
     * Side step in the flatMap: records the tree for the final onNext, then swaps the stream over
     * to the nav-index lookup.
     */
    private Observable<ArrayList<NavIndex>> selectNodeAndLoadIndices(TreeNode[] root, ArrayList navs, ArrayList manifest, TreeNode tree) {
        root[0] = tree;
        return buildNavIndexObservable(navs, manifest);
    }

    private static void emitNavTree(TableOfContents tableOfContents, Subscriber subs) {

        // Emits exactly one value and then completes, so the flatMap in loadToc runs the index
        // lookup once.
        subs.onNext(NavTreeCreator.getNavTree(tableOfContents.getCurrentNavPoint()));
        subs.onCompleted();
    }

    /**
     * Finds, for each nav point, the first manifest item whose href matches case-insensitively.
     * Nav points with no match are left out, so the result can be shorter than navs and its
     * positions do not line up with them.
     */
    private static void emitNavIndices(ArrayList<NavPoint> navs, ArrayList<ManifestItem> manifest, Subscriber subs) {

        ArrayList<NavIndex> results = new ArrayList<>();
        for (NavPoint nav : navs) {
            String URL = Book.toManifestHref(nav.getContentUri());
            for (int i = 0; i < manifest.size(); i++) {
                if (manifest.get(i).getHref().equalsIgnoreCase(URL)) {
                    results.add(new NavIndex(nav, i));
                    break;
                }
            }
        }

        subs.onNext(results);
        subs.onCompleted();
    }


    public interface View extends MvpView {
        void showTree(TreeNode treeNode);
    }
}
