/*
 * Shows an EPUB book's table of contents as a tappable chapter list and returns the chosen chapter
 * to the caller. The book path arrives as an intent extra, the book is opened, and its title and
 * nav points fill the screen. Each nav point is paired with its position in the book's spine for
 * the order column. Tapping a row sends back that nav point's content URI as the result and closes
 * the screen.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.oldviewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.epub.oldviewer.adapters.ChapterListAdapter;
import com.zaldavel.fineepublib.epubviewer.epub.Book;
import com.zaldavel.fineepublib.epubviewer.epub.ManifestItem;
import com.zaldavel.fineepublib.epubviewer.epub.NavPoint;
import com.zaldavel.fineepublib.epubviewer.epub.TableOfContents;

import java.io.IOException;
import java.util.ArrayList;

public class IndexActivity extends FragmentActivity {

	private ListView chapterListView;
	private String bookAddress;
	TextView bookNameView;
	Book book;
	ChapterListAdapter chapterAdapter;

	/**
	 * The path must be read and both views found before loadBook, which writes the title and sets
	 * the adapter on them.
	 */
	public void init() {
		readBookAddress();
		bookNameView = findViewById(R.id.bookName);
		findChapterListView();

		try {
			loadBook();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
		}
		setChapterClickListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title removal has to be requested before setContentView; the window feature cannot be
		// changed once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_index);
		init();
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out);
	}

	@Override
	public void onResume() {
		super.onResume();
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	/**
	 * Scans the manifest list linearly for each nav point, comparing hrefs case-insensitively and
	 * keeping the first hit. A nav point with no match adds nothing, so the result can be shorter
	 * than the nav point list; e.g. nav hrefs a.html and c.html against items [a.html, b.html,
	 * c.html] give [0, 2].
	 */
	public ArrayList<Integer> mapNavPointsToManifestIndices(
			ArrayList<NavPoint> ncxNavPoints,
			ArrayList<ManifestItem> opfManifestItems) {

		ArrayList<Integer> indices = new ArrayList<Integer>();
		String hrefInNcxNavPoint;

		for (NavPoint navPoint : ncxNavPoints) {
			hrefInNcxNavPoint = Book.toManifestHref(navPoint.getContentUri());

			for (int i = 0; i < opfManifestItems.size(); i++) {
				if (opfManifestItems.get(i).getHref()
						.equalsIgnoreCase(hrefInNcxNavPoint)) {
					indices.add(i);
					break;
				}

			}
		}
		return indices;
	}

	public void loadBook() throws IOException {
		book = new Book(bookAddress);
		setBookName(book.getTitle());
		TableOfContents toc = book.getTableOfContents();
		// With no nav points no adapter is set and the list stays empty.
		if (toc.getNavPointCount() != 0) {
			chapterAdapter = new ChapterListAdapter(this, toc.getNavPoints(),
					mapNavPointsToManifestIndices(toc.getNavPoints(),
							book.getSpine()));
			chapterListView.setAdapter(chapterAdapter);
		}
	}

	/**
	 * The chapter travels back under the key extra_book_c_chapter with RESULT_OK.
	 */
	public void finishWithChapter(String chapterName) {
		Intent data = new Intent();
		data.putExtra("extra_book_c_chapter", chapterName);
		setResult(RESULT_OK, data);

		super.finish();
	}

	public void backButtonMethod(View view) {
		super.onBackPressed();
	}

	public void findChapterListView() {
		chapterListView = findViewById(R.id.chapterListView);
	}

	public class ChapterClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Row position indexes the same nav point list the adapter was built from, so it picks
			// the tapped entry.
			finishWithChapter(book.getTableOfContents().getNavPoints()
					.get(position).getContentUri().toString());
		}
	}

	public void readBookAddress() {
		bookAddress = getIntent().getExtras().getString("extra_book_address");
	}

	public void setBookName(String bookName) {
		bookNameView.setText(bookName);
	}

	public void setChapterClickListener() {
		chapterListView.setOnItemClickListener(new ChapterClickListener());
	}
}
