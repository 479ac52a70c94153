// Stand-in for the B4A runtime's Map (anywheresoftware.b4a.objects.collections), written from its callers in this tree.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** A map backed by a java.util.Map (a LinkedHashMap, which keeps insertion order, when created here). */
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {

	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object Remove(Object key) {
		return getObject().remove(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetKeyAt(int index) {
		return at(getObject().keySet().iterator(), index);
	}

	public Object GetValueAt(int index) {
		return at(getObject().values().iterator(), index);
	}

	/** The keys, in the map's order (a snapshot, for For Each). */
	public List Keys() {
		return listOf(getObject().keySet());
	}

	private static List listOf(java.util.Collection<Object> c) {
		List l = new List();
		l.setObject(new ArrayList<Object>(c));
		return l;
	}

	private Object at(Iterator<Object> it, int index) {
		if (index < 0 || index >= getSize())
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + getSize());
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}
}
