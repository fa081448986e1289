package com.sy.life.manager;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * 获取评论列表
 * 
 */
public class CommentManager {
	/**
	 * @param actid
	 * @param bcid
	 * @param bcuserid
	 * @param type
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public String getGetBCComment(String actid, String bcid,
			String bcuserid,String type, int page, String pagesize) {
		String str = null;
		String pid = "";
		String vkey = Helper.vkeyBack(actid, bcid, bcuserid, type, page, pagesize, pid);
		str = Url.url_GetBCComment + "?actid=" + actid + "&bcid=" + bcid
				+ "&bcuserid=" + bcuserid + "&type=" + type + "&page=" + page
				+ "&pagesize=" + pagesize + "&pid=" + pid + "&vkey=" + vkey;
		return str;
	}


	/**
	 * 获取评论列表
	 * 
	 * @param actid
	 *            活动编号
	 * @param cid
	 *            用户ID
	 * @param page
	 *            第几页
	 * @param pagesize
	 *            每页显示几条
	 * @return address url
	 */
	public String getGetComment(String actid, String cid, int page,
			String pagesize) {
		String str = null;
		String pid = "";
		String vkey = Helper.vkeyBack(actid, cid, page, pagesize, pid);
		str = Url.url_GetComment + "?actid=" + actid + "&cid=" + cid + "&page="
				+ page + "&pagesize=" + pagesize + "&pid=" + pid + "&vkey="
				+ vkey;
		return str;
	}
}
