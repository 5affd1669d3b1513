/*
 * Builds and handles the row view for one node of the index tree, whose value is a
 * SingleTreeBookHolder. createNodeView picks the icon, card colour and padding from whether the
 * node is a leaf and from its level, shows the nav label and book title, and sets this holder as
 * click listener on the label, the tree icon and the bookmark button. onClick opens the book at
 * the nav point for a leaf, toggles expansion for an inner node, and flips the bookmark when the
 * star is pressed.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.BookHelper;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.unnamed.b.atv.model.TreeNode;

public class TabTreeViewHolder extends TreeNode.BaseNodeViewHolder<TabIndexPresenter.SingleTreeBookHolder> implements View.OnClickListener {
    /**
     * Set in createNodeView and reused by onClick to swap the arrow, so onClick relies on the view
     * having been created first.
     */
    ImageView treeIcon;

    public TabTreeViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, TabIndexPresenter.SingleTreeBookHolder value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.tab_nav_tree_item, null, false);

        TextView tvValue = view.findViewById(R.id.row_text);
        TextView tvBookName = view.findViewById(R.id.book_name_text);

        CardView cardView = view.findViewById(R.id.card_view_tab_nav_tree);

        treeIcon = view.findViewById(R.id.tree_icon);

        // Padding values are raw pixels, not dp. When node.getLevel() is below 1, the card keeps its
        // default colour and the icon keeps its padding.
        if (node.isLeaf()) {
            treeIcon.setImageResource(R.drawable.ic_item_one_tree);
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.grey_50));
            treeIcon.setPadding(0, 0, 90, 0);
        } else {
            treeIcon.setImageResource(R.drawable.ic_triangle_up_nav_tree);
            if (node.getLevel() == 1) {
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.custom_orange));
                treeIcon.setPadding(0, 0, 0, 0);
            } else if (node.getLevel() > 1) {
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.grey_100));
                treeIcon.setPadding(0, 0, 40, 0);
            }
        }

        ImageButton bookmarkIcon = view.findViewById(R.id.bookmark_icon);

        // The bookmark state is read from mNode rather than the node argument, and it picks the
        // filled or empty star.
        if (TabIndexFragment.isBookmarked((TabIndexPresenter.SingleTreeBookHolder) mNode.getValue())) {
           bookmarkIcon.setImageResource(R.drawable.ic_star_fill);
        } else {
           bookmarkIcon.setImageResource(R.drawable.ic_star);
        }

        bookmarkIcon.setOnClickListener(this);

        tvValue.setText(value.navPoint.getNavLabel());
        tvBookName.setText(value.bookTitle);
        tvValue.setOnClickListener(this);
        treeIcon.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        TabIndexPresenter.SingleTreeBookHolder book = (TabIndexPresenter.SingleTreeBookHolder) mNode.getValue();
        // The label and the tree icon share one action; the bookmark button has its own branch,
        // and any other view does nothing.
        if (v.getId() == R.id.row_text || v.getId() == R.id.tree_icon) {
            if (mNode.isLeaf()) {
                FileManager fileManager = new FileManager(getView().getContext());
                // The stored book path is resolved to a full path, and the nav point's content
                // goes through TabIndexAdapter.stripAnchor before the book is opened.
                String bookFullPath = fileManager.resolveBookPath(book.bookPath);
                BookHelper.openBookAtAnchor(getView().getContext(), bookFullPath, TabIndexAdapter.stripAnchor(book.navPoint.getContent()));
            } else {
                getTreeView().toggleNode(mNode);
                // The icon is chosen after the call on the tree view, so it reflects mNode.isExpanded() as it
                // stands after that call.
                if (mNode.isExpanded()) {
                    treeIcon.setImageResource(R.drawable.ic_triangle_down_nav_tree);
                } else
                    treeIcon.setImageResource(R.drawable.ic_triangle_up_nav_tree);
            }
        }else if(v.getId() == R.id.bookmark_icon){
            // A true result shows the filled star and false the empty one, matching the choice
            // made in createNodeView.
            boolean result = TabIndexFragment.toggleBookmark(book);
            if(result){
                ((ImageButton)v).setImageResource(R.drawable.ic_star_fill);
            }else{
                ((ImageButton)v).setImageResource(R.drawable.ic_star);
            }
        }
    }
}
