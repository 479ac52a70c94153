/*
 * Sets lblday's height to its width less 5*sr, then places label1 so it ends at lblday's bottom
 * edge and places label2 just below lblday. The height must be set before the two tops that read
 * it.
 */
package com.bellador.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_pnldayitems {

public static void LS_general(BA ba, View v, LayoutValues lv, Map tag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anvw, 
	int w, int h, float sr) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anvw.get("lblday").vw.setHeight((int)((anvw.get("lblday").vw.getWidth())-(5.0*sr)));
// For example, lblday at top 10 with width 100 and sr=2 gets height 90, so a 20-tall label1 gets a
// top of 10+90-20=80.
anvw.get("label1").vw.setTop((int)((anvw.get("lblday").vw.getTop())+(anvw.get("lblday").vw.getHeight())-(anvw.get("label1").vw.getHeight())));
anvw.get("label2").vw.setTop((int)((anvw.get("lblday").vw.getTop())+(anvw.get("lblday").vw.getHeight())));
}
}
