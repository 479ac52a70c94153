/*
 * Stacks views vertically: cvimage is made square, then pnlpost, pnlinfo and pnlanswer each start
 * where the view above them ends. Each line reads the top and height written just before it, so
 * changing the order would read values that have not been updated yet.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_pnlgramitem {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anvw.get("cvimage").vw.setHeight((int)((anvw.get("cvimage").vw.getWidth())));
anvw.get("pnlpost").vw.setTop((int)((anvw.get("cvimage").vw.getTop())+(anvw.get("cvimage").vw.getHeight())));
anvw.get("pnlinfo").vw.setTop((int)((anvw.get("pnlpost").vw.getTop())+(anvw.get("pnlpost").vw.getHeight())));
anvw.get("pnlanswer").vw.setTop((int)((anvw.get("pnlinfo").vw.getTop())+(anvw.get("pnlinfo").vw.getHeight())));
}
}
