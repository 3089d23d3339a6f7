/*
 * Registers a subcomponent for YearActionItemsFragment with Dagger's Android injection. Its
 * builder is bound into the injector-factory map under the fragment's class, and the subcomponent
 * installs YearActionModule, which supplies the fragment's presenter.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

@dagger.Module(subcomponents = YearActionFragmentModule.YearActionFragmentSubcomponent.class)
public abstract class YearActionFragmentModule {
    @dagger.Binds @dagger.multibindings.IntoMap @dagger.multibindings.ClassKey(YearActionItemsFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bind(YearActionFragmentSubcomponent.Builder builder);


    @dagger.Subcomponent(modules = YearActionModule.class)
    public interface YearActionFragmentSubcomponent extends dagger.android.AndroidInjector<YearActionItemsFragment> {
        @dagger.Subcomponent.Builder
        public abstract class Builder extends dagger.android.AndroidInjector.Builder<YearActionItemsFragment> {
        }
    }

}
