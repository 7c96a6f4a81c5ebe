// Stand-in for the mylhyl ZXing scanner's OnScannerCompletionListener (camera scanner): told the
// decoded code, its parsed form and the camera frame.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
