/*
 * Walks up the owner's class hierarchy to the first generic superclass whose type argument at the
 * given position is a ViewModel class. It then obtains that ViewModel from a ViewModelProvider
 * scoped to the owner. If no level qualifies, it throws IllegalStateException naming the position
 * and owner class.
 */
package com.garrora.publish.common.utils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the ViewModel named by a type argument of the owner's generic superclass.
 */
public class ViewModelUtils {

    @SuppressWarnings("unchecked")
    public static <VM> VM createViewModel(ViewModelStoreOwner owner, int position) {
        Class<?> cls = owner.getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // Levels where the argument is missing, or is a type variable or parameterized
                // type rather than a Class, are skipped and the walk continues upward. For a class
                // extending a base with arguments Binding and MyViewModel, position 1 yields
                // MyViewModel.
                if (args.length > position && args[position] instanceof Class
                        && ViewModel.class.isAssignableFrom((Class<?>) args[position])) {
                    // The provider returns the instance already held in the owner's store for that
                    // class, so repeated calls share one ViewModel.
                    return (VM) new ViewModelProvider(owner).get((Class<? extends ViewModel>) args[position]);
                }
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalStateException("no ViewModel type argument at " + position + " in " + owner.getClass());
    }
}
