// Stand-in for the DingTalk share SDK, which is not served: a request DingTalk sends to the app.
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseReq {
    public String mTransaction;

    public BaseReq(String transaction) {
        mTransaction = transaction;
    }
}
