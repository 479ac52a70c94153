/*
 * Turns maps parsed from server JSON into the app's model records, plus one helper that packs a
 * hex color string into an int. Each _json2… method takes a BA and one Map for a single JSON
 * object and returns a new record from com.bellador.model. It creates the record, calls
 * Initialize, then copies fields from fixed keys with BA.ObjectToNumber or BA.ObjectToString.
 * Several parsers also clean text, add a folder to image names, or derive flags, colors and labels
 * from coded values. The only state they share is the static mostCurrent instance, whose _code
 * reference some parsers call for text and date handling.
 */
package com.bellador;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class json2data {
/**
 * Single instance, used only to reach the module references below. _json2comment, _json2gram,
 * _json2mycomment and _json2rest call through its _code field, which starts null here, so it must
 * hold an instance before those parsers run.
 */
private static json2data mostCurrent = new json2data();
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.bellador.main _main = null;
public com.bellador.mm _mm = null;
public com.bellador.actviewmenu _actviewmenu = null;
public com.bellador.code _code = null;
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
 * Always throws. The module has no instance object, so callers use the static methods and pass a
 * BA.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Builds the int big-endian, one byte at a time. For "#FF0000" the string becomes "FFFF0000",
 * giving the bytes FF FF 00 00. Every '#' is replaced, not just the first one.
 */
public static int  _hextocolor(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _bytes = null;
int _v = 0;
int _i = 0;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// a leading '#' is turned into an opaque alpha byte
_bytes = _bc.HexToBytes(_hex.replace("#","FF"));
// The starting 1 is shifted left 8 bits per byte. With exactly four bytes it moves past bit 31 and
// drops out, so "FFFF0000" yields 0xFFFF0000. With three bytes it stays in the top byte.
_v = (int) (1);
{
final int step = 1;
final int limit = (int) (_bytes.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// Masking with 0xff turns each signed byte into 0..255, so a byte such as 0xFF adds 255 instead of
// sign-extending to -1.
_v = (int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_v,(int) (8))+anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (0xff)));
 }
};
return _v;
}
public static com.bellador.model._cat  _json2cat(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._cat _cat = null;
_cat = new com.bellador.model._cat();
_cat.Initialize();
_cat.ID /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("Num"))));
_cat.Alias /*String*/  = BA.ObjectToString(_map.Get((Object)("catAlias")));
_cat.Sort /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("catSort"))));
return _cat;
}
/**
 * Reads the public comment list's keys in lower case. _json2mycomment fills the same record type
 * from differently named keys.
 */
