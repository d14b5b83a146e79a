/*
 * Static holder for a map from ClassReference of NavArgs types to Method objects, plus an array of
 * parameter types holding only Bundle.class.
 */
package app.nav;

import android.os.Bundle;

import collection.KeyValueMap;

import java.lang.reflect.Method;

import reflect.ClassReference;

public final class ReflectionCache {
   public static final KeyValueMap<ClassReference<? extends NavArgs>, Method> methodCache = new KeyValueMap<>();
   public static final Class[] bundleParamTypes = new Class[]{Bundle.class};
}
