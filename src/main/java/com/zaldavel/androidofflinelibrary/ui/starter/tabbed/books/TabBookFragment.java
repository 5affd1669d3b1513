/*
 * Shows the book categories as a grid whose column count comes from the screen width. On view
 * creation it shows a progress dialog and asks the presenter to fetch. The presenter later calls
 * showBooks, which closes the dialog and installs an adapter over the delivered lists. The dialog
 * is built once and shared by every show and hide.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.books;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.adapters.NestedBookAdapter;
import com.zaldavel.domain.entity.CategoryList;

import java.util.ArrayList;

public class TabBookFragment
    extends BaseFragment<TabBookPresenter.TabBookView, TabBookPresenter>
    implements TabBookPresenter.TabBookView {


    /**
     * Built on the first setLoading call and reused afterwards, so show and dismiss always act on
     * the same dialog.
     */
    private ProgressDialog progressDialog;
    private RecyclerView booksRecycler;
    private ArrayList<CategoryList> categories;


    /**
     * Builds the dialog lazily with the "be patient" message, then shows or dismisses it.
     * Dismissing is harmless when it was never shown.
     */
    private void setLoading(boolean isLoading) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getResources().getString(R.string.be_patient));
        }

        if (isLoading)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }


    /**
     * Converts the screen width from pixels to dp and fits 46 dp wide columns, dropping the
     * remainder. For example, 1080 px at density 3.0 is 360 dp, and 360 / 46 = 7.8, which gives 7
     * columns.
     */
    public int calculateColumnCount(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        float columnWidth = 46;
        return (int) (screenWidthDp / columnWidth);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_books_tab, container, false);
    }


    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        booksRecycler = view.findViewById(R.id.books_recycler);
        booksRecycler.setHasFixedSize(true);

        int columnCount = calculateColumnCount(getContext());

        booksRecycler.setLayoutManager(new GridLayoutManager(getContext(), columnCount));

        // The dialog goes up before the fetch starts, and only showBooks closes it.
        setLoading(true);
        presenter.fetchBooks();
    }


    /**
     * A load still running now is dropped by the presenter, so its dialog is closed here. The next
     * view shows it again and fetches anew.
     */
    @Override
    public void onDestroyView() {
        setLoading(false);
        super.onDestroyView();
    }


    @Override
    public void showBooks(ArrayList<CategoryList> categories) {
        // The dialog is closed before the adapter is set, and the lists are kept in the field.
        setLoading(false);
        this.categories = categories;

        // Each delivery builds a new adapter, which replaces any earlier one.
        NestedBookAdapter adapter = new NestedBookAdapter(getContext(), this.categories);
        booksRecycler.setAdapter(adapter);
    }


    /**
     * Each fragment instance gets its own presenter.
     */
    @Override
    public TabBookPresenter createPresenter() {
        return new TabBookPresenter();
    }

}
