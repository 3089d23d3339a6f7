/*
 * Gives a ViewModelProvider one ViewModel built beforehand: every create call returns the stored
 * object after a type check and never builds a new one.
 */
package com.velrobex.yunocalendar.revamp;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

// Factory that hands out one already-created ViewModel instance
public class SingleViewModelFactory<V> implements ViewModelProvider.Factory {

    private V instance;

    public SingleViewModelFactory(V instance) {
        this.instance = instance;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Passes for the stored object's own class or any supertype of it; any other requested
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(instance.getClass())) {
            return (T) instance;
        } else {
            throw new IllegalArgumentException("Unknown class name");
        }
    }
}
