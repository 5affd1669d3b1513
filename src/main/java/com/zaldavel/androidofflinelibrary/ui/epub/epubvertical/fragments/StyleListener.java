package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

/**
 * Reader style callbacks. Most pass the previous and the new value, while font family and size
 * pass only the new one.
 */
public interface StyleListener {
	void onFontChanged(String oldVal, String newVal);
	void onColorChanged(String oldVal, String newVal);
	void onLineSpacingChanged(String oldVal, String newVal);
	void onMarginChanged(String oldVal, String newVal);
	void onThemeChanged(String oldVal, String newVal);
	void onFontFamilyChanged(String font_family);
	void onSizeChanged(String size);
	void onAttributeChanged(String oldVal, String newVal);
}
