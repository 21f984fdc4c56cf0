package cn.bingoogolapple.qrcode.core;

// Stand-in for the camera QR/bar code scanner view (cn.bingoogolapple.qrcode), a device part no
// registry serves for this build: a plain view with no camera. A code is handed to it with
// scanned(String); it reaches the delegate while the camera is open and the view is spotting,
// one code per spotting, as a camera would report it. Keeps the method names the app calls.

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    /** The screen told of scan results: a(String) a code read, a() the camera failed to open. */
    public interface a_2 {
        void a(String result);

        void a();
    }

    private a_2 delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(a_2 delegate) {
        this.delegate = delegate;
    }

    /** Starts spotting and shows the scan frame. */
    public void a() {
        spotting = true;
    }

    /** Opens the camera. */
    public void c() {
        cameraOpen = true;
    }

    /** Closes the camera (spotting stops with it). */
    public void d() {
        cameraOpen = false;
        spotting = false;
        flashOn = false;
    }

    /** Spots again after a result. */
    public void e() {
        spotting = true;
    }

    /** Starts spotting. */
    public void h() {
        spotting = true;
    }

    /** Turns the flashlight on. */
    public void i() {
        flashOn = cameraOpen;
    }

    /** Turns the flashlight off. */
    public void j() {
        flashOn = false;
    }

    /** Releases the camera and the delegate. */
    public void k() {
        d();
        delegate = null;
    }

    /**
     * The camera's part: a code in front of the lens. Returns whether it was reported (the camera
     * open and spotting, a delegate set).
     */
    public boolean scanned(String code) {
        if (!cameraOpen || !spotting || delegate == null) {
            return false;
        }
        spotting = false;
        delegate.a(code);
        return true;
    }
}
