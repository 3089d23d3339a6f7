/*
 * Sets the presenter field directly, so the fragment can receive it before its onCreate runs.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery;

public final class YearGalleryFragmentInjector {
    public static void injectPresenter(YearGalleryFragment instance, YearGalleryPresenter presenter) {
        instance.presenter = presenter;
    }
}
