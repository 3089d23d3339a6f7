/*
 * Shows one image full screen in a PhotoView. The image comes from a drawable resource, a URL or a
 * file path, given as an intent extra by one of three static starters. onCreate reads the extras
 * and then lets Glide load the chosen source. When the image is ready, a Glide listener posts
 * ShowZoomImageAnimation on the default EventBus; this activity receives it while started and runs
 * the zoom animation on the separate pinch-zoom ImageView. The screen also has a banner ad, a
 * close button and a share button.
 */
package com.velrobex.yunocalendar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdSize;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.GlideApp;
import com.velrobex.yunocalendar.decoration.ImageLoader;
import com.velrobex.yunocalendar.eventbus.ShowZoomImageAnimation;
import com.velrobex.yunocalendar.model.NcUser;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FullScreenImageActivity extends BaseActivity {

    /**
     * Target of the zoom animation only; the loaded image itself is placed into photoView.
     */
    ImageView pinchZoomImageView;
    PhotoView photoView;

    String imageFilePath, imageUrl;
    /**
     * A value of -1 means no resource was given, because that is the default read for a missing
     * extra.
     */
    int imageResId;

    /**
     * Each starter sets just one extra. initViews picks the source in this order: resource id,
     * then URL, then file path.
     */
    public static void startFromFilePath(Context context, String filePath) {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putExtra("imageFilePath", filePath);
        context.startActivity(intent);
    }

    public static void startFromUrl(Context context, String imageUrl) {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    public static void startFromResource(Context context, int imageResId) {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putExtra("imageResId", imageResId);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Reached only while the activity is registered between onStart and onStop; an image that
     * finishes loading while the screen is stopped gets no animation.
     */
    @Subscribe
    public void onEvent(ShowZoomImageAnimation showZoomImageAnimation) {
        ImageLoader.showZoomAnimation(pinchZoomImageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        loadBannerAd(AdSize.SMART_BANNER, getString(R.string.interactive_calendar_full_screen_banner_ad_unit_id));
        // The extras must be read before initViews, because initViews chooses its source from
        // these fields.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageFilePath = extras.getString("imageFilePath");
            imageUrl = extras.getString("imageUrl");
            // A missing extra gives -1, so URL and file-path launches skip the resource branch.
            imageResId = extras.getInt("imageResId", -1);
        }
    }

    private void initViews() {
        photoView = findViewById(R.id.photo_view);
        pinchZoomImageView = findViewById(R.id.image_view_pinch_zoom);
        if (imageResId != -1) {
            GlideApp.with(this).load(imageResId).placeholder(R.drawable.placeholder).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure in its usual way.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Signals through the bus rather than animating directly, so the animation
                    // runs in the subscribed onEvent handler.
                    EventBus.getDefault().post(new ShowZoomImageAnimation());
                    // Returning false lets Glide still place the drawable into photoView.
                    return false;
                }
            }).into(photoView);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            GlideApp.with(this).load(imageUrl).placeholder(R.drawable.placeholder).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    EventBus.getDefault().post(new ShowZoomImageAnimation());
                    return false;
                }
            }).into(photoView);
        } else {
            // Reached when there is neither a resource id nor a non-empty URL; the image is read
            // from the given local path.
            GlideApp.with(this).load(new File(imageFilePath)).placeholder(R.drawable.placeholder).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    EventBus.getDefault().post(new ShowZoomImageAnimation());
                    return false;
                }
            }).into(photoView);
        }
        findViewById(R.id.icon_text_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing works the same as the back button.
                onBackPressed();
            }
        });
        findViewById(R.id.icon_text_view_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a text message built from string resources, not the image being shown.
                logEvent("FullScreenImage Share", "Event: FullScreenImage Share");
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, getString(R.string.dynamic_link)));
                // context is not declared in this class, so it comes from BaseActivity.
                context.startActivity(Intent.createChooser(i, getString(R.string.share_dialog_title)));
            }
        });
    }

    /**
     * Nothing on this screen depends on the loaded user.
     */
    @Override
    protected void onUserLoaded(NcUser user) {

    }

    @Override
    protected String getScreenName() {
        // Name this screen reports to BaseActivity.
        return "FullScreenImageActivity";
    }
}
