/*
 * Renames the selected custom level file to the typed name inside the Hydrogen folder of external
 * storage and moves its .jpg preview along. It then closes the rename and options dialogs and
 * reloads the list. If the target already exists, it only shows a toast.
 */
package com.jalnorel.game2demo;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

class RenameConfirmListener implements DialogInterface.OnClickListener {
    final LevelItemDialogListener dialogParent;
    final EditText fnameInput;
    final DialogInterface dialog;

    RenameConfirmListener(LevelItemDialogListener dialogParent, EditText fnameInput, DialogInterface dialog) {
        this.dialogParent = dialogParent;
        this.fnameInput = fnameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Spaces become underscores, then anything other than letters, digits, hyphen and
        // underscore becomes x: "My lvl!" gives "My_lvlx.hdr".
        File result = new File(Environment.getExternalStorageDirectory().toString()+ "/Hydrogen/" +
                fnameInput.getText().toString().replace(" ","_").replaceAll("[^a-zA-Z0-9\\-\\_]","x")+".hdr");
        // On a clash no file is touched and both dialogs stay open, so the name can be edited and
        // tried again.
        if (result.exists()){
            Toast.makeText(dialogParent.activity,"Such file exists!",Toast.LENGTH_SHORT).show();
        } else {
            File prev = new File(dialogParent.activity.selectedFile.getPath().replaceAll("(?i)\\.hdr$",".jpg"));
            if (prev.exists()){
                prev.renameTo(new File(result.getPath().replace(".hdr",".jpg")));
            }
            dialogParent.activity.selectedFile.renameTo(result);
            dialog.dismiss();
            this.dialog.dismiss();
            dialogParent.activity.loadLevels();
        }
    }
}
