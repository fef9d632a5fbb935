/*
 * Answers the permission library's request for a rationale by showing a two-button dialog, then
 * tells the library to go on or stop according to the user's choice. The permission text passed to
 * the constructor is placed between two string resources to form the message.
 */
package com.pridelix.fruit.course.view;

import android.content.Context;
import android.content.DialogInterface;

import com.pridelix.fruit.R;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

public class RationaleListenerCreate implements RationaleListener {
    Context context;
    String permission;

    public RationaleListenerCreate(Context context, String permission) {
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
        // The message is the permission_need text, then the given permission string, then
        // permission_come_useapp, joined with no separators added.
        AlertDialog.newBuilder(context)
                .setTitle(context.getString(R.string.permission_tip))
                .setMessage(context.getString(R.string.permission_need) + permission + context.getString(R.string.permission_come_useapp))
                .setPositiveButton(R.string.permission_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // resume() lets the pending permission request go ahead, while the
                        // negative button calls cancel() to drop it; in both cases the dialog is
                        // dismissed first.
                        rationale.resume();
                    }
                })
                .setNegativeButton(R.string.permission_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        rationale.cancel();
                    }
                }).show();
    }
}
