package cn.bingoogolapple.qrcode.zbar;

// Stand-in for the ZBar scanner view of the QR code library (device part, not served): the plain
// QRCodeView stand-in under the name the layouts use.

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
