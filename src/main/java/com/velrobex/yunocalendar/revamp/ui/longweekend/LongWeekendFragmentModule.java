/*
 * Registers a per-fragment Dagger subcomponent for LongWeekendFragment. Its builder is bound into
 * the map of AndroidInjector factories under LongWeekendFragment's class key, and the subcomponent
 * installs LongWeekendModule, which supplies the presenter injected into the fragment.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LongWeekendFragmentModule.LongWeekendFragmentSubcomponent.class)
public abstract class LongWeekendFragmentModule {

    @Binds @IntoMap @ClassKey(LongWeekendFragment.class)
    abstract AndroidInjector.Factory<?> bindLongWeekendFragmentInjector(LongWeekendFragmentSubcomponent.LongWeekendFragmentSubcomponentBuilder builder);

    @Subcomponent(modules = LongWeekendModule.class)
    public interface LongWeekendFragmentSubcomponent extends AndroidInjector<LongWeekendFragment> {
        @Subcomponent.Builder
        abstract class LongWeekendFragmentSubcomponentBuilder extends AndroidInjector.Builder<LongWeekendFragment> {

        }
    }
}
