/*
 * Sets the scale rate, then makes cvimage square by copying its current width into its height; its
 * left and top are unchanged.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_pnlfoodsitem {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anvw.get("cvimage").vw.setHeight((int)((anvw.get("cvimage").vw.getWidth())));
}
}
