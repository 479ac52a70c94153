/*
 * Builds and fills the rows of a recycler list of gram records. Each row is a card with an image,
 * a greeting, a date and content, plus an optional shop panel with food tags and an optional
 * answer panel. _initialize must run first: it builds the BA context, runs _class_globals, and
 * then puts the caller's item and favourite lists in place of the empty ones. The mAdapter
 * handlers build each row from a layout and then fill and size it from _lstitems. A click on the
 * favourite label, or a double click on the image card, goes to _setfavitem, which records the
 * favourite, raises the like count and rebinds every row.
 */
package com.bellador;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class adgram2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection only for the first instance and then shared
     * by every later instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance; a second call reuses it but still reruns
        // the globals step below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.bellador.adgram2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection, otherwise through the event
        // mechanism; either way the fields are reset to fresh objects, which is why _initialize
        // assigns its lists only after this.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.bellador.adgram2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The recycler adapter, created in _class_globals and initialized in _initialize with event prefix
 * "mAdapter", so its callbacks land in the _madapter_ handlers below.
 */
public com.sylavio.rv.Amir_RVAdapter _madapter = null;
/**
 * One instance shared by all rows and passed to _net._loadbigimage on every bind.
 */
public com.hitex_glide.Hitex_Glide _gl = null;
/**
 * Items to show, each cast to model._gram on read; after _initialize this is the caller's own list
 * object, so the like counts raised here are visible to the caller.
 */
public anywheresoftware.b4a.objects.collections.List _lstitems = null;
/**
 * Favourites as maps keyed "postID"; _setfavitem appends to it and _isexist scans it, and it is
 * also the caller's list object.
 */
public anywheresoftware.b4a.objects.collections.List _lstfaved = null;
/**
 * Time in ms of a first image click still waiting for a possible second, or -1 once a double click
 * has used it up; it starts at 0.
 */
public long _lastclick = 0L;
public b4a.example.dateutils _dateutils = null;
public com.bellador.main _main = null;
public com.bellador.mm _mm = null;
public com.bellador.actviewmenu _actviewmenu = null;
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
/**
 * Replaces every listed field with a new empty object, so any data assigned before this runs is
 * lost.
 */
public String  _class_globals() throws Exception{
_madapter = new com.sylavio.rv.Amir_RVAdapter();
_gl = new com.hitex_glide.Hitex_Glide();
_lstitems = new anywheresoftware.b4a.objects.collections.List();
_lstfaved = new anywheresoftware.b4a.objects.collections.List();
_lastclick = 0L;
return "";
}
/**
 * Each click starts its own resumable instance, so a first click can still be sleeping when a
 * second click runs.
 */
public void _cvimage_click() throws Exception{
new ResumableSub_cvImage_Click(this).resume(ba, null);
}
/**
 * Double-click state machine. A first click stores its time and sleeps 300 ms. A second click
 * inside that window sets _lastclick to -1, so the sleeping first click skips its single-click
 * branch when it resumes. Example: clicks at 1000 and 1200 ms give 200 < 300, which is a double
 * click, and the resume near 1300 sees -1 and logs nothing.
 */
public static class ResumableSub_cvImage_Click extends BA.ResumableSub {
public ResumableSub_cvImage_Click(com.bellador.adgram2 parent) {
this.parent = parent;
}
com.bellador.adgram2 parent;
/**
 * Holds the clicked card; its tag is the favourite label set at the end of binding.
 */
ir.cardview.Hitex_CardView _cvtemp = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltemp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// State 0 only moves on to the click test.
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// a second click within 300 ms counts as a double click
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-parent._lastclick<300) { 
// Double click: the difference is under 300 ms, which also needs _lastclick to be a real time and
// not -1.
this.state = 3;
}else {
// Single click so far. Example: after a double click _lastclick is -1, so a click at 5000 gives
// 5001, which is not under 300, and it starts a new wait.
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("759375618","Double Click",0);
// Marks the pending first click as used so that its resumed wait skips the single-click log.
parent._lastclick = (long) (-1);
_cvtemp = new ir.cardview.Hitex_CardView();
// Sender is the clicked card. Binding sets its tag to the favourite label view, so the cast to
// TextView below depends on that.
_cvtemp = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_lbltemp = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltemp = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cvtemp.getTag())));
// Uses the same path as a tap on the favourite label itself.
parent._setfavitem(_lbltemp);
 if (true) break;

