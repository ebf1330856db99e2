/*
 * Opens DDShareActivity with intents that carry a share command and, for responses, an error code.
 * It then checks which toast is shown and that the activity closes. A response maps ERR_OK,
 * ERR_USER_CANCEL and ERR_COMM to the success, cancel and fail strings in that order. A request,
 * or an intent with no command, closes without any toast.
 */
package com.selvemex.driver.ddshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.DDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.selvemex.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DDShareActivityTest {

    private DDShareActivity open(Intent intent) {
        return Robolectric.buildActivity(DDShareActivity.class, intent).setup().get();
    }

    private Intent response(int errCode) {
        return new Intent().putExtra(DDShareApi.EXTRA_COMMAND, DDShareApi.COMMAND_RESP)
                .putExtra(DDShareApi.EXTRA_ERR_CODE, errCode);
    }

    @Test
    public void showsTheShareResultAndCloses() {
        // Each toast is read right after its own activity opens, since getTextOfLatestToast only
        // gives the newest one.
        String[] texts = new String[3];
        int[] codes = {BaseResp.ERR_OK, BaseResp.ERR_USER_CANCEL, BaseResp.ERR_COMM};
        for (int i = 0; i < codes.length; i++) {
            DDShareActivity activity = open(response(codes[i]));
            assertTrue(activity.isFinishing());
            texts[i] = ShadowToast.getTextOfLatestToast();
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ddshare_success), texts[0]);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ddshare_cancel), texts[1]);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ddshare_fail), texts[2]);
    }

    @Test
    public void closesWithoutTextOnARequestOrAnIntentWithoutDingTalkData() {
        assertTrue(open(new Intent().putExtra(DDShareApi.EXTRA_COMMAND, DDShareApi.COMMAND_REQ)).isFinishing());
        assertTrue(open(new Intent()).isFinishing());
        // A null latest toast shows that neither opening raised a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
