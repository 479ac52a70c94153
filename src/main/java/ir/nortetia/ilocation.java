/*
 * Wraps a fused location provider so a caller gets one-shot location results through its own event
 * subs. _initialize stores the caller object, the event prefix, the interval and the minimum
 * distance, then connects. The connection-success handler builds a single-update request, asks for
 * a settings check and starts updates. The settings-check and location handlers pass results back
 * to the caller as prefix_ready, prefix_locationchanged and prefix_error. The last settings status
 * is kept so _locationsetting can return it and _requestdialog can open its resolution dialog.
 * _initialize must run first, since the provider and the caller fields are only set there.
 */
package ir.nortetia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ilocation extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first innerInitialize fills it by reflection
     * over this class, and later calls reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance, but the globals below are rebuilt on every
        // call.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.nortetia.ilocation");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which replaces every field with a fresh object, so an
        // earlier provider or status is dropped.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", ir.nortetia.ilocation.class).invoke(this, new Object[] {null});
			}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper _fusedlocationprovider1 = null;
    public Object _objactivity = null;
    public String _streventname = "";
    public anywheresoftware.b4a.objects.ActivityWrapper _objtest = null;
    public int _inthasasiat = 0;
    public int _inmeter = 0;
    public uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus _locationsettingsstatus1 = null;
    public String  _class_globals() throws Exception{
_fusedlocationprovider1 = new uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper();
_objactivity = new Object();
_streventname = "";
_objtest = new anywheresoftware.b4a.objects.ActivityWrapper();
_inthasasiat = 0;
_inmeter = 0;
_locationsettingsstatus1 = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus();
return "";
}
public String  _disconnect() throws Exception{
_fusedlocationprovider1.Disconnect();
return "";
}
/**
 * switchObjectToInt returns the index of the matching value, so case 0 means the reason equals 7;
 * any other reason is only logged.
 */
public String  _fusedlocationprovider1_connectionfailed(int _reason) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("31572865","ConnectionFailed "+BA.NumberToString(_reason),0);
// reconnect on network error (code 7)
switch (BA.switchObjectToInt(_reason,7)) {
case 0:
_fusedlocationprovider1.Connect();
 break;
}
;
return "";
}
public String  _fusedlocationprovider1_connectionsuccess() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("31638401","ConnectionSuccess",0);
uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest locationrequest1 = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest();
locationrequest1.Initialize();
// Interval and displacement come straight from _initialize, and SetNumUpdates(1) limits the
// request to one location.
locationrequest1.SetInterval(_inthasasiat);
// 100: high accuracy priority
locationrequest1.SetPriority(100);
locationrequest1.SetSmallestDisplacement(_inmeter);
locationrequest1.SetNumUpdates((int) (1));
uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder locationsettingsrequestbuilder1 = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder();
locationsettingsrequestbuilder1.Initialize();
locationsettingsrequestbuilder1.AddLocationRequest(locationrequest1.getObject());
// The settings check and the update request go out together, so the updates do not wait for the
// check result.
_fusedlocationprovider1.CheckLocationSettings(locationsettingsrequestbuilder1.Build());
_fusedlocationprovider1.RequestLocationUpdates(locationrequest1.getObject());
return "";
}
public String  _fusedlocationprovider1_connectionsuspended(int _cause) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("31703937","ConnectionSuspended",0);
// The numeric cause is passed on as text to the caller's error sub.
_seterror(BA.NumberToString(_cause));
return "";
}
public String  _fusedlocationprovider1_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("31769473","LocationChanged",0);
// Unlike the ready and error paths, this call has no SubExists check before reaching the caller.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_objactivity,_streventname+"_locationchanged",(Object)(_location1));
return "";
}
public String  _fusedlocationprovider1_locationsettingschecked(uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsResult _locationsettingsresult) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("32031617","LocationSettingsChecked",0);
// Stored so _locationsetting and _requestdialog use the latest status; before the first check it
// is the empty object from _class_globals.
_locationsettingsstatus1 = _locationsettingsresult.GetLocationSettingsStatus();
// 6: resolution required, 8502: settings change unavailable, 0: success
switch (BA.switchObjectToInt(_locationsettingsstatus1.GetStatusCode(),6,8502,0)) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("32031621","RESOLUTION_REQUIRED",0);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_objactivity,_streventname+"_ready")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_objactivity,_streventname+"_ready",(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 break;
case 1:
_seterror("SETTINGS_CHANGE_UNAVAILABLE");
 break;
case 2:
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_objactivity,_streventname+"_ready")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_objactivity,_streventname+"_ready",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 break;
}
;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _obj,String _eventname,int _hasasiat,int _meter) throws Exception{
innerInitialize(_ba);
_streventname = _eventname;
_objactivity = _obj;
_inthasasiat = _hasasiat;
_inmeter = _meter;
// The FusedLocationProvider1 prefix is what routes the provider's events to the
// fusedlocationprovider1_ subs of this class.
_fusedlocationprovider1.Initialize(ba,"FusedLocationProvider1");
// Connecting starts the whole chain: success leads to the request, and failure with reason 7
// connects again.
_fusedlocationprovider1.Connect();
return "";
}
public uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus  _locationsetting() throws Exception{
return _locationsettingsstatus1;
}
public String  _requestdialog() throws Exception{
// Depends on the status saved by the last settings check.
_locationsettingsstatus1.StartResolutionDialog(ba,"LocationSettingsResult1");
return "";
}
public String  _seterror(String _er) throws Exception{
// The error text is dropped when the caller has no prefix_error sub.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_objactivity,_streventname+"_error")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_objactivity,_streventname+"_error",(Object)(_er));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports SubNotFound for every name, handling no sub itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
