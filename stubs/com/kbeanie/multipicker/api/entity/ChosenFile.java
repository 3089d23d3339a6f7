// Stand-in for Multipicker's (com.kbeanie:multipicker, not served) ChosenFile, written from its callers.
package com.kbeanie.multipicker.api.entity;

public class ChosenFile {
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
