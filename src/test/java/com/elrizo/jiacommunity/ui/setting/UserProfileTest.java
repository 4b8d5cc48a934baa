/*
 * Tests the user info screen against the server: what it shows for a fresh user, and how changes
 * to gender, birthday, avatar and nickname reach the server's record. openProfile logs in through
 * SettingsTest.logIn, keeps the token and waits until the screen has its user. stored reads the
 * record back from user/users/info, so each test can compare the screen with the server. find
 * searches a dialog's view tree for a widget, optionally by text. Screens started for a result get
 * their result delivered back with receiveResult.
 */
package com.elrizo.jiacommunity.ui.setting;

import static com.elrizo.jiacommunity.ui.login.AccountLoginTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elrizo.jiacommunity.AppTestBase;
import com.elrizo.jiacommunity.ui.dialog.ChooseImageBottomDialog;
import com.elrizo.jiacommunity.ui.image.ImageCropActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The user info screen: what the server holds, gender, birthday, avatar and nickname. */
public class UserProfileTest extends AppTestBase {

    /**
     * Set by openProfile and used by stored, so each test opens the profile first.
     */
    private String token;

    private SettingUserActivity openProfile() {
        token = SettingsTest.logIn(this);
        SettingUserActivity profile = launch(SettingUserActivity.class, new Intent());
        // profile.user is filled once the server's info arrives; checks before that could see the
        // screen's defaults.
        waitFor(() -> profile.user != null);
        return profile;
    }

    private JsonObject stored() {
        // Each call asks the server again, so it can be polled inside waitFor until an update
        // lands.
        return server(this, "user/users/info", token).getAsJsonObject("dataBody");
    }

    /**
     * Depth-first search returning the first view of the type whose text matches, or of the type
     * alone when text is null. A non-null text casts to TextView, so it suits TextView types only.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileShowsTheServersDataAndSavesTheGenderPicked() {
        SettingUserActivity profile = openProfile();
        assertEquals("社区居民", profile.binding.tvSettingUserName.getText().toString());
        assertEquals("未认证", profile.binding.tvSettingUserRealNameStatus.getText().toString());
        assertEquals("未设置", profile.binding.tvSettingUserGender.getText().toString());
        assertEquals("未设置", profile.binding.tvSettingUserBirthday.getText().toString());

        profile.binding.rlSettingUserGender.performClick();
        AlertDialog genders = ShadowAlertDialog.getLatestAlertDialog();
        // Item index 2 is chosen, and the server then stores genderId 2 with 女.
        shadowOf(genders).clickOnItem(2);
        waitFor(() -> "女".equals(profile.binding.tvSettingUserGender.getText().toString()));
        assertEquals(2, stored().get("genderId").getAsInt());
        assertEquals("女", stored().get("gender").getAsString());
    }

    @Test
    public void birthdayPickedOnTheDatePickerIsSaved() {
        SettingUserActivity profile = openProfile();
        profile.binding.rlSettingUserBirthday.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker months count from zero, so month 2 is March and the expected text is
        // 1990-03-05.
        find(picker, DatePicker.class, null).updateDate(1990, 2, 5);
        find(picker, TextView.class, "确定").performClick();
        assertEquals("1990-03-05", profile.binding.tvSettingUserBirthday.getText().toString());
        // The screen shows the date at once, but the server record gains birth only after the
        // save, so this waits.
        waitFor(() -> stored().has("birth"));
        assertEquals("1990-03-05", stored().get("birth").getAsString());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        SettingUserActivity profile = openProfile();
        profile.binding.rlSettingUserSetAvatar.performClick();
        settle(100);
        // The image bottom sheet is found by its fragment tag icf.
        ChooseImageBottomDialog sheet = (ChooseImageBottomDialog) profile.getSupportFragmentManager().findFragmentByTag("icf");
        sheet.binding.tvChooseFromAlbum.performClick();
        IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The picked image is a real 300 by 200 PNG in the cache directory, so the crop screen can
        // load it from a file URI.
        File photo = new File(app().getCacheDir(), "album.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Receiving the picked image makes the profile start the crop screen for a result; the
        // test launches that intent itself.
        IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        ImageCropActivity cropper = launch(ImageCropActivity.class, crop.intent);
        cropper.binding.tvImageCropFinish.performClick();
        waitFor(cropper::isFinishing);
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        waitFor(() -> stored().has("headPhoto"));
        // The uploaded avatar is served under upload/files/avatar- on the server's base URL.
        assertTrue(stored().get("headPhoto").getAsString().startsWith(appServer.baseUrl() + "upload/files/avatar-"));
        // The screen's user must end up with the same URL as the server.
        waitFor(() -> stored().get("headPhoto").getAsString().equals(profile.user.getHeadPhoto()));
    }

    @Test
    public void nicknameChangedOnItsScreenShowsInTheProfile() {
        SettingUserActivity profile = openProfile();
        profile.binding.rlSettingUserNickName.performClick();
        IntentForResult open = shadowOf(profile).getNextStartedActivityForResult();
        // Only the low 16 bits are compared with 222; the mask ignores any higher bits set in the
        // request code.
        assertEquals(222, open.requestCode & 0xffff);
        NickNameActivity nick = launch(NickNameActivity.class, open.intent);
        assertEquals("社区居民", nick.binding.etNickName.getText().toString());
        // An empty nickname leaves the confirm button unclickable.
        nick.binding.etNickName.setText("");
        assertFalse(nick.binding.tvNickNameConfirm.isClickable());

        // Spaces around the name are trimmed: the screen and the server both end with 东门老王.
        nick.binding.etNickName.setText(" 东门老王 ");
        nick.binding.tvNickNameConfirm.performClick();
        waitFor(nick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        // A null result intent is enough; the profile refreshes the name on the OK result.
        shadowOf(profile).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitFor(() -> "东门老王".equals(profile.binding.tvSettingUserName.getText().toString()));
        assertEquals("东门老王", stored().get("nickname").getAsString());
    }

    @Test
    public void tooLongNicknameIsRefusedAndTheScreenStaysOpen() {
        openProfile();
        // The nickname screen is launched directly with the nick_name extra the profile would
        // pass.
        Intent intent = new Intent().putExtra("nick_name", "社区居民");
        NickNameActivity nick = launch(NickNameActivity.class, intent);
        // Seventeen characters, one over the 16 in the message; the screen stays open and the
        // server keeps the old nickname.
        nick.binding.etNickName.setText("一二三四五六七八九十一二三四五六七");
        nick.binding.tvNickNameConfirm.performClick();
        waitFor(() -> "昵称不能超过16个字".equals(toast()));
        assertFalse(nick.isFinishing());
        assertEquals("社区居民", stored().get("nickname").getAsString());
    }
}
