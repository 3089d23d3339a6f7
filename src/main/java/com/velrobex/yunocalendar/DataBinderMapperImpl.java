package com.velrobex.yunocalendar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.ActivityHolidaysBinding;
import com.velrobex.yunocalendar.databinding.ActivityNotesBinding;
import com.velrobex.yunocalendar.databinding.ActivityPhotoViewPagerBinding2;
import com.velrobex.yunocalendar.databinding.ActivityRegionAdditionalInfoRegionPickerBinding;
import com.velrobex.yunocalendar.databinding.ActivityRegionAdditionalInfoZonePickerBinding;
import com.velrobex.yunocalendar.databinding.ActivitySettingsBinding;
import com.velrobex.yunocalendar.databinding.SplashBinding;
import com.velrobex.yunocalendar.databinding.DialogFragmentCalendarCellDetailsBinding;
import com.velrobex.yunocalendar.databinding.DialogFragmentLoadingBinding;
import com.velrobex.yunocalendar.databinding.DialogFragmentNotificationBinding;
import com.velrobex.yunocalendar.databinding.ExhibitionDetailBinding;
import com.velrobex.yunocalendar.databinding.FragmentHolidayBinding2;
import com.velrobex.yunocalendar.databinding.FragmentLongWeekendBinding;
import com.velrobex.yunocalendar.databinding.FragmentMainHomeBinding2;
import com.velrobex.yunocalendar.databinding.FragmentMainYearActionItemsBinding;
import com.velrobex.yunocalendar.databinding.FragmentMainYearGalleryItemsBinding;
import com.velrobex.yunocalendar.databinding.FragmentMoreInfoBinding;
import com.velrobex.yunocalendar.databinding.MainScreenBinding;
import com.velrobex.yunocalendar.databinding.PhotoRegionBinding;
import com.velrobex.yunocalendar.databinding.MainScreenActionBinding;
import com.velrobex.yunocalendar.databinding.GalleryItemBinding;
import com.velrobex.yunocalendar.databinding.ItemCalendarCellDetailsEventsBinding;
import com.velrobex.yunocalendar.databinding.ItemCalendarCellDetailsFestivalBinding;
import com.velrobex.yunocalendar.databinding.ItemCalendarEventHomeBinding;
import com.velrobex.yunocalendar.databinding.ItemCalendarNotes2Binding;
import com.velrobex.yunocalendar.databinding.ItemCalendarNotes2HeaderBinding;
import com.velrobex.yunocalendar.databinding.ItemExhibitionBinding;
import com.velrobex.yunocalendar.databinding.ItemFestiveDayHomeBinding;
import com.velrobex.yunocalendar.databinding.ItemHolidayBinding;
import com.velrobex.yunocalendar.databinding.ItemStringBinding2;
import com.velrobex.yunocalendar.databinding.LayoutCalendarEventHomeLastViewBinding;
import com.velrobex.yunocalendar.databinding.LayoutDoubleFestiveDayCellViewBinding;
import com.velrobex.yunocalendar.databinding.LayoutEmptyCellViewBinding;
import com.velrobex.yunocalendar.databinding.LayoutFestiveDayHomeFooterBinding;
import com.velrobex.yunocalendar.databinding.LayoutGalleryItemBinding;
import com.velrobex.yunocalendar.databinding.LayoutMonthCalendarBinding2;
import com.velrobex.yunocalendar.databinding.LayoutMonthlyChineseZodiacBinding;
import com.velrobex.yunocalendar.databinding.LayoutNormalDayCellViewBinding;
import com.velrobex.yunocalendar.databinding.LayoutSingleFestiveDayCellViewBinding;
import com.velrobex.yunocalendar.databinding.LayoutSquareActionItemBinding;
import com.velrobex.yunocalendar.databinding.LayoutTongshengActivityBinding;
import com.velrobex.yunocalendar.databinding.LayoutWeekNumberBinding;
import com.velrobex.yunocalendar.databinding.LayoutWeekdayLabelBinding;
import com.velrobex.yunocalendar.databinding.LayoutWeekendCellViewBinding;
import com.velrobex.yunocalendar.databinding.LayoutZodiacEmptyViewSmallBinding;
import com.velrobex.yunocalendar.databinding.ListItemEmptyViewBinding;
import com.velrobex.yunocalendar.databinding.EmptyStateBinding;
import com.velrobex.yunocalendar.databinding.PagerScreenBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a layout resource id plus a root view to its ViewDataBinding. layoutIdMap turns each
 * layout id into a local index from 1 to 48, and that index selects the switch case. Ids not in
 * the map give null rather than an exception. collectDependencies names the one other mapper
 * returned alongside this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity equals the 48 entries put below. Local indexes start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean "layout not
   * handled here".
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(48);

  static {
    // Every index must be unique and have a matching case in getDataBinder, or that layout falls
    // through the switch and returns null. Adding a layout means a new put here, a new case below,
    // and raising the capacity to keep it exact. The array still grows if the capacity is not
    // raised.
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
    layoutIdMap.put(R.layout.list_item_empty_view_small, 48);
  }

  /**
   * Returns null for a layoutId not in layoutIdMap. For a known id, the root view's tag must equal
   * the one string listed for that layout. A null tag throws RuntimeException and any other tag
   * throws IllegalArgumentException, so a view paired with the wrong layoutId fails at once
   * instead of being bound to another class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A result of 0 means the id is unknown, since no entry maps to 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The literal-first equals calls below return false for a null tag and would report it as an
      // invalid tag with "Received: null". This check makes a missing tag a separate
      // RuntimeException instead.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Tags have the form "layout/<layout name>_0". The match is exact, so the tag on the
          // inflated root must equal this string character for character.
          if ("layout/activity_holidays_0".equals(tag)) {
            return new ActivityHolidaysBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_holidays is invalid. Received: " + tag);
        }
        // In this case and in cases 3, 9, 13, 20, 21, 22 and 48, the binding class name does not
        // follow the layout name. Find the layout by the tag string, not by the class. Cases 5,
        // 14, 16, 31 and 37 use classes with a trailing 2.
        case  2: {
          if ("layout/activity_interactive_screens_0".equals(tag)) {
            return new PagerScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_interactive_screens is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_main_0".equals(tag)) {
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
            return new ActivityPhotoViewPagerBinding2(bindingComponent, view);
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
          if ("layout/activity_region_additional_info_zone_picker_0".equals(tag)) {
            return new ActivityRegionAdditionalInfoZonePickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_region_additional_info_zone_picker is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBinding(bindingComponent, view);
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
            return new DialogFragmentLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_loading is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_fragment_notification_0".equals(tag)) {
            return new DialogFragmentNotificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_notification is invalid. Received: " + tag);
        }
        // fragment_exhibition_list binds to ExhibitionDetailBinding, while item_exhibition at case
        // 28 binds to ItemExhibitionBinding.
        case  13: {
          if ("layout/fragment_exhibition_list_0".equals(tag)) {
            return new ExhibitionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exhibition_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_holiday_0".equals(tag)) {
            return new FragmentHolidayBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_holiday is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_long_weekend_0".equals(tag)) {
            return new FragmentLongWeekendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_long_weekend is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_main_year_action_items_0".equals(tag)) {
            return new FragmentMainYearActionItemsBinding(bindingComponent, view);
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
            return new FragmentMoreInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_info is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_school_terms_0".equals(tag)) {
            return new PhotoRegionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_terms is invalid. Received: " + tag);
        }
        // fragment_year_action_item is a separate layout from fragment_main_year_action_items at
        // case 17, and it binds to MainScreenActionBinding. Case 22 pairs the same way with case
        // 18.
        case  21: {
          if ("layout/fragment_year_action_item_0".equals(tag)) {
            return new MainScreenActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_action_item is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_year_gallery_item_0".equals(tag)) {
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
            return new ItemCalendarCellDetailsFestivalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_cell_details_festival is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_calendar_event_home_0".equals(tag)) {
            return new ItemCalendarEventHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_event_home is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_calendar_notes_2_0".equals(tag)) {
            return new ItemCalendarNotes2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_notes_2 is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_calendar_notes_2_header_0".equals(tag)) {
            return new ItemCalendarNotes2HeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_notes_2_header is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_exhibition_0".equals(tag)) {
            return new ItemExhibitionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_exhibition is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_festive_day_home_0".equals(tag)) {
            return new ItemFestiveDayHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_festive_day_home is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_holiday_0".equals(tag)) {
            return new ItemHolidayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_holiday is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_string_0".equals(tag)) {
            return new ItemStringBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_string is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/layout_calendar_event_home_last_view_0".equals(tag)) {
            return new LayoutCalendarEventHomeLastViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_event_home_last_view is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/layout_double_festive_day_cell_view_0".equals(tag)) {
            return new LayoutDoubleFestiveDayCellViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_double_festive_day_cell_view is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/layout_empty_cell_view_0".equals(tag)) {
            return new LayoutEmptyCellViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_cell_view is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/layout_festive_day_home_footer_0".equals(tag)) {
            return new LayoutFestiveDayHomeFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_festive_day_home_footer is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/layout_gallery_item_0".equals(tag)) {
            return new LayoutGalleryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_gallery_item is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/layout_month_calendar_0".equals(tag)) {
            return new LayoutMonthCalendarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_month_calendar is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/layout_monthly_chinese_zodiac_0".equals(tag)) {
            return new LayoutMonthlyChineseZodiacBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_monthly_chinese_zodiac is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/layout_normal_day_cell_view_0".equals(tag)) {
            return new LayoutNormalDayCellViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_normal_day_cell_view is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/layout_single_festive_day_cell_view_0".equals(tag)) {
            return new LayoutSingleFestiveDayCellViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_single_festive_day_cell_view is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/layout_square_action_item_0".equals(tag)) {
            return new LayoutSquareActionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_square_action_item is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/layout_tongsheng_activity_0".equals(tag)) {
            return new LayoutTongshengActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_tongsheng_activity is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/layout_week_number_0".equals(tag)) {
            return new LayoutWeekNumberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_week_number is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/layout_weekday_label_0".equals(tag)) {
            return new LayoutWeekdayLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_weekday_label is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/layout_weekend_cell_view_0".equals(tag)) {
            return new LayoutWeekendCellViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_weekend_cell_view is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/layout_zodiac_empty_view_small_0".equals(tag)) {
            return new LayoutZodiacEmptyViewSmallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_zodiac_empty_view_small is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/list_item_empty_view_0".equals(tag)) {
            return new ListItemEmptyViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty_view is invalid. Received: " + tag);
        }
        // list_item_empty_view_small binds to EmptyStateBinding, not to case 47's
        // ListItemEmptyViewBinding. The two tags differ only by the _small suffix, so keep them
        // apart when editing.
        case  48: {
          if ("layout/list_item_empty_view_small_0".equals(tag)) {
            return new EmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty_view_small is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unknown layoutId, because every index from 1 to 48 has a case that
    // either returns a binding or throws.
    return null;
  }

  /**
   * Multi-view form. A null or empty array returns null before any lookup. Only views[0] carries
   * the tag that is checked, and a null tag there still throws for a known layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout is handled through this form, so a known layoutId with a tagged first view also
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Each call builds a new list of size one holding a new androidx base-adapters mapper. Callers
   * never share an instance, so changing the returned list affects nothing here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
