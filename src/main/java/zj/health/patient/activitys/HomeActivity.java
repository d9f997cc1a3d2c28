/*
 * Home screen with a grid of tiles, each logging a statistics event and then opening a feature
 * activity. It also has a banner pager that loops on its own, with three dot indicators and a
 * caption. onResume restarts the banner loop and picks the login button image from
 * AppContext.isLogin; onPause stops the loop. Exiting takes two back presses within 3000 ms and
 * clears the session and login flag. An intent carrying the boolean extra "exit" also finishes the
 * screen. Lifecycle methods are wrapped in activity tracing calls.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.Statistics;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.putuo.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.adapter.HomePagerAdapter;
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

import butterknife.ButterKnife;

import zj.health.patient.utils.Toaster;

@Instrumented
public class HomeActivity extends Activity implements View.OnClickListener {

    /**
     * Starts at 0, so the first back press always lands in the toast branch.
     */
    private long lastBackPressTime;
    private final String homeUrl = "http://portal.hospital.example/health/hospital/index.html";
    AutoLoopViewPager bannerPager;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    ImageButton loginButton;
    TextView headerText;
    private HomePagerAdapter pagerAdapter;
    private long loopDelay = 50l;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_czyy);
        ButterKnife.inject(this);
        bannerPager=ButterKnife.findById(this,R.id.pager);
        dot1=ButterKnife.findById(this,R.id.home_header_dot_1);
        dot2=ButterKnife.findById(this,R.id.home_header_dot_2);
        dot3=ButterKnife.findById(this,R.id.home_header_dot_3);
        loginButton=ButterKnife.findById(this,R.id.home_login);
        headerText=ButterKnife.findById(this,R.id.home_header_text);
        ButterKnife.findById(this, R.id.home_item_1).setOnClickListener(this);
        ButterKnife.findById(this, R.id.home_item_2).setOnClickListener(this);
        ButterKnife.findById(this, R.id.home_item_3).setOnClickListener(this);
        ButterKnife.findById(this, R.id.home_item_4).setOnClickListener(this);
        ButterKnife.findById(this, R.id.home_item_5).setOnClickListener(this);
        ButterKnife.findById(this, R.id.home_item_6).setOnClickListener(this);
        ButterKnife.findById(this, R.id.home_item_7).setOnClickListener(this);
        ButterKnife.findById(this, R.id.home_item_8).setOnClickListener(this);
        ButterKnife.findById(this, R.id.home_login).setOnClickListener(this);
        ButterKnife.findById(this, R.id.home_more).setOnClickListener(this);
        // The adapter, caption view, dots and dot drawables must all be set on the pager before
        // onResume calls startLoop.
        pagerAdapter=new HomePagerAdapter(this);
        bannerPager.setNoteText(headerText);
        bannerPager.setAdapter(pagerAdapter);
        bannerPager.addDot(dot1);
        bannerPager.addDot(dot2);
        bannerPager.addDot(dot3);
        bannerPager.setFocused(R.drawable.bg_dot_focused);
        bannerPager.setNormal(R.drawable.bg_dot_normal);
        bannerPager.setChange(true);
        // Runs on every creation of this screen.
        UpdateUtil.checkUpdate(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent delivered to this existing instance with exit=true closes it; without the
        // extra, the default false keeps it open.
        if (intent != null && intent.getBooleanExtra("exit", false)) {
            finish();
        }
    }
    @Override
    protected  void  onResume(){
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // The loop restarts only when the pager's autoPlay flag is set; onPause stops it
        // unconditionally.
        if(bannerPager.autoPlay) {
            bannerPager.startLoop();
        }
        // Re-checked on every resume, so the icon follows a login or logout done on another
        // screen.
        if(AppContext.isLogin){
            loginButton.setImageResource(R.drawable.btn_user_login_selector_czyy);
        }else{
            loginButton.setImageResource(R.drawable.btn_user_nologin_selector_czyy);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }
    @Override
    protected  void onPause(){
        ActivityInfo.pauseActivity(getClass().getName()); 
        super.onPause();
        bannerPager.stopLoop();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.home_item_1:
                Statistics.onEvent("991201", "yygh");
                startActivity(new Intent(this, RegisterNoteActivity.class));
                break;
            case R.id.home_item_2:
                Statistics.onEvent("991301", "cbgd");
                startActivity(new Intent(this, ReportSearchActivity.class));
                break;
            case R.id.home_item_3:
                Statistics.onEvent("990401", "zndz");
                startActivity(new Intent(this, SymptomCheckActivity.class));
                break;
            case R.id.home_item_4:
                // This tile requires login: a logged-out user goes to LoginActivity and no
                // statistics event is recorded.
                if (!AppContext.isLogin) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Statistics.onEvent("991401", "jhcx");
                    startActivity(new Intent(this, SequenceNumListActivity.class));
                }
                break;
            case R.id.home_item_5:
                Statistics.onEvent("990101", "yyjs");
                startActivity(new Intent(this, DepartmentListWebActivity.class));
                break;
            case R.id.home_item_6:
                Statistics.onEvent("990201", "yydh");
                startActivity(new Intent(this, HospitalWebDetailActivity.class));
                break;
            case R.id.home_item_7:
                Statistics.onEvent("990501", "jkzx");
                startActivity(new Intent(this, ArticleTabCategroryActivity.class));
                break;
            case R.id.home_item_8:
                Statistics.onEvent("990601", "jkbk");
                startActivity(new Intent(this, HealthCategoryActivity.class));
                break;
            case R.id.home_login:
                // The event is logged before the functionLimited check, so it is counted even when
                // only the tip toast appears.
                Statistics.onEvent("991101", "grzx");
                if (AppConfig.functionLimited) {
                    Toast.makeText(this, R.string.function_tip, Toast.LENGTH_SHORT).show();
                } else {
                    if (!AppContext.isLogin) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(this, UserCenterActivity.class));
                    }
                }
                break;
            case R.id.home_more:
                // The only target opened without a statistics event.
                startActivity(new Intent(this, MoreMainActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: lastBackPressTime 0 and a press at 10000 gives a gap of 10000, which is not
            // under 3000, so the time is stored and the toast shown. A press at 11500 gives a gap
            // of 1500, so the session is cleared and the screen finishes.
            long mCurrentTime = System.currentTimeMillis();
            if (mCurrentTime - lastBackPressTime < 3000) {
                AppContext.session = "";
                AppContext.isLogin = false;
                finish();
            } else {
                lastBackPressTime = mCurrentTime;
                Toaster.show(this, R.string.exit_tip);
                // Consuming the first press keeps the screen open while the exit tip is shown.
                return true;
            }
        }
        // Returned for the exiting press and for every other key; other keys bypass the superclass
        // handler entirely.
        return false;
    }

	@Override
	public void finish() {
		 // The finish is recorded after super.finish, so every finish path, including the exit
		 // intent, is traced.
		 super.finish();
		 ActivityInfo.finishActivity(getClass().getName()); 
	}

	 
	  @Override
	    public void onStart() {
		  ActivityInfo.onStartTrace(getClass().getSimpleName());
	        super.onStart();          
	        ActivityInfo.endStartTrace(getClass().getSimpleName());
	    }
	    
		@Override
	    public void onStop() {
	        super.onStop();  
            ActivityInfo.stopActivity();
	    }
}
