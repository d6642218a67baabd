/*
 * Screen for entering a waybill number. The checkbox's changes go to an
 * OnWaybillCheckedChangeListener that receives this activity. The flag and both views are
 * package-private, so other classes in the package can reach them. The back button finishes the
 * screen.
 */
package friendship.org.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;

import friendship.org.main.R;

/**
 * 输入运单号;勾选"暂无运单号"时输入框变暗不可输入
 */
public class UserInputWaybillNumberActivity extends CompontUtilActivity {

    /** "1":有运单号,"2":暂无运单号 */
    String isNoSupplementFlag = "1";
    /**
     * Label shown beside the waybill number input.
     */
    View textInputText;
    /**
     * The waybill number input itself.
     */
    View textInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_input_waybill_number_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        textInputText = findViewById(R.id.waybill_number_label);
        textInput = findViewById(R.id.waybill_number_input);
        ((CheckBox) findViewById(R.id.no_waybill_number_check))
                .setOnCheckedChangeListener(new OnWaybillCheckedChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
        }
    }

    /**
     * This screen sends no request, so the callback stays empty.
     */
    @Override
    public void onPostcAsync(int actionId, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }
}
