// Stand-in for the B4A runtime's List (anywheresoftware.b4a.objects.collections), written from its callers in this tree.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** A list backed by a java.util.List (an ArrayList when created here). */
public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {

	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List other) {
		getObject().addAll(other.getObject());
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public void Clear() {
		getObject().clear();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	/** Sorts records (B4A Type objects) by the value of one field; the sort is stable. */
	public void SortType(final String fieldName, boolean ascending) {
		sortWith(new Comparator<Object>() {
			public int compare(Object a, Object b) {
				return VALUE_ORDER.compare(fieldValue(a, fieldName), fieldValue(b, fieldName));
			}
		}, ascending);
	}

	private void sortWith(final Comparator<Object> c, boolean ascending) {
		Collections.sort(getObject(), ascending ? c : Collections.reverseOrder(c));
	}

	private static Object fieldValue(Object o, String name) {
		try {
			Field f = null;
			for (Field x : o.getClass().getFields())
				if (x.getName().equals(name))
					f = x;
			if (f == null)
				for (Field x : o.getClass().getFields())
					if (x.getName().equalsIgnoreCase(name))
						f = x;
			if (f == null)
				throw new RuntimeException("Field " + name + " not found in " + o.getClass().getName());
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static final Comparator<Object> VALUE_ORDER = new Comparator<Object>() {
		public int compare(Object a, Object b) {
			if (a instanceof Number && b instanceof Number)
				return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
			if (a instanceof Boolean && b instanceof Boolean)
				return ((Boolean) a).compareTo((Boolean) b);
			return String.valueOf(a).compareTo(String.valueOf(b));
		}
	};
}
