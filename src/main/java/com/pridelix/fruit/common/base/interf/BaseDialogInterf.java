package com.pridelix.fruit.common.base.interf;

import android.app.ProgressDialog;

/**
 * A host that can show and hide one shared wait dialog.
 */
public interface BaseDialogInterf {

    ProgressDialog showWaitDialog();

    ProgressDialog showWaitDialog(int resid);

    ProgressDialog showWaitDialog(String text);

    void hideWaitDialog();
}
