/*
 * Maps this module's layout resource ids to data binding classes, and maps tag strings and
 * variable ids back to their layout ids and names. getDataBinder turns an R.layout id into an
 * index from 1 to 48 through layoutIdMap. It then checks that the root view's tag is exactly
 * "layout/<name>_0" and builds the binding class that the matching case names. getLayoutId goes
 * the other way, from a tag string to the R.layout id, through InnerLayoutIdLookup.
 * convertBrIdToString names variable ids through InnerBrLookup, and collectDependencies supplies
 * one more mapper for layouts this one does not handle.
 */
package com.velrobex.yunocalendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.HolidayActivityBinding;
import com.velrobex.yunocalendar.databinding.ActivityNotesBinding;
import com.velrobex.yunocalendar.databinding.ActivityPhotoViewPagerBinding;
import com.velrobex.yunocalendar.databinding.ActivityRegionAdditionalInfoRegionPickerBinding;
import com.velrobex.yunocalendar.databinding.RegionZonePickerBinding;
import com.velrobex.yunocalendar.databinding.SettingsBinding;
import com.velrobex.yunocalendar.databinding.SplashBinding;
import com.velrobex.yunocalendar.databinding.DialogFragmentCalendarCellDetailsBinding;
import com.velrobex.yunocalendar.databinding.LoadingDialogBinding;
import com.velrobex.yunocalendar.databinding.NotificationDialogBinding;
import com.velrobex.yunocalendar.databinding.ExhibitionDetailBinding;
import com.velrobex.yunocalendar.databinding.FragmentHolidayBinding;
import com.velrobex.yunocalendar.databinding.LongWeekendFragmentBinding;
import com.velrobex.yunocalendar.databinding.FragmentMainHomeBinding;
import com.velrobex.yunocalendar.databinding.YearActionItemsBinding;
import com.velrobex.yunocalendar.databinding.FragmentMainYearGalleryItemsBinding;
import com.velrobex.yunocalendar.databinding.DividerProgressListBinding;
import com.velrobex.yunocalendar.databinding.MainScreenBinding;
import com.velrobex.yunocalendar.databinding.PhotoRegionBinding;
import com.velrobex.yunocalendar.databinding.MainScreenActionBinding;
import com.velrobex.yunocalendar.databinding.GalleryItemBinding;
import com.velrobex.yunocalendar.databinding.ItemCalendarCellDetailsEventsBinding;
import com.velrobex.yunocalendar.databinding.FestDayItemBinding;
import com.velrobex.yunocalendar.databinding.EventItemBinding;
import com.velrobex.yunocalendar.databinding.ItemNotesBinding;
import com.velrobex.yunocalendar.databinding.ItemMonthHeaderBinding;
import com.velrobex.yunocalendar.databinding.ExhibitionItemBinding;
import com.velrobex.yunocalendar.databinding.FestDayBinding;
import com.velrobex.yunocalendar.databinding.HolidayCellBinding;
import com.velrobex.yunocalendar.databinding.ItemStringBinding;
import com.velrobex.yunocalendar.databinding.ActionItemBinding;
import com.velrobex.yunocalendar.databinding.CalendarCellBinding;
import com.velrobex.yunocalendar.databinding.CellCopyrightBinding;
import com.velrobex.yunocalendar.databinding.ActionRowBinding;
import com.velrobex.yunocalendar.databinding.ItemGalleryBinding;
import com.velrobex.yunocalendar.databinding.LayoutMonthCalendarBinding;
import com.velrobex.yunocalendar.databinding.ZodiacItemBinding;
import com.velrobex.yunocalendar.databinding.CalCellDetailBinding;
import com.velrobex.yunocalendar.databinding.CellFestivalBinding;
import com.velrobex.yunocalendar.databinding.YearActionItemBinding;
import com.velrobex.yunocalendar.databinding.TagItemBinding;
import com.velrobex.yunocalendar.databinding.WeekNumberCellBinding;
import com.velrobex.yunocalendar.databinding.CalCellBinding;
import com.velrobex.yunocalendar.databinding.CalCellCompactBinding;
import com.velrobex.yunocalendar.databinding.ZodiacFooterBinding;
import com.velrobex.yunocalendar.databinding.ActionCardBinding;
import com.velrobex.yunocalendar.databinding.EmptyStateBinding;
import com.velrobex.yunocalendar.databinding.PagerScreenBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding or removing a layout touches three places that must agree: an entry in layoutIdMap, a
 * case with the same index in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A mismatch shows only at run time, as a null binding or an
 * IllegalArgumentException when that layout is bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the switch indices 1 through 48. SparseIntArray.get
   * returns 0 for an absent key, so the indices start at 1 and 0 means the layout is not handled
   * here. The initial capacity matches the 48 entries put below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(48);

  static {
    // The indices follow the alphabetical order of the layout names, but they only need to be
    // unique, positive and equal to the case that builds the binding. For example,
    // R.layout.activity_holidays maps to 1, and case 1 checks its tag and builds it.
    layoutIdMap.put(R.layout.activity_holidays, 1);
    layoutIdMap.put(R.layout.activity_interactive_screens, 2);
    layoutIdMap.put(R.layout.activity_main, 3);
    layoutIdMap.put(R.layout.activity_notes, 4);
    layoutIdMap.put(R.layout.activity_photo_view_pager, 5);
    layoutIdMap.put(R.layout.activity_region_additional_info_region_picker, 6);
    layoutIdMap.put(R.layout.activity_region_additional_info_zone_picker, 7);
    layoutIdMap.put(R.layout.activity_settings, 8);
    layoutIdMap.put(R.layout.activity_splash, 9);
    layoutIdMap.put(R.layout.dialog_fragment_calendar_cell_details, 10);
    layoutIdMap.put(R.layout.dialog_fragment_loading, 11);
    layoutIdMap.put(R.layout.dialog_fragment_notification, 12);
    layoutIdMap.put(R.layout.fragment_exhibition_list, 13);
    layoutIdMap.put(R.layout.fragment_holiday, 14);
    layoutIdMap.put(R.layout.fragment_long_weekend, 15);
    layoutIdMap.put(R.layout.fragment_main_home, 16);
    layoutIdMap.put(R.layout.fragment_main_year_action_items, 17);
    layoutIdMap.put(R.layout.fragment_main_year_gallery_items, 18);
    layoutIdMap.put(R.layout.fragment_more_info, 19);
    layoutIdMap.put(R.layout.fragment_school_terms, 20);
    layoutIdMap.put(R.layout.fragment_year_action_item, 21);
    layoutIdMap.put(R.layout.fragment_year_gallery_item, 22);
    layoutIdMap.put(R.layout.item_calendar_cell_details_events, 23);
    layoutIdMap.put(R.layout.item_calendar_cell_details_festival, 24);
    layoutIdMap.put(R.layout.item_calendar_event_home, 25);
    layoutIdMap.put(R.layout.item_calendar_notes_2, 26);
    layoutIdMap.put(R.layout.item_calendar_notes_2_header, 27);
    layoutIdMap.put(R.layout.item_exhibition, 28);
    layoutIdMap.put(R.layout.item_festive_day_home, 29);
    layoutIdMap.put(R.layout.item_holiday, 30);
    layoutIdMap.put(R.layout.item_string, 31);
    layoutIdMap.put(R.layout.layout_calendar_event_home_last_view, 32);
    layoutIdMap.put(R.layout.layout_double_festive_day_cell_view, 33);
    layoutIdMap.put(R.layout.layout_empty_cell_view, 34);
    layoutIdMap.put(R.layout.layout_festive_day_home_footer, 35);
    layoutIdMap.put(R.layout.layout_gallery_item, 36);
    layoutIdMap.put(R.layout.layout_month_calendar, 37);
    layoutIdMap.put(R.layout.layout_monthly_chinese_zodiac, 38);
    layoutIdMap.put(R.layout.layout_normal_day_cell_view, 39);
    layoutIdMap.put(R.layout.layout_single_festive_day_cell_view, 40);
    layoutIdMap.put(R.layout.layout_square_action_item, 41);
    layoutIdMap.put(R.layout.layout_tongsheng_activity, 42);
    layoutIdMap.put(R.layout.layout_week_number, 43);
    layoutIdMap.put(R.layout.layout_weekday_label, 44);
    layoutIdMap.put(R.layout.layout_weekend_cell_view, 45);
    layoutIdMap.put(R.layout.layout_zodiac_empty_view_small, 46);
    layoutIdMap.put(R.layout.list_item_empty_view, 47);
    // 48 is the highest index and the highest case in the switch. A further layout would need
    // index 49 here, a case 49 in getDataBinder and its tag string in InnerLayoutIdLookup.
    layoutIdMap.put(R.layout.list_item_empty_view_small, 48);
  }

  /**
   * Builds the binding for a layout with a single root view. Trace for R.layout.activity_main:
   * layoutIdMap gives 3, the root's tag must equal "layout/activity_main_0", and case 3 returns a
   * MainScreenBinding. If the root carries another layout's tag, such as
   * "layout/activity_notes_0", the method throws IllegalArgumentException naming activity_main and
   * quoting that tag. An id absent from layoutIdMap returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Zero means the id is not one of this module's layouts, so the tag is never read and the
    // method falls through to the null return.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. That string ties the inflated view to one layout and so
      // to one binding class.
      final Object tag = view.getTag();
      // A null tag fails here for every known layout, before any case runs, so an untagged root
      // never reaches the per-layout IllegalArgumentException.
      if(tag == null) {
        // This is a plain RuntimeException, not an IllegalArgumentException, so code that catches
        // only IllegalArgumentException for a wrong tag does not catch a missing one.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals, so the tag must be that exact String,
      // including the trailing _0. There is no default branch because layoutIdMap only yields
      // values from 1 to 48.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_holidays_0".equals(tag)) {
            // The three holiday layouts use three different classes: HolidayActivityBinding here,
            // FragmentHolidayBinding in case 14 and HolidayCellBinding in case 30.
            return new HolidayActivityBinding(bindingComponent, view);
          }
          // Reached for any non-null tag other than the exact expected string, including a valid
          // tag that belongs to another layout in this table.
          throw new IllegalArgumentException("The tag for activity_holidays is invalid. Received: " + tag);
        }
        // From here on most binding class names (the names the screens use) do not follow the
        // layout name. Find the layout by the tag string, not by the class.
        case  2: {
          if ("layout/activity_interactive_screens_0".equals(tag)) {
            return new PagerScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_interactive_screens is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_main_0".equals(tag)) {
            // MainScreenBinding belongs to activity_main only, while MainScreenActionBinding,
            // despite the shared prefix, is built by case 21 for fragment_year_action_item.
            return new MainScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_notes_0".equals(tag)) {
            return new ActivityNotesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notes is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_photo_view_pager_0".equals(tag)) {
            return new ActivityPhotoViewPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_view_pager is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_region_additional_info_region_picker_0".equals(tag)) {
            return new ActivityRegionAdditionalInfoRegionPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_region_additional_info_region_picker is invalid. Received: " + tag);
        }
        case  7: {
          // The zone picker's tag and case 6's region picker tag share everything up to the last
          // word, and the two build unrelated classes: RegionZonePickerBinding here and
          // ActivityRegionAdditionalInfoRegionPickerBinding there.
          if ("layout/activity_region_additional_info_zone_picker_0".equals(tag)) {
            return new RegionZonePickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_region_additional_info_zone_picker is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_fragment_calendar_cell_details_0".equals(tag)) {
            return new DialogFragmentCalendarCellDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_calendar_cell_details is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_fragment_loading_0".equals(tag)) {
            return new LoadingDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_loading is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_fragment_notification_0".equals(tag)) {
            return new NotificationDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_notification is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_exhibition_list_0".equals(tag)) {
            // ExhibitionDetailBinding is built for the list layout fragment_exhibition_list, while
            // each row layout item_exhibition gets ExhibitionItemBinding in case 28.
            return new ExhibitionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exhibition_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_holiday_0".equals(tag)) {
            return new FragmentHolidayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_holiday is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_long_weekend_0".equals(tag)) {
            return new LongWeekendFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_long_weekend is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_main_year_action_items_0".equals(tag)) {
            // The plural YearActionItemsBinding is for fragment_main_year_action_items. The
            // singular YearActionItemBinding belongs to layout_square_action_item in case 41, and
            // fragment_year_action_item in case 21 uses MainScreenActionBinding.
            return new YearActionItemsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_year_action_items is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_main_year_gallery_items_0".equals(tag)) {
            return new FragmentMainYearGalleryItemsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_year_gallery_items is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_more_info_0".equals(tag)) {
            return new DividerProgressListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_info is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_school_terms_0".equals(tag)) {
            return new PhotoRegionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_terms is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_year_action_item_0".equals(tag)) {
            return new MainScreenActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_action_item is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_year_gallery_item_0".equals(tag)) {
            // GalleryItemBinding serves fragment_year_gallery_item. The word-swapped
            // ItemGalleryBinding serves layout_gallery_item in case 36, so the two are not
            // interchangeable.
            return new GalleryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_gallery_item is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_calendar_cell_details_events_0".equals(tag)) {
            return new ItemCalendarCellDetailsEventsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_cell_details_events is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_calendar_cell_details_festival_0".equals(tag)) {
            // FestDayItemBinding is for the festival row of the cell details dialog.
            // FestDayBinding, in case 29, is for item_festive_day_home.
            return new FestDayItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_cell_details_festival is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_calendar_event_home_0".equals(tag)) {
            return new EventItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_event_home is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_calendar_notes_2_0".equals(tag)) {
            return new ItemNotesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_notes_2 is invalid. Received: " + tag);
        }
        case  27: {
          // This tag and case 26's "layout/item_calendar_notes_2_0" share the prefix up to _2.
          // Because each is compared whole, including its own trailing _0, neither tag is accepted
          // by the other case.
          if ("layout/item_calendar_notes_2_header_0".equals(tag)) {
            return new ItemMonthHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_notes_2_header is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_exhibition_0".equals(tag)) {
            return new ExhibitionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_exhibition is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_festive_day_home_0".equals(tag)) {
            return new FestDayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_festive_day_home is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_holiday_0".equals(tag)) {
            return new HolidayCellBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_holiday is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_string_0".equals(tag)) {
            return new ItemStringBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_string is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/layout_calendar_event_home_last_view_0".equals(tag)) {
            // The last-view footer of the home events list gets ActionItemBinding, while the event
            // rows themselves use EventItemBinding in case 25.
            return new ActionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_event_home_last_view is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/layout_double_festive_day_cell_view_0".equals(tag)) {
            return new CalendarCellBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_double_festive_day_cell_view is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/layout_empty_cell_view_0".equals(tag)) {
            // Four empty-view layouts map to four different classes: CellCopyrightBinding here,
            // ZodiacFooterBinding in case 46, ActionCardBinding in case 47 and EmptyStateBinding
            // in case 48.
            return new CellCopyrightBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_cell_view is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/layout_festive_day_home_footer_0".equals(tag)) {
            return new ActionRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_festive_day_home_footer is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/layout_gallery_item_0".equals(tag)) {
            return new ItemGalleryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_gallery_item is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/layout_month_calendar_0".equals(tag)) {
            return new LayoutMonthCalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_month_calendar is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/layout_monthly_chinese_zodiac_0".equals(tag)) {
            return new ZodiacItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_monthly_chinese_zodiac is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/layout_normal_day_cell_view_0".equals(tag)) {
            // The calendar cell layouts are spread across five classes by cell kind. The double
            // festive day gets CalendarCellBinding (33), the normal day CalCellDetailBinding
            // (here), the single festive day CellFestivalBinding (40), the weekday label
            // CalCellBinding (44) and the weekend cell CalCellCompactBinding (45).
            return new CalCellDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_normal_day_cell_view is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/layout_single_festive_day_cell_view_0".equals(tag)) {
            return new CellFestivalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_single_festive_day_cell_view is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/layout_square_action_item_0".equals(tag)) {
            // This is the singular YearActionItemBinding. The plural class in case 17 belongs to a
            // different layout.
            return new YearActionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_square_action_item is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/layout_tongsheng_activity_0".equals(tag)) {
            return new TagItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_tongsheng_activity is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/layout_week_number_0".equals(tag)) {
            return new WeekNumberCellBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_week_number is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/layout_weekday_label_0".equals(tag)) {
            // Despite the similar names, this weekday label's CalCellBinding and the weekend
            // cell's CalCellCompactBinding in case 45 come from different layouts.
            return new CalCellBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_weekday_label is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/layout_weekend_cell_view_0".equals(tag)) {
            return new CalCellCompactBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_weekend_cell_view is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/layout_zodiac_empty_view_small_0".equals(tag)) {
            // The small zodiac empty view gets ZodiacFooterBinding, while the monthly zodiac
            // layout in case 38 gets ZodiacItemBinding.
            return new ZodiacFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_zodiac_empty_view_small is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/list_item_empty_view_0".equals(tag)) {
            return new ActionCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty_view is invalid. Received: " + tag);
        }
        // list_item_empty_view_small binds to EmptyStateBinding, not to case 47's
        // ActionCardBinding. The two tags differ only by the _small suffix, so keep them
        // apart when editing.
        case  48: {
          if ("layout/list_item_empty_view_small_0".equals(tag)) {
            return new EmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty_view_small is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdMap has no entry for layoutId, because every case either returns
    // or throws.
    return null;
  }

  /**
   * Array form of the lookup, given several root views for one layout. A null or empty array
   * returns null before any lookup. For a known layout only views[0] is checked for a tag, and
   * since the switch lists no case, a tagged first view still ends in null. An untagged first view
   * throws the same RuntimeException as the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same index lookup as the single-view form. An id not in layoutIdMap gives 0 and returns null
    // without reading any view.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a tag string back into its R.layout id, the reverse of the tag checks in getDataBinder.
   * For example, "layout/activity_main_0" gives R.layout.activity_main. A null tag and an unknown
   * tag both give 0, the same "not handled" value that layoutIdMap uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here runs its static initializer, so its HashMap is
    // built only when a tag lookup first happens. JVM class initialization runs that block once,
    // even with concurrent callers.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing means an unknown tag gets 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns "_all" for 0, "viewModel" for 1 and null for any other id, because SparseArray.get
   * yields null for an absent key. InnerBrLookup is initialized on the first call, in the same way
   * as InnerLayoutIdLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new one-element list on each call, holding a fresh mapper from the data binding base
   * adapters library. Layouts and ids that this class does not know can then be resolved by that
   * mapper. The list capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable names indexed by id. Id 0, "_all", is the data binding library's id for a
   * change to every property at once.
   */
  private static class InnerBrLookup {
    // Every layout's variable (viewModel, presenter, handler, actions, cellModel) is set with id 1.
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // Only these two ids have names, so convertBrIdToString returns null for any id above 1.
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Maps tag strings to R.layout ids. Each key must be exactly the string the matching case
   * compares, including the _0 suffix, or getLayoutId returns 0 for a tag that getDataBinder would
   * accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 48 tags, one per layoutIdMap entry.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Example round trip: "layout/activity_holidays_0" gives R.layout.activity_holidays, which
      // layoutIdMap turns into 1, and case 1 then accepts the same tag.
      sKeys.put("layout/activity_holidays_0", R.layout.activity_holidays);
      sKeys.put("layout/activity_interactive_screens_0", R.layout.activity_interactive_screens);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_notes_0", R.layout.activity_notes);
      sKeys.put("layout/activity_photo_view_pager_0", R.layout.activity_photo_view_pager);
      sKeys.put("layout/activity_region_additional_info_region_picker_0", R.layout.activity_region_additional_info_region_picker);
      sKeys.put("layout/activity_region_additional_info_zone_picker_0", R.layout.activity_region_additional_info_zone_picker);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_fragment_calendar_cell_details_0", R.layout.dialog_fragment_calendar_cell_details);
      sKeys.put("layout/dialog_fragment_loading_0", R.layout.dialog_fragment_loading);
      sKeys.put("layout/dialog_fragment_notification_0", R.layout.dialog_fragment_notification);
      sKeys.put("layout/fragment_exhibition_list_0", R.layout.fragment_exhibition_list);
      sKeys.put("layout/fragment_holiday_0", R.layout.fragment_holiday);
      sKeys.put("layout/fragment_long_weekend_0", R.layout.fragment_long_weekend);
      sKeys.put("layout/fragment_main_home_0", R.layout.fragment_main_home);
      sKeys.put("layout/fragment_main_year_action_items_0", R.layout.fragment_main_year_action_items);
      sKeys.put("layout/fragment_main_year_gallery_items_0", R.layout.fragment_main_year_gallery_items);
      sKeys.put("layout/fragment_more_info_0", R.layout.fragment_more_info);
      sKeys.put("layout/fragment_school_terms_0", R.layout.fragment_school_terms);
      sKeys.put("layout/fragment_year_action_item_0", R.layout.fragment_year_action_item);
      sKeys.put("layout/fragment_year_gallery_item_0", R.layout.fragment_year_gallery_item);
      sKeys.put("layout/item_calendar_cell_details_events_0", R.layout.item_calendar_cell_details_events);
      sKeys.put("layout/item_calendar_cell_details_festival_0", R.layout.item_calendar_cell_details_festival);
      sKeys.put("layout/item_calendar_event_home_0", R.layout.item_calendar_event_home);
      sKeys.put("layout/item_calendar_notes_2_0", R.layout.item_calendar_notes_2);
      sKeys.put("layout/item_calendar_notes_2_header_0", R.layout.item_calendar_notes_2_header);
      sKeys.put("layout/item_exhibition_0", R.layout.item_exhibition);
      sKeys.put("layout/item_festive_day_home_0", R.layout.item_festive_day_home);
      sKeys.put("layout/item_holiday_0", R.layout.item_holiday);
      sKeys.put("layout/item_string_0", R.layout.item_string);
      sKeys.put("layout/layout_calendar_event_home_last_view_0", R.layout.layout_calendar_event_home_last_view);
      sKeys.put("layout/layout_double_festive_day_cell_view_0", R.layout.layout_double_festive_day_cell_view);
      sKeys.put("layout/layout_empty_cell_view_0", R.layout.layout_empty_cell_view);
      sKeys.put("layout/layout_festive_day_home_footer_0", R.layout.layout_festive_day_home_footer);
      sKeys.put("layout/layout_gallery_item_0", R.layout.layout_gallery_item);
      sKeys.put("layout/layout_month_calendar_0", R.layout.layout_month_calendar);
      sKeys.put("layout/layout_monthly_chinese_zodiac_0", R.layout.layout_monthly_chinese_zodiac);
      sKeys.put("layout/layout_normal_day_cell_view_0", R.layout.layout_normal_day_cell_view);
      sKeys.put("layout/layout_single_festive_day_cell_view_0", R.layout.layout_single_festive_day_cell_view);
      sKeys.put("layout/layout_square_action_item_0", R.layout.layout_square_action_item);
      sKeys.put("layout/layout_tongsheng_activity_0", R.layout.layout_tongsheng_activity);
      sKeys.put("layout/layout_week_number_0", R.layout.layout_week_number);
      sKeys.put("layout/layout_weekday_label_0", R.layout.layout_weekday_label);
      sKeys.put("layout/layout_weekend_cell_view_0", R.layout.layout_weekend_cell_view);
      sKeys.put("layout/layout_zodiac_empty_view_small_0", R.layout.layout_zodiac_empty_view_small);
      sKeys.put("layout/list_item_empty_view_0", R.layout.list_item_empty_view);
      // The plain and _small empty-view tags are separate keys with separate ids. HashMap matches
      // whole strings, so a lookup for one never returns the other.
      sKeys.put("layout/list_item_empty_view_small_0", R.layout.list_item_empty_view_small);
    }
  }
}
