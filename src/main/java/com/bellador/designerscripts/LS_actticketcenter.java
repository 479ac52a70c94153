/*
 * Centers dotprogressbar and imgnochat horizontally in width w and centers pnlnochat vertically
 * within height h, after setting the scale rate.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actticketcenter {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("dotprogressbar"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("imgnochat"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("pnlnochat"));
// This is the vertical form of the centering used above: h=1280 and a height of 400 give a top of
// 640-200=440, and only the top edge moves.
vwaa.vw.setTop((int)(0d + (h) * 0.5 - (vwaa.vw.getHeight() / 2)));
}
}
}
