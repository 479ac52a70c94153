// Stand-in for the B4A runtime: the interface of every wrapper around a native object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();
}
