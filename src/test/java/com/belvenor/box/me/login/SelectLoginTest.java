/*
 * Checks the login chooser MeActivity that the avatar click opens while logged out. It hides its
 * toolbar, its buttons start the login and register pages, a register result closes it, and its
 * cancel link closes it.
 */
package com.belvenor.box.me.login;

import android.content.Intent;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectLoginTest {

    @Test
    public void opensLoginOrRegisterAndClosesWithTheChainOrOnCancel() {
        TestEnv.server();
        // The reset logs the user out, so the avatar click opens the chooser.
        UserState.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(main.findViewById(R.id.tv_main_me));
        TestEnv.settle();
        TestEnv.click(main.findViewById(R.id.iv_me_photo));
        Intent selectIntent = shadowOf(main).getNextStartedActivity();
        MeActivity select = Robolectric.buildActivity(MeActivity.class, selectIntent).setup().get();
        assertEquals(View.GONE, select.mToolBarRl.getVisibility());

        TestEnv.click(select.findViewById(R.id.btn_me_select_login_login));
        assertEquals(MeActivity.LOGIN, shadowOf(select).getNextStartedActivity().getIntExtra(MeActivity.EXTRA_FLAG, -1));
        TestEnv.click(select.findViewById(R.id.btn_me_select_login_register));
        Intent register = shadowOf(select).getNextStartedActivity();
        assertEquals(MeActivity.REGISTER, register.getIntExtra(MeActivity.EXTRA_FLAG, -1));
        assertFalse(select.isFinishing());
        // Result code 1003 returned from the register page makes the chooser finish too, closing
        // the chain of pages.
        shadowOf(select).receiveResult(register, 1003, null);
        assertTrue(select.isFinishing());

        // A second chooser is built from the same intent because the first one is already
        // finishing.
        MeActivity other = Robolectric.buildActivity(MeActivity.class, selectIntent).setup().get();
        TestEnv.click(other.findViewById(R.id.tv_me_select_login_cancel_login));
        assertTrue(other.isFinishing());
    }
}
