/*
 * Builds a vertical stack: imgnonet and imgnoneticon are made square, then imgnoneticon, lblnonet
 * and lblnonetdes are each placed directly under the view before them. dotprogressbar,
 * imgnoneticon and btnrefresh are centered horizontally in width w. Each top reads the top and
 * height written by the line before it, so these lines must keep their order.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actviewnewmenu {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("dotprogressbar"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
// The squaring must come before the stacking below, because the stacking reads these heights.
anvw.get("imgnonet").vw.setHeight((int)((anvw.get("imgnonet").vw.getWidth())));
anvw.get("imgnoneticon").vw.setHeight((int)((anvw.get("imgnoneticon").vw.getWidth())));
anvw.get("imgnoneticon").vw.setTop((int)((anvw.get("imgnonet").vw.getTop())+(anvw.get("imgnonet").vw.getHeight())));
// For example, imgnoneticon at top 300 with height 120 puts lblnonet at 420.
anvw.get("lblnonet").vw.setTop((int)((anvw.get("imgnoneticon").vw.getTop())+(anvw.get("imgnoneticon").vw.getHeight())));
anvw.get("lblnonetdes").vw.setTop((int)((anvw.get("lblnonet").vw.getTop())+(anvw.get("lblnonet").vw.getHeight())));
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("imgnoneticon"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("btnrefresh"));
vwaa.vw.setLeft((int)(0d + (w) * 0.5 - (vwaa.vw.getWidth() / 2)));
}
}
}
