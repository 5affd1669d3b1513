/*
 * Builds a table of contents from an NCX document. createContentHandler sets up android.sax
 * listeners that add a NavPoint for each navPoint element in document order and record how deeply
 * it is nested. buildTree then turns that flat list into a forest. The listeners share the depth
 * counters and the last added point, so the handler must finish parsing before buildTree is
 * called, and buildTree keeps its first result.
 */
package com.zaldavel.fineepublib.epubviewer.epub;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;

import com.zaldavel.fineepublib.epubviewer.HrefResolver;
import com.zaldavel.fineepublib.epubviewer.tree.Node;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

public class TableOfContents {

    private HrefResolver hrefResolver = null;
    /**
     * A flat list in document order. Its last element is the point being parsed, which the label
     * and content listeners fill in.
     */
    private ArrayList<NavPoint> navPoints = new ArrayList<>();
    private ArrayList<Node<NavPoint>> tree;

    /**
     * currentDepth counts the navPoint elements that are open. boundDepth counts the nesting
     * levels that already have listeners.
     */
    private int currentDepth = 0;
    private int boundDepth = 1;

    public void addNavPoint(NavPoint navPoint) {
        this.navPoints.add(navPoint);
    }

    public void clearNavPoints() {
        this.navPoints.clear();
    }

    /**
     * android.sax matches fixed element paths, so each nesting level needs its own chain of
     * Elements. This call sets up listeners for one level only.
     */
    private void bindNavPoint(final Element navPointElement) {
        Element navLabelElement = navPointElement.getChild("http://www.daisy.org/z3986/2005/ncx/", "navLabel")
                .getChild("http://www.daisy.org/z3986/2005/ncx/", "text");
        final Element contentElement = navPointElement.getChild("http://www.daisy.org/z3986/2005/ncx/", "content");
        navPointElement.setStartElementListener(new StartElementListener() {
            public void start(Attributes att) {
                addNavPoint(new NavPoint(att.getValue("playOrder")));
                // A top-level point gets depth 0 and currentDepth becomes 1. Because boundDepth is
                // also 1, the listeners for level 2 are set up before any child arrives, and
                // boundDepth becomes 2.
                getCurrentNavPoint().setDepth(currentDepth);
                currentDepth++;
                // listeners for nested navPoints are set up once per new nesting level
                if (boundDepth == currentDepth) {
                    bindNavPoint(navPointElement.getChild("http://www.daisy.org/z3986/2005/ncx/", "navPoint"));
                    boundDepth++;
                }
            }
        });
        navLabelElement.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                getCurrentNavPoint().setNavLabel(body);
            }
        });
        contentElement.setStartElementListener(new StartElementListener() {
            public void start(Attributes att) {
                // The src attribute is resolved through the resolver that createContentHandler
                // stored.
                getCurrentNavPoint().setContent(hrefResolver.resolve(att.getValue("src")));
            }
        });
        navPointElement.setEndElementListener(new EndElementListener() {
            public void end() {
                currentDepth--;
            }
        });
    }

    /**
     * Only navPoints under ncx/navMap are captured. The resolver must be passed here before
     * parsing, because the content listener uses it.
     */
    public ContentHandler createContentHandler(HrefResolver resolver) {
        RootElement ncx = new RootElement("http://www.daisy.org/z3986/2005/ncx/", "ncx");
        Element navPointElement = ncx.getChild("http://www.daisy.org/z3986/2005/ncx/", "navMap")
                .getChild("http://www.daisy.org/z3986/2005/ncx/", "navPoint");
        this.hrefResolver = resolver;
        bindNavPoint(navPointElement);
        return ncx.getContentHandler();
    }

    /**
     * Each depth-0 point starts a new root, and any deeper point goes under the most recent
     * branch. Depths 0,1,1,2,0 give A with children B and C, D under C, and E as a second root.
     * The first point must have depth 0.
     */
    public ArrayList<Node<NavPoint>> buildTree() {
        if (this.tree != null) {
            return this.tree;
        }
        this.tree = new ArrayList<>();
        for (NavPoint navPoint : this.navPoints) {
            if (navPoint.getDepth() == 0) {
                this.tree.add(new Node<>(navPoint));
            } else {
                findNodeAtDepth(this.tree.get(this.tree.size() - 1), navPoint.getDepth()).addChild(navPoint);
            }
        }
        return this.tree;
    }

    private Node<NavPoint> findNodeAtDepth(Node<NavPoint> node, int depth) {
        // Walks down through last children until it reaches the node one level above the target
        // depth. This works because nesting makes depth grow by at most one from each point to the
        // next.
        return depth == node.getData().getDepth() + 1 ? node : findNodeAtDepth(node.getChildren().get(node.getChildren().size() - 1), depth);
    }

    /**
     * Throws if the list is empty. The listeners call it only after a start listener has added a
     * point.
     */
    public NavPoint getCurrentNavPoint() {
        return this.navPoints.get(this.navPoints.size() - 1);
    }

    public ArrayList<NavPoint> getNavPoints() {
        return this.navPoints;
    }

    public int getNavPointCount() {
        return this.navPoints.size();
    }
}
