/*
 * Static helpers that apply values to Android views. The list setters read the RecyclerView's
 * current adapter, test or cast it to a concrete type and hand the list to it, so an adapter must
 * be attached before they run; a null adapter skips the update. The image loaders go through Glide
 * with shared placeholder and error drawables, each first checked by isContextUnusable. The
 * remaining helpers change layout params, text appearance and colors directly; the class has no
 * fields, so calls share no state.
 */
package com.velrobex.yunocalendar.revamp.binding;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.GlideApp;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.ui.colortag.HighlightTagAdapter;
import com.velrobex.yunocalendar.revamp.ui.colortag.PlainTagAdapter;
import com.velrobex.yunocalendar.revamp.ui.eventlist.EventAdapter;
import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventsAdapter;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CalendarCellAdapter;
import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacListAdapter;
import com.velrobex.yunocalendar.revamp.ui.month.header.WeekNumberAdapter;
import com.velrobex.yunocalendar.revamp.ui.exhibition.adapter.ExhibitionAdapter;
import com.velrobex.yunocalendar.revamp.ui.festive.FestDayAdapter;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter.HolidayListAdapter;
import com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter.YearActionAdapter;
import com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter.GalleryAdapter;
import com.velrobex.yunocalendar.revamp.ui.notes.adapter.NotesAdapter;
import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringListAdapter;

import java.util.List;

import logging.Logger;

public final class BindingAdapters {

    /**
     * The attached adapter must be a YearActionAdapter: a null adapter skips the call, and any
     * other type throws ClassCastException at the cast.
     */
    public static void setMainScreenActionItems(RecyclerView recyclerView , List<MainScreenActionItem> items){
        YearActionAdapter adapter = (YearActionAdapter) recyclerView.getAdapter();
        if (adapter != null){
            adapter.addItems(items);
        }
    }

    public static void setGalleryItems(RecyclerView recyclerView , List<GalleryItem> items){
        GalleryAdapter adapter = (GalleryAdapter) recyclerView.getAdapter();
        if (adapter != null){
            adapter.addItems(items);
        }
    }

    /**
     * Same cast rule as setMainScreenActionItems, with a CalendarCellAdapter whose replaceCells
     * receives the list.
     */
    public static void setCalCells(RecyclerView recyclerView , List<CalCell> calCells){
        CalendarCellAdapter adapter = (CalendarCellAdapter) recyclerView.getAdapter();
        if (adapter != null){
            adapter.replaceCells(calCells);
        }
    }

    public static void setChineseZodiacs(RecyclerView recyclerView , List<ChineseZodiac> chineseZodiacs){
        ZodiacListAdapter adapter = (ZodiacListAdapter) recyclerView.getAdapter();
        if (adapter != null){
            adapter.replaceZodiacs(chineseZodiacs);
        }
    }

    public static void setCalendarItems(RecyclerView recyclerView , List<CalendarEvent> events){
        // A null adapter fails this instanceof test and falls through to the else branch, where
        // casting null succeeds and the null check skips the update.
        if (recyclerView.getAdapter() instanceof CellEventsAdapter){
            CellEventsAdapter adapter = (CellEventsAdapter) recyclerView.getAdapter();
            if (adapter != null){
                adapter.setEvents(events);
            }
        }
        else {
            // Any non-null adapter that is not a CellEventsAdapter must be an EventAdapter, or
            // this cast throws.
            EventAdapter adapter = (EventAdapter) recyclerView.getAdapter();
            if (adapter != null){
                adapter.setEvents(events);
            }
        }
    }

    /**
     * Checks HolidayListAdapter, then the home FestDayAdapter, and falls back to the cell details' FestDayAdapter. The
     * fallback cast throws for any other non-null adapter type.
     */
    public static void setFestDays(RecyclerView recyclerView , List<FestDay> festDays){
        if (recyclerView.getAdapter() instanceof HolidayListAdapter){
            HolidayListAdapter adapter = (HolidayListAdapter) recyclerView.getAdapter();
            if (adapter != null){
                adapter.replaceHolidays(festDays);
            }
        }
        else if (recyclerView.getAdapter() instanceof FestDayAdapter){
            FestDayAdapter adapter = (FestDayAdapter) recyclerView.getAdapter();
            if (adapter != null){
                adapter.setDays(festDays);
            }
        }
        else {
            // A null adapter also lands here because both instanceof tests reject null; the cast
            // of null passes and the null check skips it.
            com.velrobex.yunocalendar.revamp.ui.holidaycell.FestDayAdapter adapter = (com.velrobex.yunocalendar.revamp.ui.holidaycell.FestDayAdapter) recyclerView.getAdapter();
            if (adapter != null){
                adapter.setDays(festDays);
            }
        }
    }

