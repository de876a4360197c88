/*
 * Builds the display data for one custom level file: a readable name, a locale-formatted
 * modification time and the full path. When a .jpg with the same base name sits beside the .hdr,
 * it also records the path of that preview.
 */
package com.jalnorel.game2demo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class CustomLevelInfo {
    final CustomLevelSelectionActivity activity;
    String name;
    String modified;
    String path;
    String fileName;
    String previewPath;

    public CustomLevelInfo(CustomLevelSelectionActivity activity, File file) {
        this.activity = activity;
        name = "";
        modified = "";
        path = "";
        fileName = "";
        previewPath = "";
        // Keeps only the text before the first dot, so "my_level.v2.hdr" gives "my_level", shown
        // as "my level".
        fileName = file.getName().split("\\.")[0];
        name = fileName.replace("_"," ");
        if (name.length()>32){
            // Keeps the first 31 characters, so a 40-character name is cut to 31.
            name = name.substring(0,31);
        }
        modified = SimpleDateFormat.getDateTimeInstance().format(new Date(file.lastModified()));
        path = file.getPath();
        File preview = new File(path.replaceAll("(?i)\\.hdr$",".jpg"));
        if (preview.exists()){
            previewPath = preview.getPath();
        }
    }
}
