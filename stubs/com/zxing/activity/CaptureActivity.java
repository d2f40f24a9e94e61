// Stand-in for the QR scan screen (an app-side zxing module, not a Maven package): no camera here, so it returns no result (RESULT_CANCELED).
package com.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
