/*
 * Binds index entries to rows that show the nav label and the book title. It supplies one lazily
 * built IndexFilter, and filter results replace the item list through updateItems. A click
 * resolves the book's full path and opens the book at the nav point's content with the anchor
 * removed. The size at construction is kept so updateItems can tell when the list is back to full.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.BookHelper;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;

import java.util.ArrayList;

public class TabIndexAdapter
        extends RecyclerView.Adapter<TabIndexAdapter.ItemViewHolder>
        implements Filterable {

    private Context context;
    /**
     * The size of the list at construction. It stays fixed while items is swapped for filter
     * results.
     */
    private final int itemCount;
    private ArrayList<IndexesInfo> items;
    private IndexAdapterDelegate delegate;
    private IndexFilter filter;


    public interface IndexAdapterDelegate {
        void onItemsUpdated();
    }


    public TabIndexAdapter(
            ArrayList<IndexesInfo> items, IndexAdapterDelegate delegate, Context context) {

        this.items = items;
        itemCount = this.items.size();
        this.context = context;
        this.delegate = delegate;
    }


    /**
     * Cuts at the first '#' only when it comes after the start. For example, "ch1.xhtml#s2"
     * becomes "ch1.xhtml", while "#top" and paths with no '#' are returned unchanged.
     */
    public static String stripAnchor(String path) {
        int index = path.indexOf('#');
        return index > 0 ? path.substring(0, index) : path;
    }


    // The delegate is told only when the list is back to its original, unfiltered size.
    public void updateItems(ArrayList<IndexesInfo> items) {

        this.items = items;

        // For example, with 120 entries a result of 120 notifies the delegate and a result of 15
        // does not.
        if (itemCount == this.items.size() && delegate != null) {
            delegate.onItemsUpdated();
        }
    }


    @Override
    public Filter getFilter() {
        // Created once from the list current at that moment, so later queries always filter that
        // list, not the narrowed one updateItems stored.
        if (filter == null) {
            filter = new IndexFilter(this, items);
        }

        return filter;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Reads the current items, which may be the full list or a filter result.
        holder.titleView.setText(items.get(position).getNavPoint().getNavLabel());
        holder.bookNameView.setText(items.get(position).getBookTitle());
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_index, parent, false);

        return new ItemViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * An inner class, so onClick reads the adapter's current items, including filtered ones.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView bookNameView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.index_title);
            bookNameView = itemView.findViewById(R.id.index_book_name);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {

            FileManager fileManager = new FileManager(titleView.getContext());
            // getAdapterPosition maps the clicked row to its place in the current list.
            // FileManager turns the stored book path into a full path.
            String bookFullPath = fileManager.resolveBookPath(items.get(getAdapterPosition()).getBookPath());

            BookHelper.openBookAtAnchor(titleView.getContext(),
                    bookFullPath,
                    stripAnchor(items.get(getAdapterPosition()).getNavPoint().getContent()));
        }

    }

}
