/*
 * Receives a gift through the box API and checks that GiftFragment, in a bare AppCompatActivity,
 * lists it with its name, its contents and the code the server returned.
 */
package com.belvenor.box.me.gift;

import android.support.v7.app.AppCompatActivity;

import com.belvenor.box.TestEnv;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGiftTest {

    @Test
    public void receivedGiftIsListedWithItsCode() {
        TestEnv.login();
        // The code comes from the exchange response so the expected screen can include it.
        final String code = ApiClient.getInstance().getBoxApi().exchangeGift("1", AccountPrefs.getInstance().getToken())
                .blockingFirst().getData().getCode();
        final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GiftFragment()).commitNow();
        // The match is exact, so the screen must hold this one gift and no other text.
        TestEnv.waitFor(() -> TestEnv.screenText(host).equals("星际远征新手礼包\n金币x1000、加速卡x5\n" + code + "\n"));
    }
}
