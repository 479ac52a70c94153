/*
 * Centers btnrefresh and dotprogressbar horizontally in width w after setting the scale rate; h
 * and sr are not read.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_mainmenu {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("btnrefresh"));
// Only the left edge moves, and the width and vertical position stay as the layout gave them.
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("dotprogressbar"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
}
}
