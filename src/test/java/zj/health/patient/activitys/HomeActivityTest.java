/*
 * Tests the home screen reached through the package's launch intent. It covers the auto-looping
 * banner with its titles and dots, each tile's target while logged out and logged in, the login
 * button's icon, the two-press exit that clears the login state, and the update check offering a
 * newer edition from the test server.
 */
package zj.health.patient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.putuo.R;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.article.ArticleTabCategroryActivity;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.more.MoreMainActivity;
import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.registration.SequenceNumListActivity;
import com.lanrelor.rubik.report.ReportSearchActivity;
import com.lanrelor.rubik.symptom.SymptomCheckActivity;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.yaming.widget.loop.viewpager.AutoLoopViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zj.health.patient.AppTest;

public class HomeActivityTest extends AppTest {
    private ActivityController<HomeActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This checks that the launcher entry opens HomeActivity.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    private static int dot(HomeActivity home, int id) {
        // The dot's drawable is compared by the resource id it was created from.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerFollowsPageAndTilesOpenScreens() {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = controller.get();
        AutoLoopViewPager pager = home.findViewById(R.id.pager);
        TextView text = home.findViewById(R.id.home_header_text);
        String[] titles = home.getResources().getStringArray(R.array.home_banner_titles);
        assertEquals(titles[0], text.getText().toString());
        assertEquals(R.drawable.bg_dot_focused, dot(home, R.id.home_header_dot_1));
        // Moving the main looper's clock ahead 3 seconds lets the pager advance to page 1. The
        // title and the focused dot follow it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(titles[1], text.getText().toString());
        assertEquals(R.drawable.bg_dot_normal, dot(home, R.id.home_header_dot_1));
        assertEquals(R.drawable.bg_dot_focused, dot(home, R.id.home_header_dot_2));

        int[] tiles = {R.id.home_item_1, R.id.home_item_2, R.id.home_item_3, R.id.home_item_4, R.id.home_item_5,
                R.id.home_item_6, R.id.home_item_7, R.id.home_item_8, R.id.home_more, R.id.home_login};
        Class<?>[] screens = {RegisterNoteActivity.class, ReportSearchActivity.class, SymptomCheckActivity.class,
                LoginActivity.class, DepartmentListWebActivity.class, HospitalWebDetailActivity.class,
                ArticleTabCategroryActivity.class, HealthCategoryActivity.class, MoreMainActivity.class, LoginActivity.class};
        // While logged out, the tiles map in order to the screens. Both tile 4 and the login
        // button lead to LoginActivity.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), next(home));
        }
        assertEquals(R.drawable.btn_user_nologin_selector_czyy,
                shadowOf(((ImageView) home.findViewById(R.id.home_login)).getDrawable()).getCreatedFromResId());
        AppContext.isLogin = true;
        // pause then resume makes the screen re-read isLogin and switch the login icon.
        controller.pause().resume();
        assertEquals(R.drawable.btn_user_login_selector_czyy,
                shadowOf(((ImageView) home.findViewById(R.id.home_login)).getDrawable()).getCreatedFromResId());
        // While logged in, tile 4 opens the queue list and the login button opens the user center.
        home.findViewById(R.id.home_item_4).performClick();
        assertEquals(SequenceNumListActivity.class.getName(), next(home));
        home.findViewById(R.id.home_login).performClick();
        assertEquals(UserCenterActivity.class.getName(), next(home));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only toasts the exit tip. The second one finishes
        // the screen and logs out.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(home.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
        assertFalse(AppContext.isLogin);
        assertEquals("", AppContext.session);
    }

    @Test
    public void updateCheckOffersNewEdition() throws Exception {
        HomeActivity home = launch().get();
        // The first dialog shown is the checking one. waitFor holds until a later dialog replaces
        // it, and by then the checking dialog is dismissed.
        Dialog checking = ShadowDialog.getShownDialogs().get(0);
        waitFor(() -> ShadowDialog.getLatestDialog() != checking);
        assertFalse(checking.isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The offer's title is the edition from the server's answer. Its positive button opens the
        // download address with ACTION_VIEW.
        assertEquals("2.1.0", shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8080/app.apk", view.getDataString());
    }
}
