/*
 * Stand-in for Play Core's reflection helper (R8 name u_2; an internal class), which Maven Central
 * does not serve here; g calls a one-argument method of target, found on its class or a
 * superclass, and gives its result as returnType.
 */
package com.google.android.play.core.splitinstall.internal;

import java.lang.reflect.Method;

public final class u_2 {
    private u_2() {
    }

    public static Object g(Object target, String methodName, Class<?> returnType, Class<?> paramType, Object arg) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(methodName, paramType);
                method.setAccessible(true);
                return returnType.cast(method.invoke(target, arg));
            } catch (NoSuchMethodException e) {
                // Look in the superclass.
            } catch (Exception e) {
                throw new RuntimeException(String.format("Failed to invoke method %s on an object of type %s", methodName, target.getClass()), e);
            }
        }
        throw new RuntimeException(String.format("Method %s with parameter %s not found in %s", methodName, paramType, target.getClass()));
    }
}
