/*
 * Tests the "mine" tab, bottom tab 3. The first test stores a user and a local profile, then
 * checks three things: the stored name shows until the server answers and is then replaced in both
 * the view and MSApp's model; the avatar URL is requested; and each list row and the imageView6
 * button start the expected page. The second test shows that an avatar is fetched only when its
 * URL ends in png, jpg or jpeg, matched case-sensitively. storeProfile puts a profile on MSApp
 * before each openTab so that there is a local value for the server's to replace.
 */
package com.brivobex.manageserver.fragment;

import static com.brivobex.manageserver.MainActivityTest.data;
import static com.brivobex.manageserver.MainActivityTest.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.activity.SettingActivity;
import com.brivobex.manageserver.activity.WebViewActivity;
import com.brivobex.manageserver.model2.UserInfoModel;

import org.junit.Test;

import standin.StandInServer;

public class MineFragmentTest extends TabTest {

    /**
     * Base of the expected page URLs; every WebViewActivity row and the imageView6 button append
     * their own path to it.
     */
    static final String PAGES = "http://portal.example/office/api/";

    @Test
    public void mineTabShowsTheStoredThenTheServersProfileAndOpensItsPages() throws Exception {
        server = StandInServer.start(null);
        storeUser();
        storeProfile("旧名", "http://mall.example/storepro/img/avatar.png");
        View v = openTab(3, MineFragment.class).getView();
        // Read before idle, so the text comes from the profile stored locally, not yet from the
        // server.
        assertEquals("旧名", text(v, R.id.textView4));
        idle();
        assertEquals("王园长", text(v, R.id.textView4));
        assertEquals("景区管理处", text(v, R.id.textView5));
        assertEquals("王园长", MSApp.get().getmUserInfoModel().getXm());
        // Requests for the mall.example avatar are counted on the local server, so the image load
        // goes through it.
        assertTrue(count("/storepro/img/avatar.png") > 0);

        ListView lv = v.findViewById(R.id.lv);
        String[] pages = {"userinfo", "booklist", "filelist", "noticelist"};
        // Rows 0 to 3 open WebViewActivity at PAGES plus the matching pages entry. Row 4 opens
        // SettingActivity, whose intent carries no url extra, so the expected value is null.
        for (int i = 0; i < 5; i++) {
            // The row view, its position and its id are all passed as i.
            lv.performItemClick(lv.getChildAt(i), i, i);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals((i < 4 ? WebViewActivity.class : SettingActivity.class).getName(),
                    next.getComponent().getClassName());
            assertEquals(i < 4 ? PAGES + pages[i] : null, next.getStringExtra("url"));
        }
        v.findViewById(R.id.imageView6).performClick();
        assertEquals(PAGES + "appMyKq", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void anAvatarLoadsOnlyForPngJpgOrJpeg() throws Exception {
        // The server's profile points to a gif, so every pass can also check that the server's
        // avatar is never fetched.
        server = StandInServer.start(data(d -> d.getAsJsonArray("users").get(0).getAsJsonObject()
                .addProperty("header", "http://mall.example/storepro/img/avatar.gif")));
        storeUser();
        for (String ext : new String[]{"png", "jpg", "jpeg", "gif", "PNG"}) {
            // Each pass stores a profile whose header differs only in its extension, then opens a
            // fresh activity.
            storeProfile("王园长", "http://mall.example/storepro/img/h." + ext);
            openTab(3, MineFragment.class);
            idle();
            // This pass's activity is destroyed here and controller is cleared, so tearDown does
            // not destroy it a second time.
            controller.pause().stop().destroy();
            controller = null;
            // "png", "jpg" and "jpeg" match the case-sensitive pattern and must be requested.
            // "gif" and "PNG" do not match and must not be. ext is the failure message.
            assertEquals(ext, ext.matches("png|jpg|jpeg"), count("/img/h." + ext) > 0);
        }
        assertEquals(0, count("avatar.gif"));
    }

    /**
     * Replaces MSApp's profile with the given name and header and the fixed dept "旧部门", so the tab
     * has a local value to show first.
     */
    static void storeProfile(String name, String header) {
        UserInfoModel profile = new UserInfoModel();
        profile.setXm(name);
        profile.setDept("旧部门");
        profile.setHeader(header);
        MSApp.get().setUserInfoModel(profile);
    }
}
