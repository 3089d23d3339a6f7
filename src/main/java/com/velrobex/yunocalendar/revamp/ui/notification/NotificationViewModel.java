/*
 * Holds the notification dialog's text and links as observable fields and turns clicks into calls
 * on its NotificationView. setContent fills the fields and sets hasImage and hasWebsite according
 * to whether each URL is empty. The click handlers pass the stored URLs to the view.
 */
package com.velrobex.yunocalendar.revamp.ui.notification;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

public class NotificationViewModel extends com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel<NotificationView> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> websiteUrl = new ObservableField<>();

    public ObservableBoolean hasImage = new ObservableBoolean(false);
    public ObservableBoolean hasWebsite = new ObservableBoolean(false);

    public NotificationViewModel(AppDataSource repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
        // Starts with no error shown and the loading flag on; no method in this class changes
        // either flag.
        setShowError(false);
        setIsLoading(true);
    }

    public void setContent(String title, String message, String imageUrl, String websiteUrl) {
        this.title.set(title);
        this.message.set(message);
        // Null and empty strings both count as absent, so an imageUrl of "" sets hasImage to
        // false. Title and message are stored as given, including null.
        if (!TextUtils.isEmpty(imageUrl)) {
            this.imageUrl.set(imageUrl);
            this.hasImage.set(true);
        } else {
            this.hasImage.set(false);
        }

        if (!TextUtils.isEmpty(websiteUrl)) {
            this.websiteUrl.set(websiteUrl);
            this.hasWebsite.set(true);
        } else {
            this.hasWebsite.set(false);
        }

    }

    public void onCloseClicked() {
        getView().onClose();
    }

    public void onImageClicked() {
        // Passes the currently stored URL; the fragment's openImage ignores it when it is empty.
        getView().openImage(imageUrl.get());
    }

    public void onWebsiteClicked() {
        getView().openWebsite(websiteUrl.get());
    }
}
