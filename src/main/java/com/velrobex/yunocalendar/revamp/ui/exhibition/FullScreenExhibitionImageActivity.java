/*
 * Shows one image URL full screen in a PhotoView. start() puts the URL under "imageUrl" and can
 * add a shared-element transition from the tapped view. onCreate reads the URL before setting up
 * views, then loads it with Glide and holds the enter transition until the load succeeds or fails.
 * The close and share icons are hidden, and the action bar gets a blank title and an up arrow that
 * goes back.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.GlideApp;

public class FullScreenExhibitionImageActivity extends AppCompatActivity {

    /**
     * Stays null when the intent has no extras.
     */
    String imageUrl;

    PhotoView photoView;

    public static void start(Activity activity, String imageUrl, View viewToTransition) {
        Intent intent = new Intent(activity, FullScreenExhibitionImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);

        if (viewToTransition == null) {
            activity.startActivity(intent);
        } else {
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    viewToTransition,
                    ViewCompat.getTransitionName(viewToTransition))
                    .toBundle();
            ActivityCompat.startActivity(activity, intent, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        // Must come before setupViews, which loads imageUrl.
        readIntentExtras();

        setupViews();

        // A single space keeps the action bar title blank over the image.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageUrl = extras.getString("imageUrl");
        }
    }

    private void setupViews() {
        photoView = (PhotoView) findViewById(R.id.photo_view);

        // Hold the shared element transition until the image has loaded or failed
        supportPostponeEnterTransition();

        GlideApp
                .with(this)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failure also resumes the transition, and returning false leaves error
                        // handling to Glide.
                        supportStartPostponedEnterTransition();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on the PhotoView itself.
                        supportStartPostponedEnterTransition();
                        return false;
                    }
                })
                .placeholder(R.drawable.placeholder_rect)
                .into(photoView);

        // The close icon is hidden but still gets a back listener, so it works if it is made
        // visible again.
        findViewById(R.id.icon_text_view_close).setVisibility(View.GONE);
        findViewById(R.id.icon_text_view_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The share icon is hidden and has no listener.
        findViewById(R.id.icon_text_view_share).setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow goes back through the superclass; the override below only delegates, so
            // the result is the same.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
