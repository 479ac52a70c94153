/*
 * Exposes a CropRotationWheel view to B4A code. Initialize stores the BA and a lowercased event
 * prefix and creates the view. The other methods delegate to that view, and SetListener turns the
 * wheel's callbacks into B4A events. Initialize must run first, because every other method reads
 * the view or the stored fields.
 */
package com.sylavio.Crop.Wrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.sylavio.Crop.CropRotationWheel;

@BA.ShortName("Amir_CropRotationWheel")
public class Amir_CropRotationWheelWrapper extends ViewWrapper<CropRotationWheel>{

    private BA ba;
    private String eventName;

    public CropRotationWheel getWrapper() {
        return getObject();
    }

    public void Initialize(final BA ba, String eventName, int x,int y,int width,int height) {
        this.ba = ba;
        // Lowercasing keeps every event name built in SetListener lowercase: a prefix of "Wheel"
        // gives "wheel_onchange".
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(new CropRotationWheel(ba.context,x,y,width,height));
    }

    public void Reset() {
        getWrapper().reset();
    }

    /**
     * Until this is called, the wheel's callbacks raise no events.
     */
    public void SetListener() {
        getWrapper().setListener(new CropRotationWheel.RotationWheelListener() {

            @Override
            public void onStart() {
                // Each callback raises its event only when a sub with that name exists, so
                // callbacks that have no handler are skipped.
                if (ba.subExists(eventName + "_onstart")) {
                    ba.raiseEvent(this, eventName + "_onstart");
                }
            }

            @Override
            public void onChange(float rotation) {
                if (ba.subExists(eventName + "_onchange")) {
                    ba.raiseEvent(this, eventName + "_onchange",  rotation);
                }
            }

            @Override
            public void onEnd(float rotationDegree) {
                if (ba.subExists(eventName + "_onend")) {
                    ba.raiseEvent(this, eventName + "_onend", rotationDegree);
                }
            }

            @Override
            public void onTextChange(float textZoom) {
                if (ba.subExists(eventName + "_ontextchange")) {
                    ba.raiseEvent(this, eventName + "_ontextchange", textZoom);
                }
            }

        });
    }

    public void SetRotation(float rotation, boolean animate) {
        getWrapper().setRotation(rotation, animate);

    }
}
