// Stand-in for agraham's ByteConverter library (anywheresoftware.b4a.agraham.byteconverter), written from its callers in this tree.
package anywheresoftware.b4a.agraham.byteconverter;

/** Converts between bytes and hex or text. */
public class ByteConverter {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/** "FF80" → {-1, -128}; two hex digits a byte. */
	public byte[] HexToBytes(String hex) {
		if (hex.length() % 2 != 0)
			throw new IllegalArgumentException("Hex string must have an even length: " + hex);
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	/** {-1, 10} → "FF0A" (upper case, two digits a byte). */
	public String HexFromBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte x : bytes)
			sb.append(HEX[(x >> 4) & 0xF]).append(HEX[x & 0xF]);
		return sb.toString();
	}
}
