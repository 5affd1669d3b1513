/*
 * Shows the in-app purchase layout as a tab fragment. It reuses the index tab's presenter and view
 * contract so it fits the same MVP base class.
 */
package com.zaldavel.androidofflinelibrary.ui.starter.tabbed.indexes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.base.BaseFragment;

public class InAppPurchaseFragment extends BaseFragment<TabIndexPresenter.TabIndexView, TabIndexPresenter>
    implements TabIndexPresenter.TabIndexView,
        TabIndexAdapter.IndexAdapterDelegate {


    /**
     * Every instance creates its own index presenter.
     */
    @Override
    public TabIndexPresenter createPresenter() {
        return new TabIndexPresenter();    }


    @Override
    public void onItemsUpdated() {

    }


    @Override
    public void showNavResult(TabIndexPresenter.NavResult navResult) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_in_app_purchase, container, false);
    }


    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The button comes from the inflated purchase layout by its id, and the listener is
        // attached in the lines that follow.
        ImageButton button = view.findViewById(R.id.in_app_purchase_button);

        button.setOnClickListener(view1 -> {

        });
    }

}
