package com.autonavi.minimap.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.android.dingtalk.share.ddsharemodule.DDShareApi;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.selvemex.driver.R;

/**
 * The steps of the screen DingTalk opens when it returns from a share.
 */
public final class DDShareActivityUtil {

    public static DDShareApi api;

    /**
     * Hands the intent to DingTalk's API, which calls the handler back; an intent with no DingTalk
     * data closes the screen.
     */
    public static void onCreate(Bundle savedInstanceState, Activity activity, IDDAPIEventHandler handler) {
        api = new DDShareApi(activity);
        if (!api.handleIntent(activity.getIntent(), handler)) {
            activity.finish();
        }
    }

    /**
     * A request has nothing to show.
     */
    public static void onReq(BaseReq req, Activity activity) {
        activity.finish();
    }

    public static void onResp(BaseResp resp, Activity activity) {
        int text;
        switch (resp.mErrCode) {
            case BaseResp.ERR_OK:
                text = R.string.ddshare_success;
                break;
            case BaseResp.ERR_USER_CANCEL:
                text = R.string.ddshare_cancel;
                break;
            default:
                text = R.string.ddshare_fail;
                break;
        }
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public static void finish(Activity activity) {
        api = null;
    }

    /**
     * The callback screen shows no panel.
     */
    public static boolean onCreatePanelMenu(int featureId, Menu menu) {
        return false;
    }
}
