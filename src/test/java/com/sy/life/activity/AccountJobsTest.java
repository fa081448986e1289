/*
 * Walks the start and account screens end to end against the backend that JobTest starts:
 * guidance, login, registration and password recovery by SMS code, personal details, following
 * brands, password change and logout. Helpers set up state by writing AppStatusPrefs directly
 * before building LaunchActivity, then step from screen to screen with follow or next, clicking
 * views and draining the main looper. Backend answers arrive from background tasks, so checks that
 * depend on them go through await, while checks of local input validation read the toast right
 * after the click.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import backend.Backend;

import com.sy.life.JobTest;
import com.sy.life.entity.CityList;
import com.sy.life.entity.RecommendedInfoEntity;
import com.sy.life.request.ApiRequest;
import com.sy.life.util.AppStatusPrefs;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowDialog;

/** Issue 15: start and account (jobs 2-9; job 1 is LaunchRoutesTest). */
public class AccountJobsTest extends JobTest {
	/**
	 * Customer ids the backend knows; XIAOMING is the account that the first login test signs
	 * into.
	 */
	static final String XIAOMING = "c0000001-0000-4000-8000-000000000001", LAOWANG = "c0000003-0000-4000-8000-000000000003";

	/**
	 * Idling right after the click runs whatever the click posted to the main looper, so
	 * synchronous effects such as toasts can be asserted at once.
	 */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the activity starts another screen and starts it. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// The next screen usually starts only after a backend answer, so this polls until an
		// intent is pending instead of failing at once.
		assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null));
		return follow(from, type);
	}

	/** The app as the host starts it, 2 s on (the splash has routed). */
	static LaunchActivity launched() {
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// Two seconds of looper time let the splash's delayed routing fire; the caller then
		// follows the activity it chose.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return launch;
	}

	static LoginActivity loginScreen() {
		// Clearing the state and then marking the guide as seen makes the launch go to login, not
		// to the guidance screen that an empty state leads to.
		AppStatusPrefs.clearAll();
		AppStatusPrefs.markGuided();
		return follow(launched(), LoginActivity.class);
	}

	static void loggedIn(String cid, String cityId, String attention) {
		// clearAll runs first so nothing from an earlier helper leaks in; the rest marks a
		// logged-in user with the given city and comma-separated followed brand ids.
		AppStatusPrefs.clearAll();
		AppStatusPrefs.markGuided();
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId(cid);
		AppStatusPrefs.putString2("choose_city_id", cityId);
		AppStatusPrefs.setAttentionList(attention);
	}

	/** The phone's accelerometer (the main frame's shake detector needs one). */
	static void accelerometer() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	@Before
	public void phone() {
		accelerometer();
	}

	static SettingFragment settings() {
		loggedIn(XIAOMING, "1", "b1");
		AppStatusPrefs.putString2("choose_city_name", "沈阳");
		// A logged-in state with a chosen city makes the launch go straight to the main frame.
		MainFrameActivity main = follow(launched(), MainFrameActivity.class);
		// The home list loads the city list first; its answer is awaited before the menu swaps the list away.
		long start = System.currentTimeMillis();
		// The condition only tests wall-clock time, so await keeps draining the main looper for
		// about 1.5 s while the city list answer lands.
		await(() -> System.currentTimeMillis() - start > 1500);
		click(main, R.id.settings);
		// The settings menu swaps the fragment in content_frame, so looking it up there yields the
		// SettingFragment.
		return (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void readGuideThenLogIn_job2() {
		AppStatusPrefs.clearAll();
		GuidanceTutorialsActivity guide = follow(launched(), GuidanceTutorialsActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		// Images without a click listener are skipped; clicking the one that has a listener must
		// finish the guide and record it as seen.
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.imgGuidance);
			if (image.hasOnClickListeners()) {
				image.performClick();
			}
		}
		assertTrue(guide.isFinishing());
		assertTrue(AppStatusPrefs.hasGuided());
		follow(guide, LoginActivity.class);
	}

	@Test
	public void loginWithPhoneAndPassword_job3() {
		LoginActivity login = loginScreen();
		click(login, R.id.butLogin);
		// Empty fields are refused locally, so the toast is there at once without waiting.
		assertEquals("请输入手机号和密码", toast());
		type(login, R.id.editTextName, "13800000001");
		type(login, R.id.editTextPass, "wrong");
		click(login, R.id.butLogin);
		// A wrong password is only known once the backend answers, hence await.
		assertTrue(await(() -> "用户名或密码错误".equals(toast())));
		type(login, R.id.editTextPass, "123456");
		click(login, R.id.butLogin);
		ChooseCityActivity city = next(login, ChooseCityActivity.class);
		// The default of true makes this fail unless the login puts the extra explicitly as false.
		assertFalse(city.getIntent().getBooleanExtra("goto_attention_list", true));
		assertEquals(XIAOMING, AppStatusPrefs.getUserId());
		assertEquals("小明", AppStatusPrefs.getUserNickName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerBySmsCode_job4() {
		LoginActivity login = loginScreen();
		click(login, R.id.butRegist);
		GetVerificationCodeActivity phone = follow(login, GetVerificationCodeActivity.class);
		// Seven digits fail the phone check before any request is sent.
		type(phone, R.id.editNumber, "1390000");
		click(phone, R.id.btnGetVerificationCode);
		assertEquals("请输入正确的手机号码", toast());
		type(phone, R.id.editNumber, "13900000009");
		click(phone, R.id.btnGetVerificationCode);
		CheckVerificationCodeActivity check = next(phone, CheckVerificationCodeActivity.class);
		type(check, R.id.editVerificationCode, "x");
		click(check, R.id.btnNext);
		assertTrue(await(() -> "验证码错误".equals(toast())));
		// lastCode returns the code the backend recorded for this phone.
		type(check, R.id.editVerificationCode, Backend.lastCode("13900000009"));
		click(check, R.id.btnNext);
		RegisterActivity register = next(check, RegisterActivity.class);
		click(register, R.id.txtAgreement);
		follow(register, AgreementActivity.class);
		type(register, R.id.editNickName, "新人");
		type(register, R.id.editPwd, "pass99");
		// Mismatched passwords are caught locally, without a request.
		type(register, R.id.editPwdAgain, "pass98");
		click(register, R.id.btnCreateAccount);
		assertEquals("两次密码不一致!", toast());
		type(register, R.id.editPwdAgain, "pass99");
		click(register, R.id.btnCreateAccount);
		// Creating the account also logs the user in, as the preference checks below show.
		next(register, CompleteUserInfoActivity.class);
		assertTrue(AppStatusPrefs.isUserLogined());
		assertEquals("新人", AppStatusPrefs.getUserNickName());
		assertEquals("13900000009", AppStatusPrefs.getUserPhone());
	}

	static void pickBirthday(CompleteUserInfoActivity info, int year, int month, int day) {
		click(info, R.id.editBirthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so (1960, 2, 5) is 5 March 1960, shown as
		// "1960-03-05" and stored as "19600305".
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void completePersonalInfo_job5() {
		loggedIn(LAOWANG, "1", "");
		CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
		click(info, R.id.btnSet);
		assertEquals("请输入真实姓名", toast());
		type(info, R.id.editRealName, "王老");
		click(info, R.id.btnSet);
		assertEquals("请选择性别", toast());
		// A missing gender has to stop the form before it starts the next screen.
		assertNull(shadowOf(info).getNextStartedActivity());
		((RadioButton) info.findViewById(R.id.radioMale)).setChecked(true);
		// Year 2099 lies after the current year, so the chosen date is refused with a toast.
		pickBirthday(info, 2099, 0, 1);
		assertEquals("当前年不能大于今年", toast());
		pickBirthday(info, 1960, 2, 5);
		assertEquals("1960-03-05", ((EditText) info.findViewById(R.id.editBirthday)).getText().toString());
		click(info, R.id.btnSet);
		AttentionBrandListActivity brands = next(info, AttentionBrandListActivity.class);
		// The brand list receives the city id "1" that loggedIn wrote.
		assertEquals("1", brands.cityId);
		assertEquals("19600305", AppStatusPrefs.getUserBirthday());
		assertEquals("王老", AppStatusPrefs.getUserRealName());
	}

	@Test
	public void recoverPasswordBySmsCode_job6() {
		LoginActivity login = loginScreen();
		click(login, R.id.tvFindpass);
		GetVerificationCodeActivity phone = follow(login, GetVerificationCodeActivity.class);
		type(phone, R.id.editNumber, "13800000002");
		click(phone, R.id.btnGetVerificationCode);
		CheckVerificationCodeActivity check = next(phone, CheckVerificationCodeActivity.class);
		type(check, R.id.editVerificationCode, Backend.lastCode("13800000002"));
		click(check, R.id.btnNext);
		ResetPwdActivity reset = next(check, ResetPwdActivity.class);
		// A three-character password is refused by a local length check.
		type(reset, R.id.editPwd, "abc");
		type(reset, R.id.editPwdAgain, "abc");
		click(reset, R.id.btnSet);
		assertEquals("密码的长度应为4-16位！", toast());
		type(reset, R.id.editPwd, "fresh1");
		type(reset, R.id.editPwdAgain, "fresh1");
		click(reset, R.id.btnSet);
		// After a reset the flow returns to login, where the new password must now work.
		LoginActivity again = next(reset, LoginActivity.class);
		assertEquals("密码重设成功, 请登录", toast());
		type(again, R.id.editTextName, "13800000002");
		type(again, R.id.editTextPass, "fresh1");
		click(again, R.id.butLogin);
		next(again, ChooseCityActivity.class);
	}

	@Test
	public void followFirstBrands_job7() {
		loggedIn(LAOWANG, "1", "");
		// This first instance only exercises the skip button, which finishes the screen and opens
		// the main frame without following anything.
		ActivityController<AttentionBrandListActivity> first = Robolectric.buildActivity(AttentionBrandListActivity.class,
				new Intent().putExtra("cityId", "1")).setup();
		AttentionBrandListActivity skip = first.get();
		assertTrue(await(() -> skip.brands.size() > 0));
		click(skip, R.id.comm_btn_right);
		assertTrue(skip.isFinishing());
		assertEquals(MainFrameActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
		// The first activity goes through pause, stop and destroy before a second one is built, so
		// only one brand list is live.
		first.pause().stop().destroy();
		AttentionBrandListActivity brands = Robolectric.buildActivity(AttentionBrandListActivity.class,
				new Intent().putExtra("cityId", "1")).setup().get();
		assertTrue(await(() -> brands.brands.size() > 0));
		// The extra idle lets the grid lay out its cells after the brands arrive, so getChildAt(0)
		// exists.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) brands.findViewById(R.id.gridView);
		// Clicking the first cell drops that brand, so the followed list must hold every brand
		// except its bcid; for example, 6 brands give 5 ids.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		String dropped = ((RecommendedInfoEntity) brands.brands.get(0)).getBcid();
		click(brands, R.id.btn_care_immediately);
		next(brands, MainFrameActivity.class);
		String followed = AppStatusPrefs.getAttentionList();
		assertEquals(brands.brands.size() - 1, followed.split(",").length);
		assertFalse(followed.contains(dropped));
	}

	@Test
	public void changePassword_job8() {
		SettingFragment settings = settings();
		settings.getView().findViewById(R.id.layout_modify_pwd).performClick();
		ModifyPwdActivity modify = follow(settings.getActivity(), ModifyPwdActivity.class);
		type(modify, R.id.edt_original_pwd, "nope");
		type(modify, R.id.edt_new_pwd, "654321");
		type(modify, R.id.edt_new_pwd_confirm, "654321");
		click(modify, R.id.btnSubmit);
		// A wrong original password is rejected by the backend, so the toast is awaited.
		assertTrue(await(() -> "原密码错误".equals(toast())));
		type(modify, R.id.edt_original_pwd, "123456");
		click(modify, R.id.btnSubmit);
		assertTrue(await(modify::isFinishing));
		assertEquals("密码修改成功!", toast());
		// loginScreen resets the preferences and relaunches, so the login below shows the backend
		// kept the new password.
		LoginActivity login = loginScreen();
		type(login, R.id.editTextName, "13800000001");
		type(login, R.id.editTextPass, "654321");
		click(login, R.id.butLogin);
		next(login, ChooseCityActivity.class);
	}

	@Test
	public void logOut_job9() throws Exception {
		SettingFragment settings = settings();
		Activity main = settings.getActivity();
		// Waits until a version code above 0 has been stored, so that background call is done
		// before the logout.
		assertTrue(await(() -> AppStatusPrefs.getUpgradeVersionCode() > 0));
		settings.getView().findViewById(R.id.layout_logout).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		follow(main, LoginActivity.class);
		// Logout finishes the main frame and opens login, clears the user but keeps the guided
		// flag and the chosen city, and drops the cached city list.
		assertTrue(main.isFinishing());
		assertFalse(AppStatusPrefs.isUserLogined());
		assertEquals("", AppStatusPrefs.getUserId());
		assertTrue(AppStatusPrefs.hasGuided());
		assertEquals("1", AppStatusPrefs.getChooseCityId());
		assertNull(new ApiRequest(new CityList()).loadCache(null));
	}

	@Test
	public void userWithoutBrandsIsLedFromLoginThroughCityToBrandList() {
		LoginActivity login = loginScreen();
		type(login, R.id.editTextName, "13800000003");
		type(login, R.id.editTextPass, "888888");
		click(login, R.id.butLogin);
		ChooseCityActivity city = next(login, ChooseCityActivity.class);
		assertTrue(await(() -> city.cityList.mListHotCity.size() > 0));
		ListView hot = (ListView) city.findViewById(R.id.lv_hotCity);
		// performItemClick with a null view is enough here; the position comes from looking up the
		// city name in the hot list.
		hot.performItemClick(null, CityJobsTest.indexOf(city.cityList.mListHotCity, "沈阳"), 0);
		assertEquals("1", follow(city, AttentionBrandListActivity.class).cityId);
	}

	@Test
	public void registeredPhoneIsRefusedAndTheCodeIsResentAfterTwoMinutes() {
		LoginActivity login = loginScreen();
		click(login, R.id.butRegist);
		GetVerificationCodeActivity phone = follow(login, GetVerificationCodeActivity.class);
		type(phone, R.id.editNumber, "13800000001");
		click(phone, R.id.btnGetVerificationCode);
		// An already registered phone is refused only once the backend answers.
		assertTrue(await(() -> "该手机号已注册".equals(toast())));
		type(phone, R.id.editNumber, "13900000001");
		click(phone, R.id.btnGetVerificationCode);
		CheckVerificationCodeActivity check = next(phone, CheckVerificationCodeActivity.class);
		Button resend = (Button) check.findViewById(R.id.btnGetCodeAgain);
		assertFalse(resend.isEnabled());
		// Advancing the looper clock by 120 s runs the countdown to its end, which enables the
		// resend button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		assertTrue(resend.isEnabled());
		resend.performClick();
		// The resend starts a new countdown, so the button has to become disabled again.
		assertTrue(await(() -> !resend.isEnabled()));
		assertEquals("亲爱的用户,您的验证码已经发送到您的手机上,请查收!", toast());
		type(check, R.id.editVerificationCode, Backend.lastCode("13900000001"));
		click(check, R.id.btnNext);
		next(check, RegisterActivity.class);
	}
}
