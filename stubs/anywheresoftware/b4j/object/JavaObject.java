// Stand-in for the B4A JavaObject library (anywheresoftware.b4j.object.JavaObject), written from its callers in this tree.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Calls members of any object by name through reflection. After InitializeStatic the object is a
 * Class and fields and methods are looked up as static members of that class. Methods are chosen by
 * name and argument count, then by the fit of the argument types (boxed numbers fit primitive
 * parameters).
 */
public class JavaObject extends AbsObjectWrapper<Object> {

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	/** The current activity of the BA's process, else the BA's own activity or context. */
	public JavaObject InitializeContext(BA ba) {
		BA a = ba.getActivityBA();
		if (a != null && a.activity != null)
			setObject(a.activity);
		else if (ba.activity != null)
			setObject(ba.activity);
		else
			setObject(ba.context);
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		args = unwrapAll(args);
		Constructor<?> best = null;
		int bestScore = Integer.MAX_VALUE;
		for (Constructor<?> c : Class.forName(className).getDeclaredConstructors()) {
			int s = score(c.getParameterTypes(), args);
			if (s < bestScore) {
				best = c;
				bestScore = s;
			}
		}
		if (best == null)
			throw new RuntimeException("Constructor not found: " + className + " with " + args.length + " arguments");
		best.setAccessible(true);
		try {
			setObject(best.newInstance(convertAll(best.getParameterTypes(), args)));
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
		return this;
	}

	public Object GetField(String name) throws Exception {
		Object o = getObject();
		Field f = findField(o, name);
		return f.get(Modifier.isStatic(f.getModifiers()) ? null : o);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object o = getObject();
		args = unwrapAll(args);
		Method m = findMethod(o, name, args);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : o, convertAll(m.getParameterTypes(), args));
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	/**
	 * An object implementing the named interface; each call raises <eventName>_Event(methodName, args)
	 * on ba and returns the sub's result (or defaultReturn when the sub returns nothing).
	 */
	public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturn)
			throws ClassNotFoundException {
		Class<?> itf = Class.forName(interfaceName);
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] { itf }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class) {
					switch (method.getName()) {
					case "equals": return proxy == args[0];
					case "hashCode": return System.identityHashCode(proxy);
					default: return "JavaObject event proxy (" + event + ")";
					}
				}
				Object r = ba.raiseEvent2(null, true, event, false, method.getName(), args == null ? new Object[0] : args);
				if (r == null)
					r = defaultReturn;
				Class<?> rt = method.getReturnType();
				if (rt == void.class)
					return null;
				if (r == null && rt.isPrimitive())
					return convert(rt, rt == boolean.class ? Boolean.FALSE : (Object) 0);
				return convert(rt, r);
			}
		});
	}

	private static Field findField(Object o, String name) throws NoSuchFieldException {
		Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException ignored) {
			}
		}
		try {
			return cls.getField(name);
		} catch (NoSuchFieldException e) {
			if (o instanceof Class)
				return Class.class.getField(name);
			throw e;
		}
	}

	/** Static methods of a Class object first, else the object's own (instance) methods. */
	private static Method findMethod(Object o, String name, Object[] args) throws NoSuchMethodException {
		Method m = null;
		if (o instanceof Class)
			m = best(methodsOf((Class<?>) o, name), args, true);
		if (m == null)
			m = best(methodsOf(o.getClass(), name), args, false);
		if (m == null)
			throw new NoSuchMethodException("Method " + name + " with " + args.length + " argument(s) not found in "
					+ (o instanceof Class ? ((Class<?>) o).getName() : o.getClass().getName()));
		return accessible(m);
	}

	private static ArrayList<Method> methodsOf(Class<?> cls, String name) {
		LinkedHashSet<Method> all = new LinkedHashSet<Method>();
		for (Method m : cls.getMethods())
			if (m.getName().equals(name))
				all.add(m);
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && !m.isBridge())
					all.add(m);
		return new ArrayList<Method>(all);
	}

	private static Method best(ArrayList<Method> candidates, Object[] args, boolean staticOnly) {
		Method best = null;
		int bestScore = Integer.MAX_VALUE;
		for (Method m : candidates) {
			if (staticOnly && !Modifier.isStatic(m.getModifiers()))
				continue;
			int s = score(m.getParameterTypes(), args);
			if (s < bestScore) {
				best = m;
				bestScore = s;
			}
		}
		return best;
	}

	/** A public method declared in a non-public class is called through a public supertype's declaration. */
	private static Method accessible(Method m) {
		if (isPublic(m) && Modifier.isPublic(m.getDeclaringClass().getModifiers()))
			return m;
		if (isPublic(m)) {
			for (Class<?> c = m.getDeclaringClass(); c != null; c = c.getSuperclass()) {
				Method p = fromPublicType(c, m);
				if (p != null)
					return p;
				for (Class<?> i : c.getInterfaces()) {
					p = fromPublicType(i, m);
					if (p != null)
						return p;
				}
			}
		}
		m.setAccessible(true);
		return m;
	}

	private static Method fromPublicType(Class<?> c, Method m) {
		if (!Modifier.isPublic(c.getModifiers()))
			return null;
		try {
			return c.getMethod(m.getName(), m.getParameterTypes());
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static boolean isPublic(Member m) {
		return Modifier.isPublic(m.getModifiers());
	}

	/** How well the arguments fit the parameters: 0 exact, higher looser, MAX_VALUE not at all. */
	private static int score(Class<?>[] params, Object[] args) {
		if (params.length != args.length)
			return Integer.MAX_VALUE;
		int total = 0;
		for (int i = 0; i < params.length; i++) {
			int s = fit(params[i], args[i]);
			if (s == Integer.MAX_VALUE)
				return s;
			total += s;
		}
		return total;
	}

	private static int fit(Class<?> p, Object a) {
		if (a == null)
			return p.isPrimitive() ? Integer.MAX_VALUE : 1;
		Class<?> boxed = box(p);
		if (boxed == a.getClass())
			return 0;
		if (boxed.isInstance(a))
			return 1;
		if (isNumeric(boxed) && (a instanceof Number || a instanceof Character)) {
			int from = rank(a.getClass()), to = rank(boxed);
			return to >= from ? 2 + to - from : 10 + from - to;
		}
		if (boxed == Character.class && a instanceof String && ((String) a).length() == 1)
			return 3;
		return Integer.MAX_VALUE;
	}

	private static Object[] convertAll(Class<?>[] params, Object[] args) {
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			out[i] = convert(params[i], args[i]);
		return out;
	}

	private static Object convert(Class<?> p, Object a) {
		if (a == null)
			return null;
		Class<?> boxed = box(p);
		if (boxed.isInstance(a) || !isNumeric(boxed) && boxed != Character.class)
			return a;
		if (boxed == Character.class)
			return BA.ObjectToChar(a);
		Number n = a instanceof Character ? (Number) (int) (Character) a : (Number) a;
		if (boxed == Integer.class) return n.intValue();
		if (boxed == Long.class) return n.longValue();
		if (boxed == Double.class) return n.doubleValue();
		if (boxed == Float.class) return n.floatValue();
		if (boxed == Short.class) return n.shortValue();
		if (boxed == Byte.class) return n.byteValue();
		return a;
	}

	/** Widening order of the number types; a wider parameter fits better than a narrower one. */
	private static int rank(Class<?> boxed) {
		if (boxed == Byte.class) return 0;
		if (boxed == Short.class || boxed == Character.class) return 1;
		if (boxed == Integer.class) return 2;
		if (boxed == Long.class) return 3;
		if (boxed == Float.class) return 4;
		return 5;
	}

	private static boolean isNumeric(Class<?> boxed) {
		return boxed == Integer.class || boxed == Long.class || boxed == Double.class || boxed == Float.class
				|| boxed == Short.class || boxed == Byte.class;
	}

	private static Class<?> box(Class<?> p) {
		if (!p.isPrimitive()) return p;
		if (p == int.class) return Integer.class;
		if (p == long.class) return Long.class;
		if (p == double.class) return Double.class;
		if (p == float.class) return Float.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		if (p == char.class) return Character.class;
		if (p == boolean.class) return Boolean.class;
		return Void.class;
	}

	private static Object[] unwrapAll(Object[] args) {
		if (args == null)
			return new Object[0];
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			out[i] = unwrapArg(args[i]);
		return out;
	}

	/** Wrappers passed as arguments stand for the objects they hold. */
	private static Object unwrapArg(Object a) {
		if (a instanceof AbsObjectWrapper)
			return ((AbsObjectWrapper<?>) a).getObjectOrNull();
		return a instanceof ObjectWrapper ? ((ObjectWrapper<?>) a).getObject() : a;
	}

	private static Exception unwrap(InvocationTargetException e) {
		Throwable c = e.getCause();
		if (c instanceof Exception)
			return (Exception) c;
		if (c instanceof Error)
			throw (Error) c;
		return e;
	}
}
