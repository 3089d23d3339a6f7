/*
 * Stores a dispatching activity injector and a ViewPump into fields of a MyApplication instance.
 * Each static method sets exactly one field and does nothing else.
 */
package com.velrobex.yunocalendar;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

import io.github.inflationx.viewpump.ViewPump;

public final class ApplicationInjector
{

    public static void injectActivityInjector(MyApplication app,
                                              DispatchingAndroidInjector<Activity> injector)
    {

        app.androidInjector = injector;
    }

    public static void injectViewPump(MyApplication app, ViewPump viewPump)
    {
        app.viewPump = viewPump;
    }
}
