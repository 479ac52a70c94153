/*
 * Centers several views horizontally, makes imgnonet and imgnoneticon square, and then stacks
 * imgnonet, imgnoneticon, lblnonet and lblnonetdes so that each one starts where the one above it
 * ends.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actcomments
{

public static void LS_general(anywheresoftware.b4a.BA ba, View rootPanel, LayoutValues LV, Map parent_map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
// The scale rate is set before any view changes, and none of the lines below read it.
LayoutBuilder.setScaleRate((double) (0.3));
views.get("dotprogressbar").vw.setLeft((int) (width * 0.5-views.get("dotprogressbar").vw.getWidth()/2));
views.get("imgnoorder").vw.setLeft((int) (width * 0.5-views.get("imgnoorder").vw.getWidth()/2));
// The heights are fixed before the stacking steps because each new top reads the height of the
// view above it.
views.get("imgnonet").vw.setHeight((int) (views.get("imgnonet").vw.getWidth()));
views.get("imgnoneticon").vw.setHeight((int) (views.get("imgnoneticon").vw.getWidth()));
// Each top is the previous view's top plus its height, so imgnonet at top 100 and 300 high puts
// imgnoneticon at 400.
views.get("imgnoneticon").vw.setTop((int) (views.get("imgnonet").vw.getTop()+views.get("imgnonet").vw.getHeight()));
views.get("lblnonet").vw.setTop((int) (views.get("imgnoneticon").vw.getTop()+views.get("imgnoneticon").vw.getHeight()));
views.get("lblnonetdes").vw.setTop((int) (views.get("lblnonet").vw.getTop()+views.get("lblnonet").vw.getHeight()));
// Centering changes only left, so it can follow the vertical stacking without disturbing it.
views.get("imgnoneticon").vw.setLeft((int) (width * 0.5-views.get("imgnoneticon").vw.getWidth()/2));
views.get("btnrefresh").vw.setLeft((int) (width * 0.5-views.get("btnrefresh").vw.getWidth()/2));
}
}
