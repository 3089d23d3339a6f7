/*
 * Turns AppModule.provideViewPump into a Factory<ViewPump>. get goes through provideInstance to
 * the static provideViewPump, which calls the module and throws NullPointerException on a null
 * result. Each get builds a new ViewPump with a fresh Calligraphy interceptor.
 */
package com.velrobex.yunocalendar.revamp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.ViewPump;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideViewPumpFactory implements Factory<ViewPump> {
  private final AppModule module;

  public ProvideViewPumpFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ViewPump get() {
    return provideInstance(module);
  }

  public static ViewPump provideInstance(AppModule module) {
    return provideViewPump(module);
  }

  public static ProvideViewPumpFactory create(AppModule module) {
    return new ProvideViewPumpFactory(module);
  }

  public static ViewPump provideViewPump(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideViewPump(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
