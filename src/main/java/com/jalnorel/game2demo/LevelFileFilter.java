/*
 * Accepts only file names ending in .hdr or .HDR when listing custom levels; mixed case such as
 * .Hdr is rejected.
 */
package com.jalnorel.game2demo;

import java.io.File;
import java.io.FilenameFilter;

class LevelFileFilter implements FilenameFilter{

        final CustomLevelSelectionActivity activity;

        LevelFileFilter(CustomLevelSelectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean accept(File dir, String filename) {
            return (filename.endsWith(".hdr") || filename.endsWith(".HDR"));
        }
    }