    public static void setStringItems(RecyclerView recyclerView , List<String> tags){
        // The checks run in order and the first match wins, so if one listed adapter type extends
        // another, it is handled by the earlier branch's method.
        if (recyclerView.getAdapter() instanceof HighlightTagAdapter){
            HighlightTagAdapter adapter = (HighlightTagAdapter) recyclerView.getAdapter();
            if (adapter != null){
                adapter.setTags(tags);
            }
        }
        else if (recyclerView.getAdapter() instanceof PlainTagAdapter){
            PlainTagAdapter adapter = (PlainTagAdapter) recyclerView.getAdapter();
            if (adapter != null){
                adapter.setTags(tags);
            }
        }
        else if (recyclerView.getAdapter() instanceof WeekNumberAdapter){
            WeekNumberAdapter adapter = (WeekNumberAdapter) recyclerView.getAdapter();
            if (adapter != null){
                adapter.setItems(tags);
            }
        }
        else if (recyclerView.getAdapter() instanceof StringListAdapter){
            StringListAdapter adapter = (StringListAdapter) recyclerView.getAdapter();
            if (adapter != null){
                adapter.refreshItems(tags);
            }
        }
        else{
            // Reached both for a null adapter and for an unlisted adapter type, and only the
            // latter also logs the adapter's toString. Nothing is thrown, so the list is dropped
            // after logging.
            Logger.error("BindingAdapter error in addStringItems - missing Adapter!");
            if (recyclerView.getAdapter() != null){
                Logger.error("Adapter: " + recyclerView.getAdapter().toString());
            }
        }
    }

    /**
     * Passes the list to appendItems, while the other list setters here call replace or set
     * methods.
     */
    public static void setExhibitions(RecyclerView recyclerView , List<Exhibition> exhibitions){
        ExhibitionAdapter adapter = (ExhibitionAdapter) recyclerView.getAdapter();
        if (adapter != null){
            adapter.appendItems(exhibitions);
        }
    }

    public static void setNotes(RecyclerView recyclerView , List<CalendarNotes2> calendarNotes2s){
        NotesAdapter adapter = (NotesAdapter) recyclerView.getAdapter();
        if (adapter != null){
            adapter.replaceNotes(calendarNotes2s);
        }
    }

