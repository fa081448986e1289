/*
 * Publishes a comment or check-in, optionally with a picture. publish packs its eleven string
 * arguments into an array in a fixed order and hands it, with the callback, to execute, where
 * ShareWithPicCall reads them back by position.
 */
package com.sy.life.api;

import com.sy.life.entity.ShareWithPic;
import com.sy.life.request.ApiCall;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

/**
 * 发表评论、签到（可带图片）
 */
public final class CommentApi extends TaskManager {

	/**
	 * Built once per CommentApi instance; ShareWithPicCall reaches it through its owner field.
	 */
	ApiCall shareWithPic = null;

	public CommentApi() {
		shareWithPic = new ApiCall(new ShareWithPic());
	}

	public final void publish(TaskCallback cb, String cid, String nickname, String bcid, String buserid,
			String busername, String comment, String star, String commentflag, String city, String pushSns,
			String filePath) {
		// The array order must match the indexes ShareWithPicCall reads, with filePath last at
		// index 10.
		execute(0, cb, new ShareWithPicCall(this), new String[] { cid, nickname, bcid, buserid, busername,
				comment, star, commentflag, city, pushSns, filePath });
	}
}
