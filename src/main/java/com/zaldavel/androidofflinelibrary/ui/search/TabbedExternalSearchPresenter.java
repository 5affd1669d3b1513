package com.zaldavel.androidofflinelibrary.ui.search;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;

/**
 * Has no members of its own. It only fixes the view type to MvpView for BasePresenter.
 */
public final class TabbedExternalSearchPresenter extends BasePresenter<MvpView> {
}
