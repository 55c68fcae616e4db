/*
 * BottomToolModel calls showDialog from the camera and share button clicks. The bar itself serves
 * as the dialog's show and dismiss listener and passes true or false on to the one registered
 * DialogStateListener. Because it extends InterruptibleRelativeLayout, its children's touches can
 * also be blocked. The test cameraAndShareDialogsHoldTheCountdown expects the bars' hide countdown
 * to wait while such a dialog is open.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

/**
 * Tells its listener when its camera or share dialog shows and closes.
 */
public class BottomToolBar extends InterruptibleRelativeLayout
        implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * Must be set before any dialog opens, since onShow and onDismiss call it without a null
     * check.
     */
    private DialogStateListener dialogStateListener;

    public BottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDialogStateListener(DialogStateListener dialogStateListener) {
        this.dialogStateListener = dialogStateListener;
    }

    public void showDialog(CharSequence title) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(title)
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener(this).create();
        // AlertDialog.Builder has no show listener, so it is set on the created dialog before
        // show.
        dialog.setOnShowListener(this);
        dialog.show();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        dialogStateListener.onCameraOrShareDialogStateChanged(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogStateListener.onCameraOrShareDialogStateChanged(false);
    }

    public interface DialogStateListener {
        void onCameraOrShareDialogStateChanged(boolean isShow);
    }
}
