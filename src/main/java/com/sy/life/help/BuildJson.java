/*
 * Builds a JSON comment payload from five strings, stores id as an integer and returns the
 * object's text.
 */
package com.sy.life.help;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildJson {
	public static String buildCommentJson(String source,String access_token,String comment,String id,String comment_ori){
		// A null or non-numeric id throws NumberFormatException here, before any JSON is built.
		int intID = Integer.parseInt(id);
		JSONObject json = new JSONObject();
		try {
			json.put("source", source);
			json.put("access_token", access_token);
			json.put("comment", comment);
			json.put("id", intID);
			json.put("comment_ori", comment_ori);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}

}