    /**
     * Returns before touching Glide when the context is null or a finishing or destroyed activity,
     * since Glide rejects loads for a destroyed activity. Otherwise placeholder shows until the
     * load completes, and no_image replaces it if the load fails.
     */
    public static void loadImage(ImageView imageView, String url){
        Context context = imageView.getContext();
        if (isContextUnusable(context)){
            return;
        }
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.no_image)
                .into(imageView);
    }

    /**
     * Same guard and drawables as loadImage, but the model is a drawable resource id instead of a
     * URL.
     */
    public static void loadImageResource(ImageView imageView, int resId){
        Context context = imageView.getContext();
        if (isContextUnusable(context)){
            return;
        }
        GlideApp.with(context)
                .load(resId)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.no_image)
                .into(imageView);
    }

    public static void loadRoundedImage(RoundedImageView imageView , String url , int resId){
        Context context = imageView.getContext();
        if (isContextUnusable(context)){
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either one loads resId. Any non-empty
        // url wins over resId even if that load fails, in which case no_image shows, not resId.
        if (!TextUtils.isEmpty(url)){
            GlideApp.with(context)
                    .load(url)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.no_image)
                    .into(imageView);
        }
        else {
            GlideApp.with(context)
                    .load(resId)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.no_image)
                    .into(imageView);
        }
    }

    /**
     * True for a null context, or for an Activity or AppCompatActivity that is finishing or destroyed. Any other
     * Context type returns false without further checks.
     */
    private static boolean isContextUnusable(Context context){
        if (context == null){
            return true;
        }
        if (context instanceof Activity){
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can check
            // only isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                Activity activity = (Activity) context;
                return (activity.isDestroyed() || activity.isFinishing());
            }
            else {
                return ((Activity)context).isFinishing();
            }
        }
        else if (context instanceof AppCompatActivity){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                AppCompatActivity activity = (AppCompatActivity) context;
                return (activity.isDestroyed() || activity.isFinishing());
            }
            else {
                return ((AppCompatActivity)context).isFinishing();
            }
        }

        return false;
    }

    /**
     * getLayoutParams returns null on a view that has none yet, which would throw here, so the
     * view needs params from inflation or a parent first. The float is truncated, so 48.9f becomes
     * 48 pixels. Passing the params back through setLayoutParams makes the view request a new
     * layout.
     */
    public static void setViewHeight(View view, float height){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int)height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The cast requires RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout.
     * isSet false adds nothing and leaves any rule already set, so this method can turn alignment
     * on but not off.
     */
    public static void alignParentTop(View view, boolean isSet){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (isSet){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same rules as alignParentTop, applied to the right edge.
     */
    public static void alignParentRight(View view, boolean isSet){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (isSet){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same rules as alignParentTop, applied to the left edge.
     */
    public static void alignParentLeft(View view, boolean isSet){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (isSet){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * anchorId is the id of a sibling in the same RelativeLayout. The rule is always added, with
     * no flag to skip it.
     */
    public static void alignLeftOf(View view, int anchorId){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(RelativeLayout.LEFT_OF , anchorId);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Matching is exact and case-sensitive, and both orders of the combined value map to the
     * bold-italic style. Anything else, such as "Bold" or "", gets the plain small style. A null
     * style throws NullPointerException, as any switch on a null String does.
     */
    public static void setSmallFontStyle(TextView textView, String style){
        switch (style){
            case "italic":
                applyTextAppearance(textView.getContext() , textView , R.style.TextAppearance_FontPath_Italic_Small);
                break;
            case "bold":
                applyTextAppearance(textView.getContext() , textView , R.style.TextAppearance_FontPath_Bold_Small);
                break;
            case "italic|bold":
            case "bold|italic":
                applyTextAppearance(textView.getContext() , textView , R.style.TextAppearance_FontPath_Bold_Italic_Small);
                break;
            default:
                applyTextAppearance(textView.getContext() , textView , R.style.TextAppearance_FontPath_Small);
                break;
        }
    }

    /**
     * Same mapping as setSmallFontStyle, using the large text appearances.
     */
    public static void setLargeFontStyle(TextView textView, String style){
        switch (style){
            case "italic":
                applyTextAppearance(textView.getContext() , textView , R.style.TextAppearance_FontPath_Italic_Large);
                break;
            case "bold":
                applyTextAppearance(textView.getContext() , textView , R.style.TextAppearance_FontPath_Bold_Large);
                break;
            case "italic|bold":
            case "bold|italic":
                applyTextAppearance(textView.getContext() , textView , R.style.TextAppearance_FontPath_Bold_Italic_Large);
                break;
            default:
                applyTextAppearance(textView.getContext() , textView , R.style.TextAppearance_FontPath_Large);
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyTextAppearance(Context context , TextView textView , int resId){
        // setTextAppearance(int) was added in API 23 (M). Earlier releases need the deprecated
        // overload that takes a Context, which is the only use of the context parameter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            textView.setTextAppearance(context , resId );
        }
        else {
            textView.setTextAppearance(resId);
        }
    }

    public static void setImageDrawable(ImageView imageView , Drawable drawable){
        imageView.setImageDrawable(drawable);
    }

    /**
     * color is a packed ARGB value, not a color resource id; a resource id passed here would be
     * read as a color.
     */
    public static void setBackgroundColor(View view , int color){
        view.setBackgroundColor(color);
    }

    /**
     * CardView draws its own rounded, elevated background, so the color goes through
     * setCardBackgroundColor; View.setBackgroundColor would replace that background.
     */
    public static void setCardBackgroundColor(CardView cardView , int color){
        cardView.setCardBackgroundColor(color);
    }

}
