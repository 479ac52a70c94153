// Stand-in for the B4A GPS library's GPS (anywheresoftware.b4a.gps), written from its callers in this tree.
package anywheresoftware.b4a.gps;

/** The tree only creates one (actmyaddress) and calls nothing on it. */
public class GPS {
}
