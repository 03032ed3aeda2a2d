/*
 * Starts a QR-only camera scan once the screen is set up, shows the raw decoded text, hands that
 * text to the presenter, and replaces it with the target the presenter reports back through
 * showAppScan. Leaving the scanner without a result closes the screen.
 */
package com.gx.aiclassify.ui.activity;

import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.AppScan;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import app.presenter.ScanPresenter;
import app.util.ActivityStackManager;
import app.util.StatusBarUtils;
import app.view.AppScanView;

/**
 * Reads a QR code with the camera, sends its text to the server and shows what it points at.
 */
public class QRCodeActivity extends BaseActivity<ScanPresenter> implements AppScanView {

    public TextView tvResult;
    /**
     * Registered in a field initialiser, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<ScanOptions> scanLauncher =
            registerForActivityResult(new ScanContract(), this::onScanResult);

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectQRCodeActivity(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.iv_back).setOnClickListener(v -> ActivityStackManager.getInstance().finishTopActivity());
        // The scan opens every time initView runs, limited to QR codes, with the prompt shown
        // inside the scanner frame.
        scanLauncher.launch(new ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE).setPrompt("请将二维码放入框内"));
    }

    // A cancelled scan closes the screen.
    private void onScanResult(ScanIntentResult result) {
        if (result.getContents() == null) {
            ActivityStackManager.getInstance().finishTopActivity();
            return;
        }
        // The raw text stays visible until showAppScan overwrites it with the server's answer.
        tvResult.setText(result.getContents());
        presenter.scanCode(result.getContents());
    }

    @Override
    public void showAppScan(AppScan scan) {
        // A null field prints as the word null; type and id share the first line and the url goes
        // on the second.
        tvResult.setText(scan.getType() + " " + scan.getId() + "\n" + scan.getUrl());
    }
}
