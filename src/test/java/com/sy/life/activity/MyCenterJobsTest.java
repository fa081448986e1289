/*
 * Robolectric tests of the personal center reached from the main frame's left menu: the profile
 * summary and its editing, orders, followed brands, messages and the menu badges. Before each test
 * the first customer is signed in. mainFrame launches the app, menu opens a menu entry, and the
 * test reads fields of the fragment that entry shows. The helpers click, drain the main looper and
 * report which activity was started. data and myMessages read the backend's copies, so a test
 * checks that the server kept a change and not only that the screen shows it.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.JobTest;
import com.sy.life.entity.BCustomerEntity;
import com.sy.life.entity.MessageInfoEntity;
import com.sy.life.entity.Orderinfo;
import com.sy.life.util.AppStatusPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 21: my center and messages (jobs 55-58, 60-63). */
public class MyCenterJobsTest extends JobTest {
	/**
	 * XIAOMING is the customer every test signs in as. XIAOHONG is used by
	 * verifiedUserChangesOnlyNickname.
	 */
	static final String XIAOMING = "c0000001-0000-4000-8000-000000000001", XIAOHONG = "c0000002-0000-4000-8000-000000000002";

	@Before
	public void signedIn() {
		signIn(XIAOMING, "13800000001");
	}

	/**
	 * Writes the prefs that make the app treat cid as signed in, with city "1". It clears no other
	 * prefs first, so it can be called again within a test to switch customer.
	 */
	static void signIn(String cid, String phone) {
		AppStatusPrefs.markGuided();
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId(cid);
		AppStatusPrefs.setUserPhone(phone);
		AppStatusPrefs.putString2("choose_city_id", "1");
		AppStatusPrefs.putString2("choose_city_name", "沈阳");
	}

