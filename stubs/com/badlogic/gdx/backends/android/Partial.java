package com.badlogic.gdx.backends.android;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Part of the Android application stand-in: makes an engine interface (input, graphics, GL) out of
 * an object that has only some of its methods. A call goes to the object's public method of the
 * same name and parameters; any other call does nothing and returns zero, false or null.
 */
final class Partial implements InvocationHandler {
	private final Object target;

	private Partial(Object target) {
		this.target = target;
	}

	static <T> T of(Class<T> type, Object target) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new Partial(target)));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			return target.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
		}
		catch (NoSuchMethodException e) {
			Class<?> type = method.getReturnType();
			return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
		}
		catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