public static com.bellador.model._comment  _json2comment(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._comment _com = null;
_com = new com.bellador.model._comment();
_com.Initialize();
_com.Alias /*String*/  = BA.ObjectToString(_map.Get((Object)("alias")));
// The "pm" text is passed through the code module's _replace with "?" and an empty string before
// it is stored.
_com.Comment /*String*/  = mostCurrent._code._replace(_ba,BA.ObjectToString(_map.Get((Object)("pm"))),"?","");
_com.Star /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("star"))));
_com.Answer /*String*/  = BA.ObjectToString(_map.Get((Object)("answer")));
_com.Date /*String*/  = BA.ObjectToString(_map.Get((Object)("date")));
_com.Keifiat /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("keifiat"))));
_com.BasteBandi /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("bastebandi"))));
_com.ShopST /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("st_shop"))));
_com.ShopComment /*String*/  = BA.ObjectToString(_map.Get((Object)("answer_shop")));
_com.Items /*String*/  = BA.ObjectToString(_map.Get((Object)("items")));
// True only when the stored value equals the String "1". A numeric 1 gives false. If the key is
// missing, Map.Get returns null and the equals call throws.
_com.Suggest /*boolean*/  = _map.Get((Object)("suggest")).equals((Object)("1"));
return _com;
}
public static com.bellador.model._food  _json2food(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._food _food = null;
_food = new com.bellador.model._food();
_food.Initialize();
_food.Alias /*String*/  = BA.ObjectToString(_map.Get((Object)("cat_alias")));
// Stores a relative path under "Foods/", not a full URL. Only _json2slide adds the image host.
_food.Ax /*String*/  = "Foods/"+BA.ObjectToString(_map.Get((Object)("cat_image")));
return _food;
}
public static com.bellador.model._gram  _json2gram(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._gram _gram = null;
_gram = new com.bellador.model._gram();
_gram.Initialize();
_gram.Alias /*String*/  = BA.ObjectToString(_map.Get((Object)("alias")));
_gram.Content /*String*/  = mostCurrent._code._replace(_ba,BA.ObjectToString(_map.Get((Object)("content"))),"?","");
// Runs after the "?" replacement. Line breaks become "." so the content reads as a single line,
// then the result is trimmed.
_gram.Content /*String*/  = mostCurrent._code._replace(_ba,_gram.Content /*String*/ ,anywheresoftware.b4a.keywords.Common.CRLF,".").trim();
_gram.Answer /*String*/  = BA.ObjectToString(_map.Get((Object)("answer")));
// The raw "time" value is converted by the code module's _getpersiandate before it is stored.
_gram.Time /*String*/  = mostCurrent._code._getpersiandate(_ba,BA.ObjectToString(_map.Get((Object)("time"))));
_gram.Likes /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("fav"))));
_gram.Image /*String*/  = "Gram/"+BA.ObjectToString(_map.Get((Object)("image")));
_gram.Shop /*String*/  = BA.ObjectToString(_map.Get((Object)("shop")));
_gram.ShopID /*String*/  = BA.ObjectToString(_map.Get((Object)("shopID")));
_gram.Foods /*String*/  = BA.ObjectToString(_map.Get((Object)("foods")));
_gram.ID /*String*/  = BA.ObjectToString(_map.Get((Object)("ID")));
return _gram;
}
public static com.bellador.model._menu  _json2menu(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._menu _menu = null;
_menu = new com.bellador.model._menu();
_menu.Initialize();
_menu.ID /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("Num"))));
_menu.Name /*String*/  = BA.ObjectToString(_map.Get((Object)("title")));
_menu.Des /*String*/  = BA.ObjectToString(_map.Get((Object)("content")));
// Trims the description, turns each line break into a comma and space, and strips apostrophes,
// slashes, colons and backslashes. Tabs become spaces, and the result is trimmed again.
_menu.Des /*String*/  = _menu.Des /*String*/ .trim().replace(anywheresoftware.b4a.keywords.Common.CRLF,"، ").replace("'","").replace("/","").replace(":","").replace("\\","").replace("\t"," ").trim();
_menu.Price /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("price"))));
_menu.Takhfif /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("takhfif"))));
// Only a "takhfif" of exactly 1 means no discount. A value of 0 or 15, for example, sets
// hasDiscount to true.
_menu.hasDiscount /*boolean*/  = _menu.Takhfif /*int*/ !=1;
_menu.Cat /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("catID"))));
_menu.Image /*String*/  = BA.ObjectToString(_map.Get((Object)("image")));
_menu.ShopID /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("shopID"))));
_menu.SubCatID /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("subcatID"))));
_menu.Popular /*boolean*/  = _map.Get((Object)("popular")).equals((Object)("1"));
_menu.ST /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("st"))));
// ST keeps the raw number, and Etmam is true for any value other than 1.
_menu.Etmam /*boolean*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("st")))) !=1;
// Day is assigned only when "day" is not the empty string. Otherwise it keeps what Initialize gave
// it. A missing key throws from equals on null.
if (_map.Get((Object)("day")).equals((Object)(""))== false) { 
_menu.Day /*String*/  = BA.ObjectToString(_map.Get((Object)("day")));};
return _menu;
}
/**
 * Same record type as _json2comment, but read from the user's own comment keys. It also fills Shop
 * from "Complex", while Alias and Suggest are left as Initialize set them.
 */
