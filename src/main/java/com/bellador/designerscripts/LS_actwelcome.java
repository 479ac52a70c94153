/*
 * Places btnlogin and btnguest side by side across pnlselect's width and pins imgbgmain to the
 * bottom of height h. Some widths are written more than once, and the last write to each view is
 * the value that stays.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actwelcome {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("btnlogin"));
// Each button first gets half of pnlselect's width, and btnlogin's width is written again below.
vwaa.vw.setWidth((int)((anvw.get("pnlselect").vw.getWidth())/(double)2.0));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("btnguest"));
vwaa.vw.setWidth((int)((anvw.get("pnlselect").vw.getWidth())/(double)2.0));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("btnlogin"));
vwaa.vw.setLeft(0);
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("btnlogin"));
vwaa.vw.setWidth((int)((anvw.get("pnlselect").vw.getWidth())/(double)2.0-((anvw.get("pnlselect").vw.getWidth())/(double)2.0*0)));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("btnguest"));
// btnguest starts where btnlogin ends: a pnlselect width of 300 gives a left of 150.
vwaa.vw.setLeft((int)((anvw.get("pnlselect").vw.getWidth())/(double)2.0));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("btnguest"));
// btnguest takes pnlselect's width minus half of it, so with 300 it gets 150 and ends at 300.
vwaa.vw.setWidth((int)((anvw.get("pnlselect").vw.getWidth())-(anvw.get("pnlselect").vw.getWidth())/(double)2));
}
{
final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwaa = (anvw.get("imgbgmain"));
// Bottom alignment sets top to h minus the view's height: h=1280 and a height of 500 give 780.
vwaa.vw.setTop((int)(0d + (h) * 1.0 - (vwaa.vw.getHeight())));
}
}
}
