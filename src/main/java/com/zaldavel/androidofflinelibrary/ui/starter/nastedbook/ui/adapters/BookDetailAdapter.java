/*
 * Binds a list of CatBook entries to rows inflated from item_book, showing each row's cover
 * through Glide or a no_image placeholder, its name, and its author and five field texts.
 * ItemViewHolder looks up the row's views once and registers itself as the row's click listener. A
 * tap takes the row's current adapter position, reads that book's path from the same books list
 * and opens it at page 0 through BookHelper. The constructor keeps the given list reference, so
 * that list's size and order decide what every position shows.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.BookHelper;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.Utility;
import com.zaldavel.commonlibraries.views.AutoHideTextView;
import com.zaldavel.domain.entity.CatBook;

import java.util.ArrayList;

public class BookDetailAdapter extends RecyclerView.Adapter<BookDetailAdapter.ItemViewHolder> {

	/**
	 * Backing list shared by binding, counting and click handling; adapter positions index
	 * straight into it.
	 */
	private ArrayList<CatBook> books;

	public BookDetailAdapter(ArrayList<CatBook> books) {
		this.books = books;
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		CatBook book = books.get(position);

		// The cover is a byte array, and Glide loads it only when it holds at least one byte; a
		// null or zero-length cover takes the placeholder branch.
		if (book.getCover() != null && book.getCover().length > 0) {

			Glide.with(holder.itemView.getContext()).load(book.getCover()).centerCrop().into(holder.coverImage);
		}else{
			// Clearing cancels any Glide load still pending for this recycled ImageView, so a late
			// image from an earlier book cannot replace the placeholder set next.
			Glide.with(holder.itemView.getContext()).clear(holder.coverImage);
			holder.coverImage.setImageResource(R.drawable.no_image);
		}

		// The name is set on every bind, so it always replaces the text left from the row's
		// previous book.
		holder.nameView.setText(book.getBookName());
		// Author and field values are set only when Utility.isNotEmpty accepts them. Empty values
		// hide their view, so a recycled row shows none of the previous book's texts.
		if (Utility.isNotEmpty(book.getBookAuthor()))
			holder.authorView.setText(book.getBookAuthor());
		else
			holder.authorView.setVisibility(View.GONE);
		if (Utility.isNotEmpty(book.getBookField1()))
			holder.field1View.setText(book.getBookField1());
		else
			holder.field1View.setVisibility(View.GONE);
		if (Utility.isNotEmpty(book.getBookField2()))
			holder.field2View.setText(book.getBookField2());
		else
			holder.field2View.setVisibility(View.GONE);
		if (Utility.isNotEmpty(book.getBookField3()))
			holder.field3View.setText(book.getBookField3());
		else
			holder.field3View.setVisibility(View.GONE);
		if (Utility.isNotEmpty(book.getBookField4()))
			holder.field4View.setText(book.getBookField4());
		else
			holder.field4View.setVisibility(View.GONE);
		if (Utility.isNotEmpty(book.getBookField5()))
			holder.field5View.setText(book.getBookField5());
		else
			holder.field5View.setVisibility(View.GONE);

	}

	@Override
	public BookDetailAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With attachToRoot false the parent only supplies layout params; RecyclerView attaches
		// the row itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false);
		return new BookDetailAdapter.ItemViewHolder(itemView);
	}

	@Override
	public int getItemCount() {
		return books.size();
	}


	/**
	 * Caches the row's child views once per inflated row, so binding only sets content, and
	 * handles taps on the whole row.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView coverImage;
		public AppCompatTextView nameView;
		public AutoHideTextView authorView;
		public AutoHideTextView field1View;
		public AutoHideTextView field2View;
		public AutoHideTextView field3View;
		public AutoHideTextView field4View;
		public AutoHideTextView field5View;

		public ItemViewHolder(View view) {
			super(view);
			coverImage = view.findViewById(R.id.book_cover);
			nameView = view.findViewById(R.id.book_name);
			authorView = view.findViewById(R.id.author_name);
			field1View = view.findViewById(R.id.book_field1);
			field2View = view.findViewById(R.id.book_field2);
			field3View = view.findViewById(R.id.book_field3);
			field4View = view.findViewById(R.id.book_field4);
			field5View = view.findViewById(R.id.book_field5);

			view.setOnClickListener(this);
		}


		/**
		 * Opens the stored path as is, with no path resolution, starting at page 0.
		 */
		private void openBook(int position) {
			BookHelper.openBookAtPage(coverImage.getContext(),
					books.get(position).getBookPath(), 0);
		}

		@Override
		public void onClick(View v) {
			// Uses the position at click time rather than one captured at bind time, so after
			// items shift the tap still maps to the book the row now shows.
			openBook(getAdapterPosition());

		}

	}
}
