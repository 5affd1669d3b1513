/*
 * A presenter with no behaviour of its own; everything it does comes from BasePresenter, bound to
 * a plain MvpView.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;

public class EpubTocTabbedPresenter extends BasePresenter<MvpView> {}
