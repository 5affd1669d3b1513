/*
 * Turns the EPUB books held in the repository into two views of their tables of contents and hands
 * them to the attached TabIndexView. loadAllIndexes or loadSelectedIndexes fetch the book records
 * on an IO thread. buildAllNavResult or buildSelectedNavResult then open each non-PDF book and
 * produce a flat IndexesInfo list plus nav trees shaped by buildNavTrees and findNodeAtLevel, and
 * the result is delivered on the main thread. A root whose nav label matches a root already
 * collected from an earlier book is merged into that root instead of being shown again, so the
 * tree list depends on the order of the records.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.zaldavel.data.database.DataRepositoryImpl;
import com.zaldavel.domain.entity.CatBook;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;
import com.zaldavel.fineepublib.epubviewer.tree.Node;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabIndexPresenter extends BasePresenter<TabIndexPresenter.TabIndexView> {

    /**
     * Receives the finished NavResult, only on the main thread and only while the view is
     * attached.
     */
    public interface TabIndexView extends MvpView {
        void showNavResult(NavResult navResult);
    }

    /**
     * Pairs one flat entry per nav point with the merged trees; as a non-static inner class, each
     * instance keeps a reference to the presenter.
     */
    public class NavResult {
        public ArrayList<IndexesInfo> indexes;
        public ArrayList<TreeBookHolder> treeBooks;

        public NavResult(ArrayList<IndexesInfo> indexes, ArrayList<TreeBookHolder> trees) {
            this.indexes = indexes;
            this.treeBooks = trees;
        }
    }

    public void loadAllIndexes(final Context context) {
        // The repository is asked with null. The whole build in flatMap runs on the IO scheduler,
        // and observeOn moves only the delivery to the main thread. An exception other than
        // IOException thrown while building reaches the error branch and yields an empty result.
        DataRepositoryImpl
                .getInstance()
                .getCatBooksAsync(null)
                .subscribeOn(Schedulers.io())
                .flatMap(catBooks -> buildAllNavResult(context, catBooks))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(navResult -> onAllNavResult(navResult), error -> {
                    // A failed load is printed and shown as empty, so the view's loading ends.
                    error.printStackTrace();
                    onAllNavResult(new NavResult(new ArrayList<>(), new ArrayList<>()));
                });
    }

    /**
     * Same pipeline as loadAllIndexes, limited to the books returned for bookPaths.
     */
    public void loadSelectedIndexes(final Context context, final String[] bookPaths) {
        // bookPaths goes straight to the repository; the records it returns, and their order,
        // decide how buildSelectedNavResult merges trees.
        DataRepositoryImpl
                .getInstance()
                .getCatBooksByPathsAsync(bookPaths)
                .subscribeOn(Schedulers.io())
                .flatMap(catBooks -> buildSelectedNavResult(context, catBooks))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(navResult -> onSelectedNavResult(navResult), error -> {
                    // A failed load is printed and shown as empty, so the view's loading ends.
                    error.printStackTrace();
                    onSelectedNavResult(new NavResult(new ArrayList<>(), new ArrayList<>()));
                });
    }

    /**
     * Books are handled in list order: the first EPUB that opens seeds trees with all its roots,
     * and each later book either merges roots into an existing tree or adds its leftover roots
     * under its own title. The build is synchronous; Observable.just only wraps the finished
     * result so it fits flatMap.
     */
    private Observable<NavResult> buildAllNavResult(Context context, ArrayList<CatBook> catBooks) {
        ArrayList<IndexesInfo> indexes = new ArrayList<>();
        ArrayList<TreeBookHolder> trees = new ArrayList<>();

        FileManager fileManager = new FileManager(context);
        Book book;

        for (CatBook catBook : catBooks) {

            // The suffix test is case-sensitive, so a path ending in .PDF is not skipped and is
            // opened as an EPUB.
            if (catBook.getBookPath().endsWith(".pdf"))
                continue;

            // An IOException ends work on this book only; the loop goes on with the next record
            // and keeps earlier results.
            try {
                book = new Book(
                        fileManager.resolveBookPath(catBook.getBookPath())
                );
                // Every nav point, whatever its depth, gets its own flat entry carrying the book
                // title and the stored book path.
                for (NavPoint navPoint : book.getTableOfContents().getNavPoints()) {
                    indexes.add(
                            new IndexesInfo(
                                    book.getTitle(),
                                    navPoint,
                                    catBook.getBookPath()
                            )
                    );
                }

                ArrayList<Node<NavPointPath>> list = buildNavTrees(book.getTableOfContents().getNavPoints(), catBook.getBookPath());

                // trees is empty only until the first book opens. That book's roots, even zero of
                // them, form the first holder, so every later book takes the merge branch.
                if (trees.size() == 0) {
                    ArrayList<TreeAndPath> treeAndPaths = new ArrayList<>(list.size());

                    for (Node<NavPointPath> root : list) {
                        treeAndPaths.add(
                                new TreeAndPath(root)
                        );
                    }

                    trees.add(
                            new TreeBookHolder(
                                    book.getTitle(),
                                    treeAndPaths
                            )
                    );
                } else {
                    // merge roots whose label matches an existing tree into that tree
                    for (TreeBookHolder treeBookHolder : trees) {
                        for (TreeAndPath treeAndPath : treeBookHolder.getTreeAndPaths()) {
                            Iterator<Node<NavPointPath>> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                Node<NavPointPath> node = iterator.next();
                                String nodeTitle = node.getData().getNavPoint().getNavLabel();
                                String treeTitle = treeAndPath.getNode().getData().getNavPoint().getNavLabel();
                                // Labels are compared exactly. On a match, the new root's children
                                // move under the existing root, where they keep their own
                                // bookPath. For example, if two books each have a root labelled
                                // Preface with 2 and 3 children, the first Preface ends with 5 and
                                // the second book adds no Preface tree.
                                if (nodeTitle.equals(treeTitle)) {
                                    treeAndPath.getNode().getChildren().addAll(node.getChildren());
                                    // Removing through the iterator keeps the loop valid and stops
                                    // a merged root from also being added below as a new tree.
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    // Unmatched roots form a new holder titled with this book; if every root
                    // merged, the book adds no holder.
                    if (list.size() > 0) {
                        ArrayList<TreeAndPath> treeAndPaths = new ArrayList<>(list.size());
                        for(Node<NavPointPath> root : list){
                            treeAndPaths.add(
                                    new TreeAndPath(root)
                            );
                        }

                        trees.add(
                                new TreeBookHolder(
                                        book.getTitle(),
                                        treeAndPaths
                                )
                        );
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return Observable.just(new NavResult(indexes, trees));
    }

    /**
     * A result that arrives after the view has detached is dropped.
     */
    private void onAllNavResult(NavResult navResult) {
        if (isViewAttached())
            getView().showNavResult(navResult);
    }

    /**
     * Builds the same indexes and merged trees as buildAllNavResult, over the records returned for
     * the selected paths.
     */
    private Observable<NavResult> buildSelectedNavResult(Context context, ArrayList<CatBook> catBooks) {
        ArrayList<IndexesInfo> indexes = new ArrayList<>();
        ArrayList<TreeBookHolder> trees = new ArrayList<>();

        FileManager fileManager = new FileManager(context);
        Book book;

        for (CatBook catBook : catBooks) {

            if (catBook.getBookPath().endsWith(".pdf"))
                continue;

            try {
                book = new Book(
                        fileManager.resolveBookPath(catBook.getBookPath())
                );
                for (NavPoint navPoint : book.getTableOfContents().getNavPoints()) {
                    indexes.add(
                            new IndexesInfo(
                                    book.getTitle(),
                                    navPoint,
                                    catBook.getBookPath()
                            )
                    );
                }


                ArrayList<Node<NavPointPath>> list = buildNavTrees(book.getTableOfContents().getNavPoints(), catBook.getBookPath());

                if (trees.size() == 0) {
                    ArrayList<TreeAndPath> treeAndPaths = new ArrayList<>(list.size());

                    for (Node<NavPointPath> root : list) {
                        treeAndPaths.add(
                                new TreeAndPath(root)
                        );
                    }

                    trees.add(
                            new TreeBookHolder(
                                    book.getTitle(),
                                    treeAndPaths
                            )
                    );
                } else {
                    // merge roots whose label matches an existing tree into that tree
                    for (TreeBookHolder treeBookHolder : trees) {
                        for (TreeAndPath treeAndPath : treeBookHolder.getTreeAndPaths()) {
                            Iterator<Node<NavPointPath>> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                Node<NavPointPath> node = iterator.next();
                                String nodeTitle = node.getData().getNavPoint().getNavLabel();
                                String treeTitle = treeAndPath.getNode().getData().getNavPoint().getNavLabel();
                                if (nodeTitle.equals(treeTitle)) {
                                    treeAndPath.getNode().getChildren().addAll(node.getChildren());
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    if (list.size() > 0) {
                        ArrayList<TreeAndPath> treeAndPaths = new ArrayList<>(list.size());
                        for(Node<NavPointPath> root : list){
                            treeAndPaths.add(
                                    new TreeAndPath(root)
                            );
                        }

                        trees.add(
                                new TreeBookHolder(
                                        book.getTitle(),
                                        treeAndPaths
                                )
                        );
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return Observable.just(new NavResult(indexes, trees));
    }

    /**
     * Same delivery rule as onAllNavResult.
     */
    private void onSelectedNavResult(NavResult navResult) {
        if (isViewAttached())
            getView().showNavResult(navResult);
    }


    /**
     * Turns the flat, depth-tagged nav point list into trees: depth 0 starts a new root, and any
     * deeper point is hung under the last root at the spot findNodeAtLevel finds. For depths
     * 0,1,2,1,0 on A,B,C,D,E the result is root A with children B and D, B with child C, and a
     * second root E. The list must start at depth 0, otherwise finalTrees.get(-1) throws.
     */
    public ArrayList<Node<NavPointPath>> buildNavTrees(ArrayList<NavPoint> list, String bookPath) {
        ArrayList<Node<NavPointPath>> finalTrees = new ArrayList<>();
        for (NavPoint navPoint : list) {
            if (navPoint.getDepth() == 0) {
                finalTrees.add(new Node(new NavPointPath(navPoint, bookPath)));
            } else {
                int depth = navPoint.getDepth();
                findNodeAtLevel(finalTrees.get(finalTrees.size() - 1), depth)
                        .addChild(new NavPointPath(navPoint, bookPath));
            }
        }

        return finalTrees;
    }

    /**
     * Groups the top-level nodes shown under one book title; after merging, children inside may
     * come from other books.
     */
    public class TreeBookHolder {
        private String bookTitle;
        private ArrayList<TreeAndPath> treeAndPaths;

        public TreeBookHolder(String bookTitle, ArrayList<TreeAndPath> treeAndPaths) {
            this.bookTitle = bookTitle;
            this.treeAndPaths = treeAndPaths;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public ArrayList<TreeAndPath> getTreeAndPaths() {
            return treeAndPaths;
        }
    }

    /**
     * Holds one root, whose children list is changed in place when a later book merges into it.
     */
    public class TreeAndPath {
        private Node<NavPointPath> node;

        public TreeAndPath(Node<NavPointPath> node) {
            this.node = node;
        }

        public Node<NavPointPath> getNode() {
            return node;
        }
    }

    /**
     * Node payload that keeps each nav point together with the path of its own book, so a node
     * merged under another book's root still opens its own book.
     */
    public class NavPointPath {
        private NavPoint navPoint;
        private String bookPath;

        public NavPointPath(NavPoint navPoint, String bookPath) {
            this.navPoint = navPoint;
            this.bookPath = bookPath;
        }

        public String getBookPath() {
            return bookPath;
        }

        public NavPoint getNavPoint() {
            return navPoint;
        }
    }

    // Follows the last child down until reaching the node one level above the target depth
    private Node<NavPointPath> findNodeAtLevel(Node<NavPointPath> root, int targetLevel) {
        // A node's level is its depth plus one, so a node of depth d is the parent for depth d+1.
        // Looking for depth 3 from a root of depth 0: 1 ≠ 3, go to the last child (depth 1); 2 ≠
        // 3, go to its last child (depth 2); 3 matches and that node is returned. If a step finds
        // no children, get(-1) throws.
        int navLevel = root.getData().getNavPoint().getDepth() + 1;

        if (targetLevel == navLevel)
            return root;

        return findNodeAtLevel(root.getChildren().get(root.getChildren().size() - 1), targetLevel);
    }


    /**
     * Static value type for one tree row, whose fields TabTreeViewHolder reads directly.
     */
    public static class SingleTreeBookHolder {

        public String bookTitle;

        public NavPoint navPoint;

        public String bookPath;

        public SingleTreeBookHolder(String bookTitle, NavPoint navPoint, String bookPath) {
            this.bookTitle = bookTitle;
            this.navPoint = navPoint;
            this.bookPath = bookPath;
        }

        @Override
        public String toString() {
            // Renders all three fields as SingleTreeBookHolder{bookTitle='…', navPoint=…,
            // bookPath='…'}.
            final StringBuilder sb = new StringBuilder("SingleTreeBookHolder{");
            sb.append("bookTitle='").append(bookTitle).append('\'');
            sb.append(", navPoint=").append(navPoint);
            sb.append(", bookPath='").append(bookPath).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
