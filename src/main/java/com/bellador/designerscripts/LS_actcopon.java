/*
 * Makes imgnooffer square and centers both it and dotprogressbar horizontally within the layout
 * width.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actcopon
{

public static void LS_general(anywheresoftware.b4a.BA ba, View rootPanel, LayoutValues LV, Map parent_map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate((double) (0.3));
// Setting the height first has no effect on the centering below, which reads only the width.
views.get("imgnooffer").vw.setHeight((int) (views.get("imgnooffer").vw.getWidth()));
// With width 720 and a 240-wide image, left becomes 360 minus 120, which is 240.
views.get("imgnooffer").vw.setLeft((int) (width * 0.5-views.get("imgnooffer").vw.getWidth()/2));
views.get("dotprogressbar").vw.setLeft((int) (width * 0.5-views.get("dotprogressbar").vw.getWidth()/2));
}
}
