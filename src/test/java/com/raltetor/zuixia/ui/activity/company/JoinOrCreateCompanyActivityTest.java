/*
 * Tests the path of an account without a company. Logging in with the no-company phone leads to a
 * choice screen, and its join or create button opens the form under test. Each form is submitted
 * through its toolbar button. submit waits until a toast appears or an activity is started, then
 * returns that intent or null, so validation messages and the move to MainActivity are checked the
 * same way. After success, the stored login info and the server's stored records show what was
 * sent.
 */
package com.raltetor.zuixia.ui.activity.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.ui.activity.MainActivity;
import com.raltetor.zuixia.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3: an account without a company joins or creates one, then reaches the main screen. */
public class JoinOrCreateCompanyActivityTest extends AppTestBase {

    /**
     * Starts the login screen with the no-company phone and password as extras and clicks login.
     * The next screen is started only once the server has answered, hence waitFor.
     */
    private Activity open(int button) throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("phone", PHONE_NO_COMPANY).putExtra("password", PASSWORD));
        click(login, R.id.login_btn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity choice = startNext(login);
        click(choice, button);
        return startNext(choice);
    }

    private static Intent submit(Activity activity) throws Exception {
        // Clearing toasts first stops a toast from an earlier submit from ending the wait at once.
        ShadowToast.reset();
        click(activity, R.id.base_toolbar_submit);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        // Null when the submit only showed a toast and started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void joinWithInviteCode() throws Exception {
        Activity join = open(R.id.join_company_btn);
        submit(join);
        assertEquals("请输入公司邀请码", ShadowToast.getTextOfLatestToast());
        // The name field comes filled with the account's name.
        assertEquals("李四", text(join, R.id.name_et));
        type(join, R.id.invite_code_et, "NOPE00");
        // An unknown code is sent and rejected, and nothing is started.
        assertNull(submit(join));
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        // back clears the login this screen made and fills the login screen in
        click(join, R.id.base_toolbar_back);
        // Back has cleared the stored login.
        assertFalse(ZuiXiaAppLike.isLogin());
        LoginActivity login = (LoginActivity) startNext(join);
        // The login screen opens with the phone and password filled in, checked together as one
        // joined string.
        assertEquals(PHONE_NO_COMPANY + PASSWORD, text(login, R.id.login_phone_et) + text(login, R.id.login_password_et));

        type(join, R.id.invite_code_et, "ZX8888");
        // The same join activity is still driven after back, and a valid code now goes through to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), submit(join).getComponent().getClassName());
        // Company 1 is the company this invite code joins in the seed data.
        assertEquals(Integer.valueOf(1), ZuiXiaAppLike.getLoginInfo().getCompanyId());
        // the form's initial "is salesperson" choice is sent
        assertTrue(server.store().membership(2, 1).get("isSaler").getAsBoolean());
    }

    @Test
    public void createWithNameAndScale() throws Exception {
        CreateCompanyFromRegisterActivity create = (CreateCompanyFromRegisterActivity) open(R.id.create_company_btn);
        submit(create);
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.company_name_et, "新建测试公司");
        submit(create);
        assertEquals("请选择公司规模", ShadowToast.getTextOfLatestToast());
        // Both validation failures stop before any request, so the only login call so far is the
        // one the login screen made.
        assertEquals("only the login screen's", 1, server.callCount("/account/login"));

        click(create, R.id.company_scale_tv);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.ll_picker_wheels)).getChildAt(0)).setValue(1);
        picker.findViewById(R.id.tv_picker_confirm).performClick();
        assertEquals("21-50人", create.mScaleTv.getText().toString());
        // With a name and scale set, the create call goes through and MainActivity is started.
        assertEquals(MainActivity.class.getName(), submit(create).getComponent().getClassName());
        // The stored login info now carries the new company's name.
        assertEquals("新建测试公司", ZuiXiaAppLike.getLoginInfo().getCompanyName());
        // the scale's code is sent, not its label
        assertEquals("scale2", server.store().get("companies", 4).get("scale").getAsString());
    }
}
