// Stand-in for the PictureSelector shared settings (library not served): holds the theme the callers set.
package com.luck.picture.lib.config;

public final class PictureSelectionConfig {
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public int themeStyleId;

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }
}
