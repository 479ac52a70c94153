/*
 * Centers dotprogressbar horizontally and makes imgclosed square by setting its height to its
 * width.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actregisterfinal
{

public static void LS_general(anywheresoftware.b4a.BA ba, View rootPanel, LayoutValues LV, Map parent_map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate((double) (0.3));
views.get("dotprogressbar").vw.setLeft((int) (width * 0.5-views.get("dotprogressbar").vw.getWidth()/2));
// Only the height changes, so a 300-wide imgclosed becomes 300 high while its left, top and width
// stay as they were.
views.get("imgclosed").vw.setHeight((int) (views.get("imgclosed").vw.getWidth()));
}
}
