package com.zaldavel.androidofflinelibrary.ui.starter.tabbed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zaldavel.amorph.ketub.alsahife.R;

/**
 * The dialog that asks before all bookmarks are deleted. Its caller wires the cancel and delete
 * buttons.
 */
public class CustomDialog {

    public Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        return dialog;
    }
}
