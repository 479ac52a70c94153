// Written for the app's missing class module fileprovider (starter._provider), from its callers in this tree.
package com.bellador;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The folder that files shared with other apps (the camera's output) are kept in, and the Uri
 * handed out for a file there.
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled by the first instance's innerInitialize and then shared by every later instance, so
     * the sub table of this class is built only once per process.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call on an instance builds its BA. A second initialize on the same
        // instance keeps that BA but still reruns class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.bellador.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals by reflection in shell mode, or raises it as an event otherwise.
        // Either way _sharedfolder is reset to "" here.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.bellador.fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the absolute path of the shared folder. It is set only at the end of _initialize.
 */
public String _sharedfolder = "";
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
 * Called from innerInitialize on every initialize, so any value set before this call is lost.
 */
public String  _class_globals() throws Exception{
_sharedfolder = "";
return "";
}
/**
 * The content Uri of _filename in the shared folder, handed out by androidx FileProvider
 * (authority <package>.provider, declared in the manifest with res/xml/provider_paths). Another
 * app (the camera) may write to it when the intent grants it; a file:// Uri would throw
 * FileUriExposedException from Android 7 on.
 */
public Object  _getfileuri(String _filename) throws Exception{
// The path is only meaningful after _initialize has set _sharedfolder. The file itself need not
// exist yet; only its location has to lie inside the shared folder.
return androidx.core.content.FileProvider.getUriForFile(BA.applicationContext,BA.packageName+".provider",new java.io.File(_sharedfolder,_filename));
}
/**
 * The shared folder is "shared" in the app's internal files folder; it is created here.
 */
public String  _initialize(BA _ba) throws Exception{
// Must come first: innerInitialize runs class_globals, which blanks _sharedfolder, so assigning
// the folder before this call would be overwritten.
innerInitialize(_ba);
java.io.File _dir = new java.io.File(ba.context.getFilesDir(),"shared");
// The result is ignored, so an existing folder is fine and a failure to create it surfaces only
// when a file is used.
_dir.mkdirs();
_sharedfolder = _dir.getAbsolutePath();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Always answers SubNotFound, so this delegator never runs a sub by name itself.
return BA.SubDelegator.SubNotFound;
}
}