public static com.bellador.model._comment  _json2mycomment(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._comment _mycom = null;
_mycom = new com.bellador.model._comment();
_mycom.Initialize();
_mycom.Comment /*String*/  = mostCurrent._code._replace(_ba,BA.ObjectToString(_map.Get((Object)("Comment"))),"?","");
_mycom.Star /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("Score"))));
_mycom.Answer /*String*/  = BA.ObjectToString(_map.Get((Object)("Support")));
_mycom.Date /*String*/  = BA.ObjectToString(_map.Get((Object)("Time")));
_mycom.Keifiat /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("Quality"))));
_mycom.BasteBandi /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("Packaging"))));
_mycom.ShopST /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("isShow"))));
_mycom.ShopComment /*String*/  = BA.ObjectToString(_map.Get((Object)("Manager")));
_mycom.Items /*String*/  = BA.ObjectToString(_map.Get((Object)("Foods")));
_mycom.Shop /*String*/  = BA.ObjectToString(_map.Get((Object)("Complex")));
return _mycom;
}
public static com.bellador.model._transaction  _json2myetebarhistory(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._transaction _trans = null;
_trans = new com.bellador.model._transaction();
_trans.Initialize();
_trans.Price /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("Price"))));
_trans.ID /*String*/  = BA.ObjectToString(_map.Get((Object)("ID")));
// The account name "Admin" is shown as "-" instead of the raw value.
if ((_trans.ID /*String*/ ).equals("Admin")) { 
_trans.ID /*String*/  = "-";};
// Sets a first color from the sign of the price. Zero counts as not positive. The Type switch
// below overwrites it for the three known types.
if (_trans.Price /*int*/ >0) { 
_trans.Color /*int*/  = (int) (0xff38df70);}
else {
_trans.Color /*int*/  = (int) (0xffff6161);};
_trans.Date /*String*/  = BA.ObjectToString(_map.Get((Object)("Date")));
// Type "0": unpaid, "1": charged by support, "-1": paid from credit
switch (BA.switchObjectToInt(_map.Get((Object)("Type")),"0","1","-1")) {
case 0: {
_trans.Info /*String*/  = "عملیات پرداخت انجام نشده";
_trans.Title /*String*/  = "پرداخت‌نشده";
_trans.Color /*int*/  = (int) (0xffff6161);
 break; }
case 1: {
_trans.Info /*String*/  = "توسط پشتیبان";
_trans.Title /*String*/  = "شارژ اعتبار کیف‌پول";
_trans.Color /*int*/  = (int) (0xff38df70);
 break; }
case 2: {
_trans.Info /*String*/  = "ثبت سفارش اعتباری";
_trans.Title /*String*/  = "برداشت از اعتبار کیف‌پول";
_trans.Color /*int*/  = (int) (0xffff6161);
 break; }
}
;
return _trans;
}
/**
 * Fills the same transaction record as _json2myetebarhistory, but from the wallet log keys. Its
 * coded type is "transType", with seven values.
 */
