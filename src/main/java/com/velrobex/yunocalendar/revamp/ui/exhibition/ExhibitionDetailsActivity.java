/*
 * Shows a single exhibition that arrives as JSON in the launching intent. start() serializes the
 * model and can add a shared-element transition, and onCreate parses it back. If the extra is
 * missing or cannot be parsed, onCreate shows an error toast and finishes. Otherwise onCreate
 * copies the model's values into the activity's fields, which setupViews and the click listeners
 * then read. setupViews fills the header image, texts, date range, countdown and a static map
 * image, and builds startCalendar and endCalendar; the add-to-calendar dialog later reads both, so
 * setupViews has to have run before either calendar button can act.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.GlideApp;
import com.velrobex.yunocalendar.activity.BaseActivity;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ExhibitionDetailsActivity extends BaseActivity {

    /**
     * Parsed in onCreate; it is still null if the extra is absent or unparsable, and in that case
     * the activity finishes before setupViews runs.
     */
    Exhibition exhibition;

    String imageUrl;
    String categoryName;
    String eventName;
    /**
     * Text form of the model's start date; setupViews parses it with the yyyyMMdd pattern.
     */
    String startDate;
    /**
     * Length of the exhibition in days: a value of 1 or less shows a single date, and the end day
     * is start plus numberOfDays - 1 days.
     */
    int numberOfDays;
    String eventUrl;
    String eventLocation;
    float latitude;
    float longitude;

    ImageView imageView;
    TextView categoryView;
    TextView eventNameView;
    TextView dateView;
    TextView countdownView;
    TextView websiteView;
    TextView locationView;
    ImageView mapImageView;
    TextView directionsView;

    /**
     * Both calendars are set in setupViews and read by addToCalendarListener; each holds 00:01
     * local time on its day.
     */
    Calendar startCalendar;
    Calendar endCalendar;

    Button addToCalendarButton;
    FloatingActionButton fab;

    /**
     * Serializes the exhibition with toJson under the "exhibition" key, which is the key onCreate
     * reads. A null viewToTransition starts the activity plainly; otherwise the view's transition
     * name drives a shared-element animation into this screen.
     */
    public static void start(Activity activity, Exhibition exhibition, View viewToTransition) {
        Intent intent = new Intent(activity, ExhibitionDetailsActivity.class);
        intent.putExtra("exhibition", exhibition.toJson());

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
        setContentView(R.layout.activity_exhibition_details);

        loadBannerAd(com.google.android.gms.ads.AdSize.SMART_BANNER,
                getString(R.string.exhibition_details_banner_ad_unit_id));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String exhibitionJsonString = extras.getString("exhibition");

            // A parse failure is only printed here; the null check below turns it into an error
            // toast and finish.
            try {
                exhibition = Exhibition.fromJson(exhibitionJsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when there were no extras, no "exhibition" string, or fromJson threw.
        if (exhibition == null) {
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            finish();
            // finish() does not end onCreate, so without this return setupViews would run against
            // a null model.
            return;
        }

        logScreenView("Exhibition Details");
        logEvent("Exhibition Details", exhibition.getEventName());

        imageUrl = exhibition.getImageUrl();
        // The category name comes in the user's preferred language, while the event name and
        // location are read without a language.
        categoryName = exhibition.getCategoryName(LanguagePrefs.getPreferredLanguage(context));
        eventName = exhibition.getEventName();
        // String.valueOf turns the start date into the text that setupViews parses as yyyyMMdd.
        startDate = String.valueOf(exhibition.getStartDate());
        numberOfDays = exhibition.getNumberOfDays();
        eventUrl = exhibition.getEventUrl();
        eventLocation = exhibition.getEventLocation();
        latitude = exhibition.getLatitude();
        longitude = exhibition.getLongitude();

        setupViews();
    }

    private void setupViews() {
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        // Shows the screen title only when the app bar is nearly collapsed. The scroll range is
        // read on the first callback and cached. For example, with a range of 400, an offset of
        // -395 gives 5, which is at most 10, so the title appears; an offset of -300 gives 100 and
        // clears the title if it was shown.
        AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener() {
            boolean isTitleShown = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset <= 10) {
                    collapsingToolbarLayout.setTitle(getString(R.string.exhibition_details));
                    isTitleShown = true;
                } else if (isTitleShown) {
                    // Cleared only when it was shown, so ordinary scroll callbacks don't reset the
                    // title again and again.
                    collapsingToolbarLayout.setTitle(" ");
                    isTitleShown = false;
                }
            }
        };

        appBarLayout.addOnOffsetChangedListener(listener);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A blank title keeps the toolbar empty until the offset listener sets it.
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageView = (ImageView) findViewById(R.id.image_view_event);
        mapImageView = (ImageView) findViewById(R.id.image_view_map);

        categoryView = (TextView) findViewById(R.id.text_view_event_category);
        eventNameView = (TextView) findViewById(R.id.text_view_event_name);
        dateView = (TextView) findViewById(R.id.text_view_event_date);
        countdownView = (TextView) findViewById(R.id.text_view_countdown);
        websiteView = (TextView) findViewById(R.id.text_view_visit_website);
        locationView = (TextView) findViewById(R.id.text_view_event_location);
        directionsView = (TextView) findViewById(R.id.text_view_get_directions);
        addToCalendarButton = (Button) findViewById(R.id.button_add_to_calendar);
        // The button and the floating action button below share one listener, so both open the
        // same confirmation dialog.
        addToCalendarButton.setOnClickListener(addToCalendarListener);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setImageDrawable(new IconDrawable(context, MaterialCommunityIcons.mdi_calendar_plus)
                .actionBarSize()
                .color(Color.WHITE));
        fab.setOnClickListener(addToCalendarListener);

        websiteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!(eventUrl.startsWith("http://") || eventUrl.startsWith("https://"))) {
                    eventUrl = "http://" + eventUrl;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(eventUrl));
                // If no app can view the URI, a generic error toast is shown instead of letting
                // the exception escape.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    com.noelchew.util.ui.ToastHelper.showToast(context, R.string.error_occurred);
                }
            }
        });

        // With no image URL the bundled no_image drawable is loaded and the enter transition is
        // never postponed.
        if (TextUtils.isEmpty(exhibition.getImageUrl())) {
            Glide.with(this).load(R.drawable.no_image).into(imageView);
        } else {
            // Hold the shared element transition until the image has loaded or failed
            supportPostponeEnterTransition();

            GlideApp
                    .with(this)
                    .load(exhibition.getImageUrl())
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Failure also resumes the transition; returning false lets Glide
                            // still put the error drawable into the view.
                            supportStartPostponedEnterTransition();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable itself after the
                            // transition is resumed.
                            supportStartPostponedEnterTransition();
                            return false;
                        }
                    })
                    .placeholder(R.drawable.placeholder_rect)

                    .error(R.drawable.no_image)
                    .into(imageView);
        }

        // Opens the same image URL full screen, passing the header view for a shared-element
        // transition.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FullScreenExhibitionImageActivity.start(ExhibitionDetailsActivity.this, imageUrl, imageView);
            }
        });

        categoryView.setText(categoryName);
        eventNameView.setText(eventName);

        startCalendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");

        // On a ParseException startCalendar keeps the current time from getInstance, so today's
        // date is shown and used.
        try {
            Date startDateObject = df.parse(startDate);
            startCalendar.setTime(startDateObject);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Fixes the start at 00:01:00.000 local time on the parsed day.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 1);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);

        // Cloned so that moving the end does not move the start. For example, numberOfDays 3 puts
        // the end two days after the start, and numberOfDays 1 leaves both on the same day.
        endCalendar = (Calendar) startCalendar.clone();
        endCalendar.add(Calendar.DAY_OF_YEAR, numberOfDays - 1);

        String language = LanguagePrefs.getPreferredLanguage(context);

        String dateFormat;

        // Any preferred language containing "zh" uses the Chinese year-month-day pattern; all
        // others use day, full month name and year.
        if (language.contains("zh")) {
            dateFormat = "yyyy年M月d日";
        } else {
            dateFormat = "d MMMM yyyy";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        // Single-day (or shorter) exhibitions show one date; longer ones show "start - end" in the
        // same pattern.
        if (numberOfDays <= 1) {
            dateView.setText(sdf.format(startCalendar.getTime()));
        } else {
            dateView.setText(sdf.format(startCalendar.getTime()) + " - " + sdf.format(endCalendar.getTime()));
        }

        countdownView.setText(exhibition.getCountdownText(context));

        // Runs 200 ms later and reads the map view's width and height at that moment. The static
        // map is requested 600 pixels wide, with a height chosen to match the view's shape.
        mapImageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d("ExhibitionDetlsAct", "Map ImageView width: " + mapImageView.getWidth());
                Log.d("ExhibitionDetlsAct", "Map ImageView height: " + mapImageView.getHeight());

                final int resultMapWidth = 600;
                int viewWidth = mapImageView.getWidth();
                int viewHeight = mapImageView.getHeight();
                // A zero height makes the ratio infinite, which turns the map height computed
                // below into 0.
                float viewAspectRatio = (float) viewWidth / viewHeight;

                // Example: a 1080x540 view has ratio 2.0, so the map is requested at 600x300.
                int resultMapHeight = (int) (resultMapWidth / viewAspectRatio);

                Log.d("ExhibitionDetlsAct", "Map width: " + resultMapWidth);
                Log.d("ExhibitionDetlsAct", "Map height: " + resultMapHeight);

                // MapUtils builds the static map URL from the coordinates and the computed size,
                // and a key parameter is appended; if loading fails, no_image is shown.
                GlideApp
                        .with(ExhibitionDetailsActivity.this)
                        .load(com.noelchew.util.map.MapUtils.getStaticMapUrl(
                                latitude,
                                longitude,
                                resultMapWidth,
                                resultMapHeight,
                                17,
                                true) + "&key=YOUR_MAPS_API_KEY")
                        .error(R.drawable.no_image)
                        .into(mapImageView);
            }
        }, 200);

        mapImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens a map at the exhibition's coordinates, labelled with its location text.
                com.noelchew.util.map.MapUtils.openMap(context, String.valueOf(latitude), String.valueOf(longitude), eventLocation);
            }
        });
        locationView.setText(eventLocation);
        directionsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Directions use the location text from the model, not the latitude and longitude.
                com.noelchew.util.map.MapUtils.openDirections(context, exhibition.getEventLocation());
            }
        });
    }

    /**
     * Asks for confirmation first; the negative button only closes the dialog. The positive button
     * sends an all-day ACTION_INSERT to the calendar provider with the start and end in
     * milliseconds, the title and the location, and logs the attempt.
     */
    private View.OnClickListener addToCalendarListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.add_to_calendar_title)
                    .setMessage(String.format(getString(R.string.add_to_calendar_message), eventName))
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_INSERT)
                                        .setData(CalendarContract.Events.CONTENT_URI)
                                        .putExtra(CalendarContract.Events.ALL_DAY, true)
                                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startCalendar.getTimeInMillis())
                                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendar.getTimeInMillis())
                                        .putExtra(CalendarContract.Events.TITLE, eventName)
                                        .putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation);
                                startActivity(intent);
                                logEvent("Exhibition Details Screen", "Started Intent to Save Event");
                            } catch (ActivityNotFoundException e) {
                                com.noelchew.util.ui.ToastHelper.showToast(context, R.string.calendar_app_missing);
                                logEvent("Error", "Failed to save exhibition event because Calendar app is missing.");
                            }
                        }
                    }).create().show();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Routes the up arrow through onBackPressed so the fab is hidden there too.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the floating action button before the normal back handling and exit run.
        fab.hide();
        super.onBackPressed();
    }

    @Override
    protected String getScreenName() {
        // Same tag as the one used by the map size logs in setupViews.
        return "ExhibitionDetlsAct";
    }

    /**
     * Nothing on this screen depends on the loaded user.
     */
    @Override
    protected void onUserLoaded(NcUser user) {
    }
}
