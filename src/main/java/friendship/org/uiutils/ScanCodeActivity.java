/*
 * A scanner screen built on BaseScanCodeActivity. It titles its bar "扫一扫" and sends title taps to
 * this activity. When a code is decoded, it returns the decoded text and the barcode format name
 * to the caller as an OK result, then closes. The caller reads those two values back through the
 * APP_DATA and APP_STATUS extra keys.
 */
package friendship.org.uiutils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.Result;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.R;

public class ScanCodeActivity extends BaseScanCodeActivity implements View.OnClickListener {


    /**
     * Extra keys for the result intent. The calling activity must read the data with these exact
     * names.
     */
    public static final String APP_DATA = "app_data";
    public static final String APP_STATUS = "app_status";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    /**
     * Wires the shared title bar to this activity's onClick, which only defers to the base class.
     */
    public void findViews() {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.title);
        titleBar.setTitleClickListener(this);
        titleBar.setCenterText("扫一扫");
        findViewById(R.id.title_id_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onPostcAsync(int actionId, BackMsg responMsg, boolean isshowTost) {

    }

    @Override
    public void onPostcAsync(int actionId, BackMsg responMsg, boolean isshowTost, String resultJsonString) {

    }

    /**
     * The base handling runs first. Then the decoded text and the format's enum name (for example
     * QR_CODE) are packed into the result with RESULT_OK before the screen closes.
     */
    @Override
    public void handleDecode(Result result, Bundle barcode) {
        super.handleDecode(result, barcode);
        Intent intent = new Intent();
        intent.putExtra(APP_DATA, result.getText());
        intent.putExtra(APP_STATUS, result.getBarcodeFormat().toString());
        setResult(RESULT_OK, intent);
        activityFinish();
    }
}
