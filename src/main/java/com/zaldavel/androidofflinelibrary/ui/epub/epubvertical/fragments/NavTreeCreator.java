package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder;
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes.TabIndexPresenter;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;
import com.zaldavel.fineepublib.epubviewer.tree.Node;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;

/**
 * Builds the trees that AndroidTreeView shows: the contents of the open book, with NavPoint
 * values, and the merged contents of the bundled books, with SingleTreeBookHolder values.
 */
public class NavTreeCreator {

    /**
     * The contents of the book in BookHolder, whose entry navPoint is, nested as the book nests
     * them.
     */
    public static TreeNode getNavTree(NavPoint navPoint) {
        TreeNode root = TreeNode.root();
        for (Node<NavPoint> node : BookHolder.getInstance().getBook().getTableOfContents().buildTree())
            root.addChild(toTreeNode(node));
        return root;
    }

    /**
     * One level under the root per book's top entries, each entry carrying its book's title and
     * the path of the book it opens.
     */
    public static TreeNode getTabNavTree(ArrayList<TabIndexPresenter.TreeBookHolder> treeBooks) {
        TreeNode root = TreeNode.root();
        for (TabIndexPresenter.TreeBookHolder treeBook : treeBooks)
            for (TabIndexPresenter.TreeAndPath treeAndPath : treeBook.getTreeAndPaths())
                root.addChild(toTabTreeNode(treeBook.getBookTitle(), treeAndPath.getNode()));
        return root;
    }

    private static TreeNode toTreeNode(Node<NavPoint> node) {
        TreeNode treeNode = new TreeNode(node.getData());
        for (Node<NavPoint> child : node.getChildren())
            treeNode.addChild(toTreeNode(child));
        return treeNode;
    }

    private static TreeNode toTabTreeNode(String bookTitle, Node<TabIndexPresenter.NavPointPath> node) {
        TabIndexPresenter.NavPointPath navPointPath = node.getData();
        TreeNode treeNode = new TreeNode(new TabIndexPresenter.SingleTreeBookHolder(
                bookTitle, navPointPath.getNavPoint(), navPointPath.getBookPath()));
        for (Node<TabIndexPresenter.NavPointPath> child : node.getChildren())
            treeNode.addChild(toTabTreeNode(bookTitle, child));
        return treeNode;
    }
}
