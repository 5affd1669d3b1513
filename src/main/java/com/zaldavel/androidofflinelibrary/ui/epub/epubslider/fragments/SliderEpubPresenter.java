package com.zaldavel.androidofflinelibrary.ui.epub.epubslider.fragments;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.base.BasePresenter;

/**
 * Presenter of a slider page: EpubFragment does its work itself.
 */
public class SliderEpubPresenter extends BasePresenter<MvpView> {
}