public static com.bellador.model._transaction  _json2mytransaction(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._transaction _trans = null;
_trans = new com.bellador.model._transaction();
_trans.Initialize();
_trans.Price /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("Price"))));
_trans.ID /*String*/  = BA.ObjectToString(_map.Get((Object)("ID")));
// Falls back to the "Peigiry" value when "ID" is empty, and to "-" when that is empty too. The
// record therefore never has an empty ID.
if ((_trans.ID /*String*/ ).equals("")) { 
_trans.ID /*String*/  = BA.ObjectToString(_map.Get((Object)("Peigiry")));};
if ((_trans.ID /*String*/ ).equals("")) { 
_trans.ID /*String*/  = "-";};
_trans.Date /*String*/  = BA.ObjectToString(_map.Get((Object)("Date")));
// "0" through "6" map to cases 0 through 6. An unlisted value sets none of Info, Title or Color.
switch (BA.switchObjectToInt(_map.Get((Object)("transType")),"0","1","2","3","4","5","6")) {
case 0: {
_trans.Info /*String*/  = "لغو سفارش و برگشت اعتبار";
_trans.Title /*String*/  = "شارژ کیف‌پول";
_trans.Color /*int*/  = (int) (0xff38df70);
 break; }
case 1: {
_trans.Info /*String*/  = "توسط پشتیبان";
// For type "1" the sign of Price picks both the title and the color. For example, -5000 gives the
// withdrawal label, while 0 or any positive amount gives the charge label.
if (_trans.Price /*int*/ <0) { 
_trans.Title /*String*/  = "برداشت از کیف‌پول";}
else {
_trans.Title /*String*/  = "شارژ کیف‌پول";};
if (_trans.Price /*int*/ <0) { 
_trans.Color /*int*/  = (int) (0xffff6161);}
else {
_trans.Color /*int*/  = (int) (0xff38df70);};
 break; }
case 2: {
_trans.Info /*String*/  = "افزایش اعتبار از درگاه بانکی";
_trans.Title /*String*/  = "شارژ کیف‌پول";
_trans.Color /*int*/  = (int) (0xff38df70);
 break; }
case 3: {
_trans.Info /*String*/  = "سفارش از درگاه";
_trans.Title /*String*/  = "برداشت از کارت";
_trans.Color /*int*/  = (int) (0xffff6161);
 break; }
case 4: {
_trans.Info /*String*/  = "سفارش از اعتبار";
_trans.Title /*String*/  = "برداشت از کیف‌پول";
_trans.Color /*int*/  = (int) (0xffff6161);
 break; }
case 5: {
// Type "5" sets only Info, so Title and Color keep their Initialize values.
_trans.Info /*String*/  = "-";
 break; }
case 6: {
_trans.Info /*String*/  = "افزایش اعتبار با تائیدیه بانک";
_trans.Title /*String*/  = "شارژ کیف‌پول";
_trans.Color /*int*/  = (int) (0xff38df70);
 break; }
}
;
return _trans;
}
public static com.bellador.model._rest  _json2rest(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._rest _rest = null;
anywheresoftware.b4a.gps.LocationWrapper _loc = null;
String[] _parts = null;
_rest = new com.bellador.model._rest();
_rest.Initialize();
_rest.ID /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("Num"))));
_rest.Name /*String*/  = BA.ObjectToString(_map.Get((Object)("alias")));
_rest.Tahvil /*String*/  = BA.ObjectToString(_map.Get((Object)("deliver_time")));
// A short value is treated as a bare number and gets a unit word appended. For example, "45" gains
// the suffix, while "30-45" has five characters and is kept as is.
if (_rest.Tahvil /*String*/ .trim().length()<3) { 
_rest.Tahvil /*String*/  = _rest.Tahvil /*String*/ .trim()+" دقیقه";};
_rest.Takhfif /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("off"))));
_rest.Kaf /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("kaf_sefaresh"))));
_rest.Tanavo /*String*/  = BA.ObjectToString(_map.Get((Object)("ghazaha")));
_rest.Info /*String*/  = BA.ObjectToString(_map.Get((Object)("tozih")));
_rest.CatID /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("catID"))));
_rest.Image /*String*/  = BA.ObjectToString(_map.Get((Object)("image")));
_rest.Region /*String*/  = BA.ObjectToString(_map.Get((Object)("region")));
// "isExpress" holds 1 for express shops and 2 for pickup-only shops
_rest.isExpress /*boolean*/  = _map.Get((Object)("isExpress")).equals((Object)("1"));
_rest.isPickup /*boolean*/  = _map.Get((Object)("isExpress")).equals((Object)("2"));
// When "showAddress" is not "1", the real address is replaced by a fixed label and Home is set to
// true.
if ((_map.Get((Object)("showAddress"))).equals((Object)("1"))) { 
_rest.Address /*String*/  = BA.ObjectToString(_map.Get((Object)("address")));
_rest.Home /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 }else {
_rest.Address /*String*/  = "کسب و کار خانگی";
_rest.Home /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_map.Get((Object)("suggest"))).equals((Object)("1"))) { 
_rest.Suggested /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;}
else {
_rest.Suggested /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;};
// Applies to both the real address and the label. It removes one fixed word and collapses double
// spaces once, so a run of three spaces still leaves two.
_rest.Address /*String*/  = _rest.Address /*String*/ .replace("خیابان","").replace("  "," ").trim();
_rest.StartDate /*String*/  = BA.ObjectToString(_map.Get((Object)("start")));
_rest.PeykPay /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("peykpay"))));
// "location" is "lat,lon"; on a bad value the location is kept as far as it got
try { _parts = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_map.Get((Object)("location"))));
_loc = new anywheresoftware.b4a.gps.LocationWrapper();
_loc.Initialize2(_parts[(int) (0)],_parts[(int) (1)]);
_rest.Location /*anywheresoftware.b4a.gps.LocationWrapper*/  = _loc;
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);_rest.Location /*anywheresoftware.b4a.gps.LocationWrapper*/  = _loc;
 };
