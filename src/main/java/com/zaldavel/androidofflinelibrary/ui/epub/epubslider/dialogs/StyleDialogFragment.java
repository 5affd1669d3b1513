/*
 * Builds a reading-style popup whose layout holds text size, background, brightness,
 * auto-brightness, orientation-lock and apply-to-all controls, bound into fields once the view is
 * inflated. onCreate reads the brightness level and toolbar height from the arguments.
 * onCreateDialog, which runs after onCreate, then uses the toolbar height to place the dialog at
 * the top right, just below the toolbar, without dimming the page behind it.
 */
package com.zaldavel.androidofflinelibrary.ui.epub.epubslider.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.views.ZaldavelTextView;

public class StyleDialogFragment extends DialogFragment implements View.OnClickListener
{

    @BindView(R.id.textSizeLeftLayout)
    View fontIncrease;

    @BindView(R.id.textSizeRightLayout)
    View fontDecrease;

    @BindView(R.id.backgroundIcon1)
    ImageButton theme1;

    @BindView(R.id.backgroundIcon2)
    ImageButton theme2;

    @BindView(R.id.backgroundIcon3)
    ImageButton theme3;

    @BindView(R.id.backgroundIcon4)
    ImageButton theme4;

    @BindView(R.id.brightness_level)
    SeekBar brightnessSeekbar;

    @BindView(R.id.auto_brightness_icon)
    ImageButton autoBrightness;

    @BindView(R.id.lock_orientation)
    ImageButton lockOrientation;

    @BindView(R.id.applyToAll)
    ZaldavelTextView applyToAll;


    /**
     * Both stay 0 when the fragment has no arguments.
     */
    private int brightnessLevel;
    private int toolbarHeight;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View viewInflated = createDialogView();
        // Binding must come before any bound field is used; the binder binds to the inflated
        // dialog view.
        ButterKnife.bind(this, viewInflated);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(viewInflated);
        AlertDialog dialog = alertDialogBuilder.create();

        // Dialog Config
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // TOP|RIGHT with x = 0 pins the dialog to the right edge, and y pushes it down by
        // toolbarHeight pixels, clear of the toolbar.
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.x = 0;
        lp.y = toolbarHeight;
        // Clears only the dim flag, leaving the other window flags as they were.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;


        return dialog;
    }

    protected View createDialogView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false the view comes back unattached; the AlertDialog adds it through
        // setView.
        return inflater.inflate(R.layout.dialog_style, (ViewGroup) getView(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title style and slide animation are in place before
        // onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);

        if (getArguments() != null)
        {
            // A missing key reads as 0.
            brightnessLevel = getArguments().getInt("brightness_level");
            toolbarHeight = getArguments().getInt("toolbar_height");
        }
    }

    @Override
    public void onClick(View view)
    {

    }
}
