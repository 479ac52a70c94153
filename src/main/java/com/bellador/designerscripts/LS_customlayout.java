/*
 * Sizes the custom view to width w less 80*sr, centers it horizontally, and places its bottom
 * 100*sr above the bottom of height h.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_customlayout {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("custom"));
// The width must be set first, because the centering and top steps read it: w=720 and sr=2 give
// 720-160=560, and then a left of 360-280=80.
vwaa.vw.setWidth((int)((w)*1.0-(80.0*sr)));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("custom"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("custom"));
vwaa.vw.setTop((int)(0d + (h) * 1.0 - ((100.0)*sr) - (vwaa.vw.getHeight())));
}
}
}
