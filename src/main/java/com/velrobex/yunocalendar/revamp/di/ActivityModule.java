/*
 * Gathers the nine per-activity Dagger modules into one module and declares no bindings of its
 * own, so a component that includes ActivityModule gets every binding those modules declare.
 */
package com.velrobex.yunocalendar.revamp.di;

import com.velrobex.yunocalendar.revamp.di.activity.InteractiveScreensActivityModule;
import com.velrobex.yunocalendar.revamp.di.activity.MainActivityModule;
import com.velrobex.yunocalendar.revamp.di.activity.MainHolidayActivityModule;
import com.velrobex.yunocalendar.revamp.di.activity.NotesActivityModule;
import com.velrobex.yunocalendar.revamp.di.activity.PhotoViewPagerActivityModule;
import com.velrobex.yunocalendar.revamp.di.activity.RegionPickerActivityModule;
import com.velrobex.yunocalendar.revamp.di.activity.SettingsActivityModule;
import com.velrobex.yunocalendar.revamp.di.activity.SplashActivityModule;
import com.velrobex.yunocalendar.revamp.di.activity.ZonePickerActivityModule;

import dagger.Module;

/**
 * An activity whose module is missing from this list gets nothing through ActivityModule. The
 * order of the entries does not matter to Dagger.
 */
@Module(includes = {SplashActivityModule.class, MainActivityModule.class, MainHolidayActivityModule.class,
        NotesActivityModule.class, PhotoViewPagerActivityModule.class, RegionPickerActivityModule.class,
        SettingsActivityModule.class, ZonePickerActivityModule.class, InteractiveScreensActivityModule.class})
public abstract class ActivityModule {
}