	/**
	 * Runs every task that is pending on the main looper now, without moving the clock.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainFrameActivity mainFrame() {
		// Starts at LaunchActivity and moves the looper clock forward two seconds, so work it
		// posted for up to that time runs. It then follows to the MainFrameActivity that was
		// started.
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return follow(launch, MainFrameActivity.class);
	}

	/** Taps a left-menu item and returns the content it shows. */
	static Fragment menu(MainFrameActivity main, int id) {
		main.findViewById(id).performClick();
		// The fragment is looked up only after idle, because fragment transactions started by the
		// click are committed on the looper.
		idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Takes the next started-activity intent and returns its class name, or null when nothing was
	 * started. Each call removes one intent, so several clicks must be checked one by one, in
	 * order.
	 */
	static String started(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Presses the positive button of the newest AlertDialog and drains the looper, for example to
	 * accept a delete confirmation.
	 */
	static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** In the open photo chooser, picks an 800x600 picture from the album. */
	static void pickFromAlbum(Activity a) throws Exception {
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
		// Clicking the album option must start an ACTION_PICK for a result. The test then writes a
		// real PNG to the cache directory and hands its file uri back as the result data.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(a.getCacheDir(), "album.png");
		FileOutputStream out = new FileOutputStream(photo);
		// The PNG is encoded at quality 100 from an 800x600 ARGB_8888 bitmap.
		Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	@Test
	public void seeProfileSummary_job55() {
		MyVeloFragment velo = (MyVeloFragment) menu(mainFrame(), R.id.myvelo);
		// The summary fills in after a fetch, so the name is awaited first. The score and the
		// coupon count are then read at once.
		assertTrue(await(() -> text(velo.nameView).equals("小明")));
		assertEquals("5000", text(velo.scoreView));
		View root = velo.getView();
		assertEquals("3", text(root.findViewById(R.id.tv_coupons_num)));
		assertEquals(View.VISIBLE, root.findViewById(R.id.tv_coupons_num).getVisibility());
		root.findViewById(R.id.layout_my_order).performClick();
		// started removes each intent it returns, so the order tap and the brand tap are checked
		// one after the other.
		assertEquals(MyOrdersActivity.class.getName(), started(velo.getActivity()));
		root.findViewById(R.id.layout_my_brand).performClick();
		assertEquals(MyBrandsActivity.class.getName(), started(velo.getActivity()));
	}

	@Test
	public void editProfileWithAvatar_job56() throws Exception {
		AppStatusPrefs.setUserNickName("小明");
		// The birthday is stored as yyyyMMdd and shown as yyyy-MM-dd: 19900512 shows as
		// 1990-05-12. setUserIsModify(1) leaves the real name field editable, unlike the 0 used in
		// verifiedUserChangesOnlyNickname.
		AppStatusPrefs.setUserBirthday("19900512");
		AppStatusPrefs.setUserSex("1");
		AppStatusPrefs.setUserIsModify(1);
		MyVeloFragment velo = (MyVeloFragment) menu(mainFrame(), R.id.myvelo);
		velo.getView().findViewById(R.id.btn_edit_info).performClick();
		MyVeloEditActivity edit = follow(velo.getActivity(), MyVeloEditActivity.class);
		assertEquals("1990-05-12", text(edit.birthdayEdit));
		edit.findViewById(R.id.layout_modify_head).performClick();
		// Opens the photo chooser on the head row and picks the album picture as the new avatar.
		pickFromAlbum(edit);
		edit.nickNameEdit.setText("明明");
		edit.realNameEdit.setText("王小明");
		// Choosing female is saved on the server as sex "0", which the check below reads.
		edit.findViewById(R.id.radiobtn_female).performClick();
		edit.findViewById(R.id.comm_btn_right).performClick();
		// Finishing is the sign of success. The new nickname must also be in prefs right away.
		assertTrue(await(edit::isFinishing));
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("明明", AppStatusPrefs.getUserNickName());
		// the server keeps it: the profile summary reads it back
		MyVeloFragment again = (MyVeloFragment) menu(mainFrame(), R.id.myvelo);
		assertTrue(await(() -> text(again.nameView).equals("明明")));
		Map<String, Object> me = data("users").get(0);
		// Real name and sex are joined into one string, so a failure shows both values.
		assertEquals("王小明 0", me.get("realname") + " " + me.get("sex"));
		// The avatar upload must leave an /upload/ path in the user's img field.
		assertTrue(String.valueOf(me.get("img")).contains("/upload/"));
	}

	@Test
	public void verifiedUserChangesOnlyNickname() {
		// Switches to the second customer. setUserIsModify(0) below makes the real name field come
		// up disabled.
		signIn(XIAOHONG, "13800000002");
		AppStatusPrefs.setUserNickName("小红");
		AppStatusPrefs.setUserRealName("李红");
		AppStatusPrefs.setUserBirthday("19920303");
		AppStatusPrefs.setUserSex("0");
		AppStatusPrefs.setUserIsModify(0);
		MyVeloEditActivity edit = Robolectric.buildActivity(MyVeloEditActivity.class).setup().get();
		assertFalse(edit.realNameEdit.isEnabled());
		// A nickname made of only a space counts as empty and is refused with a toast.
		edit.nickNameEdit.setText(" ");
		edit.findViewById(R.id.comm_btn_right).performClick();
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		edit.nickNameEdit.setText("红红");
		edit.findViewById(R.id.comm_btn_right).performClick();
		assertTrue(await(edit::isFinishing));
		assertEquals("红红", AppStatusPrefs.getUserNickName());
	}

	@Test
	public void seeOrdersAndDetail_job57() {
		OrderListFragment orders = (OrderListFragment) menu(mainFrame(), R.id.my_order);
		// pageIndex reaching 1 marks the first page as loaded, which holds this customer's three
		// orders.
		assertTrue(await(() -> orders.pageIndex == 1));
		assertEquals(3, orders.orderList.size());
		int paid = 0;
		// Finds the order by its number rather than by position, so the list's order does not
		// matter. If the number is missing, the loop runs past the end and get throws.
		while (!"20240301120000001".equals(((Orderinfo) orders.orderList.get(paid)).getOrderno())) {
			paid++;
		}
		// Clicking the row opens the pager on that order. The indicator counts from 1, so index 1
		// shows "2 / 3".
		orders.listView.performItemClick(orders.listView.getChildAt(paid), paid, paid);
		idle();
		assertEquals((paid + 1) + " / 3", text(orders.pageIndicator));
		// instantiateItem returns the fragment for that page, whose views are read directly.
		View page = ((Fragment) orders.pagerAdapter.instantiateItem(orders.viewPager, paid)).getView();
		// For this order: 2 units with 1 used, a total of 196.00, and no buy button.
		assertEquals("2 份, 已使用1 份", text(page.findViewById(R.id.tv_num)));
		assertEquals("￥196.00", text(page.findViewById(R.id.tv_total)));
		assertEquals(View.GONE, page.findViewById(R.id.btn_buy).getVisibility());
		page.findViewById(R.id.layout_product).performClick();
		Intent item = shadowOf(orders.getActivity()).getNextStartedActivity();
		assertEquals(DisCountActivity.class.getName(), item.getComponent().getClassName());
		// The product row opens DisCountActivity with the order's item id as the item_id extra.
		assertEquals("2001", item.getStringExtra("item_id"));
	}

	@Test
	public void searchAndUnfollowMerchant_job58() {
		MyBrandsFragment brands = (MyBrandsFragment) menu(mainFrame(), R.id.my_store);
		// The customer starts out following two brands.
		assertTrue(await(() -> brands.merchants.size() == 2));
		brands.getView().findViewById(R.id.layout_search).performClick();
		// Search runs in its own activity, started for a result. The test builds that activity
		// from the very intent that was asked for, then hands its result intent back to the
		// fragment's activity.
		Intent ask = shadowOf(brands.getActivity()).getNextStartedActivityForResult().intent;
		SearchMerchantActivity search = Robolectric.buildActivity(SearchMerchantActivity.class, ask).setup().get();
		search.searchEdit.setText("火锅");
		search.findViewById(R.id.btn_search).performClick();
		assertTrue(search.isFinishing());
		shadowOf(brands.getActivity()).receiveResult(ask, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		// With the keyword applied, only one brand is left and the search box shows the keyword.
		assertTrue(await(() -> brands.merchants.size() == 1));
		assertEquals("火锅", text(brands.searchText));
		// Edit mode shows a delete button on each row. The first data row comes after any header
		// views.
		brands.editButton.performClick();
		idle();
		ListView list = (ListView) brands.listView.j();
		View row = list.getChildAt(list.getHeaderViewsCount());
		// The brand id is saved before deleting, so the fresh list can be checked not to contain
		// it.
		String bcid = ((BCustomerEntity) brands.merchants.get(0)).getId();
		row.findViewById(R.id.btnDelete).performClick();
		idle();
		confirm();
		assertTrue(await(() -> brands.merchants.isEmpty()));
		assertEquals("取消关注成功!", ShadowToast.getTextOfLatestToast());
		// A new MyBrandsActivity fetches again, without the search filter. One of the two brands
		// is left, and it is not the one removed.
		MyBrandsActivity again = Robolectric.buildActivity(MyBrandsActivity.class).setup().get();
		MyBrandsFragment fresh = (MyBrandsFragment) again.getSupportFragmentManager().findFragmentByTag("myBrandsFragment");
		assertTrue(await(() -> fresh.merchants.size() == 1));
		assertFalse(bcid.equals(((BCustomerEntity) fresh.merchants.get(0)).getId()));
	}

	@Test
	public void openMessages_job60() {
		MyMessageFragment msgs = (MyMessageFragment) menu(mainFrame(), R.id.my_msg);
		assertTrue(await(() -> msgs.messages.size() == 5));
		// Records, for each message type, the index of the last message of that type. -1 stays if
		// a type is missing.
		int merchant = -1, coupon = -1, link = -1, plain = -1;
		for (int i = 0; i < msgs.messages.size(); i++) {
			String type = ((MessageInfoEntity) msgs.messages.get(i)).getMessageType();
			merchant = type.equals("1") ? i : merchant;
			coupon = type.equals("2") ? i : coupon;
			link = type.equals("5") ? i : link;
			plain = type.equals("0") ? i : plain;
		}
		// Item clicks pass a null view, so the handler has to work from the position alone.
		msgs.listView.performItemClick(null, merchant, merchant);
		Intent open = shadowOf(msgs.getActivity()).getNextStartedActivity();
		assertEquals(MerchantDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("b0000001-0000-4000-8000-000000000001", open.getStringExtra("bcid"));
		msgs.listView.performItemClick(null, coupon, coupon);
		open = shadowOf(msgs.getActivity()).getNextStartedActivity();
		// A type "2" message opens TicketDetailActivity with coupon "1011". Class and coupon are
		// compared as one string.
		assertEquals(TicketDetailActivity.class.getName() + " 1011", open.getComponent().getClassName() + " " + open.getStringExtra("coupon"));
		msgs.listView.performItemClick(null, link, link);
		assertEquals(WebviewActivity.class.getName(), started(msgs.getActivity()));
		msgs.listView.performItemClick(null, plain, plain);
		// A type "0" message starts nothing, so started returns null.
		assertEquals(null, started(msgs.getActivity()));
	}

	@Test
	public void markAllMessagesRead_job61() {
		MainFrameActivity main = mainFrame();
		// Before any list is opened, the main frame by itself stores an unread count of 3 in
		// prefs.
		assertTrue(await(() -> AppStatusPrefs.getIntPref("unread_msg_count", 0) == 3));
		MyMessageFragment msgs = (MyMessageFragment) menu(main, R.id.my_msg);
		// Opening the list marks every message of this customer as read on the server.
		// String.valueOf lets the check pass whether ReadStatus is stored as a number or as text.
		assertTrue(await(() -> myMessages().stream().allMatch(m -> "1".equals(String.valueOf(m.get("ReadStatus"))))));
		assertEquals(5, msgs.messages.size());
	}

	@SuppressWarnings("unchecked")
	List<Map<String, Object>> data(String name) {
		// Wraps the reflection failure in AssertionError so this reader can be called inside await
		// lambdas, which cannot throw checked exceptions.
		try {
			return (List<Map<String, Object>>) backend.data(name);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The server's copy of Xiaoming's messages. */
	List<Map<String, Object>> myMessages() {
		// Keeps only the messages whose cid is XIAOMING. Messages of other customers in the same
		// collection are left out.
		return data("messages").stream().filter(m -> XIAOMING.equals(m.get("cid"))).collect(Collectors.toList());
	}

	@Test
	public void deleteMessage_job62() {
		MyMessageFragment msgs = (MyMessageFragment) menu(mainFrame(), R.id.my_msg);
		assertTrue(await(() -> msgs.messages.size() == 5));
		// The right button switches the list to edit mode, which shows a delete button on each
		// row.
		msgs.rightButton.performClick();
		idle();
		// The id of the first message is kept so the server copy can be checked for it afterwards.
		int first = ((MessageInfoEntity) msgs.messages.get(0)).getId();
		msgs.listView.getChildAt(0).findViewById(R.id.btn_delete).performClick();
		idle();
		confirm();
		assertTrue(await(() -> msgs.messages.size() == 4));
		// Both the list and the server copy drop to four messages, and no server row keeps the
		// deleted id. Ids are compared as text for the same reason as ReadStatus.
		assertEquals(4, myMessages().size());
		assertTrue(myMessages().stream().noneMatch(m -> String.valueOf(first).equals(String.valueOf(m.get("id")))));
	}

	@Test
	public void menuBadges_job63() {
		MainFrameActivity main = mainFrame();
		// The left menu is a separate fragment in menu_frame, next to the content frame.
		LeftMenuFragment left = (LeftMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		// Waits until the coupon count is shown and messageBadge exists. The other counts are then
		// read without waiting.
		assertTrue(await(() -> text(left.couponCount).equals("3") && left.messageBadge != null));
		// The message count shows the total of 5, while the badge shows the 3 unread, the same
		// number job61 finds in prefs.
		assertEquals("5", text(left.messageCount));
		assertEquals("2", text(left.storeCount));
		assertEquals("3", text(left.messageBadge));
	}
}
