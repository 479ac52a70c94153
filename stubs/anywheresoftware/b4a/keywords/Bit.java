// Stand-in for the B4A runtime's Bit keyword (anywheresoftware.b4a.keywords), written from its callers in this tree.
package anywheresoftware.b4a.keywords;

/** Bitwise operations on ints. */
public class Bit {
	public static int And(int a, int b) {
		return a & b;
	}

	public static int ShiftLeft(int n, int shift) {
		return n << shift;
	}

	/** Parses an integer written in the given radix (e.g. 16 for hex). */
	public static int ParseInt(String value, int radix) {
		return Integer.parseInt(value, radix);
	}
}
