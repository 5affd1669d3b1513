/*
 * Draws one node of the table-of-contents tree and handles clicks on its label and icon.
 * createNodeView inflates the row, shows the nav label, marks the node expanded and routes both
 * views' clicks to onClick. onClick sends a leaf to the fragment's static listener with its
 * manifest index. A branch node is toggled open or closed and its arrow icon is swapped.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters.SidelongTocAdapter;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;
import com.unnamed.b.atv.model.TreeNode;

public class TreeViewHolder extends TreeNode.BaseNodeViewHolder<NavPoint> implements View.OnClickListener {
    /**
     * Set in createNodeView and used again in onClick to change the arrow after a toggle.
     */
    ImageView iconView;

    public TreeViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, NavPoint value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.tab_nav_tree_item, null, false);

        TextView textView = view.findViewById(R.id.row_text);
        TextView bookNameText = view.findViewById(R.id.book_name_text);
        CardView cardView = view.findViewById(R.id.card_view_tab_nav_tree);

        iconView = view.findViewById(R.id.tree_icon);
        iconView.setImageResource(R.drawable.ic_item_one_tree);
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.custom_yellow));

        iconView.setPadding(0, 0, 16, 0);
        // Nodes start expanded. The first toggle therefore collapses the node, and onClick then
        // shows the up arrow.
        node.setExpanded(true);

        textView.setText(value.getNavLabel());

        // Only the label and icon react to clicks. The tree's default node click listener is
        // empty.
        textView.setOnClickListener(this);
        iconView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        NavPoint nodeValue = (NavPoint) mNode.getValue();
        if (v.getId() == R.id.row_text || v.getId() == R.id.tree_icon) {
            // A leaf opens content. The spine lookup returns 0 when nothing matches, and a missing
            // listener means the click is ignored.
            if (mNode.isLeaf()) {
                SidelongTocAdapter.TocClickListener listener = SidelongTreeTocFragment.tocClickListener;
                if (listener != null) {
                    listener.onTocItemClick(SidelongTreeTocFragment.findManifestIndex(nodeValue), nodeValue);
                }
            } else

            {

                // Read the state after the toggle so the icon matches it: down when expanded, up
                // when collapsed.
                getTreeView().toggleNode(mNode);

                if (mNode.isExpanded())
                    iconView.setImageResource(R.drawable.ic_triangle_down_nav_tree);
                else iconView.setImageResource(R.drawable.ic_triangle_up_nav_tree);
            }
        }
    }
}
