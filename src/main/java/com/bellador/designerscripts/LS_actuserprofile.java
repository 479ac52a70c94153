/*
 * Sets the scale rate, then centers dotprogressbar horizontally within width w, changing only its
 * left edge.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actuserprofile {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
{
// If the map has no entry for this key, get returns null and the vw access below throws, so the
// key must match a view in the layout.
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("dotprogressbar"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
}
}
