/*
 * Registers a dagger.android subcomponent that injects SchoolTermsFragment, with SchoolTermsModule
 * supplying its view model. The @IntoMap binding keys the subcomponent's builder by the fragment
 * class, so dagger.android's dispatching injector can find that fragment's injector.
 */
package com.velrobex.yunocalendar.revamp.ui.schoolterms;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SchoolTermsFragmentModule.Subcomponent.class)
public abstract class SchoolTermsFragmentModule {

    @Binds @IntoMap @ClassKey(SchoolTermsFragment.class)
    abstract AndroidInjector.Factory<?> bindSchoolTermsFragmentInjector(Subcomponent.Builder builder);

    @dagger.Subcomponent(modules = SchoolTermsModule.class)
    public interface Subcomponent extends AndroidInjector<SchoolTermsFragment> {
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SchoolTermsFragment> {
        }
    }
}
