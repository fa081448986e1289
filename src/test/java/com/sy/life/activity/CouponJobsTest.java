/*
 * Covers the coupon and discount screens: the user's ticket list, the paged ticket detail with its
 * pop-up menu, claiming, deleting and giving coupons, service points for printing, discount pages,
 * and the form asking for discounts in a city. Each test starts from the city chosen in city and,
 * where a user is needed, from the preferences login sets. myTickets opens MyTicketActivity and
 * waits for its list, and openTicket or merchantTicket then leads into TicketDetailActivity. menu
 * and page reach that screen's menu buttons and current page. myTitles reopens the list so every
 * check sees what the server now holds, and the nested Contacts provider answers the phone's
 * contact lookups.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.sy.life.JobTest;
import com.sy.life.entity.TicketEntity;
import com.sy.life.util.AppStatusPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 19: coupons and discounts (jobs 41-48). */
public class CouponJobsTest extends JobTest {

	static final String CID1 = "c0000001-0000-4000-8000-000000000001";

	@Before
	public void city() {
		AppStatusPrefs.markGuided();
		AppStatusPrefs.putString2("choose_city_id", "1");
	}

	/** The state LoginActivity leaves for a signed-in user (job 3 is tested elsewhere). */
	static void login(String cid, String phone) {
		// Sets the three preferences the ticket screens read for the current user. Calling it
		// again with another id and phone switches user, as giveCouponToPhoneNumber_job44 does.
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId(cid);
		AppStatusPrefs.setUserPhone(phone);
	}

