/*
 * Supplies app-wide objects to the Dagger graph. The Room database is opened under the name from
 * provideDatabaseName, using the Context that provideContext derives from the bound Application.
 * The module also supplies a ViewPump that applies a default font, a lenient Gson, a scheduler
 * provider, and interface bindings that hand out data-source implementations. None of the methods
 * carries a scope annotation, so each one runs again whenever its type is requested.
 */
package com.velrobex.yunocalendar.revamp.di.module;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.CalendarRepositoryImpl;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesDataSource;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesLocalDataSource;
import com.velrobex.yunocalendar.revamp.data.local.file.LocalFileDataSource;
import com.velrobex.yunocalendar.revamp.data.local.file.LocalFileDataSourceImpl;
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferenceStore;
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferenceStoreImpl;
import com.velrobex.yunocalendar.revamp.binding.scheduler.AppSchedulerProvider;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;

import dagger.Module;
import dagger.Provides;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

@Module
public class AppModule {

    @Provides
    String provideDatabaseName(){
        // The concatenation yields "com.velrobex.hongkongcalendar.db", and changing it makes
        // Room open a different file, so notes saved under the old name are no longer read.
        return "com." + "velrobex.hongkongcalendar" + ".db";
    }

    @Provides
    AppRoomDatabase provideAppRoomDatabase(String databaseName, Context context){
        // Room builds the database from the AppRoomDatabase class and the given file name.
        // allowMainThreadQueries lets DAO calls run on the UI thread instead of throwing
        // IllegalStateException. Each call here produces a separate database object over the same
        // file.
        return Room.databaseBuilder(context,
                AppRoomDatabase.class,
                databaseName
        ).allowMainThreadQueries().build();
    }

    @Provides
    ViewPump provideViewPump(){
        // Calligraphy's interceptor applies the default font to inflated text views unless a view
        // sets the fontPath attribute. The font file must exist under assets at that path.
        return ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/product-sans/Product-Sans-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build();
    }

    @Provides
    Gson provideGson(){
        // Lenient mode accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        return new GsonBuilder().setLenient().create();
    }

    @Provides
    SchedulerProvider provideHolidayRepository(){
        return new AppSchedulerProvider();
    }

    /**
     * The Application comes from the component builder's application call, so this binding fails
     * if that call was skipped.
     */
    @Provides
    Context provideContext(Application application){
        return application;
    }

    /**
     * Returns the implementation unchanged, typed as the interface; Dagger must be able to supply
     * CalendarRepositoryImpl for this binding to resolve.
     */
    @Provides
    AppDataSource provideRepository(CalendarRepositoryImpl repository){
        return repository;
    }

    @Provides
    LocalFileDataSource provideLocalRepository(LocalFileDataSourceImpl localFileDataSource){
        return localFileDataSource;
    }

    @Provides
    PreferenceStore provideLocalPreferences(PreferenceStoreImpl preferenceStore){
        return preferenceStore;
    }

    @Provides
    CalendarNotesDataSource provideRoomDataSource(CalendarNotesLocalDataSource calendarNotesLocalDataSource){
        return calendarNotesLocalDataSource;
    }

}
