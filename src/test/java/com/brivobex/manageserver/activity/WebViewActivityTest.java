/*
 * Opens WebViewActivity with a url extra and inspects it through Robolectric's ShadowWebView. The
 * first test checks the page that was loaded, that JavaScript is on and the imagelistner bridge is
 * set, and the script loaded once a page finishes. It also checks that the back key steps through
 * page history before closing the activity. The second test calls the bridge directly, as a tapped
 * image would, and expects the same activity to be started for the image's address.
 */
package com.brivobex.manageserver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivobex.manageserver.R;
import com.brivobex.manageserver.utile.JavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The shadow only records this as the last loaded url, so any address works here.
     */
    static final String PAGE = "http://portal.example/office/notice/3";

    private WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", PAGE);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageWithTheImageBridgeAndGoesBackBeforeClosing() {
        WebViewActivity activity = open();
        WebView web = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadow.getJavascriptInterface("imagelistner") instanceof JavascriptInterface);

        // onPageFinished is called by hand because the shadow never finishes a page. The client
        // then loads a javascript: url whose script calls window.imagelistner.openImage with an
        // element's src.
        shadow.getWebViewClient().onPageFinished(web, PAGE);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadow.getLastLoadedUrl().contains("window.imagelistner.openImage(this.src)"));

        // With two history entries, the first press goes back within the page instead of closing.
        // After that single step back, the second press finishes the activity, and the goBack
        // count stays at 1.
        shadow.pushEntryToHistory(PAGE);
        shadow.pushEntryToHistory("http://portal.example/office/notice/2");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTappedImageOpensInTheWebPageScreen() {
        WebViewActivity activity = open();
        JavascriptInterface bridge = (JavascriptInterface) shadowOf((WebView) activity.findViewById(R.id.web_view))
                .getJavascriptInterface("imagelistner");
        // The bridge starts a new WebViewActivity with the image address in the same url extra
        // that open() uses.
        bridge.openImage("http://mall.example/storepro/img/msg.png");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://mall.example/storepro/img/msg.png", next.getStringExtra("url"));
    }
}
