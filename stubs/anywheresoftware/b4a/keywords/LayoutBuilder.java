// Stand-in for the B4A runtime's LayoutBuilder (anywheresoftware.b4a.keywords), written from its callers in this tree.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Loads a layout: the JSON file assets/layouts/<lower-case name>.json lists the views (name, type, parent,
 * place in dip, looks). Each view is created through its wrapper, added to its parent, bound to the field
 * _<name> of the module that loads it, and then the layout's designer script LS_<name> runs.
 */
public class LayoutBuilder {
	private static double scaleRate = 0.3;

	private static final HashMap<String, String> TYPES = new HashMap<String, String>();
	static {
		String o = "anywheresoftware.b4a.objects.";
		TYPES.put("label", o + "LabelWrapper");
		TYPES.put("button", o + "ButtonWrapper");
		TYPES.put("edittext", o + "EditTextWrapper");
		TYPES.put("panel", o + "PanelWrapper");
		TYPES.put("imageview", o + "ImageViewWrapper");
		TYPES.put("scrollview", o + "ScrollViewWrapper");
		TYPES.put("listview", o + "ListViewWrapper");
		TYPES.put("webview", o + "WebViewWrapper");
		TYPES.put("radiobutton", o + "CompoundButtonWrapper$RadioButtonWrapper");
		TYPES.put("progressbar", o + "ProgressBarWrapper");
	}

	/** The designer scripts set the rate that AutoScale would use; it is kept here. */
	public static void setScaleRate(double rate) {
		// The rate is only stored: nothing in this stub reads it back. In B4A the designer scripts
		// set it so that AutoScale knows how strongly to enlarge views on larger screens.
		scaleRate = rate;
	}

	/** A view of the layout as its designer script sees it. */
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** One view of the layout file while it is being built. */
	private static class Item {
		JSONObject json;
		String name;
		/** The object the module's field gets: the wrapper, or the custom view object. */
		Object obj;
		/** The native view placed in the parent (the base panel of a custom view). */
		View view;
		/** The wrapper the designer script moves (the base panel of a custom view). */
		ViewWrapper<?> vw;
		boolean busy, done;
	}

	/** Loads the layout into parent and returns the parent's size and the scale. */
	public static LayoutValues loadLayout(String layoutName, BA ba, ViewGroup parent) {
		try {
			return load(layoutName, ba, parent);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("Loading layout " + layoutName + ": " + e, e);
		}
	}

	private static LayoutValues load(String layoutName, BA ba, ViewGroup parent) throws Exception {
		String lower = layoutName.toLowerCase(BA.cul);
		// Reads the layout from a JSON file under assets/layouts, unlike B4A, which loads the
		// designer's binary .bal layout file from the assets.
		JSONArray list = new JSONObject(readAsset("layouts/" + lower + ".json")).getJSONArray("views");
		float scale = Common.currentDensity();
		LinkedHashMap<String, Item> items = new LinkedHashMap<String, Item>();
		for (int i = 0; i < list.length(); i++) {
			Item it = new Item();
			it.json = list.getJSONObject(i);
			it.name = it.json.getString("name").toLowerCase(BA.cul);
			items.put(it.name, it);
		}
		for (Item it : items.values())
			build(it, items, ba, parent, scale);
		bindFields(ba, items);
		int width = size(parent, true), height = size(parent, false);
		LayoutValues lv = new LayoutValues(width, height, scale);
		runDesignerScript(lower, ba, parent, lv, items, scale);
		return lv;
	}

