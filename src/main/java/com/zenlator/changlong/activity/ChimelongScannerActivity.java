/*
 * Scans codes with the camera and routes each result by its kind. A URI whose path is exactly
 * /app/qrcode/scan has its query read for type and park_id, which go to handleParkScan. Any other
 * URI opens in the external link page, and non-URI text opens the scan result page; both close the
 * scanner. scanCallback turns a successful server reply into stored park configuration and opens
 * the map, or restarts scanning two seconds after a failure. A light button toggles the torch.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.entity.ChimelongZXingWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.net.URI;
import java.util.Map;

import callbacks.ResponseCallback;

public class ChimelongScannerActivity extends BaseActivity implements
        OnScannerCompletionListener {
    private ScannerView scannerView;

    private ImageView lightButton;

    /**
     * Mirrors the torch state; the button shows the icon for the opposite action.
     */
    private boolean lightOn = false;

    /**
     * Shows a cancellable loading dialog when the request starts; onResponse dismisses it before
     * looking at the code.
     */
    private ResponseCallback scanCallback = new ResponseCallback(
            ChimelongScannerActivity.this) {

        @Override
        public void onRequestStart() {
            super.onRequestStart();

            LoadingDialog.showLoading(ChimelongScannerActivity.this, "请稍候",
                    true, ChimelongScannerActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            String code = response.code;

            LoadingDialog.dismissCurrent();

            // On code "0" the park config is saved as JSON under "park_list_entity" before the map
            // opens, and this screen finishes.
            if ("0".equals(code)) {

                // 解析二维码信息
                ChimelongZXingWapper wapper = JsonUtils.fromJson(
                        response.data, ChimelongZXingWapper.class);

                // 园区信息更新本地
                ChimelongParkListEntity park = wapper.getPark_conf();

                ChimelongApp.preferences.edit()
                        .putString("park_list_entity", JsonUtils.toJson(park))
                        .commit();

                Intent intent = new Intent(
                        ChimelongScannerActivity.this,
                        ChimelongIntelligentMapFragmentActivity.class);

                startActivity(intent);
                finish();
            } else {

                // On failure the message is shown and the preview restarts after 2000 ms so the
                // user can scan again.
                Toast.makeText(ChimelongScannerActivity.this, response.message, Toast.LENGTH_SHORT)
                        .show();

                // 若二维码出错，则2秒后重新扫描
                scannerView.restartPreviewAfterDelay(2000L);
            }
        }
    };

    /**
     * 打开外部连接
     */
    private void openExternalLink(String url) {

        // Opens the URL with a fixed page title and closes the scanner.
        Intent intent = new Intent(this,
                ChimelongExternallinksActivity.class);

        intent.putExtra("redirect_url", url);
        intent.putExtra("title", "星河出行");
        startActivity(intent);
        finish();
    }

    private void handleParkQrCode(String result) {
        // 解析参数
        Map<String, String> createCache = StringUtils
                .parseQueryParams(result);

        // Only the type and park_id query values are used.
        String type = createCache.get("type");
        String id = createCache.get("park_id");

        handleParkScan(type, id);
    }

    private void handleScannedUri(String result) {
        try {
            // 获取uri
            URI recommend = new URI(result);
            String path = recommend.getPath();
            Log.e("path", path);
            // /app/qrcode/scan 路径下的二维码按园区码处理
            String recommendPath = "/app" + "/qrcode/scan";
            if (path.equals(recommendPath)) {

                handleParkQrCode(result);
            } else {

                openExternalLink(result);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 处理园区二维码
     */
    private void handleParkScan(String type, String id) {
    }

    private void initScanner() {
        scannerView = (ScannerView) findViewById(ViewIds.scanner_view);
        // Sets the scan frame, laser color and prompt; the activity is the completion listener, so
        // results arrive in onScannerCompletion.
        scannerView.setLaserFrameSize(200, 200);
        scannerView.setLaserFrameBoundColor(0xFF541B85);
        scannerView.setLaserColor(0xFF541B85);
        scannerView.setDrawText("将二维码放入框内，即可自动扫描", 13,
                Color.WHITE, false, 20);
        scannerView.setLaserFrameTopMargin(150);
        scannerView.setOnScannerCompletionListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == ViewIds.open_light) {

            if (lightOn) {

                scannerView.toggleLight(false);
                lightButton.setImageResource(DrawableIds.open_light);
            } else {

                scannerView.toggleLight(true);
                lightButton.setImageResource(DrawableIds.close_light);
            }

            lightOn = !lightOn;
        }
    }

    @Override
    public String getTitleText() {

        return "扫描二维码";
    }

    @Override
    public int getLayoutId() {

        return ResourceLayouts.chimelong_scanner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        pageName = "二维码扫描";

        super.onCreate(savedInstanceState);

        initScanner();
    }

    @Override
    protected void onPause() {

        // The scanner's preview is paused and resumed together with the activity.
        scannerView.onPause();

        super.onPause();
    }

    @Override
    protected void onResume() {

        scannerView.onResume();

        super.onResume();
    }

    @Override
    public void onScannerCompletion(Result result,
                                    ParsedResult barcode, Bitmap scaleBitmap) {

        // The text is trimmed before routing, so surrounding whitespace does not reach URI parsing
        // or the result page.
        String barcodeString = result.getText().trim();

        // 扫描成功后处理

        // 判断是否是uri
        if (barcode.getType() == ParsedResultType.URI) {

            handleScannedUri(barcodeString);
        } else {

            // 打开二维码扫描结果页面
            Intent intent = new Intent(this, CLScannerResultActivity.class);
            intent.putExtra("result", barcodeString);
            intent.putExtra("title", "星河出行");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void initViews() {

        // onClick recognizes this button by ViewIds.open_light.
        lightButton = (ImageView) findViewById(ViewIds.open_light);
    }

    @Override
    public void bindListeners() {

        lightButton.setOnClickListener(this);
    }
}
