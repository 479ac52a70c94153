/*
 * Centers the pnlcontact view horizontally within the layout width passed to LS_general.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actabout
{

public static void LS_general(anywheresoftware.b4a.BA ba, View rootPanel, LayoutValues LV, Map parent_map, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate((double) (0.3));
// Left is half the layout width minus half the panel's own width, so width 720 and a 300-wide
// panel give left 210.
views.get("pnlcontact").vw.setLeft((int) (width * 0.5-views.get("pnlcontact").vw.getWidth()/2));
}
}