	private static String readAsset(String path) throws java.io.IOException {
		InputStream in = BA.applicationContext.getAssets().open(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/** Creates the view (its parent first) and adds it to its parent. */
	private static void build(Item it, LinkedHashMap<String, Item> items, BA ba, ViewGroup root, float scale) throws Exception {
		if (it.done)
			return;
		if (it.busy)
			throw new RuntimeException("Layout view " + it.name + " is inside itself.");
		it.busy = true;
		ViewGroup container = root;
		String parentName = it.json.optString("parent", "").toLowerCase(BA.cul);
		if (parentName.length() > 0) {
			Item p = items.get(parentName);
			if (p == null)
				throw new RuntimeException("Layout view " + it.name + ": no parent view named " + parentName + ".");
			build(p, items, ba, root, scale);
			container = containerOf(p);
		}
		JSONObject j = it.json;
		String type = j.getString("type");
		String eventName = j.optString("eventName", j.getString("name"));
		String className = TYPES.get(type.toLowerCase(BA.cul));
		Class<?> cls = Class.forName(className != null ? className : type);
		int left = px(j.optDouble("left", 0), scale), top = px(j.optDouble("top", 0), scale);
		int width = j.optDouble("width", -1) == -1 ? size(container, true) : px(j.getDouble("width"), scale);
		int height = j.optDouble("height", -1) == -1 ? size(container, false) : px(j.getDouble("height"), scale);
		Method designer = findMethod(cls, 3, "_designercreateview", "DesignerCreateView");
		if (designer != null) {
			// A custom view: a base panel at the view's place and a label with its text go to the view's code.
			PanelWrapper base = new PanelWrapper();
			base.Initialize(ba, "");
			container.addView(base.getObject(), new BALayout.LayoutParams(left, top, width, height));
			applyLooks(base.getObject(), j);
			LabelWrapper lbl = new LabelWrapper();
			lbl.Initialize(ba, "");
			applyText(lbl.getObject(), j);
			Map props = new Map();
			props.Initialize();
			JSONObject jp = j.optJSONObject("props");
			if (jp != null)
				for (Iterator<String> k = jp.keys(); k.hasNext();) {
					String key = k.next();
					props.Put(key, jp.get(key));
				}
			Object custom = cls.getDeclaredConstructor().newInstance();
			Method init = findMethod(cls, 3, "_initialize");
			if (init != null)
				init.invoke(custom, ba, callbackOf(ba), eventName);
			else {
				init = findMethod(cls, 2, "Initialize");
				if (init != null)
					init.invoke(custom, ba, eventName);
			}
			designer.invoke(custom, base, lbl, props);
			it.obj = custom;
			it.view = base.getObject();
			it.vw = base;
		} else {
			Object w = cls.getDeclaredConstructor().newInstance();
			if (w instanceof ViewWrapper)
				((ViewWrapper<?>) w).Initialize(ba, eventName);
			else {
				Method init = findMethod(cls, 2, "Initialize");
				if (init == null || !(w instanceof ObjectWrapper))
					throw new RuntimeException("Layout view " + it.name + ": " + type + " is not a view type.");
				init.invoke(w, ba, eventName);
			}
			it.obj = w;
			it.view = (View) ((ObjectWrapper<?>) w).getObject();
			it.vw = w instanceof ViewWrapper ? (ViewWrapper<?>) w : wrap(it.view);
			container.addView(it.view, new BALayout.LayoutParams(left, top, width, height));
			applyLooks(it.view, j);
			applyText(it.view, j);
			JSONObject jp = j.optJSONObject("props");
			if (jp != null)
				for (Iterator<String> k = jp.keys(); k.hasNext();) {
					String key = k.next();
					setProperty(w, key, jp.get(key));
				}
		}
		it.busy = false;
		it.done = true;
	}

	/** Where the children of a view go: the inner panel of a scroll view or card (getPanel), else the view itself. */
	private static ViewGroup containerOf(Item p) throws Exception {
		for (Object o : new Object[] { p.obj, p.vw }) {
			Method gp = findMethod(o.getClass(), 0, "getPanel");
			if (gp != null) {
				Object panel = gp.invoke(o);
				if (panel instanceof ObjectWrapper)
					panel = ((ObjectWrapper<?>) panel).getObject();
				if (panel instanceof ViewGroup)
					return (ViewGroup) panel;
			}
		}
		if (p.view instanceof ViewGroup)
			return (ViewGroup) p.view;
		throw new RuntimeException("Layout view " + p.name + " cannot hold other views.");
	}

	/** The public method of that name (any of the names) with that many parameters, or null. */
	private static Method findMethod(Class<?> cls, int params, String... names) {
		for (String n : names)
			for (Method m : cls.getMethods())
				if (m.getName().equals(n) && m.getParameterTypes().length == params)
					return m;
		return null;
	}

	/** What a custom view's _initialize gets as its callback: the class instance, or the activity's class. */
	private static Object callbackOf(BA ba) throws ClassNotFoundException {
		return ba.eventsTarget != null ? ba.eventsTarget : Class.forName(ba.className);
	}

	private static int px(double dip, float scale) {
		return (int) (dip * scale);
	}

	private static ConcreteViewWrapper wrap(View v) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(v);
		return w;
	}

	/** The size in pixels a view has or will have (as the wrappers compute it). */
	private static int size(View v, boolean width) {
		ConcreteViewWrapper w = wrap(v);
		return width ? w.getWidth() : w.getHeight();
	}

	/** Tag, visibility, enabled state and background color. */
	private static void applyLooks(View v, JSONObject j) throws Exception {
		if (j.has("tag"))
			v.setTag(String.valueOf(j.get("tag")));
		if (j.has("visible") && !j.getBoolean("visible"))
			v.setVisibility(View.GONE);
		if (j.has("enabled"))
			v.setEnabled(j.getBoolean("enabled"));
		if (j.has("color")) { // the designer's ColorDrawable is a GradientDrawable (code._setradius rounds it)
			android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
			g.setColor(color(j.get("color")));
			v.setBackground(g);
		}
	}

	/** Text, hint, text color and size (sp) and gravity of a text view. */
	private static void applyText(View v, JSONObject j) throws Exception {
		if (!(v instanceof TextView))
			return;
		TextView t = (TextView) v;
		if (j.has("text"))
			t.setText(j.getString("text"));
		if (j.has("hint"))
			t.setHint(j.getString("hint"));
		if (j.has("textColor"))
			t.setTextColor(color(j.get("textColor")));
		if (j.has("textSize"))
			t.setTextSize((float) j.getDouble("textSize"));
		if (j.has("gravity"))
			t.setGravity(gravity(j.get("gravity")));
	}

	private static int color(Object c) {
		if (c instanceof Number)
			return ((Number) c).intValue();
		return Color.parseColor(String.valueOf(c));
	}

	/** A gravity number, or names of android.view.Gravity joined by '|' ("CENTER_VERTICAL|LEFT"). */
	private static int gravity(Object g) throws Exception {
		if (g instanceof Number)
			return ((Number) g).intValue();
		int r = 0;
		for (String name : String.valueOf(g).split("\\|"))
			r |= android.view.Gravity.class.getField(name.trim().toUpperCase(BA.cul)).getInt(null);
		return r;
	}

	/** Sets a property of a built-in view's wrapper through its setter (e.g. "Checked": true calls setChecked). */
	private static void setProperty(Object w, String key, Object value) throws Exception {
		for (Method m : w.getClass().getMethods()) {
			if (!m.getName().equalsIgnoreCase("set" + key) || m.getParameterTypes().length != 1)
				continue;
			Class<?> t = m.getParameterTypes()[0];
			Object v;
			if (t == int.class)
				v = value instanceof String ? color(value) : ((Number) value).intValue();
			else if (t == float.class)
				v = ((Number) value).floatValue();
			else if (t == double.class)
				v = ((Number) value).doubleValue();
			else if (t == long.class)
				v = ((Number) value).longValue();
			else if (t == boolean.class)
				v = value instanceof Boolean ? value : Boolean.parseBoolean(String.valueOf(value));
			else if (t == String.class || t == CharSequence.class)
				v = String.valueOf(value);
			else
				continue;
			m.invoke(w, v);
			return;
		}
		throw new RuntimeException(w.getClass().getSimpleName() + " has no property " + key + ".");
	}

	/**
	 * Puts each view in the field _<name> of the module that loads the layout: the class instance for a
	 * class's BA, else the activity (mostCurrent) or the module's static fields. A field of another wrapper
	 * type gets a wrapper of its own type over the same view when that view fits it.
	 */
	private static void bindFields(BA ba, LinkedHashMap<String, Item> items) throws Exception {
		Class<?> cls;
		Object instance;
		if (ba.eventsTarget != null) {
			instance = ba.eventsTarget;
			cls = instance.getClass();
		} else {
			try {
				cls = Class.forName(ba.className);
			} catch (ClassNotFoundException | NullPointerException e) {
				return;
			}
			instance = cls.isInstance(ba.activity) ? ba.activity : null;
			if (instance == null) {
				try {
					Field mc = cls.getDeclaredField("mostCurrent");
					mc.setAccessible(true);
					instance = mc.get(null);
				} catch (NoSuchFieldException e) {
					instance = null;
				}
			}
		}
		for (Item it : items.values()) {
			Field f;
			try {
				f = cls.getDeclaredField("_" + it.name);
			} catch (NoSuchFieldException e) {
				continue;
			}
			boolean isStatic = Modifier.isStatic(f.getModifiers());
			if (!isStatic && instance == null)
				continue;
			Object value = fit(f.getType(), it);
			if (value == null)
				continue;
			f.setAccessible(true);
			f.set(isStatic ? null : instance, value);
		}
	}

	@SuppressWarnings("unchecked")
	private static Object fit(Class<?> type, Item it) throws Exception {
		if (type.isInstance(it.obj))
			return it.obj;
		if (AbsObjectWrapper.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())
				&& wrappedType(type).isInstance(it.view)) {
			AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) type.getDeclaredConstructor().newInstance();
			w.setObject(it.view);
			return w;
		}
		if (type.isInstance(it.view))
			return it.view;
		return null;
	}

	/** The class of the object a wrapper type holds (the T of its AbsObjectWrapper<T>). */
	static Class<?> wrappedType(Class<?> c) {
		HashMap<TypeVariable<?>, Type> bound = new HashMap<TypeVariable<?>, Type>();
		Class<?> k = c;
		while (k != null && k != AbsObjectWrapper.class) {
			Type sup = k.getGenericSuperclass();
			if (sup instanceof ParameterizedType) {
				ParameterizedType pt = (ParameterizedType) sup;
				Class<?> raw = (Class<?>) pt.getRawType();
				TypeVariable<?>[] vars = raw.getTypeParameters();
				Type[] args = pt.getActualTypeArguments();
				for (int i = 0; i < vars.length; i++)
					bound.put(vars[i], args[i] instanceof TypeVariable && bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
				k = raw;
			} else
				k = (Class<?>) sup;
		}
		return k == null ? Object.class : toClass(bound.get(AbsObjectWrapper.class.getTypeParameters()[0]));
	}

	private static Class<?> toClass(Type t) {
		if (t instanceof Class)
			return (Class<?>) t;
		if (t instanceof ParameterizedType)
			return (Class<?>) ((ParameterizedType) t).getRawType();
		if (t instanceof TypeVariable)
			return toClass(((TypeVariable<?>) t).getBounds()[0]);
		return Object.class;
	}

	/** Runs <package>.designerscripts.LS_<name>.LS_general when the layout has a designer script. */
	private static void runDesignerScript(String lower, BA ba, ViewGroup parent, LayoutValues lv, LinkedHashMap<String, Item> items,
			float scale) throws Exception {
		Class<?> ls = null;
		String own = ba.className != null && ba.className.lastIndexOf('.') > 0 ? ba.className.substring(0, ba.className.lastIndexOf('.')) : null;
		for (String pkg : new String[] { own, BA.packageName }) {
			if (pkg == null || ls != null)
				continue;
			try {
				ls = Class.forName(pkg + ".designerscripts.LS_" + lower);
			} catch (ClassNotFoundException e) {
				// no script for this layout in that package
			}
		}
		if (ls == null)
			return;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (Item it : items.values())
			views.put(it.name, new ViewWrapperAndAnchor(it.vw));
		Method m = ls.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class,
				int.class, int.class, float.class);
		m.invoke(null, ba, parent, lv, new HashMap<Object, Object>(), views, lv.Width, lv.Height, scale);
	}
}