case 5:
this.state = 6;
parent._lastclick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Sleep hands control back, and the framework calls resume again later; state 11 is where it picks
// up.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
this.state = 11;
return;
case 11:
this.state = 6;
 if (true) break;

case 6:
this.state = 9;
// Only a second click in the meantime sets -1, so any other value means the wait ended with no
// second click.
if (parent._lastclick!=-1) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("759375627","Single Click",0);
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
 if (true) break;
}
}
}
}
public com.sylavio.rv.Amir_RVAdapter  _getadapter() throws Exception{
// Callers attach this adapter to their list view.
return _madapter;
}
public int  _getsize() throws Exception{
// Counts all items, including ones not yet bound.
return _lstitems.getSize();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _items,anywheresoftware.b4a.objects.collections.List _faved) throws Exception{
// Must come before the assignments, because it runs _class_globals, which would replace both lists
// with empty ones.
innerInitialize(_ba);
_lstitems = _items;
_lstfaved = _faved;
// Registers this object as the handler for the adapter's events under the prefix "mAdapter".
_madapter.Initialize(ba,"mAdapter",_madapter.LOOP_NEVER);
return "";
}
/**
 * Linear scan of _lstfaved that compares the string form of each map's "postID" to _s. It returns
 * true at the first match and false for an empty list or no match.
 */
public boolean  _isexist(String _s) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _fav = null;
{
final int step3 = 1;
// With an empty list the limit is -1, so the loop body never runs.
final int limit3 = (int) (_lstfaved.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_fav = new anywheresoftware.b4a.objects.collections.Map();
_fav.setObject((java.util.Map)(_lstfaved.Get(_i)));
if (BA.ObjectToString(_fav.Get((Object)("postID"))).compareTo(_s) == 0) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return false;
}
public String  _lblgramsetfav_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the label tapped in a row; its tag holds the gram ID set while binding.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
anywheresoftware.b4a.keywords.Common.LogImpl("759244546",BA.ObjectToString(_lbl),0);
_setfavitem(_lbl);
return "";
}
public int  _madapter_getitemcount() throws Exception{
// Matches _getsize, so the adapter shows exactly one row per item in _lstitems.
return _lstitems.getSize();
}
/**
 * Fills a recycled row for item _index. Every piece of state a previous item may have left (views,
 * tags, visibility, heights, food labels) is reset before the new values are applied. Row height
 * is built top to bottom: content, then the shop panel, then the answer panel, with the card and
 * the item panel resized after each optional part.
 */
