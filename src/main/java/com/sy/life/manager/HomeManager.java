package com.sy.life.manager;

import com.sy.life.help.Helper;
import com.sy.life.help.Url;

/**
 * home 页请求顶部数据和主页数据
 * 
 */
public class HomeManager {

	/**
	 * 获取动态列表
	 * 
	 * <p>
	 * 传入参数：
	 * <p>
	 * actid: SHIYING 固定
	 * <p>
	 * cid String 用户ID
	 * <p>
	 * page int 第几页
	 * <p>
	 * pagesize 每页多少条
	 * <p>
	 * pid String 空
	 * <p>
	 * vkey String 请求参数合法性的验证key
	 * 
	 * @param cid
	 * @param page
	 * @param pagesize
	 * @param city
	 */
	public String getGetBCDynamic(String cid, int page, String pagesize,String city) {
		String str = null;
		String pid = "";
		String actid = "SHIYING";
		String vkey = Helper.vkeyBack(actid, cid, page, pagesize, pid,city);
		str = Url.url_GetBCDynamic + "?actid=" + actid + "&cid=" + cid
				+ "&page=" + page + "&pagesize=" + pagesize + "&pid=" + pid
				+ "&city=" + city
				+ "&vkey=" + vkey;
		return str;
	}

	/**
	 * 校验是否有频道新活动进行
	 * 
	 * 参数： actid String 表明是哪个活动调用的接口 city String 城市 vkey String 访问参数合法性的验证key
	 * 
	 * @param actid
	 * @param city
	 * @return
	 */
	public String getGetTopActivityURL(String actid, String city) {
		String str;
		String vkey = Helper.vkeyBack(actid, city);
		str =Url.url_GetTopActivity+"?actid=" + actid + "&city=" + city
				+ "&vkey=" + vkey;
		return str;
	}

}
