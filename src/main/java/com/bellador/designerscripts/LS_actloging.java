/*
 * Centers the dotprogressbar view horizontally within the layout width given to LS_general.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actloging
{

public static void LS_general(anywheresoftware.b4a.BA ba, View rootPanel, LayoutValues LV, Map parent_map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate((double) (0.3));
// views must contain this name because vw is read with no null check; width 720 and a 100-wide bar
// give left 310.
views.get("dotprogressbar").vw.setLeft((int) (width * 0.5-views.get("dotprogressbar").vw.getWidth()/2));
}
}