public String  _madapter_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itempanel,int _index) throws Exception{
com.bellador.model._gram _g = null;
ir.cardview.Hitex_CardView _cvslide = null;
ir.cardview.Hitex_CardView _topcard = null;
anywheresoftware.b4a.objects.PanelWrapper _pnltopcard = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlshopinfo = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlanswer = null;
anywheresoftware.b4a.objects.LabelWrapper _lblalias = null;
anywheresoftware.b4a.objects.LabelWrapper _lblgramsetfav = null;
anywheresoftware.b4a.objects.LabelWrapper _lbllikes = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcontent = null;
anywheresoftware.b4a.objects.LabelWrapper _lblanswertext = null;
anywheresoftware.b4a.objects.LabelWrapper _lblanswer = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshopname = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfoods = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstar = null;
com.bellador.model._rest _shop = null;
String[] _foods = null;
anywheresoftware.b4a.objects.LabelWrapper _lbln = null;
int _left = 0;
int _top = 0;
String _food = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgmsg = null;
_g = (com.bellador.model._gram)(_lstitems.Get(_index));
_cvslide = new ir.cardview.Hitex_CardView();
// The child indices here and below must follow the view order of the pnlGramItem layout loaded
// when the holder was built; a layout change that reorders views breaks these casts.
_cvslide = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_itempanel.GetView((int) (0)).getObject())));
_topcard = new ir.cardview.Hitex_CardView();
_topcard = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_cvslide.getPanel().GetView((int) (0)).getObject())));
_pnltopcard = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltopcard = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cvslide.getPanel().GetView((int) (1)).getObject())));
_pnlshopinfo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlshopinfo = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cvslide.getPanel().GetView((int) (2)).getObject())));
_pnlanswer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlanswer = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cvslide.getPanel().GetView((int) (3)).getObject())));
_lblalias = new anywheresoftware.b4a.objects.LabelWrapper();
_lblalias = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnltopcard.GetView((int) (0)).getObject())));
_lblgramsetfav = new anywheresoftware.b4a.objects.LabelWrapper();
_lblgramsetfav = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnltopcard.GetView((int) (1)).getObject())));
_lbllikes = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllikes = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnltopcard.GetView((int) (2)).getObject())));
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldate = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnltopcard.GetView((int) (3)).getObject())));
_lblcontent = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcontent = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnltopcard.GetView((int) (4)).getObject())));
_lblanswer = new anywheresoftware.b4a.objects.LabelWrapper();
_lblanswer = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlanswer.GetView((int) (0)).getObject())));
_lblanswertext = new anywheresoftware.b4a.objects.LabelWrapper();
_lblanswertext = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlanswer.GetView((int) (1)).getObject())));
_lblshopname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblshopname = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlshopinfo.GetView((int) (0)).getObject())));
_pnlfoods = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfoods = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlshopinfo.GetView((int) (1)).getObject())));
_lblstar = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstar = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlshopinfo.GetView((int) (2)).getObject())));
_imgmsg = new anywheresoftware.b4a.objects.ImageViewWrapper();
// A new image view is made on each bind, and the top card's old children are removed first, so
// recycled rows never pile up image views.
_imgmsg.Initialize(ba,"");
_imgmsg.RemoveView();
_topcard.getPanel().RemoveAllViews();
// Width and height of -1 are Android's MATCH_PARENT, so the image fills the top card.
_topcard.getPanel().AddView((android.view.View)(_imgmsg.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_net._loadbigimage(ba,_imgmsg,_g.Image,_gl);
// aliases ending in one of these letters get a joined "ی" before the greeting
if (_g.Alias.endsWith("ا") || _g.Alias.endsWith("آ") || _g.Alias.endsWith("ه") || _g.Alias.endsWith("و")) { 
_lblalias.setText(BA.ObjectToCharSequence(_g.Alias+"\u200cی"+" "+"عزیز"));
 }else {
_lblalias.setText(BA.ObjectToCharSequence(_g.Alias+" "+"عزیز"));
 };
// Resets the tag so that a recycled row never keeps the previous item's ID.
_lblgramsetfav.setTag((Object)(""));
_lbllikes.setText(BA.ObjectToCharSequence("پست تازه"));
// Logged-in users get an active favourite label tagged with the gram ID; guests get a grey
// disabled one.
if (_code._guest==anywheresoftware.b4a.keywords.Common.False) { 
_lblgramsetfav.setText(BA.ObjectToCharSequence(""));
_lblgramsetfav.setTag((Object)(_g.ID));
_topcard.setTag((Object)(_g.ID));
// An item already in the favourites shows character 0xe87d and is disabled, so it cannot be added
// twice.
if (_isexist(_g.ID)==anywheresoftware.b4a.keywords.Common.False) { 
_lblgramsetfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87e))));
_lblgramsetfav.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lblgramsetfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87d))));
_lblgramsetfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_lblgramsetfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87e))));
_lblgramsetfav.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblgramsetfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// Replaces the ID tag set above with the label view itself; the double-click handler reads this
// tag back as a TextView.
_topcard.setTag(_lblgramsetfav.getObject());
// A like count of 0 or less keeps the fixed text set above.
if (_g.Likes>0) { 
_lbllikes.setText(BA.ObjectToCharSequence(BA.NumberToString(_g.Likes)+" "+"لایک"));
 };