_rest.Peyk /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("peyk"))));
_rest.PeykPrice /*String*/  = BA.ObjectToString(_map.Get((Object)("newpeyk")));
_rest.Work /*String*/  = BA.ObjectToString(_map.Get((Object)("work")));
_rest.PeykInfo /*String*/  = BA.ObjectToString(_map.Get((Object)("peyk_tozih")));
_rest.PreClocks /*String*/  = BA.ObjectToString(_map.Get((Object)("preclocks")));
_rest.MinDays /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("minday"))));
_rest.MaxDays /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("maxday"))));
// State is 1 only when "st" is not "0" and _get_rest_tatil on the Work text returns false without
// throwing. An "st" of "0", a true result or an exception all give 0.
if ((_map.Get((Object)("st"))).equals((Object)("0")) == false) { 
try { if (mostCurrent._code._get_rest_tatil(_ba,_rest.Work /*String*/ )) { 
_rest.State /*int*/  = (int) (0);}
else {
_rest.State /*int*/  = (int) (1);};
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
_rest.State /*int*/  = (int) (0);
 };
 }else {
_rest.State /*int*/  = (int) (0);
 };
_rest.PreOrder /*boolean*/  = _map.Get((Object)("preorder")).equals((Object)("1"));
// average score rounded to one decimal; a shop with no ratings yet has 0
_rest.Star /*float*/  = (float)(anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("stars")))==0 ? 0 : Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("star")))/(double)anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("stars"))),(int) (0),(int) (1))));
// Score and Stars keep the raw total and count, so the average can be computed again from them.
_rest.Score /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("star"))));
_rest.Stars /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("stars"))));
return _rest;
}
public static com.bellador.model._search  _json2search(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._search _se = null;
_se = new com.bellador.model._search();
_se.Initialize();
_se.Alias /*String*/  = BA.ObjectToString(_map.Get((Object)("alias")));
return _se;
}
public static com.bellador.model._slider  _json2slide(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._slider _slide = null;
_slide = new com.bellador.model._slider();
_slide.Initialize();
// The only parser that stores a full URL. It joins net._imageurl, the "Slider/" folder and the
// "ax" file name.
_slide.Image /*String*/  = com.bellador.net._imageurl+"Slider/"+BA.ObjectToString(_map.Get((Object)("ax")));
_slide.Shop /*String*/  = BA.ObjectToString(_map.Get((Object)("shop")));
_slide.Link /*String*/  = BA.ObjectToString(_map.Get((Object)("link")));
_slide.Tag /*String*/  = BA.ObjectToString(_map.Get((Object)("tag")));
return _slide;
}
public static com.bellador.model._subcat  _json2subcat(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._subcat _subcat = null;
_subcat = new com.bellador.model._subcat();
_subcat.Initialize();
_subcat.ID /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("Num"))));
_subcat.Alias /*String*/  = BA.ObjectToString(_map.Get((Object)("subcatAlias")));
_subcat.CatID /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("catID"))));
_subcat.Sort /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("subcatSort"))));
return _subcat;
}
public static com.bellador.model._tag  _json2tag(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._tag _tag = null;
_tag = new com.bellador.model._tag();
_tag.Initialize();
_tag.Alias /*String*/  = BA.ObjectToString(_map.Get((Object)("alias")));
return _tag;
}
public static com.bellador.model._cattype  _json2type(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.bellador.model._cattype _cat = null;
_cat = new com.bellador.model._cattype();
_cat.Initialize();
_cat.ID /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map.Get((Object)("type_ID"))));
_cat.Alias /*String*/  = BA.ObjectToString(_map.Get((Object)("type_alias")));
// spaces become zero-width non-joiners
_cat.Alias /*String*/  = _cat.Alias /*String*/ .replace(" ","\u200c");
// The "type_ax" value is a bare name. The parser adds the "Shop/" folder and a ".jpg" extension to
// it.
_cat.Ax /*String*/  = "Shop/"+BA.ObjectToString(_map.Get((Object)("type_ax")))+".jpg";
return _cat;
}
/**
 * Always returns the empty string and sets no globals for this module.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
