// Stand-in for PictureSelector (com.luck.picture.lib), whose gallery cannot run here.
// Replaces LocalMedia: one picked file and, when compression was asked for, its compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + path + " -> " + compressPath + "}";
    }
}
