/*
 * Registers a Dagger subcomponent builder for YearActionFragment in the class-keyed injector map,
 * so dagger.android can find it by the fragment's class. The subcomponent takes its bindings from
 * YearActionModule and receives the fragment instance through AndroidInjector.Builder.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = YearActionFragmentModule.YearActionFragmentSubcomponent.class)
public abstract class YearActionFragmentModule {
    @dagger.Binds @dagger.multibindings.IntoMap @dagger.multibindings.ClassKey(YearActionFragment.class)
    abstract AndroidInjector.Factory<?> bind(YearActionFragmentSubcomponent.YearActionFragmentSubcomponentBuilder builder);

    @dagger.Subcomponent(modules = YearActionModule.class)
    public interface YearActionFragmentSubcomponent extends AndroidInjector<YearActionFragment> {

        @dagger.Subcomponent.Builder
        abstract class YearActionFragmentSubcomponentBuilder extends AndroidInjector.Builder<YearActionFragment> {
        }
    }
}
