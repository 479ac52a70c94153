/*
 * Wraps a recycler adapter that lists subcategory items as rounded text labels and passes binds
 * and taps on to a caller through named subs. _initialize keeps the caller's list, callback object
 * and event prefix and wires the adapter's events to the mAdapter_* methods. For each row the
 * adapter takes its count from _madapter_getitemcount, creates a centered label in
 * _madapter_oncreateviewholder and fills and colors it in _madapter_onbindviewholder, marking the
 * item whose ID equals _subcat's. A tap calls the caller's click sub with the item stored on the
 * row; _refresh swaps in a new list while _rebind redraws the current one.
 */
package com.bellador;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class adsubcats extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of sub methods, filled by the first instance that initializes and reused by all
     * later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA context; later calls skip this block but still rerun
        // class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.bellador.adsubcats");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode calls the globals method by reflection, normal runs raise the class_globals
        // event; both reset all fields.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.bellador.adsubcats.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public com.sylavio.rv.Amir_RVAdapter _madapter = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _activityobject = null;
/**
 * Initial row width and height in pixels, both from 50 dip, e.g. 150 px at density 3.
 */
public int _cvcatswidth = 0;
public int _cvcatsheight = 0;
/**
 * Source list; each entry is cast to the subcategory model during bind.
 */
public anywheresoftware.b4a.objects.collections.List _lstitems = null;
/**
 * Target and prefix for the caller's subs; prefix "Sub" would call "Sub_Bind" and "Sub_Click".
 */
public Object _mcallback = null;
public String _meventname = "";
/**
 * Subcategory to highlight; set from outside, followed by _rebind to redraw the rows.
 */
public com.bellador.model._subcat _subcat = null;
public b4a.example.dateutils _dateutils = null;
public com.bellador.main _main = null;
public com.bellador.mm _mm = null;
public com.bellador.actviewmenu _actviewmenu = null;
/**
 * Provides the string-width measure and the accent color used in bind.
 */
public com.bellador.code _code = null;
public com.bellador.json2data _json2data = null;
public com.bellador.actsearchinfo _actsearchinfo = null;
public com.bellador.actmygram _actmygram = null;
public com.bellador.addgram _addgram = null;
public com.bellador.actaddshopcomment _actaddshopcomment = null;
public com.bellador.actbashgah _actbashgah = null;
public com.bellador.actchat _actchat = null;
public com.bellador.actcomments _actcomments = null;
public com.bellador.actcomplex _actcomplex = null;
public com.bellador.actcopon _actcopon = null;
public com.bellador.actdialog _actdialog = null;
public com.bellador.actelanat _actelanat = null;
public com.bellador.actlogin _actlogin = null;
public com.bellador.actmyaddress _actmyaddress = null;
public com.bellador.actmyorders _actmyorders = null;
public com.bellador.actopenurl _actopenurl = null;
public com.bellador.actregistertaeid _actregistertaeid = null;
public com.bellador.actsabad _actsabad = null;
public com.bellador.actselectaddress _actselectaddress = null;
public com.bellador.actsetcity _actsetcity = null;
public com.bellador.actuserprofile _actuserprofile = null;
public com.bellador.firebasemessaging _firebasemessaging = null;
public com.bellador.model _model = null;
public com.bellador.net _net = null;
public com.bellador.starter _starter = null;
public String  _class_globals() throws Exception{
_madapter = new com.sylavio.rv.Amir_RVAdapter();
_activityobject = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cvcatswidth = __c.DipToCurrent((int) (50));
_cvcatsheight = __c.DipToCurrent((int) (50));
_lstitems = new anywheresoftware.b4a.objects.collections.List();
_mcallback = new Object();
_meventname = "";
_subcat = new com.bellador.model._subcat();
return "";
}
public com.sylavio.rv.Amir_RVAdapter  _getadapter() throws Exception{
return _madapter;
}
/**
 * Call before handing the adapter to a view. innerInitialize runs first since it resets all
 * fields, and the arguments are stored after it so they survive.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
innerInitialize(_ba);
_lstitems = _list;
_mcallback = _callback;
_meventname = _eventname;
// The "mAdapter" event name ties the adapter's callbacks to the mAdapter_* methods in this class.
_madapter.Initialize(ba,"mAdapter",_madapter.LOOP_NEVER);
return "";
}
/**
 * Reads the size of the current list, so an empty list yields no rows.
 */
public int  _madapter_getitemcount() throws Exception{
return _lstitems.getSize();
}
public String  _madapter_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _pan,int _position) throws Exception{
com.bellador.model._subcat _msubcat = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_msubcat = (com.bellador.model._subcat)(_lstitems.Get(_position));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The label added in OnCreateViewHolder is the panel's first child.
_lbl.setObject((android.widget.TextView)(_pan.GetView((int) (0)).getObject()));
_lbl.setText(BA.ObjectToCharSequence(_msubcat.Alias));
// Label width is the text width plus 30 dip; at density 1 a 60 px text becomes 90 px wide.
_lbl.setWidth((int) (_code._getstringwidth(ba,_lbl)+__c.DipToCurrent((int) (30))));
// Highlight the selected subcategory.
if (_msubcat.ID==_subcat.ID) { 
_lbl.setTextColor(__c.Colors.White);
// The 500 dip radius exceeds half the 30 dip label height, so both ends come out fully round.
_cd.Initialize(_code._color,__c.DipToCurrent((int) (500)));
 }else {
_lbl.setTextColor(__c.Colors.Black);
_cd.Initialize((int) (0xfff5f5f5),__c.DipToCurrent((int) (500)));
 };
_lbl.setBackground(_cd.getObject());
// The panel takes the label's width, so each row is only as wide as its name.
_pan.setWidth(_lbl.getWidth());
// Stored so a later tap can return this item without reading the list again.
_pan.setTag(_msubcat);
// Only called when the caller defines the bind sub; otherwise binding ends here.
if (__c.SubExists(ba,_mcallback,_meventname+"_Bind")) { 
__c.CallSubNew2(ba,_mcallback,_meventname+"_Bind",(Object)(_msubcat));
 };
return "";
}
public String  _madapter_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _pan,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// Fixed 50 dip starting size; bind resizes the width per item.
_pan.setHeight(_cvcatsheight);
_pan.setWidth(_cvcatswidth);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextSize((float) (12));
_lbl.setTextColor(__c.Colors.Black);
_lbl.setGravity(__c.Gravity.CENTER);
_lbl.setTypeface(__c.Typeface.LoadFromAssets("digital_android_black.ttf"));
// Adds the label as child 0 at 10 dip from the top, 30 dip tall, which bind later reads back by
// that index.
_pan.AddView((android.view.View)(_lbl.getObject()),(int) (0),__c.DipToCurrent((int) (10)),_cvcatswidth,(int) (_cvcatsheight-__c.DipToCurrent((int) (20))));
return "";
}
/**
 * Sends the panel's tag, the item from its last bind, rather than looking up _position in the
 * list.
 */
public String  _madapter_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _pan,int _position) throws Exception{
if (__c.SubExists(ba,_mcallback,_meventname+"_Click")) { 
__c.CallSubNew2(ba,_mcallback,_meventname+"_Click",(Object)(_pan.getTag()));
 };
return "";
}
/**
 * Notifies the adapter to redraw with the same list, e.g. after _subcat changes.
 */
public String  _rebind() throws Exception{
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
/**
 * Swaps in a new list and redraws; the count then follows the new list.
 */
public String  _refresh(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
_lstitems = _list;
_madapter.getAdapterData().NotifyDataSetChanged();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound, so no sub is dispatched directly by this class.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
