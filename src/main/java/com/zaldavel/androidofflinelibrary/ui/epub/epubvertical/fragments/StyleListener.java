package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.fragments;

/**
 * Reader style callbacks. Most pass the value and a type that picks its suffix, while font family
 * and reader colour pass only the value.
 */
public interface StyleListener {
	void onFontChanged(String font, String type);
	void onColorChanged(String color, String type);
	void onTranslateStatusChanged(String status, String type);
	void onFontStyleChanged(String fontStyle, String type);
	void onFontSizeChanged(String fontSize, String type);
	void onFontFamilyChanged(String fontFamily);
	void onReaderColorChanged(String color);
	void onLineHeightChanged(String lineHeight, String type);
}
