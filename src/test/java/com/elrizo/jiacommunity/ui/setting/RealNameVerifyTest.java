/*
 * Covers real-name verification opened from the profile screen. A valid name and identity number
 * lead to the face screen, and its result is checked both on screen and in the server's user
 * record. openVerify logs in, follows the profile row to the verify screen and keeps the token so
 * storedStatus can read realNameStatus later. submit fills the form and launches the face screen
 * from the intent the verify screen started for a result. It then gives the face screen a
 * one-colour bitmap through onPhotoCaptured and taps submit. The face screen's result is handed
 * back to the verify screen explicitly with receiveResult.
 */
package com.elrizo.jiacommunity.ui.setting;

import static com.elrizo.jiacommunity.ui.login.AccountLoginTest.server;
import static com.elrizo.jiacommunity.ui.login.AccountLoginTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyActivity;
import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyFaceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Real-name verification from the profile screen: name and identity number, then the face screen.
 * There is no camera here, so the test hands the face screen the photo its camera callback would get.
 */
public class RealNameVerifyTest extends AppTestBase {

    /**
     * Set by openVerify and read by storedStatus, so each test calls openVerify first.
     */
    private String token;

    /**
     * The verify screen is launched with the intent the profile row started, so it gets the same
     * extras; the edit form must be visible before the test types into it.
     */
    private RealNameVerifyActivity openVerify() {
        token = SettingsTest.logIn(this);
        SettingUserActivity profile = launch(SettingUserActivity.class, new Intent());
        profile.binding.rlSettingUserRealName.performClick();
        RealNameVerifyActivity verify = launch(RealNameVerifyActivity.class, started(RealNameVerifyActivity.class));
        settle(300);
        assertEquals(View.VISIBLE, verify.binding.rlRealNameVerifyEdit.getVisibility());
        return verify;
    }

    /** Fills in the form, goes on to the face screen, takes the photo and submits it. */
    private RealNameVerifyFaceActivity submit(RealNameVerifyActivity verify, String name, IntentForResult[] opened) {
        verify.binding.etRealNameVerifyName.setText(name);
        // A number whose check character is valid, unlike the one in the last test, so in the two
        // submit tests only the name decides the server's answer.
        verify.binding.etRealNameVerifyCardNo.setText("11010519491231002X");
        verify.binding.tvRealNameVerifyNext.performClick();
        // The one-slot array passes the for-result intent back to the caller, which needs it to
        // deliver the face screen's result to the verify screen.
        opened[0] = shadowOf(verify).getNextStartedActivityForResult();
        RealNameVerifyFaceActivity face = launch(RealNameVerifyFaceActivity.class, opened[0].intent);
        // Any bitmap serves as the photo: 640 by 480, filled with one colour, passed straight to
        // the capture callback.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(230, 190, 160));
        face.onPhotoCaptured(photo);
        // The button reads 确认提交认证 only once a photo is in, so this shows the capture was accepted
        // before submitting.
        assertEquals("确认提交认证", face.binding.tvRealNameVerifyFaceNext.getText().toString());
        face.binding.tvRealNameVerifyFaceNext.performClick();
        return face;
    }

    private int storedStatus() {
        // Reads realNameStatus for the saved token from the server: 1 after the accepted name, 0
        // after the refused one.
        return server(this, "user/users/info", token).getAsJsonObject("dataBody").get("realNameStatus").getAsInt();
    }

    @Test
    public void nameNumberAndFacePhotoVerifyTheUser() {
        RealNameVerifyActivity verify = openVerify();
        IntentForResult[] opened = new IntentForResult[1];
        RealNameVerifyFaceActivity face = submit(verify, "李华", opened);
        waitFor(() -> face.binding.layoutSucceed.llRealNameVerifyFaceSucceed.getVisibility() == View.VISIBLE);
        assertEquals("实名认证成功", toast());
        assertEquals(1, storedStatus());

        face.binding.layoutSucceed.tvRealNameVerifyFaceSucceedFinish.performClick();
        // The finish button sets the face screen's result; delivering it switches the verify
        // screen to its finished view.
        shadowOf(verify).receiveResult(opened[0].intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        waitFor(() -> verify.binding.llRealNameVerifyFinished.getVisibility() == View.VISIBLE);
        assertEquals("李华", verify.binding.tvRealName.getText().toString());
        // The masked number keeps the first four and last four characters and stars the ten
        // between: 1101, ten stars, 002X, 18 in all.
        assertEquals("1101**********002X", verify.binding.tvRealNameCardNo.getText().toString());
    }

    @Test
    public void nameTheServerRefusesShowsTheFailureAndRetryReturnsToTheForm() {
        RealNameVerifyActivity verify = openVerify();
        IntentForResult[] opened = new IntentForResult[1];
        // A name in Latin letters is refused by the server with a name error, and the stored
        // status stays 0.
        RealNameVerifyFaceActivity face = submit(verify, "Li Hua", opened);
        waitFor(() -> face.binding.layoutFailed.llRealNameVerifyFaceFailed.getVisibility() == View.VISIBLE);
        assertEquals("实名认证失败：姓名有误", toast());
        assertEquals(0, storedStatus());

        face.binding.layoutFailed.tvRealNameVerifyFaceFailedRetry.performClick();
        // RESULT_OK is delivered here whatever code the face screen set, and the verify screen
        // must be back on its edit form.
        shadowOf(verify).receiveResult(opened[0].intent, Activity.RESULT_OK, shadowOf(face).getResultIntent());
        assertEquals(View.VISIBLE, verify.binding.rlRealNameVerifyEdit.getVisibility());
    }

    @Test
    public void identityNumberWithAWrongCheckCharacterIsRefusedOnTheScreen() {
        RealNameVerifyActivity verify = openVerify();
        verify.binding.etRealNameVerifyName.setText("李华");
        // The same digits as the valid number, but with 1 in place of X at the end, so only the
        // check character is wrong; the screen refuses it and starts nothing.
        verify.binding.etRealNameVerifyCardNo.setText("110105194912310021");
        verify.binding.tvRealNameVerifyNext.performClick();
        assertEquals("请输入有效的身份证号码", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
