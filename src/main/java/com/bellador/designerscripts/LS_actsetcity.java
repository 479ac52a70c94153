/*
 * Makes imgbg square and then moves it so that its bottom edge sits at the layout height.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actsetcity
{

public static void LS_general(anywheresoftware.b4a.BA ba, View rootPanel, LayoutValues LV, Map parent_map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate((double) (0.3));
views.get("imgbg").vw.setHeight((int) (views.get("imgbg").vw.getWidth()));
// 100d*height/100 equals height, so top is the height minus the square height set just above;
// height 1280 and a 720-wide image give top 560.
views.get("imgbg").vw.setTop((int) (100d*height/100-views.get("imgbg").vw.getHeight()));
}
}
