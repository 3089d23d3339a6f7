/*
 * Root Dagger graph with @Singleton scope, assembled from the support injection module, AppModule
 * and ActivityModule. Callers hand the Application to Builder.application before calling build().
 * AppModule turns that Application into the Context binding, and inject then fills MyApplication's
 * injected members.
 */
package com.velrobex.yunocalendar.revamp.di;

import android.app.Application;

import com.velrobex.yunocalendar.MyApplication;
import com.velrobex.yunocalendar.revamp.di.ActivityModule;
import com.velrobex.yunocalendar.revamp.di.module.AppModule;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

@Component(modules = {AndroidSupportInjectionModule.class,AppModule.class,ActivityModule.class,})
@Singleton
public interface ApplicationComponent {
    void inject(MyApplication app);

    @Component.Builder
    interface Builder{
        ApplicationComponent build();

        @BindsInstance
        Builder application(Application application);
    }
}
