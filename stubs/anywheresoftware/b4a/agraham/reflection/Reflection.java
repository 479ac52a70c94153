// Stand-in for agraham's Reflection library (anywheresoftware.b4a.agraham.reflection), written from its callers in this tree.
package anywheresoftware.b4a.agraham.reflection;


import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls methods and reads fields of Target by name. Argument types are named as Java classes, with
 * "java.lang.int", "java.lang.boolean", "java.lang.float" etc. standing for the primitives.
 */
public class Reflection {
	public Object Target;

	public Object RunMethod(String method) throws Exception {
		return RunMethod4(method, new Object[0], new String[0]);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		return RunMethod4(method, new Object[] { arg }, new String[] { type });
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		Object[] values = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			classes[i] = classOf(types[i]);
			values[i] = convert(args[i], classes[i]);
		}
		Method m = findMethod(Target.getClass(), method, classes);
		try {
			return m.invoke(Target, values);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof Exception ? (Exception) c : new RuntimeException(c);
		}
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return findField(Class.forName(className), field).get(null);
	}

	/** The current activity of the BA's process (or the BA's own activity). */
	public Object GetActivity(BA ba) {
		BA a = ba.getActivityBA();
		return a != null && a.activity != null ? a.activity : ba.activity;
	}

	private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
		try {
			return cls.getMethod(name, types);
		} catch (NoSuchMethodException e) {
			for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
				try {
					Method m = c.getDeclaredMethod(name, types);
					m.setAccessible(true);
					return m;
				} catch (NoSuchMethodException ignored) {
				}
			}
			throw e;
		}
	}

	private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException ignored) {
			}
		}
		return cls.getField(name);
	}

	private static Class<?> classOf(String type) throws ClassNotFoundException {
		switch (type) {
		case "java.lang.int": return int.class;
		case "java.lang.boolean": return boolean.class;
		case "java.lang.float": return float.class;
		case "java.lang.long": return long.class;
		case "java.lang.double": return double.class;
		case "java.lang.short": return short.class;
		case "java.lang.byte": return byte.class;
		case "java.lang.char": return char.class;
		default: return Class.forName(type);
		}
	}

	private static Object convert(Object v, Class<?> type) {
		if (v == null || !type.isPrimitive() && type.isInstance(v))
			return v;
		if (type == int.class) return (int) BA.ObjectToNumber(v);
		if (type == float.class) return (float) BA.ObjectToNumber(v);
		if (type == long.class) return (long) BA.ObjectToNumber(v);
		if (type == double.class) return BA.ObjectToNumber(v);
		if (type == short.class) return (short) BA.ObjectToNumber(v);
		if (type == byte.class) return (byte) BA.ObjectToNumber(v);
		if (type == boolean.class) return BA.ObjectToBoolean(v);
		if (type == char.class) return BA.ObjectToChar(v);
		if (type == String.class) return BA.ObjectToString(v);
		return v;
	}
}
