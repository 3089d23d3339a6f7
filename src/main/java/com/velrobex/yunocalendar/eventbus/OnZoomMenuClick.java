/*
 * Event object for a zoom menu click, built in one of two forms chosen by the constructor: one
 * with a tab position, one with an enter-zoom flag.
 */
package com.velrobex.yunocalendar.eventbus;

public class OnZoomMenuClick {
    private boolean enterZoomMode;
    private boolean nonPhotoViewModeZoom = false;
    private int tabPosition;

    public OnZoomMenuClick(int tabPosition){
        this.enterZoomMode = false;
        // The tab form always sets nonPhotoViewModeZoom true and enterZoomMode false.
        this.nonPhotoViewModeZoom = true;
        this.tabPosition = tabPosition;
    }

    /**
     * The flag form sets nonPhotoViewModeZoom false and leaves tabPosition at its default of 0.
     */
    public OnZoomMenuClick(boolean enterZoomMode){
        this.enterZoomMode = enterZoomMode;
        this.nonPhotoViewModeZoom = false;
    }

    public boolean isEnterZoomMode() {
        return enterZoomMode;
    }

    public void setEnterZoomMode(boolean enterZoomMode) {
        this.enterZoomMode = enterZoomMode;
    }

    public boolean isNonPhotoViewModeZoom() {
        return nonPhotoViewModeZoom;
    }

    public void setNonPhotoViewModeZoom(boolean nonPhotoViewModeZoom) {
        this.nonPhotoViewModeZoom = nonPhotoViewModeZoom;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