	MyTicketsFragment myTickets() {
		MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class).setup().get();
		MyTicketsFragment fragment = (MyTicketsFragment) activity.getSupportFragmentManager().findFragmentByTag("myTicketFragment");
		// Waits for the list to be shown and for at least one ticket, so callers can read tickets
		// and click rows right away. For a user with no tickets the condition stays false.
		assertTrue(await(() -> fragment.contentLayout.getVisibility() == View.VISIBLE && fragment.tickets.size() > 0));
		return fragment;
	}

	static TicketDetailActivity openTicket(MyTicketsFragment fragment, int row) {
		ListView list = (ListView) fragment.contentLayout;
		// Clicks the row's view with the row index as both position and id. The detail screen
		// opens on that ticket, so row 1 of 3 shows 2/3.
		list.performItemClick(list.getChildAt(row), row, row);
		return follow(fragment.getActivity(), TicketDetailActivity.class);
	}

	/** The titles of my tickets as the server now lists them. */
	List<String> myTitles() {
		MyTicketsFragment fragment = myTickets();
		List<String> titles = new ArrayList<>();
		for (Object t : fragment.tickets) {
			titles.add(((TicketEntity) t).getCoupon().getTitle());
		}
		return titles;
	}

	static View menu(TicketDetailActivity detail, int id) {
		// The menu buttons sit behind menuToggle. Idling the main looper lets the menu's posted
		// work finish before the button is looked up and its visibility read.
		detail.menuToggle.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return detail.findViewById(id);
	}

	static CouponDetailFragment page(TicketDetailActivity detail) {
		// Idles first so the pager has created its pages, then asks its adapter for the item at
		// currentIndex to reach the fragment now shown.
		shadowOf(Looper.getMainLooper()).idle();
		return (CouponDetailFragment) detail.pagerAdapter.instantiateItem(detail.viewPager, detail.currentIndex);
	}

	/** Opens the given coupon row of 老街火锅（中街店）'s detail screen. */
	static TicketDetailActivity merchantTicket(int row) {
		Intent intent = new Intent().putExtra("buserid", "s0000003-0000-4000-8000-000000000003");
		MerchantDetailActivity merchant = Robolectric.buildActivity(MerchantDetailActivity.class, intent).setup().get();
		assertTrue(await(() -> merchant.buserInfo != null));
		// Builds the coupon row's view from the merchant's adapter and clicks it. Row 1 is the
		// coupon claimed in job42.
		merchant.couponAdapter.getView(row, null, merchant.couponListView).performClick();
		return follow(merchant, TicketDetailActivity.class);
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.comm_txt_title)).getText().toString();
	}

	@Test
	public void seeMyTickets_job47() {
		login(CID1, "13800000001");
		MyTicketsFragment fragment = myTickets();
		assertEquals(3, fragment.tickets.size());
		TicketDetailActivity detail = openTicket(fragment, 1);
		assertEquals("2/3", detail.pageInfoText.getText().toString());
	}

	@Test
	public void pageThroughTicketDetails_job41() {
		login(CID1, "13800000001");
		TicketDetailActivity detail = openTicket(myTickets(), 0);
		assertEquals("1/3", detail.pageInfoText.getText().toString());
		assertEquals("老街火锅", title(detail));
		// Paging changes the counter and also the title bar, which names the merchant of the
		// current coupon.
		detail.viewPager.setCurrentItem(1);
		assertEquals("2/3", detail.pageInfoText.getText().toString());
		assertEquals("麦香汉堡", title(detail));
		assertEquals("套餐立减5元", ((TextView) page(detail).getView().findViewById(R.id.txtTitle)).getText().toString());
		assertEquals(View.VISIBLE, menu(detail, R.id.btnPrint).getVisibility());
		page(detail).getView().findViewById(R.id.imageView).performClick();
		Intent image = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), detail.getPackageManager().resolveActivity(image, 0).activityInfo.name);
	}

	@Test
	public void claimCouponIntoMyTickets_job42() {
		login(CID1, "13800000001");
		TicketDetailActivity detail = merchantTicket(1);
		assertEquals("锅底免费", ((TicketEntity) detail.ticketList.get(detail.currentIndex)).getCoupon().getTitle());
		page(detail).getView().findViewById(R.id.btn_operate).performClick();
		assertTrue(await(() -> "收藏成功!".equals(toast())));
		// myTitles reloads the list from the server, so the claimed coupon must be stored there,
		// not only shown.
		assertTrue(myTitles().contains("锅底免费"));
	}

	@Test
	public void deleteCouponFromMyTickets_job43() {
		login(CID1, "13800000001");
		TicketDetailActivity detail = openTicket(myTickets(), 0);
		menu(detail, R.id.btnDel).performClick();
		// Deleting asks for confirmation, and only the positive button removes the ticket, leaving
		// 2 of 3.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> detail.ticketList.size() == 2));
		assertEquals("2/2", detail.pageInfoText.getText().toString());
		assertFalse(myTitles().contains("满100减20元"));
	}

	@Test
	public void giveCouponToPhoneNumber_job44() {
		login(CID1, "13800000001");
		TicketDetailActivity detail = openTicket(myTickets(), 0);
		menu(detail, R.id.btnGrant).performClick();
		assertEquals(View.VISIBLE, detail.grantDialogLayout.getVisibility());
		detail.telEdit.setText("13800000002");
		detail.findViewById(R.id.btn_grant).performClick();
		GrantActivity grant = follow(detail, GrantActivity.class);
		grant.findViewById(R.id.btn_yes).performClick();
		assertTrue(await(() -> "转赠成功!".equals(toast())));
		assertTrue(grant.isFinishing());
		// Besides the success toast, giving the coupon starts an ACTION_SENDTO intent.
		assertEquals(Intent.ACTION_SENDTO, shadowOf(grant).getNextStartedActivity().getAction());
		// Hands GrantActivity's result back by hand. The detail screen then drops the given ticket
		// and shows 2/2.
		shadowOf(detail).receiveResult(new Intent(detail, GrantActivity.class), shadowOf(grant).getResultCode(), null);
		assertEquals("2/2", detail.pageInfoText.getText().toString());
		assertFalse(myTitles().contains("满100减20元"));
		// Logged in as the receiver, whose phone number the coupon was given to, the coupon
		// appears in that user's list.
		login("c0000002-0000-4000-8000-000000000002", "13800000002");
		assertTrue(myTitles().contains("满100减20元"));
	}

	@Test
	public void findServicePointsToPrint_job45() {
		login(CID1, "13800000001");
		TicketDetailActivity detail = openTicket(myTickets(), 1);
		menu(detail, R.id.btnPrint).performClick();
		ServerSiteActivity sites = follow(detail, ServerSiteActivity.class);
		// With no position stored in this test, all four service points are listed.
		// servicePointsNearMeFirst stores one and gets a single site.
		assertTrue(await(() -> sites.siteAdapter.getCount() == 4));
		View row = sites.siteAdapter.getView(0, null, null);
		assertEquals("金街体验站", ((TextView) row.findViewById(R.id.txt_site_name)).getText().toString());
		row.performClick();
		assertEquals("金街体验站", shadowOf(sites).getNextStartedActivity().getStringExtra("name"));
	}

	@Test
	public void viewDiscountByItemId_job46() {
		Intent intent = new Intent().putExtra("item_id", "2001");
		DisCountActivity discount = Robolectric.buildActivity(DisCountActivity.class, intent).setup().get();
		assertTrue(await(() -> discount.coupons.size() == 1));
		assertEquals("1/1", discount.pageInfo.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		View page = ((DiscountFragment) discount.pagerAdapter.instantiateItem((ViewGroup) discount.findViewById(R.id.discount_viewpager), 0)).getView();
		assertEquals("老街火锅双人套餐", ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
		// The current price is shown with the currency sign and two decimals.
		assertEquals("￥98.00", ((TextView) page.findViewById(R.id.tvcurrent)).getText().toString());
		discount.menuToggle.performClick();
		assertEquals(View.VISIBLE, discount.findViewById(R.id.btnBuy).getVisibility());
	}

	@Test
	public void askForDiscountsInMyCity_job48() {
		login(CID1, "13800000001");
		Intent intent = new Intent().putExtra("city_name", "沈阳");
		WantedCouponFeedBackActivity wanted = Robolectric.buildActivity(WantedCouponFeedBackActivity.class, intent).setup().get();
		assertEquals("您当前的城市是： 沈阳", ((TextView) wanted.findViewById(R.id.txt_city_name)).getText().toString());
		View send = wanted.findViewById(R.id.comm_btn_right);
		send.performClick();
		// An empty form is refused with a toast. The filled form is sent, answered with the thanks
		// toast, and the screen closes.
		assertEquals("提交内容不能为空!", toast());
		wanted.feedbackEdit.setText("希望多些火锅优惠");
		send.performClick();
		assertTrue(await(() -> "感谢您的反馈,我们会尽快处理!".equals(toast())));
		assertTrue(wanted.isFinishing());
	}

	/** The contacts of the phone: one contact with a number written as "+86-138-0000-0003". */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers every query with the same single row, id 7 and a number written with country
			// code and dashes, whatever uri, projection or selection is asked for. The test picks
			// contact 7 to match.
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.CommonDataKinds.Phone.NUMBER });
			c.addRow(new Object[] { 7, "+86-138-0000-0003" });
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void grantChecksTheNumberAndTakesOneFromContacts() {
		login(CID1, "13800000001");
		TicketDetailActivity detail = openTicket(myTickets(), 0);
		menu(detail, R.id.btnGrant).performClick();
		View give = detail.findViewById(R.id.btn_grant);
		give.performClick();
		// The checks run in order: empty number, the user's own number 13800000001, then an
		// invalid number. None of them starts GrantActivity.
		assertEquals("电话号码不能为空!", toast());
		detail.telEdit.setText("13800000001");
		give.performClick();
		assertEquals("不能转赠给自己!", toast());
		detail.telEdit.setText("12345678901");
		give.performClick();
		assertEquals("电话号码非法!", toast());
		assertNull(shadowOf(detail).getNextStartedActivity());

		// Registers the provider under the contacts authority, so the app's lookup of the picked
		// contact reaches it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		detail.findViewById(R.id.btn_add).performClick();
		Intent pick = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		// The picked number "+86-138-0000-0003" arrives as 13800000003, with the +86 prefix and
		// the dashes gone.
		assertEquals("13800000003", detail.telEdit.getText().toString());

		detail.telEdit.setText("13900000009");
		give.performClick();
		GrantActivity grant = follow(detail, GrantActivity.class);
		grant.weiboCheckBox.setChecked(true);
		// Checking the share box leaves the SMS box unchecked.
		assertFalse(grant.smsCheckBox.isChecked());
		grant.findViewById(R.id.btn_yes).performClick();
		// 13900000009 passes the local checks, but the server rejects it as unregistered, so the
		// screen stays open for another try.
		assertTrue(await(() -> "对方手机号未注册".equals(toast())));
		assertFalse(grant.isFinishing());
		// Sets a registered number directly on the open GrantActivity and confirms again. This
		// time it finishes, stores "weibo" as the share choice and starts
		// SinaSynchronizeActivity4setting.
		grant.phone = "13800000003";
		grant.findViewById(R.id.btn_yes).performClick();
		assertTrue(await(grant::isFinishing));
		assertEquals("weibo", AppStatusPrefs.getKeyGrantShare());
		assertEquals(SinaSynchronizeActivity4setting.class.getName(), shadowOf(grant).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ticketMenuFollowsOriginAndCoupon() {
		login(CID1, "13800000001");
		TicketDetailActivity mine = openTicket(myTickets(), 2);
		assertEquals("洗剪吹8折", ((TicketEntity) mine.ticketList.get(mine.currentIndex)).getCoupon().getTitle());
		// For the user's own row 2 coupon, delete and save are hidden and only giving is offered.
		assertEquals(View.GONE, menu(mine, R.id.btnDel).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.btnGrant).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.btnSave).getVisibility());

		// With intent_type dynamic, the screen loads the merchant's offers itself and opens on the
		// one with id 2001. That offer is page 3 of 3 and a discount rather than a coupon.
		Intent intent = new Intent().putExtra("intent_type", "dynamic").putExtra("buser_id", "s0000003-0000-4000-8000-000000000003")
				.putExtra("coupon", "2001");
		TicketDetailActivity merchant = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
		assertTrue(await(() -> merchant.ticketList.size() > 0));
		assertEquals("3/3", merchant.pageInfoText.getText().toString());
		assertEquals("老街火锅双人套餐", ((TicketEntity) merchant.ticketList.get(merchant.currentIndex)).getDiscount().getTitle());
		merchant.viewPager.setCurrentItem(0);
		assertEquals("满100减20元", ((TicketEntity) merchant.ticketList.get(merchant.currentIndex)).getCoupon().getTitle());
		// Paging to this coupon shows only Save, even though the user already holds it, and saving
		// is then refused with the already-held toast.
		assertEquals(View.VISIBLE, menu(merchant, R.id.btnSave).getVisibility());
		assertEquals(View.GONE, merchant.findViewById(R.id.btnGrant).getVisibility());
		assertEquals(View.GONE, merchant.findViewById(R.id.btnDel).getVisibility());
		merchant.findViewById(R.id.btnSave).performClick();
		assertTrue(await(() -> "您已收藏过该优惠券".equals(toast())));
	}

	@Test
	public void deleteFromTheTicketListAndTheLandscapeHome() {
		login(CID1, "13800000001");
		MyTicketsFragment fragment = myTickets();
		// The right button puts the list into edit mode. Row 2's delete button stays invisible,
		// matching the hidden delete for that coupon in ticketMenuFollowsOriginAndCoupon.
		fragment.rightButton.performClick();
		ListView list = (ListView) fragment.contentLayout;
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.butDelete).getVisibility());
		list.getChildAt(1).findViewById(R.id.butDelete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> fragment.tickets.size() == 2));

		// The landscape home shows the two remaining tickets as cards. Deleting its current card
		// through the confirmation leaves one, the coupon that cannot be deleted from the list.
		HorizontalHomeActivity home = Robolectric.buildActivity(HorizontalHomeActivity.class).setup().get();
		assertTrue(await(() -> home.cardList.size() == 2));
		home.emptyView.findViewById(R.id.img_deleteorlike).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> home.cardList.size() == 1));
		assertEquals(List.of("洗剪吹8折"), myTitles());
	}

	@Test
	public void offlineMyTicketsComeFromTheCacheWithTheClaimedOne() {
		login(CID1, "13800000001");
		myTickets();
		TicketDetailActivity detail = merchantTicket(1);
		page(detail).getView().findViewById(R.id.btn_operate).performClick();
		assertTrue(await(() -> "收藏成功!".equals(toast())));
		// After the claim, the stored coupon_count is 4: the three listed before plus the claimed
		// one.
		assertEquals(4, AppStatusPrefs.getIntPref("coupon_count", 0));

		// With no active network, the list shows the no-internet toast and falls back to its
		// cache. That cache already holds the claimed coupon first, so claiming updated it too.
		shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MyTicketsFragment offline = myTickets();
		assertEquals(detail.getString(R.string.comm_no_internet), toast());
		assertEquals("锅底免费", ((TicketEntity) offline.tickets.get(0)).getCoupon().getTitle());
		assertEquals(4, offline.tickets.size());
	}

	@Test
	public void servicePointsNearMeFirst() {
		// Stores the same coordinates MapJobsTest uses as SHENYANG. The site list then keeps only
		// the one nearby site and shows its distance as ".1km", meaning 0.1 km without the leading
		// zero.
		AppStatusPrefs.putString2(AppStatusPrefs.LOCAL_LAT, "41.7966");
		AppStatusPrefs.putString2(AppStatusPrefs.LOCAL_LON, "123.4534");
		ServerSiteActivity sites = Robolectric.buildActivity(ServerSiteActivity.class).setup().get();
		assertTrue(await(() -> sites.siteAdapter.getCount() > 0));
		assertEquals(1, sites.siteAdapter.getCount());
		View row = sites.siteAdapter.getView(0, null, null);
		assertEquals("金街体验站", ((TextView) row.findViewById(R.id.txt_site_name)).getText().toString());
		assertEquals(".1km", ((TextView) row.findViewById(R.id.txt_site_distance)).getText().toString());
	}
}
