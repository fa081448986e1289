/*
 * Background work behind CommentApi.publish. run unpacks the eleven strings that publish packed,
 * posts the first ten as form fields, attaches the file named by the eleventh under the field img,
 * and returns the shareSuccess flag from the reply.
 */
package com.sy.life.api;

import com.sy.life.entity.ShareWithPic;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class ShareWithPicCall implements BackgroundWork{
    
    /**
     * Gives access to the shareWithPic call that the CommentApi constructor built.
     */
    final CommentApi owner;
	
	ShareWithPicCall(CommentApi ownerIn) {
		owner = ownerIn;
	}
	
	@Override
    public final Object run(Object... params) throws ErrorCodeException {
        String cid = (String) params[0];
        String nikename = (String) params[1];
        String bcid = (String) params[2];
        String buserid = (String) params[3];
        String busername = (String) params[4];
        String comment = (String) params[5];
        String star = (String) params[6];
        String commentflag = (String) params[7];
        String city = (String)params[8];
        String pushSns = (String)params[9];
        // Index 10 is the file path; it stays out of mapParams and goes to sendWithFile as a
        // separate argument.
        String fileName = (String)params[10];
        
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("cid", cid);
        mapParams.put("nikename", nikename);
        mapParams.put("bcid", bcid);
        mapParams.put("buserid", buserid);
        mapParams.put("busername", busername);
        mapParams.put("comment", comment);
        mapParams.put("star", star);
        mapParams.put("commentflag", commentflag);
        mapParams.put("city", city);
        // The pushSns argument is sent under the lower-case key pushsns.
        mapParams.put("pushsns", pushSns);
        ShareWithPic shareWithPic2 = (ShareWithPic) owner.shareWithPic.sendWithFile(mapParams, "img", fileName);
        return shareWithPic2.shareSuccess;
    }

}
