package com.zaldavel.androidofflinelibrary.ui.epub.oldviewer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;

import java.util.ArrayList;

/**
 * Lists nav points by label. The order column shows the one-based manifest position when every
 * nav point has one, and the nav point's play order otherwise.
 */
public class ChapterListAdapter extends BaseAdapter {

	ArrayList<NavPoint> chapters;
	ArrayList<Integer> chapterIndexes;
	TextView nameView;
	TextView orderView;
	Context context;

	public ChapterListAdapter(Context context, ArrayList<NavPoint> chapters,
			ArrayList<Integer> chapterIndexes) {
		this.context = context;
		this.chapters = chapters;
		this.chapterIndexes = chapterIndexes;
	}

	@Override
	public int getCount() {

		return chapters.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycled rows are reused and only inflated when none is passed in. nameView and orderView
	 * are overwritten on every call, so they only describe the most recent row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.chapter_item_view, null);
		}
		nameView = vi.findViewById(R.id.chapter_name);
		orderView = vi.findViewById(R.id.chapter_order);

		nameView.setText(chapters.get(position).getNavLabel());

		// An index list that does not cover every nav point (one has no manifest match) switches
		// the order column to play order. Otherwise manifest index 0 shows as "1".
		if (chapterIndexes.size() != chapters.size())
			orderView.setText("" + chapters.get(position).getPlayOrder());
		else
			orderView.setText("" + (chapterIndexes.get(position) + 1));
		return vi;
	}

}
