/*
 * Makes the imgresult view square by giving it a height equal to its current width.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actaddgram
{

public static void LS_general(anywheresoftware.b4a.BA ba, View rootPanel, LayoutValues LV, Map parent_map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate((double) (0.3));
// Only the height is changed, and left, top and width stay as laid out, so a 400-wide image
// becomes 400 by 400.
views.get("imgresult").vw.setHeight((int) (views.get("imgresult").vw.getWidth()));
}
}
