/*
 * Registers MainHomeFragment's subcomponent builder in the AndroidInjector map under
 * MainHomeFragment.class. That lets dispatching injection find it, and the subcomponent installs
 * MainHomeModule.
 */
package com.velrobex.yunocalendar.revamp.ui.main.home;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MainHomeFragmentModule.MainHomeFragmentSubcomponent.class)
public abstract class MainHomeFragmentModule {
  @dagger.Binds @dagger.multibindings.IntoMap @dagger.multibindings.ClassKey(MainHomeFragment.class)
  abstract AndroidInjector.Factory<?> bind(MainHomeFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = MainHomeModule.class)
  public interface MainHomeFragmentSubcomponent extends AndroidInjector<MainHomeFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainHomeFragment> {}
  }
}
