/*
 * Drives the comment screens end to end under Robolectric against the backend of JobTest. The
 * merchant detail screen leads to the comment list and to SpreadActivity, where a comment is
 * written, and MyCommentListActivity hosts the user's own list in a fragment. signedIn stores the
 * signed-in state these screens read before each test, so merchant and comments can be chained.
 * merchant waits until the store's info has loaded, and comments opens the list from it and waits
 * for the first page. A finished activity's result reaches the screen that started it only through
 * receiveResult, called by hand.
 */
package com.sy.life.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.JobTest;
import com.sy.life.entity.CommentInfo;
import com.sy.life.util.AppStatusPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 20: comments (jobs 51-53). */
public class CommentJobsTest extends JobTest {

	static final String STORE = "s0000003-0000-4000-8000-000000000003";

	/**
	 * Every test starts as the same signed-in user with city 1 chosen and the guide marked seen,
	 * which are the preferences the merchant and comment screens read.
	 */
	@Before
	public void signedIn() {
		AppStatusPrefs.markGuided();
		AppStatusPrefs.putString2("choose_city_id", "1");
		AppStatusPrefs.setUserLogined(true);
		AppStatusPrefs.setUserId("c0000003-0000-4000-8000-000000000003");
		AppStatusPrefs.setUserPhone("13800000003");
		AppStatusPrefs.setUserName("laowang");
		AppStatusPrefs.setUserNickName("老王");
	}

	static MerchantDetailActivity merchant() {
		MerchantDetailActivity merchant = Robolectric.buildActivity(MerchantDetailActivity.class, new Intent().putExtra("buserid", STORE)).setup().get();
		assertTrue(await(() -> merchant.buserInfo != null));
		return merchant;
	}

	static CommentListActivity comments(MerchantDetailActivity merchant) {
		merchant.layoutComment.performClick();
		CommentListActivity list = follow(merchant, CommentListActivity.class);
		// Waits until the first page has arrived, so callers can index comments at once.
		assertTrue(await(() -> list.comments.size() > 0));
		return list;
	}

