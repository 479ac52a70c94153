/*
 * Makes imgupdate square, then centers btnrefresh, imgtitle and imgnoneticon horizontally in width
 * w. The scale rate is set first, before any view is changed, and each centering step reads only
 * its own view's width.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actsplash {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// The current width is copied into the height, so a 150-wide imgupdate becomes 150 tall, and its
// position stays as it was.
anvw.get("imgupdate").vw.setHeight((int)((anvw.get("imgupdate").vw.getWidth())));
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("btnrefresh"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("imgtitle"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("imgnoneticon"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
}
}