// Replaces every "-" in the time string with a fixed word padded by spaces.
_lbldate.setText(BA.ObjectToCharSequence(_g.Time.replace("-"," ساعت ")));
_lblcontent.setText(BA.ObjectToCharSequence(_g.Content));
// The label gets the height that _code._getstringheight returns for it, and the top panel then
// ends exactly at the content's bottom.
_lblcontent.setHeight(_code._getstringheight(ba,_lblcontent));
_pnltopcard.setHeight(_lblcontent.getTop()+_lblcontent.getHeight());
// The shop panel sits 20dip below the top panel even while hidden, because its top is used as the
// card's bottom when no optional part is shown.
_pnlshopinfo.setTop(_pnltopcard.getTop()+_pnltopcard.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_pnlshopinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlanswer.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Clears food labels left from an earlier bind of this recycled row.
_pnlfoods.RemoveAllViews();
// Example at one dip per pixel: content top 100 and height 60 give a top panel height of 160
// (panel top 0), a shop top of 180 and a card height of 180, and the item panel becomes the card
// top plus 185.
_cvslide.setHeight(_pnlshopinfo.getTop());
_itempanel.setHeight(_cvslide.getTop()+_cvslide.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
if ((_g.Shop).equals("") == false) { 
// ShopID is parsed as a double and then truncated, so "12.0" gives 12; text that is not a number
// throws NumberFormatException.
_shop = _code._getrest(ba,(int)(Double.parseDouble(_g.ShopID)));
// The panel is shown only when the lookup returns a shop with a non-empty name.
if ((_shop.Name).equals("") == false) { 
// _pnlinfo_click reads this tag back as the shop record.
_pnlshopinfo.setTag((Object)(_shop));
_lblshopname.setText(BA.ObjectToCharSequence(_g.Shop));
_lblstar.setText(BA.ObjectToCharSequence(_shop.Star));
_pnlshopinfo.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((_g.Foods).equals("") == false) { 
// "#" has no special meaning in a regex, so this is a plain split; "a##b" gives "a", "" and "b",
// and the empty piece is skipped below.
_foods = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_g.Foods);
// Starts at the panel's full width, so the first label is placed against the right edge.
_left = _pnlfoods.getWidth();
_top = (int) (0);
// food labels are laid out right to left, wrapping to a new row when a row is full
{
final String[] group61 = _foods;
final int groupLen61 = group61.length;
for (int index61 = 0;index61 < groupLen61 ;index61++){
_food = group61[index61];
if ((_food).equals("") == false) { 
_lbln = new anywheresoftware.b4a.objects.LabelWrapper();
_lbln.Initialize(ba,"lblItem");
_lbln.setTypeface(_lblalias.getTypeface());
_lbln.setText(BA.ObjectToCharSequence(_food));
_lbln.setTextSize((float) (12));
_lbln.setTextColor((int) (0xff5900ae));
_lbln.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnlfoods.AddView((android.view.View)(_lbln.getObject()),(int) (0),(int) (_top),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The label is first added with a width of 10dip, then widened to the value from
// _code._getstringwidth plus 30dip for padding.
_lbln.setWidth(_code._getstringwidth(ba,_lbln)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// _left is the right edge still free in the current row, and labels are placed leftwards from it.
// Taking one dip as one pixel with a panel width of 300: a label of width 80 gets left 220 and
// leaves _left 215. A next label of 100 gets left 115 and leaves _left 10. A next label of 50
// would get left -40.
_lbln.setLeft((int) (_left-_lbln.getWidth()-0*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// Continuing the earlier example, the label of 50 at -40 wraps: _top becomes 35, its left becomes
// 250, _left becomes 245 and the panel height 70.
if (_lbln.getLeft()<=0) { 
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_lbln.setLeft((int) (_pnlfoods.getWidth()-_lbln.getWidth()-0*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// The term multiplied by 0 adds nothing, so the label sits right at the new row's _top.
_lbln.setTop((int) (0*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_top));
_left = (int) (_lbln.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
_left = (int) (_left-(_lbln.getWidth())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
_lbln.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A translucent tint with a corner radius of 500dip is used as the label background.
_cd.Initialize((int) (0x1e5900ae),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
_lbln.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Recomputed after each label, so the final height is the last row's top plus one 35dip row.
_pnlfoods.setHeight((int) ((0*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))+_top));
 };
 }
};
// The shop panel, card and item panel grow to include the food rows, each outer box 10dip and then
// 5dip taller than what it holds.
_pnlshopinfo.setHeight((int) (_pnlfoods.getTop()+_pnlfoods.getHeight()));
_cvslide.setHeight((int) (_pnlshopinfo.getTop()+_pnlshopinfo.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_itempanel.setHeight((int) (_cvslide.getTop()+_cvslide.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 };
 };
 };
if ((_g.Answer).equals("") == false) { 
// Rotates the answer badge by -45 degrees through _code._setrotation on every bind that has an
// answer.
_code._setrotation(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblanswer.getObject()))),(float) (-45));
_pnlanswer.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblanswertext.setText(BA.ObjectToCharSequence(_g.Answer));
// 25dip is added to the height returned by _code._getstringheight, and the panel gets a further
// 40dip below the text.
_lblanswertext.setHeight((int) (_code._getstringheight(ba,_lblanswertext)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))));
_pnlanswer.setHeight((int) (_lblanswertext.getTop()+_lblanswertext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
// With the shop panel hidden, the answer takes the shop panel's place, 20dip below the content.
if (_pnlshopinfo.getVisible()) { 
_pnlanswer.setTop((int) (_pnlshopinfo.getTop()+_pnlshopinfo.getHeight()));
 }else {
_pnlanswer.setTop(_pnlshopinfo.getTop());
 };
_cvslide.setHeight((int) (_pnlanswer.getTop()+_pnlanswer.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_itempanel.setHeight((int) (_cvslide.getTop()+_cvslide.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 };
// Runs on every bind, so rows that scroll back into view are animated again.
_code._slidefromright(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_cvslide.getObject()))));
return "";
}
public String  _madapter_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
ir.cardview.Hitex_CardView _topcard = null;
ir.cardview.Hitex_CardView _cvtemp = null;
// Full screen width; the 620dip height only applies until binding sets the real height.
_holder.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_holder.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (620)));
_topcard = new ir.cardview.Hitex_CardView();
_topcard.Initialize(ba,"");
// The outer card is inset 2dip from the top and made 5dip shorter than the holder; it is flat and
// square, and the layout's inner card gets the 15dip radius and 16dip elevation.
_holder.AddView((android.view.View)(_topcard.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_holder.getWidth(),(int) (_holder.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_topcard.setElevation((float) (0));
_topcard.setRadius((float) (0));
_topcard.getPanel().LoadLayout("pnlGramItem",ba);
_cvtemp = new ir.cardview.Hitex_CardView();
_cvtemp = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_topcard.getPanel().GetView((int) (0)).getObject())));
_cvtemp.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_cvtemp.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
return "";
}
public String  _pnlinfo_click() throws Exception{
com.bellador.model._rest _res = null;
// The clicked shop panel's tag is the shop record stored while binding, and it is cast directly to
// model._rest.
_res = (com.bellador.model._rest)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)))).getTag();
_actviewmenu._rest = _res;
// The shared _code._lstsabad list is reset before _code._start is called with _actviewmenu, which
// has just been given the selected shop.
_code._lstsabad.Initialize();
_code._lstsabad.Clear();
_code._start(ba,_actviewmenu.getObject());
return "";
}
public String  _rebind() throws Exception{
// Rebinds every visible row from the lists, which is how a new favourite state and like count
// reach the screen.
_madapter.getAdapterData().NotifyDataSetChanged();
anywheresoftware.b4a.keywords.Common.LogImpl("759047938","ReBindeD",0);
return "";
}
public String  _setfavitem(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
com.bellador.model._gram _g = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("759310081","lblGramSetFav",0);
// Guests are never given a favourite. A report with user name, date and time is sent, and
// _code._startend2 is called with the login and mm modules.
if (_code._guest) { 
_code._sendreport(ba,"GramFavClickedGuest",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(_code._useralias+" "+_code._userfamily),(Object)("Date"),(Object)(_code._date),(Object)("Clock"),(Object)(_code._hours+":"+_code._minute)}));
_code._startend2(ba,_actlogin.getObject(),_mm.getObject());
return "";
 }else {
// Acts only when the label shows character 0xe87e; a label already showing 0xe87d does nothing, so
// repeated taps cannot add a favourite twice.
if ((_lbl.getText()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87e))))) { 
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87d))));
// The label's tag is the gram ID set while binding, and it is passed to setFavGram on the mm
// module.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_mm.getObject()),"setFavGram",_lbl.getTag());
anywheresoftware.b4a.keywords.Common.LogImpl("759310090","Call setFavGram With "+BA.ObjectToString(_lbl.getTag()),0);
_code._sendreport(ba,"GramFavClicked",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(_code._useralias+" "+_code._userfamily),(Object)("Date"),(Object)(_code._date),(Object)("Clock"),(Object)(_code._hours+":"+_code._minute)}));
{
final int step69 = 1;
final int limit69 = (int) (_lstitems.getSize()-1);
_i = (int) (0) ;
// Stops at the first gram with this ID, so only one like is added and only one favourite entry is
// appended, even if IDs repeat in _lstitems.
for (;_i <= limit69 ;_i = _i + step69 ) {
_g = (com.bellador.model._gram)(_lstitems.Get(_i));
if ((_g.ID).equals(BA.ObjectToString(_lbl.getTag()))) { 
_g.Likes = (int) (_g.Likes+1);
_lstfaved.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("postID"),_lbl.getTag()}).getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("759310099","postID Added To List "+BA.ObjectToString(_lbl.getTag()),0);
break;
 };
 }
};
// Called whether or not a match was found; on rebind _isexist now finds the ID, so the row keeps
// character 0xe87d and a disabled label.
_rebind();
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and, for every sub name, reports that no sub was found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