	@Test
	public void readMerchantComments_job51() {
		MerchantDetailActivity merchant = merchant();
		assertEquals("3条消费评论", merchant.commentText.getText().toString());
		CommentListActivity list = comments(merchant);
		assertEquals(4, list.comments.size());
		assertEquals("第二次来了，依然好吃。", list.comments.get(0).getContent());
		// Builds the fourth row (index 3) straight from the adapter, with the list view as parent,
		// so its text and picture can be checked without scrolling.
		View row = list.adapter.getView(3, null, (ListView) list.commentListView.j());
		assertEquals("味道很正宗，毛肚很新鲜！", ((TextView) row.findViewById(R.id.txtContent)).getText().toString());
		row.findViewById(R.id.imgPic).performClick();
		Intent image = shadowOf(list).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), list.getPackageManager().resolveActivity(image, 0).activityInfo.name);
		// Reports rows 0 to 3 of 4 as visible, that is, the end of the list, which asks for the
		// next page. hasMore turning false shows there was no further page, and the count stays at
		// 4.
		list.onScroll(null, 0, 4, 4);
		assertTrue(await(() -> !list.hasMore));
		assertEquals(4, list.comments.size());
	}

	@Test
	public void writeCommentWithStarsTextAndPhoto_job52() throws Exception {
		MerchantDetailActivity merchant = merchant();
		merchant.findViewById(R.id.btnBottomComment).performClick();
		SpreadActivity spread = follow(merchant, SpreadActivity.class);
		assertEquals("评论", ((TextView) spread.findViewById(R.id.comm_txt_title)).getText().toString());
		spread.contentEdit.setText("锅底很香，服务热情");
		// Four stars and text of more than five characters pass the checks listed in
		// commentNeedsFiveToNinetyCharsAndStars.
		spread.ratingBar.setRating(4);

		spread.findViewById(R.id.img_take_photo).performClick();
		// The photo button opens a chooser dialog, and its album entry starts an ACTION_PICK
		// intent, which is answered below with a file URI.
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
		Intent pick = shadowOf(spread).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Writes a real 800x600 PNG to a temp file, so the screen has an image it can decode and
		// send with the comment.
		File photo = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(spread).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(View.VISIBLE, spread.photoLayout.getVisibility());

		spread.rightButton.performClick();
		assertTrue(await(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(spread.isFinishing());
		// The finished SpreadActivity's result code is handed to the merchant screen by hand, and
		// the merchant then shows one more comment, 3 becoming 4.
		shadowOf(merchant).receiveResult(new Intent(merchant, SpreadActivity.class), shadowOf(spread).getResultCode(), null);
		assertEquals("4条消费评论", merchant.commentText.getText().toString());
		CommentInfo mine = comments(merchant).comments.get(0);
		assertEquals("锅底很香，服务热情", mine.getContent());
		// The saved comment's image is a server upload address rather than the local file URI, so
		// the photo went up with the comment.
		assertTrue(mine.getImg().startsWith("http://img.lumo.example/upload/"));
	}

	static CommentListFragment myComments() {
		MyCommentListActivity activity = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
		return (CommentListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void seeMyComments_job53() {
		CommentListFragment fragment = myComments();
		assertTrue(await(() -> fragment.comments.size() == 3));
		View row = fragment.adapter.getView(0, null, null);
		assertEquals("东西便宜，人很多。", ((TextView) row.findViewById(R.id.txtContent)).getText().toString());
		assertEquals("@ 惠民超市（北行店）", ((TextView) row.findViewById(R.id.txtBuserName)).getText().toString());
		// Each row names the store it was written for, and tapping that part opens the store by
		// its id.
		row.findViewById(R.id.layout_buser).performClick();
		Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals("s0000020-0000-4000-8000-000000000020", next.getStringExtra("buserid"));
	}

	@Test
	public void commentNeedsFiveToNinetyCharsAndStars() {
		// The checks run in a fixed order, each stopping the post with its own toast: empty text,
		// fewer than 5 characters, more than 90, then no rating. The screen stays open throughout.
		CommentListActivity list = comments(merchant());
		list.findViewById(R.id.comm_btn_right).performClick();
		SpreadActivity spread = follow(list, SpreadActivity.class);
		assertEquals(STORE, spread.businessUserId);
		spread.rightButton.performClick();
		assertEquals("写点什么吧!", ShadowToast.getTextOfLatestToast());
		// This text is six characters with the spaces but four without them. The too-short toast
		// expected here shows that the surrounding spaces are not counted.
		spread.contentEdit.setText(" 好吃好吃 ");
		spread.rightButton.performClick();
		assertEquals("签到或发表评论至少5个字", ShadowToast.getTextOfLatestToast());
		// new char[91] holds 91 NUL characters, and replacing each gives 91 copies of one
		// character, one over the limit of 90.
		spread.contentEdit.setText(new String(new char[91]).replace('\0', '好'));
		spread.rightButton.performClick();
		assertEquals("您最多可发表90个字!", ShadowToast.getTextOfLatestToast());
		spread.contentEdit.setText("好吃好吃好吃");
		spread.rightButton.performClick();
		assertEquals("请评分", ShadowToast.getTextOfLatestToast());
		assertFalse(spread.isFinishing());
	}

	@Test
	public void commentGoesToWeiboFirstWhenSignedIn() {
		// A stored token with an expiry 30 days ahead (30 × 24 × 3600 × 1000 = 2,592,000,000 ms)
		// makes the comment screen show the sina icon. Posting must still succeed and land at the
		// top of the list.
		RuntimeEnvironment.getApplication().getSharedPreferences("com_weibo_sdk_android", 0).edit().putString("token", "2.00abc")
				.putLong("expiresTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000).commit();
		MerchantDetailActivity merchant = merchant();
		merchant.findViewById(R.id.btnBottomComment).performClick();
		SpreadActivity spread = follow(merchant, SpreadActivity.class);
		assertEquals(View.VISIBLE, spread.sinaIcon.getVisibility());
		spread.contentEdit.setText("同步到微博的评论");
		spread.ratingBar.setRating(5);
		spread.rightButton.performClick();
		assertTrue(await(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("同步到微博的评论", comments(merchant).comments.get(0).getContent());
	}

	@Test
	public void myCommentsShowTheCachedPageWhenOffline() {
		CommentListFragment online = myComments();
		assertTrue(await(() -> online.comments.size() == 3));
		// With the backend stopped, a fresh fragment still shows the three comments, so the list
		// comes from what the online load stored.
		backend.stop();
		CommentListFragment offline = myComments();
		assertEquals(3, offline.comments.size());
	}
}
