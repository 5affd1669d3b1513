/*
 * Connects each view field of StyleDialogFragment to its view in the inflated layout, then later
 * clears them. The constructor looks up every id in the source view and fails if one is absent or
 * of the wrong type. unbind nulls the same ten fields so the fragment stops holding views, and it
 * can succeed only once per binding.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider.dialogs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.views.ZaldavelTextView;

public class StyleDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as cleared.
   */
  private StyleDialogFragment target;

  public StyleDialogFragment_ViewBinding(StyleDialogFragment target, View source) {
    this.target = target;

    // The two text-size fields are plain Views, so no type is checked. The quoted text names the
    // field in the error raised when the id is missing.
    target.fontIncrease = Utils.findRequiredView(source, R.id.textSizeLeftLayout, "field 'fontIncrease'");
    target.fontDecrease = Utils.findRequiredView(source, R.id.textSizeRightLayout, "field 'fontDecrease'");
    // The AsType form also casts the view, failing if it is not an ImageButton.
    target.theme1 = Utils.findRequiredViewAsType(source, R.id.backgroundIcon1, "field 'theme1'", ImageButton.class);
    target.theme2 = Utils.findRequiredViewAsType(source, R.id.backgroundIcon2, "field 'theme2'", ImageButton.class);
    target.theme3 = Utils.findRequiredViewAsType(source, R.id.backgroundIcon3, "field 'theme3'", ImageButton.class);
    target.theme4 = Utils.findRequiredViewAsType(source, R.id.backgroundIcon4, "field 'theme4'", ImageButton.class);
    target.brightnessSeekbar = Utils.findRequiredViewAsType(source, R.id.brightness_level, "field 'brightnessSeekbar'", SeekBar.class);
    target.autoBrightness = Utils.findRequiredViewAsType(source, R.id.auto_brightness_icon, "field 'autoBrightness'", ImageButton.class);
    target.lockOrientation = Utils.findRequiredViewAsType(source, R.id.lock_orientation, "field 'lockOrientation'", ImageButton.class);
    target.applyToAll = Utils.findRequiredViewAsType(source, R.id.applyToAll, "field 'applyToAll'", ZaldavelTextView.class);
  }

  @Override
  public void unbind() {
    StyleDialogFragment target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontIncrease = null;
    target.fontDecrease = null;
    target.theme1 = null;
    target.theme2 = null;
    target.theme3 = null;
    target.theme4 = null;
    target.brightnessSeekbar = null;
    target.autoBrightness = null;
    target.lockOrientation = null;
    target.applyToAll = null;
  }
}
