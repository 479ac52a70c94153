/*
 * Sets the scale rate, then centers icoguide horizontally in width w, moving only its left edge.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_mainpager {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("icoguide"));
// Integer division halves the width: a 75-wide icon in w=400 gets a left of 200-37=163.
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
}
}
