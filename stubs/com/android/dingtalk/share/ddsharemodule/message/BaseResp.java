// Stand-in for the DingTalk share SDK, which is not served: DingTalk's answer to a share.
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseResp {
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;

    public int mErrCode;
    public String mErrStr;
    public String mTransaction;

    public BaseResp(int errCode, String errStr, String transaction) {
        mErrCode = errCode;
        mErrStr = errStr;
        mTransaction = transaction;
    }
}
