// Stand-in for the DingTalk share SDK, which is not served: reads the intent DingTalk opens the
// callback screen with and hands the request or the response it carries to the handler.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public class DDShareApi {
    public static final String EXTRA_COMMAND = "_ddshare_command";
    public static final String EXTRA_ERR_CODE = "_ddshare_err_code";
    public static final String EXTRA_ERR_STR = "_ddshare_err_str";
    public static final String EXTRA_TRANSACTION = "_ddshare_transaction";
    public static final int COMMAND_REQ = 1;
    public static final int COMMAND_RESP = 2;

    public Context context;

    public DDShareApi(Context context) {
        this.context = context;
    }

    /**
     * Returns false when the intent carries no DingTalk data.
     */
    public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        String transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
            case COMMAND_REQ:
                handler.onReq(new BaseReq(transaction));
                return true;
            case COMMAND_RESP:
                handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ERR_COMM),
                        intent.getStringExtra(EXTRA_ERR_STR), transaction));
                return true;
            default:
                return false;
        }
    }
}
