/*
 * Registers a dagger.android subcomponent that injects NotificationDialogFragment, with
 * NotificationModule supplying its view model. The @IntoMap binding keys the subcomponent's
 * builder by the fragment class, so dagger.android's dispatching injector can find the injector
 * for that fragment.
 */
package com.velrobex.yunocalendar.revamp.ui.notification;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = NotificationFragmentModule.Subcomponent.class)
public abstract class NotificationFragmentModule {

    @Binds @IntoMap @ClassKey(NotificationDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindNotificationInjector(Subcomponent.Builder builder);

    @dagger.Subcomponent(modules = NotificationModule.class)
    public interface Subcomponent extends AndroidInjector<NotificationDialogFragment> {
        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotificationDialogFragment> {
        }
    }
}
