/*
 * Tests the two web screens. WebClientActivity takes its page and title from extras, loading
 * moreUrl when there are none. It shows the WebView only at full progress, hands file picks back
 * to the page, swaps the header for full-screen video, and goes back through its history before
 * finishing. DepartmentListWebActivity loads the department page, hides its spinner at 100, and
 * handles back the same way.
 */
package zj.health.patient.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.AppTest;

public class WebScreensTest extends AppTest {
    @Test
    public void webScreenOpensPageAndGoesBack() {
        WebClientActivity more = start(WebClientActivity.class, intent(WebClientActivity.class));
        assertEquals(AppConfig.moreUrl, shadowOf(more.webView).getLastLoadedUrl());
        assertEquals(more.getString(R.string.more_s), ((TextView) more.findViewById(R.id.header_title)).getText().toString());

        WebClientActivity web = start(WebClientActivity.class, intent(WebClientActivity.class)
                .putExtra("type", 2).putExtra("url", "http://localhost/guide.html").putExtra("name", "就医指南"));
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("http://localhost/guide.html", page.getLastLoadedUrl());
        assertEquals("就医指南", ((TextView) web.findViewById(R.id.header_title)).getText().toString());
        assertFalse(web.webView.isShown());
        // Progress 100 is what makes the hidden WebView visible.
        web.chromeClient.onProgressChanged(web.webView, 100);
        assertTrue(web.webView.isShown());

        List<Uri[]> picked = new ArrayList<>();
        ValueCallback<Uri[]> callback = picked::add;
        Uri file = Uri.parse("content://files/report.jpg");
        // Two chooser rounds share one callback. The first returns the picked file, and the
        // cancelled second returns null, so picked holds [file] and then null.
        web.chromeClient.onShowFileChooser(web.webView, callback, null);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        web.chromeClient.onShowFileChooser(web.webView, callback, null);
        shadowOf(web).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Uri[]{file}, picked.get(0));
        assertNull(picked.get(1));

        View video = new View(web);
        boolean[] hidden = {false};
        // Showing a custom view hides the header and shows the video view. Hiding it calls the
        // callback and brings the header back.
        web.chromeClient.onShowCustomView(video, () -> hidden[0] = true);
        assertFalse(web.findViewById(R.id.layout_header_view).isShown());
        assertTrue(video.isShown());
        web.chromeClient.onHideCustomView();
        assertTrue(hidden[0] && web.findViewById(R.id.layout_header_view).isShown());

        // With history, both the header back button and the back key go back, which makes 2 goBack
        // calls. Without history, the header button finishes the screen.
        page.setCanGoBack(true);
        web.findViewById(R.id.header_left_small).performClick();
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, page.getGoBackInvocations());
        page.setCanGoBack(false);
        web.findViewById(R.id.header_left_small).performClick();
        assertTrue(web.isFinishing());

        // header_type 1 removes the header entirely.
        WebClientActivity bare = start(WebClientActivity.class, intent(WebClientActivity.class).putExtra("header_type", 1));
        assertEquals(View.GONE, bare.findViewById(R.id.layout_header_view).getVisibility());
    }

    @Test
    public void departmentPageLoadsAndGoesBack() {
        DepartmentListWebActivity departments = start(DepartmentListWebActivity.class, intent(DepartmentListWebActivity.class));
        WebView webView = departments.findViewById(R.id.dc_webview);
        ShadowWebView page = shadowOf(webView);
        assertEquals("http://cms.hospital.example/hospital/dept.htm?action=deptList", page.getLastLoadedUrl());
        page.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, departments.findViewById(R.id.webview_loading).getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.setCanGoBack(true);
        // Back with history goes back instead of finishing, and another key changes nothing. Back
        // without history finishes the screen.
        departments.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(departments.isFinishing());
        page.setCanGoBack(false);
        departments.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(departments.isFinishing());
        departments.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(departments.isFinishing());
    }
}
