/*
 * Holds the app-wide list of emotion phrases and pictures, and renders comment text with pictures
 * in place of known phrases. getInstance builds one shared instance over the application context
 * on first use, pairing PHRASES and ICONS by index into Emotion objects. parse scans from each '['
 * to the next ']', looks the bracketed phrase up with findIcon and covers it with a 20 dp square
 * ImageSpan; the characters of the text stay unchanged.
 */
package com.sy.life.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.sy.life.activity.R;
import com.sy.life.entity.Emotion;

import java.util.ArrayList;

import net.pridera.framework.util.BaseApplication;

/**
 * Emotions: the phrases written into comment text, e.g. "[哈哈]", and their pictures. parse turns
 * every known phrase of a text into its picture.
 */
public final class ContentParser {
	private static ContentParser instance;

	// Same pictures and phrases as the comment screens of the older UI, in grid order
	private static final int[] ICONS = { R.drawable.a001, R.drawable.a002, R.drawable.a003,
			R.drawable.a004, R.drawable.a005, R.drawable.a006, R.drawable.a007, R.drawable.a008,
			R.drawable.a009, R.drawable.a010, R.drawable.a011, R.drawable.a012, R.drawable.a013,
			R.drawable.a014, R.drawable.a015, R.drawable.a016, R.drawable.a017, R.drawable.a018,
			R.drawable.a019, R.drawable.a020, R.drawable.a021, R.drawable.a022, R.drawable.a023,
			R.drawable.a024, R.drawable.a025, R.drawable.a026, R.drawable.a027, R.drawable.a028,
			R.drawable.a029, R.drawable.a030, R.drawable.a031, R.drawable.a032 };
	/**
	 * Matches ICONS by index. Some phrases repeat, such as "[汗]" at 0 and 11, so findIcon only
	 * ever returns the first picture of each.
	 */
	private static final String[] PHRASES = { "[汗]", "[书呆子]", "[挤眼]", "[嘻嘻]", "[哈哈]",
			"[馋嘴]", "[酷]", "[悲伤]", "[哼]", "[生病]", "[吐]", "[汗]", "[可怜]", "[失望]", "[吃惊]",
			"[酷]", "[亲亲]", "[泪]", "[泪]", "[害羞]", "[闭嘴]", "[晕]", "[抓狂]", "[阴险]", "[忍]",
			"[花心]", "[可爱]", "[馋嘴]", "[睡觉]", "[衰]", "[怒]", "[呵呵]" };

	private final Context context;
	private final ArrayList emotions = new ArrayList();

	private ContentParser(Context context) {
		this.context = context;
		// Pairs are formed up to ICONS.length, so PHRASES must be at least that long.
		for (int i = 0; i < ICONS.length; i++) {
			this.emotions.add(new Emotion(PHRASES[i], ICONS[i]));
		}
	}

	public static synchronized ContentParser getInstance() {
		if (instance == null) {
			instance = new ContentParser(BaseApplication.getAppContext());
		}
		return instance;
	}

	/**
	 * The list itself is returned, so a change one caller makes is seen by every later caller.
	 */
	public ArrayList getEmotions() {
		return this.emotions;
	}

	/**
	 * A repeated phrase takes the first picture listed for it. Unknown bracketed words stay text.
	 */
	public CharSequence parse(String text) {
		if (text == null) {
			return "";
		}
		SpannableString result = new SpannableString(text);
		int start = text.indexOf('[');
		while (start >= 0) {
			int end = text.indexOf(']', start);
			// A '[' with no ']' after it ends the scan, and the rest stays plain text.
			if (end < 0) {
				break;
			}
			int resId = findIcon(text.substring(start, end + 1));
			if (resId != 0) {
				Drawable drawable = this.context.getResources().getDrawable(resId);
				// 20 dp in pixels, for example 30 at density 1.5.
				int size = (int) (20 * this.context.getResources().getDisplayMetrics().density);
				drawable.setBounds(0, 0, size, size);
				result.setSpan(new ImageSpan(drawable), start, end + 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = text.indexOf('[', end + 1);
			} else {
				// Moving on only one character keeps a phrase nested in an unknown span: in
				// "[a[哈哈]" the first candidate "[a[哈哈]" fails, then the scan restarts at index 2
				// and finds "[哈哈]".
				start = text.indexOf('[', start + 1);
			}
		}
		return result;
	}

	static int findIcon(String phrase) {
		for (int i = 0; i < PHRASES.length; i++) {
			if (PHRASES[i].equals(phrase)) {
				return ICONS[i];
			}
		}
		// 0 means no picture, which parse checks for.
		return 0;
	}
}
