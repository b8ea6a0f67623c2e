/*
 * Shows a list dialog with copy and/or delete for a comment and reports the choice to a listener.
 * The constructor fixes which items appear; open builds the list in that order and maps a tap back
 * by its label. The static copy helper writes text to the clipboard and works without the dialog.
 */
package com.dravovel.xlyt.view;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.hzlh.sdk.util.YToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论长按菜单：复制、删除
 */
public class CommentMenuDialog {
    private final Context context;
    private final boolean showCopy;
    private final boolean showDelete;
    private final OptionSelectListener listener;

    public interface OptionSelectListener {
        void onCopy();

        void onDelete();
    }

    public CommentMenuDialog(Context context, boolean showCopy, boolean showDelete, OptionSelectListener listener) {
        this.context = context;
        this.showCopy = showCopy;
        this.showDelete = showDelete;
        this.listener = listener;
    }

    public void open() {
        final List<String> items = new ArrayList<>();
        if (showCopy) {
            items.add("复制");
        }
        if (showDelete) {
            items.add("删除");
        }
        // With both options off, no dialog is shown.
        if (items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the callback, and it closes even when no
                        // listener is set.
                        dialog.dismiss();
                        if (listener == null) {
                            return;
                        }
                        // The choice is matched by label, not by index, because the index of "删除"
                        // shifts with showCopy; any item other than "复制" counts as delete.
                        if ("复制".equals(items.get(which))) {
                            listener.onCopy();
                        } else {
                            listener.onDelete();
                        }
                    }
                })
                .show();
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Null content is stored as an empty string; the toast shows only when the clipboard
            // service was found.
            cm.setPrimaryClip(ClipData.newPlainText("comment", content == null ? "" : content));
            YToast.shortToast(context, "已复制");
        }
    }
}
