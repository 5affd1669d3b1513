/*
 * Shows one row per SearchItemHolder with the book name, the author and a checkbox, and keeps the
 * selection in the holders rather than in the views. A click on a row or its checkbox flips one
 * holder's flag and redraws that row, while select and deselect all rewrite every flag and redraw
 * the whole list. The list passed in is stored and changed in place, and getCheckedBookPaths reads
 * the flags back from it in list order.
 */
package com.zaldavel.androidofflinelibrary.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavel.amorph.ketub.alsahife.R;

import java.util.ArrayList;

public class ExternalSearchAdapter extends RecyclerView.Adapter<ExternalSearchAdapter.ViewHolder> {
    private ArrayList<SearchItemHolder> items;

    private ExternalSearchActivity activity;

    /**
     * The activity implements this. It is called only when a click turns a book off, so the
     * select-all box can be cleared.
     */
    interface OnCheckBookList {
        void onBookUnchecked();
    }

    public ExternalSearchAdapter(ArrayList<SearchItemHolder> items, ExternalSearchActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    private void setAllChecked(boolean state) {
        for (SearchItemHolder item : items) {
            item.selected = state;
        }

        notifyDataSetChanged();
    }

    /**
     * Example: with three holders where the first and third are selected, this returns their two
     * paths in that order. With none selected it returns an empty list, which the activity answers
     * with a warning.
     */
    public ArrayList<String> getCheckedBookPaths() {
        ArrayList<String> checkedBooks = new ArrayList<>();

        for (SearchItemHolder itemHolder : items) {
            if (itemHolder.selected) {
                checkedBooks.add(itemHolder.book.getBookPath());
            }
        }

        return checkedBooks;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bookName.setText(items.get(position).book.getBookName());
        holder.authorName.setText(items.get(position).book.getBookAuthor());
        // The checkbox is set from the flag on every bind because a recycled view still shows the
        // state of its previous row.
        holder.checkBox.setChecked(items.get(position).selected);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_selector, parent, false);
        return new ViewHolder(v);
    }

    public void selectAll() {
        setAllChecked(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void deselectAll() {
        setAllChecked(false);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView bookName;
        public TextView authorName;
        public CheckBox checkBox;

        public ViewHolder(View v) {
            super(v);
            bookName = v.findViewById(R.id.book_name);
            authorName = v.findViewById(R.id.author_name);
            checkBox = v.findViewById(R.id.book_checkbox);
            v.setOnClickListener(this);
            // The row and its checkbox both go to onClick. The checkbox has already toggled itself
            // on screen, and notifyItemChanged rebinds it from the flag.
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            ExternalSearchAdapter.this.items.get(pos).selected = !items.get(pos).selected;
            // The flag is read after the toggle, so only a change from selected to unselected
            // notifies the activity.
            if (!items.get(pos).selected) {
                activity.onBookUnchecked();
            }

            ExternalSearchAdapter.this.notifyItemChanged(pos);
        }
    }
}
