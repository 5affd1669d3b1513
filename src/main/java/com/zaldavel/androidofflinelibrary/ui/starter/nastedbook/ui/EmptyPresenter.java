package com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;

/**
 * Presenter of the screens that do their work themselves.
 */
public class EmptyPresenter extends BasePresenter<MvpView> {
}
