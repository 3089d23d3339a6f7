/*
 * Holds the photo pager screen's one piece of state, whether the banner area shows, as an
 * ObservableBoolean that data binding can watch.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import androidx.databinding.ObservableBoolean;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

public class PhotoViewModel extends BaseViewModel<PhotoViewPagerView> {
    /**
     * Starts hidden; PhotoViewPagerActivity turns it on only when it has more than one gallery
     * item.
     */
    private ObservableBoolean bannerVisible = new ObservableBoolean(false);

    public PhotoViewModel(AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        super(dataSource, schedulerProvider);
    }

    public void setBannerVisible(boolean visible) {
        bannerVisible.set(visible);
    }

    public ObservableBoolean getBannerVisible() {
        return bannerVisible;
    }
}
