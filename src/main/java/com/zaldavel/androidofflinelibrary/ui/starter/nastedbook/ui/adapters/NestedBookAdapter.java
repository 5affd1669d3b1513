/*
 * Shows one cover per category, loading it through a Uri that FileManager builds from the
 * category's cover name. A tap on a category with exactly one book resolves that book's stored
 * path through a FileManager and opens it at page 0. Any other book count starts
 * NestedDetailAvtivity with the category name and its book list as extras. The constructor's
 * context builds the FileManager shared by all binds.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.BookHelper;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.Utils.FileManager;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.NestedDetailAvtivity;
import com.zaldavel.domain.entity.CatBook;
import com.zaldavel.domain.entity.CategoryList;

import java.util.ArrayList;

public class NestedBookAdapter extends RecyclerView.Adapter<NestedBookAdapter.ItemViewHolder> {

	private ArrayList<CategoryList> categories;
	private int coverHeight, coverWidth;
	/**
	 * Created once from the constructor's context and reused for every bind.
	 */
	private FileManager fileManager;


	public NestedBookAdapter(Context context, ArrayList<CategoryList> categories) {
		this.categories = categories;
		fileManager = new FileManager(context);
		coverHeight = context.getResources().getDimensionPixelSize(R.dimen.cover_detail_height);
		coverWidth = context.getResources().getDimensionPixelSize(R.dimen.cover_detail_width);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		CategoryList category = categories.get(position);

		// No placeholder or clear call is made; setting a new Glide load into the same ImageView
		// replaces the request from the row's earlier binding.
		Glide.with(holder.itemView.getContext()).load(fileManager.getCoverUri(category.getCatCover()))
				.into(holder.coverImage);

	}

	@Override
	public NestedBookAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_list_detail, parent, false);
		return new NestedBookAdapter.ItemViewHolder(itemView);
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}


	public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView coverImage;

		public ItemViewHolder(View view) {
			super(view);
			coverImage = view.findViewById(R.id.cover_image);
			view.setOnClickListener(this);
		}


		private void openCategory(int position) {

			// A single-book category skips the list screen and opens the book directly; zero
			// books, or two or more, go to the detail activity.
			if (categories.get(position).getBooks().size() == 1) {
				FileManager fileManager = new FileManager(coverImage.getContext());
				// resolveBookPaths takes and returns an array, so the one path is wrapped in a
				// one-element array and the first result taken.
				String[] realPath = fileManager.resolveBookPaths(new String[]{categories.get(position).getBooks().get(0).getBookPath()});

				BookHelper.openBookAtPage(coverImage.getContext(), realPath[0],0);
			} else {
				Intent intent = new Intent(coverImage.getContext(), NestedDetailAvtivity.class);
				// The detail screen has to read these extras back with the same keys, "cat_name"
				// and "book_list".
				intent.putExtra("cat_name", categories.get(position).getCategoryName());
				intent.putParcelableArrayListExtra("book_list", categories.get(position).getBooks());
				coverImage.getContext().startActivity(intent);
			}

		}

		@Override
		public void onClick(View v) {
			// The position is read at click time, so a tap maps to the category the row shows now.
			openCategory(getAdapterPosition());

		}

	}
}
