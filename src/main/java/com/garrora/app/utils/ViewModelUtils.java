/*
 * Builds a ViewModel from a generic type argument of the owner's class hierarchy. createViewModel
 * starts at the owner's runtime class and walks up through its superclasses. At each class it
 * looks at the generic superclass's argument at index and takes the first one that is a ViewModel
 * class. For example, with Page extends Base<A, VM> and index 1, it returns VM. The instance comes
 * from the owner's ViewModelStore, so repeated calls return the same instance. NewInstanceFactory
 * needs a no-argument constructor.
 */
package com.garrora.app.utils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按页面类泛型参数（第 index 个）创建 ViewModel
 */
public class ViewModelUtils {

    @SuppressWarnings("unchecked")
    public static <T extends ViewModel> T createViewModel(ViewModelStoreOwner owner, int index) {
        Class<?> clazz = owner.getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // Only a plain Class counts; a type variable or nested parameterized type at that
                // position is passed over, and the search continues in the superclass.
                if (args.length > index && args[index] instanceof Class
                        && ViewModel.class.isAssignableFrom((Class<?>) args[index])) {
                    return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory())
                            .get((Class<T>) args[index]);
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("no ViewModel type argument at " + index + " on " + owner.getClass());
    }
}
