/*
 * Acts on the option picked in a custom level's item dialog: 0 plays the level alone, 1 opens it
 * in the editor, 2 asks for a new name and 3 asks to confirm deletion. The rename and delete
 * dialogs receive this listener and the options dialog. That lets their confirm handlers reach the
 * activity's selectedFile and close both dialogs.
 */
package com.jalnorel.game2demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.jalnorel.game2demo.editor.EditorActivity;
import com.jalnorel.game2demo.game.GameActivity;

class LevelItemDialogListener implements DialogInterface.OnClickListener {
    final CustomLevelSelectionActivity activity;
    final CustomLevelInfo info;

    LevelItemDialogListener(CustomLevelSelectionActivity activity, CustomLevelInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        if (which==0){
            Intent intent = new Intent(activity, GameActivity.class);

            // The level runs as a one-entry pack at index 0 with pack code 999, built only from
            // info.path.
            intent.putExtra("level",0);
            intent.putExtra("levelfile",info.path);
            intent.putExtra("levelpack",new String[]{info.path});
            intent.putExtra("level_pack_code", 999);

            intent.putExtra("enable_effects", GameSettings.effectsEnabled);
            intent.putExtra("sensitivity", GameSettings.sensitivity);
            activity.startActivity(intent);

        } else if (which==1){
            Intent intent = new Intent(activity, EditorActivity.class);
            intent.putExtra("load",info.fileName);
            activity.startActivity(intent);
            // The edit choice cancels the options dialog itself after starting the editor.
            dialog.cancel();
        } else if (which==2) {
            final EditText fnameInput = new EditText(activity);
            fnameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            fnameInput.setText(info.name);
            // Limits input to 32 characters. RenameConfirmListener later turns spaces into
            // underscores and other disallowed characters into x.
            fnameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            new AlertDialog.Builder(activity).setTitle("Rename")
                    .setView(fnameInput).setNegativeButton("Cancel", new RenameCancelListener(this))
                    .setPositiveButton("Rename", new RenameConfirmListener(this, fnameInput, dialog)).show();
        } else if (which==3){
            // The options dialog is passed along so DeleteConfirmListener can dismiss it together
            // with the confirmation.
            new AlertDialog.Builder(activity).setTitle("Delete")
                    .setMessage("Do you really want to delete "+info.fileName+"?")
                    .setPositiveButton("Delete",new DeleteConfirmListener(this,dialog))
                    .setNegativeButton("Cancel",new DeleteCancelListener(this)).show();
        }
    }
}
