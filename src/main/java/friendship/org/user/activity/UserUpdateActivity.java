/*
 * Starts a download of a new app version in a background service and shows a message naming the
 * file being fetched. onCreate reads the url extra. Only when a url is present does it build a
 * DownloaderAction and pass it to DownloaderService through startService. The action carries the
 * application's save directory, the file name taken from the url's last path segment, notification
 * turned on, and this screen's class.
 */
package friendship.org.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.bean.DownloaderAction;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.module.DownloaderService;

import friendship.org.main.R;

/**
 * 版本更新:把新版本的下载地址交给下载服务,进度显示在通知栏,下载完成后安装
 */
public class UserUpdateActivity extends com.ralsania.mode.activity.CompontUtilActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_update_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        String url = getIntent().getStringExtra("url");
        // 点下载通知进来时没有地址:下载已在进行,只显示提示
        String saveName = url == null ? "" : Uri.parse(url).getLastPathSegment();
        if (url != null) {
            DownloaderAction action = new DownloaderAction();
            action.url = url;
            action.savePath = BaseApplication.getInstance().getSaveDir();
            action.saveName = saveName;
            action.isNeedNotify = true;
            action.cls = UserUpdateActivity.class;
            Intent intent = new Intent(this, DownloaderService.class);
            intent.putExtra(DownloaderService.DOWNLOAD_URL, action);
            startService(intent);
        }
        ((TextView) findViewById(R.id.update_info_tv)).setText(getString(R.string.update_downloading, saveName));
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left button is handled, and it closes the screen; clicks from any
        // other view are ignored.
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
        }
    }

    @Override
    public void onPostcAsync(int actionId, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }
}
