/*
 * Builds the floating reading-style menu for the vertical EPUB reader. It passes each user choice
 * to the hosting activity through ClickListener, and the host makes the real style change.
 * onAttach takes the host as the listener, and onCreate reads the position, lock state and book id
 * from the arguments. onCreateDialog then inflates and binds the layout, fills the controls from
 * the values in PrefManagerSync and BrightnessHandler, and builds an AlertDialog pinned near the
 * top of the screen. The click and picker handlers call the listener, and each checks it for null
 * first because onDestroyView clears it and unbinds the views.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.util.BrightnessHandler;
import com.zaldavel.commonlibraries.views.TextViewNormal;
import com.zaldavel.domain.entity.BookPref;
import com.zaldavel.domain.entity.FontName;
import com.zaldavel.domain.entity.FontSize;
import com.zaldavel.domain.entity.LineHeight;
import com.zaldavel.domain.entity.TranslateStatus;
import com.zaldavel.domain.preferences.PrefManagerSync;

public class StyleDialog extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateDialog and released in onDestroyView, which nulls every
     * bound view field of this dialog.
     */
    private Unbinder unbinder;
    /**
     * The host context cast in onAttach; null again after onDestroyView, which is why every
     * callback checks it before use.
     */
    private ClickListener listener;
    /**
     * Vertical offset of the dialog window, read from the "top_border" argument and applied as the
     * window's y position.
     */
    private int topBorder;
    /**
     * Compared with the R.integer.book_with_translate resource in setupTranslateSwitch; it stays 0
     * when no arguments are given.
     */
    private int bookId;
    private String bookPath;

    /**
     * Local lock state, seeded from "orient_lock" and flipped on each tap; the host is told the
     * new value rather than asked for it.
     */
    private boolean orientationLocked;

    @BindView(R.id.show_translate)
    Switch translateSwitch;
    @BindView(R.id.translate_will_add)
    TextViewNormal translateWillAdd;
    @BindView(R.id.translate_title)
    TextViewNormal translateTitle;

    @BindView(R.id.lock_orientation)
    ImageButton lockOrientation;
    @BindView(R.id.auto_brightness_icon)
    ImageButton autoBrightness;
    @BindView(R.id.brightness_level)
    SeekBar brightnessLevel;
    /**
     * Picker labels; their order must match the index-to-FontName mapping used by onFontPicked and
     * selectCurrentFont (0 None, 1 Vazir, 2 Nazanin, 3 DroidKufi).
     */
    private String[] fontNames;
    @BindView(R.id.pickerViewFont)
    NumberPicker pickerView;
    @BindView(R.id.precent_of_font_size)
    TextViewNormal precentOfFontSize;

    @BindView(R.id.precent_of_line_space)
    TextViewNormal precentOfLineSpace;

    private void updateLockIcon(ImageButton lockIcon, boolean enabled) {
        if (enabled) {
            lockIcon.setImageResource(R.drawable.ic_style_v);
        } else {
            lockIcon.setImageResource(R.drawable.ic_style_v);
        }
    }

    /**
     * A book whose id exceeds the configured limit gets a disabled switch, a half-transparent
     * title and the visible notice, and no change listener; e.g. limit 10 and bookId 12 take that
     * branch. Otherwise setChecked restores the saved TranslateStatus before the listener is
     * attached, so the restore does not report a toggle back to the host.
     */
    private void setupTranslateSwitch() {
        boolean shouldHideTranslate = bookId > getResources()
                .getInteger(R.integer.book_with_translate);
        if (shouldHideTranslate) {
            translateSwitch.setEnabled(false);
            translateTitle.setAlpha(.5f);
            translateWillAdd.setVisibility(View.VISIBLE);
        } else {
            boolean isChecked = PrefManagerSync.getInstance(getActivity())
                    .getBooks().getTranslateStatus() == TranslateStatus.Show;
            translateSwitch.setChecked(isChecked);
            translateSwitch.setOnCheckedChangeListener(this::onTranslateSwitched);
        }
    }

    /**
     * Inflates with attachToRoot false because the AlertDialog built in onCreateDialog takes the
     * view through setView.
     */
    private View inflateMenuView() {
        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.style_menu,
                (ViewGroup) getView(), false);
    }

    /**
     * Turns the switch state into one of two listener calls; it runs from a delayed post, so the
     * listener may already be cleared by then.
     */
    private void dispatchTranslateToggle(boolean isChecked) {
        if (isChecked) {
            if (listener != null) {
                listener.onTranslateEnabled();
            }
        } else {
            if (listener != null) {
                listener.onTranslateDisabled();
            }
        }
    }

    /**
     * Maps the picker index to a FontName with the same order as fontNames; an index outside 0..3
     * sends nothing.
     */
    private void onFontPicked(NumberPicker picker, int oldVal, int newVal) {
        if (newVal == 0) {
            if (listener != null) {
                listener.onFontChanged(FontName.None);
            }
        } else if (newVal == 1) {
            if (listener != null) {
                listener.onFontChanged(FontName.Vazir);
            }
        } else if (newVal == 2) {
            if (listener != null) {
                listener.onFontChanged(FontName.Nazanin);
            }
        } else if (newVal == 3) {
            if (listener != null) {
                listener.onFontChanged(FontName.DroidKufi);
            }
        }
    }

    /**
     * The bar spans 0..255, matching the scaling in updateBrightnessViews. The host hears only
     * when the finger lifts, so a drag sends one value and setProgress calls made in code send
     * none.
     */
    private void setupBrightnessSeekBar() {
        brightnessLevel.setMax(255);
        brightnessLevel.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (listener != null) {
                            listener.onBrightnessChanged(seekBar.getProgress());
                        }
                    }
                });
    }

    /**
     * Inverse of onFontPicked: moves the picker to the saved font's index, and a font with no case
     * leaves the picker where it is. It runs after the range is set and before the change listener
     * is attached, so restoring is not reported as a pick.
     */
    private void selectCurrentFont() {
        FontName fontName = PrefManagerSync.getInstance(getActivity())
                .getBooks().getFontName();

        Log.i("fontName", "fontName is " + fontName.toString());

        switch (fontName) {
            case None:
                pickerView.setValue(0);
                break;
            case Vazir:
                pickerView.setValue(1);
                break;
            case Nazanin:
                pickerView.setValue(2);
                break;
            case DroidKufi:
                pickerView.setValue(3);
                break;
        }
    }

    /**
     * Converts the saved size and spacing steps into label text, e.g. TextSizeThree shows "150%"
     * and LineHeight4 shows "175%"; any step not listed falls to "100%". The listener's size and
     * spacing callbacks later receive these same labels to rewrite.
     */
    private void showSavedPercents() {

        BookPref bookPref = PrefManagerSync.getInstance(getActivity()).getBooks();

        FontSize fontSize = bookPref.getFontSize();
        LineHeight lineHeight = bookPref.getLineHeight();

        Log.i("FontSizeSaved", fontSize + "");

        String fontSizePercent;
        switch (fontSize) {
            case TextSizeTwo:
                fontSizePercent = "120%";
                break;
            case TextSizeThree:
                fontSizePercent = "150%";
                break;
            case TextSizeFour:
                fontSizePercent = "175%";
                break;
            case TextSizeFive:
                fontSizePercent = "200%";
                break;
            default:
                fontSizePercent = "100%";
                break;
        }

        precentOfFontSize.setText(fontSizePercent);


        String lineHeightPercent;
        switch (lineHeight) {
            case LineHeight2:
                lineHeightPercent = "120%";
                break;
            case LineHeight3:
                lineHeightPercent = "150%";
                break;
            case LineHeight4:
                lineHeightPercent = "175%";
                break;
            case LineHeight5:
                lineHeightPercent = "200%";
                break;
            default:
                lineHeightPercent = "100%";
                break;
        }

        precentOfLineSpace.setText(lineHeightPercent);
    }

    /**
     * Order matters here. bind must precede every helper that touches a bound view, and fontNames
     * must exist before the picker range and labels are set. The change listener is attached only
     * after selectCurrentFont, so the restore is not echoed to the host.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = inflateMenuView();
        unbinder = ButterKnife.bind(this, view);

        fontNames = new String[]{getString(R.string.font_original),
                getString(R.string.font_1), getString(R.string.font_2),
                getString(R.string.font_3)};

        setupBrightnessSeekBar();
        updateLockIcon(lockOrientation, orientationLocked);
        updateBrightnessViews();

        showSavedPercents();

        pickerView.setMinValue(0);
        pickerView.setMaxValue(fontNames.length - 1);
        pickerView.setDisplayedValues(fontNames);

        selectCurrentFont();

        pickerView.setOnValueChangedListener(this::onFontPicked);
        AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                R.style.StyleMenuStyle).setView(view).create();
        // TOP gravity with y = topBorder places the window that far below the top edge, centred
        // horizontally; e.g. topBorder 120 puts its top edge 120 pixels down.
        WindowManager.LayoutParams wmlp =
                dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wmlp.x = 0;
        wmlp.y = topBorder;
        // Clearing FLAG_DIM_BEHIND keeps the page behind the menu from being darkened while it is
        // open.
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        setupTranslateSwitch();
        return dialog;
    }

    @OnClick(R.id.bg_color_1)
    public void bgColor1() {
        if (listener != null) {
            listener.onBgColor1Clicked();
        }
    }

    @OnClick(R.id.bg_color_2)
    public void bgColor2() {
        if (listener != null) {
            listener.onBgColor2Clicked();
        }
    }

    @OnClick(R.id.bg_color_3)
    public void bgColor3() {
        if (listener != null) {
            listener.onBgColor3Clicked();
        }
    }

    @OnClick(R.id.bg_color_4)
    public void bgColor4() {
        if (listener != null) {
            listener.onBgColor4Clicked();
        }
    }

    /**
     * Hands the label to the listener, which updates its text; the dialog does not change the
     * percentage itself.
     */
    @OnClick(R.id.decrease_font_size)
    public void decreaseFontSize() {
        if (listener != null) {
            listener.onFontSizeDecreased(precentOfFontSize);
        }
    }

    @OnClick(R.id.increase_font_size)
    public void increaseFontSize() {
        if (listener != null) {
            listener.onFontSizeIncreased(precentOfFontSize);
        }
    }

    @OnClick(R.id.decrease_line_space)
    public void decreaseLineSpace() {
        if (listener != null) {
            listener.onLineSpaceDecreased(precentOfLineSpace);
        }
    }

    @OnClick(R.id.increase_line_space)
    public void increaseLineSpace() {
        if (listener != null) {
            listener.onLineSpaceIncreased(precentOfLineSpace);
        }
    }

    /**
     * In auto mode the bar is disabled. In manual mode the value from BrightnessHandler is
     * multiplied by 255 and truncated, so 0.5 gives 127.
     */
    public void updateBrightnessViews() {
        if (BrightnessHandler.isAutoBrightness(getActivity())) {
            autoBrightness.setImageResource(R.drawable.ic_style_v);
            brightnessLevel.setEnabled(false);
        } else {
            autoBrightness.setImageResource(R.drawable.ic_style_v);
            brightnessLevel.setEnabled(true);
            brightnessLevel.setProgress((int) (255 *
                    BrightnessHandler.getBrightness(getActivity())));
        }
    }

    @OnClick(R.id.auto_brightness_icon)
    public void autoBrightness() {
        toggleAutoBrightness();
    }

    /**
     * The tapped button comes in from the click binding; the state flips first, so the icon and
     * the listener both get the new value.
     */
    @OnClick(R.id.lock_orientation)
    public void lockOrientation(ImageButton button) {
        orientationLocked = !orientationLocked;
        updateLockIcon(button, orientationLocked);
        if (listener != null) {
            listener.onOrientationLockChanged(orientationLocked);
        }
    }

    /**
     * The activity that shows the dialog hears its actions.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ClickListener, so the dialog
        // can only be shown from such a host.
        listener = (ClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field keeps its default: offset 0, unlocked, null path and book
        // id 0.
        if (getArguments() != null) {
            topBorder = getArguments().getInt("top_border");
            orientationLocked = getArguments().getBoolean("orient_lock");
            bookPath = getArguments().getString("book_path");
            bookId = getArguments().getInt("book_id");
        }
    }

    /**
     * Decides from the current system mode, not a local flag. Leaving auto mode enables the bar
     * and loads the current level, while entering it disables the bar. The listener receives the
     * mode opposite to the one just read.
     */
    public void toggleAutoBrightness() {
        if (BrightnessHandler.isAutoBrightness(getActivity())) {
            autoBrightness.setImageResource(R.drawable.ic_style_v);
            brightnessLevel.setEnabled(true);
            brightnessLevel.setProgress((int) (255 *
                    BrightnessHandler.getBrightness(getActivity())));
            if (listener != null) {
                listener.onAutoBrightnessChanged(false);
            }
        } else {
            autoBrightness.setImageResource(R.drawable.ic_style_v);
            brightnessLevel.setEnabled(false);
            if (listener != null) {
                listener.onAutoBrightnessChanged(true);
            }
        }
    }

    /**
     * Chooses the same four fonts as the picker, keyed by layout id; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.original_font_layout) {
            if (listener != null) {
                listener.onFontChanged(FontName.None);
            }
        } else if (id == R.id.first_font_layout) {
            if (listener != null) {
                listener.onFontChanged(FontName.Vazir);
            }
        } else if (id == R.id.second_font_layout) {
            if (listener != null) {
                listener.onFontChanged(FontName.Nazanin);
            }
        } else if (id == R.id.third_font_layout) {
            if (listener != null) {
                listener.onFontChanged(FontName.DroidKufi);
            }
        }
    }

    /**
     * unbind nulls the bound views and throws if called twice. Dropping the listener turns later
     * clicks and the pending translate post into no-ops.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        listener = null;
    }

    /**
     * The lambda captures isChecked, so the value sent is the one from this toggle even if the
     * switch changes again within the 300 ms.
     */
    private void onTranslateSwitched(CompoundButton buttonView,
                                     boolean isChecked) {
        // notify the listener after a short delay
        translateSwitch.postDelayed(() -> dispatchTranslateToggle(isChecked), 300);
    }

    /**
     * Contract the host activity implements: each method reports one user action, and the
     * percentView arguments are the dialog's labels for the host to rewrite.
     */
    public interface ClickListener {
        void onOrientationLockChanged(boolean newValue);

        void onAutoBrightnessChanged(boolean newValue);

        void onBrightnessChanged(int newValue);

        void onFontChanged(FontName fontName);

        void onTranslateEnabled();

        void onTranslateDisabled();

        void onBgColor1Clicked();

        void onBgColor2Clicked();

        void onBgColor3Clicked();

        void onBgColor4Clicked();

        void onFontSizeDecreased(TextViewNormal percentView);

        void onFontSizeIncreased(TextViewNormal percentView);

        void onLineSpaceDecreased(TextViewNormal percentView);

        void onLineSpaceIncreased(TextViewNormal percentView);
    }

}
