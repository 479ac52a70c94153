/*
 * Centers imgnoorder and dotprogressbar horizontally, then places svdetails at a scaled 40 and
 * sizes it from the height of pnlmyorderpanel.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actmyorders
{

public static void LS_general(anywheresoftware.b4a.BA ba, View rootPanel, LayoutValues LV, Map parent_map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate((double) (0.3));
views.get("imgnoorder").vw.setLeft((int) (width * 0.5-views.get("imgnoorder").vw.getWidth()/2));
views.get("dotprogressbar").vw.setLeft((int) (width * 0.5-views.get("dotprogressbar").vw.getWidth()/2));
// 40dip from the top; the rest of the order panel is left for the details
views.get("svdetails").vw.setTop((int) (scale*40.0));
// The height is the panel height less the same scaled 40 used as top, so top plus height equals
// the panel height; scale 2 and a 1000-high panel give top 80 and height 920.
views.get("svdetails").vw.setHeight((int) (views.get("pnlmyorderpanel").vw.getHeight()-scale*40.0));
}
}
