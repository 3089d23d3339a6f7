/*
 * Supplies ViewPager pages, each a zoomable PhotoView that Glide fills from one GalleryItem in the
 * list given to the constructor. instantiateItem builds a page and attaches it to the container,
 * and destroyItem detaches it again. Because the page view itself is returned as the key object,
 * isViewFromObject can match by identity. Every successful image load posts a
 * ShowZoomImageAnimation on the default EventBus, and failed loads are reported through Analytics
 * with rules that differ by item type.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.GlideApp;
import com.velrobex.yunocalendar.eventbus.ShowZoomImageAnimation;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.util.Analytics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PhotoViewPagerAdapter extends PagerAdapter {
    /**
     * The list is stored as passed in, not copied, so positions index it directly and getCount
     * reads its current size on every call.
     */
    private final ArrayList<GalleryItem> items;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The returned PhotoView also serves as the page's key object, which ViewPager later hands
        // to destroyItem and isViewFromObject.
        return createPhotoView(container, position);
    }

    public PhotoViewPagerAdapter(ArrayList<GalleryItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public GalleryItem getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException, but ViewPager only asks
        // for positions below getCount.
        return items.get(position);
    }

    public View createPhotoView(ViewGroup container, int position) {
        final GalleryItem item = getItem(position);
        // A fresh PhotoView is made for each page and is never reused; destroyItem simply drops
        // it.
        final PhotoView view = new PhotoView(container.getContext());
        // Type 1 loads the image from its URL, any other type from a drawable resource
        if (item.getType() == 1) {
            // With DiskCacheStrategy.ALL, Glide keeps both the downloaded and the decoded image on
            // disk, so paging back to a photo does not fetch it again.
            GlideApp.with(container.getContext())
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.no_image)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Only failures whose message contains "unable to resolve", compared
                            // in lower case, are tracked, with the image URL. Other URL failures
                            // go unreported. The isEmpty check keeps toLowerCase from running on a
                            // null message.
                            if (e != null
                                    && !TextUtils.isEmpty(e.getMessage())
                                    && e.getMessage().toLowerCase().contains("unable to resolve")) {
                                Analytics.trackEvent(container.getContext(), "Error", item.getImageUrl() + " is down at full screen.");
                            }
                            // Returning false lets Glide go on with its own handling, which shows
                            // the no_image error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            EventBus.getDefault().post(new ShowZoomImageAnimation());
                            return false;
                        }

                    })
                    .error(R.drawable.no_image)
                    .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                    .into(view);
        } else {
            // In the resource-id branch every failure is tracked, with text such as "Glide - null"
            // when no exception is given, and the error drawable is placeholder instead of
            // no_image.
            GlideApp.with(container.getContext())
                    .load(item.getImageResourceId())
                    .placeholder(R.drawable.no_image)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Analytics.trackEvent(container.getContext(), "Error", "Glide - " + (e != null ? e.getMessage() : null));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            EventBus.getDefault().post(new ShowZoomImageAnimation());
                            return false;
                        }
                    })
                    .error(R.drawable.placeholder)
                    .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                    .into(view);
        }
        if (container != null) {
            // The view is added with match-parent width and height so the photo fills the whole
            // page.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView that createPhotoView added, so removing it undoes the
        // addView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

}
