/*
 * Hosts a camera scanner view, forwards pause and resume to it, and hands each decoded result to
 * the assist-code input screen. On creation it registers itself as the view's decode listener and
 * records scan mode in preferences. Tapping the manual-entry link records the opposite and opens
 * the same screen with no scan data. Both routes finish this activity.
 */
package com.dordarex.duanxinfu.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.ui.activity.BaseActivity;
import com.dordarex.duanxinfu.ui.activity.InputAssistCodeActivity;

public class ScannerActivity extends BaseActivity implements OnDecodeListener {

    @BindView(R.id.scanner_view)
    ScannerView cScannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scaner;
    }

    @Override
    public void onDecode(String barcodeFormat, String decodedString, Bitmap bitmap) {
        // A null decode is ignored, so the scanner stays open for another attempt.
        if (decodedString == null) {
            return;
        }
        Intent intent = new Intent(this, InputAssistCodeActivity.class);
        intent.putExtra(getString(R.string.extra_barcodeFormat), barcodeFormat);
        intent.putExtra(getString(R.string.extra_barcode), decodedString);
        if (bitmap != null) {
            // The bitmap goes through the static holder, and only a true flag travels in the
            // intent.
            ScanBitmapHolder.bitmap = bitmap;
            intent.putExtra(getString(R.string.extra_barcodeBitmap), true);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cScannerView.setOnDecodeListener(this);
        AppPrefs.setScan(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cScannerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cScannerView.onResume();
    }

    @OnClick(R.id.tv_insertAssistCode)
    void onViewClick() {
        AppPrefs.setScan(false);
        startActivity(new Intent(this, InputAssistCodeActivity.class));
        finish();
    }
}
