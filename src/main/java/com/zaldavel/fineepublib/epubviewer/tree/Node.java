package com.zaldavel.fineepublib.epubviewer.tree;

import java.util.ArrayList;

/**
 * One node of a tree, e.g. a table-of-contents entry with the entries nested under it.
 */
public class Node<T> {

    private T data;
    /**
     * The live list: callers graft children by adding to it.
     */
    private ArrayList<Node<T>> children = new ArrayList<>();

    public Node(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public ArrayList<Node<T>> getChildren() {
        return children;
    }

    public void addChild(T data) {
        children.add(new Node<>(data));
    }
}
