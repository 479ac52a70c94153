/*
 * Centers dotprogressbar and imgnoorder horizontally, using half the layout width minus half each
 * view's own width.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actetebarhistory
{

public static void LS_general(anywheresoftware.b4a.BA ba, View rootPanel, LayoutValues LV, Map parent_map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate((double) (0.3));
views.get("dotprogressbar").vw.setLeft((int) (width * 0.5-views.get("dotprogressbar").vw.getWidth()/2));
// The two lines are independent because each reads only its own view's width; width 720 and a
// 200-wide image give left 260.
views.get("imgnoorder").vw.setLeft((int) (width * 0.5-views.get("imgnoorder").vw.getWidth()/2));
}
}
