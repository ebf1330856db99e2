/*
 * Receives DingTalk share callbacks and hands creation, panel menu creation, finishing, share
 * requests and share responses to DDShareActivityUtil, passing itself along each time; the
 * activity holds no state of its own.
 */
package com.selvemex.driver.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.autonavi.minimap.ddshare.DDShareActivityUtil;

/**
 * 子包：com.selvemex.driver.ddshare
 */
public class DDShareActivity extends Activity
        implements IDDAPIEventHandler {

    @Override
    public void finish() {
        // The helper runs before super.finish, so it acts before finishing begins.
        DDShareActivityUtil.finish(this);
        super.finish();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The returned value decides whether the panel menu is shown, and here it comes entirely
        // from the helper.
        return DDShareActivityUtil.onCreatePanelMenu(featureId,
                menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as Android requires, before the helper sets anything
        // up.
        super.onCreate(savedInstanceState);
        DDShareActivityUtil.onCreate(savedInstanceState,
                this,
                this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        DDShareActivityUtil.onReq(baseReq, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        DDShareActivityUtil.onResp(baseResp, this);
    }

}
