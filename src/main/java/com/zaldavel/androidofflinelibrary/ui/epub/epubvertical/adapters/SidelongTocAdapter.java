package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.commonlibraries.views.TextViewNormal;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Contents entries of the open book with the page (manifest position) each one opens. The filter
 * keeps the entries whose label holds the lower-cased text, and shows the list's no_toc_message
 * when none is left.
 */
public class SidelongTocAdapter extends RecyclerView.Adapter<SidelongTocAdapter.ItemViewHolder>
        implements Filterable {

    /**
     * A tap on an entry: the page it opens and the entry itself.
     */
    public interface TocClickListener {
        void onTocItemClick(int pageIndex, NavPoint navPoint);
    }

    private final ArrayList<NavPoint> navPoints;
    private final ArrayList<Integer> pageNumbers;
    private ArrayList<Integer> shown;
    private TocClickListener listener;
    private RecyclerView recyclerView;

    /**
     * pageNumbers is read by the same index as navPoints.
     */
    public SidelongTocAdapter(ArrayList<NavPoint> navPoints, ArrayList<Integer> pageNumbers) {
        this.navPoints = navPoints;
        this.pageNumbers = pageNumbers;
        this.shown = allPositions();
    }

    public void setTocClickListener(TocClickListener listener) {
        this.listener = listener;
    }

    private ArrayList<Integer> allPositions() {
        ArrayList<Integer> positions = new ArrayList<>(navPoints.size());
        for (int i = 0; i < navPoints.size(); i++)
            positions.add(i);
        return positions;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sidelong_toc, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        int index = shown.get(position);
        holder.titleView.setText(navPoints.get(index).getNavLabel());
        // Pages count from 0 but are shown from 1.
        holder.numberView.setText(String.format(Locale.getDefault(), "%d", pageNumbers.get(index) + 1));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                ArrayList<Integer> positions = new ArrayList<>();
                for (int i = 0; i < navPoints.size(); i++)
                    if (navPoints.get(i).getNavLabel().toLowerCase().contains(query))
                        positions.add(i);
                FilterResults results = new FilterResults();
                results.values = positions;
                results.count = positions.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown = (ArrayList<Integer>) results.values;
                notifyDataSetChanged();
                if (recyclerView != null) {
                    View message = ((View) recyclerView.getParent()).findViewById(
                            com.zaldavel.androidofflinelibrary.R.id.no_toc_message);
                    message.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        };
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextViewNormal titleView;
        final TextViewNormal numberView;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.sidelong_toc_title);
            numberView = itemView.findViewById(R.id.sidelong_toc_number);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int index = shown.get(getAdapterPosition());
            if (listener != null)
                listener.onTocItemClick(pageNumbers.get(index), navPoints.get(index));
        }
    }
}
