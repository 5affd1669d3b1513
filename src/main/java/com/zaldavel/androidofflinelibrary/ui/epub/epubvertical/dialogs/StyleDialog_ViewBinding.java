/*
 * Connects StyleDialog's annotated fields and click handlers to the views of an inflated layout,
 * and later undoes that link. The constructor looks up each id in source, casts it and stores it
 * on the target. For each clickable id it also keeps its own reference to the view so unbind can
 * detach the listener. unbind may run only once; it nulls every target field and every kept view
 * after removing the click listeners.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.dialogs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.commonlibraries.views.TextViewNormal;

public class StyleDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws.
   */
  private StyleDialog target;

  /**
   * Clickable views are kept here apart from the target's fields because eight of them (the size,
   * spacing and colour buttons) have no field on the target.
   */
  private View lockOrientationView;

  private View autoBrightnessView;

  private View increaseFontSizeView;

  private View decreaseFontSizeView;

  private View bgColor1View;

  private View bgColor2View;

  private View bgColor3View;

  private View bgColor4View;

  private View increaseLineSpaceView;

  private View decreaseLineSpaceView;

  /**
   * Every lookup is required: a missing id or wrong type makes the Utils helpers throw with the
   * quoted text naming the field or method, so the layout must contain all these ids.
   */
  public StyleDialog_ViewBinding(final StyleDialog target, View source) {
    this.target = target;

    View view;
    target.translateSwitch = Utils.findRequiredViewAsType(source, R.id.show_translate, "field 'translateSwitch'", Switch.class);
    target.translateWillAdd = Utils.findRequiredViewAsType(source, R.id.translate_will_add, "field 'translateWillAdd'", TextViewNormal.class);
    target.translateTitle = Utils.findRequiredViewAsType(source, R.id.translate_title, "field 'translateTitle'", TextViewNormal.class);
    // lock_orientation serves twice, as the lockOrientation field and as the click source whose
    // handler receives the tapped view.
    view = Utils.findRequiredView(source, R.id.lock_orientation, "field 'lockOrientation' and method 'lockOrientation'");
    target.lockOrientation = Utils.castView(view, R.id.lock_orientation, "field 'lockOrientation'", ImageButton.class);
    lockOrientationView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam throws, naming the method and parameter, if the clicked view is not an
        // ImageButton.
        target.lockOrientation(Utils.castParam(clicked, "doClick", 0, "lockOrientation", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_brightness_icon, "field 'autoBrightness' and method 'autoBrightness'");
    target.autoBrightness = Utils.castView(view, R.id.auto_brightness_icon, "field 'autoBrightness'", ImageButton.class);
    autoBrightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.autoBrightness();
      }
    });
    target.brightnessLevel = Utils.findRequiredViewAsType(source, R.id.brightness_level, "field 'brightnessLevel'", SeekBar.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerViewFont, "field 'pickerView'", NumberPicker.class);
    target.precentOfFontSize = Utils.findRequiredViewAsType(source, R.id.precent_of_font_size, "field 'precentOfFontSize'", TextViewNormal.class);
    target.precentOfLineSpace = Utils.findRequiredViewAsType(source, R.id.precent_of_line_space, "field 'precentOfLineSpace'", TextViewNormal.class);
    // No field is bound for these buttons; only the click is wired, and the view is kept solely so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.increase_font_size, "method 'increaseFontSize'");
    increaseFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.increaseFontSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.decrease_font_size, "method 'decreaseFontSize'");
    decreaseFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.decreaseFontSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_color_1, "method 'bgColor1'");
    bgColor1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bgColor1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_color_2, "method 'bgColor2'");
    bgColor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bgColor2();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_color_3, "method 'bgColor3'");
    bgColor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bgColor3();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_color_4, "method 'bgColor4'");
    bgColor4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bgColor4();
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_line_space, "method 'increaseLineSpace'");
    increaseLineSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.increaseLineSpace();
      }
    });
    view = Utils.findRequiredView(source, R.id.decrease_line_space, "method 'decreaseLineSpace'");
    decreaseLineSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.decreaseLineSpace();
      }
    });
  }

  @Override
  public void unbind() {
    StyleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.translateSwitch = null;
    target.translateWillAdd = null;
    target.translateTitle = null;
    target.lockOrientation = null;
    target.autoBrightness = null;
    target.brightnessLevel = null;
    target.pickerView = null;
    target.precentOfFontSize = null;
    target.precentOfLineSpace = null;

    lockOrientationView.setOnClickListener(null);
    lockOrientationView = null;
    autoBrightnessView.setOnClickListener(null);
    autoBrightnessView = null;
    increaseFontSizeView.setOnClickListener(null);
    increaseFontSizeView = null;
    decreaseFontSizeView.setOnClickListener(null);
    decreaseFontSizeView = null;
    bgColor1View.setOnClickListener(null);
    bgColor1View = null;
    bgColor2View.setOnClickListener(null);
    bgColor2View = null;
    bgColor3View.setOnClickListener(null);
    bgColor3View = null;
    bgColor4View.setOnClickListener(null);
    bgColor4View = null;
    increaseLineSpaceView.setOnClickListener(null);
    increaseLineSpaceView = null;
    decreaseLineSpaceView.setOnClickListener(null);
    decreaseLineSpaceView = null;
  }
}
