/*
 * Background work that requests the card list for one user. run reads the user id from params[0],
 * sends it as cid through the owner's cardList request and returns whatever that request yields.
 */
package com.sy.life.api;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.async.BackgroundWork;

import java.util.HashMap;

final class CardListCall implements BackgroundWork {

    final CardListRequest owner;

    CardListCall(CardListRequest ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final Object run(Object... params) throws DatabaseException, ErrorCodeException {
        String userID = (String) params[0];
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("cid", userID);
        // Passes true as request's second argument, where the other list calls pass false or a
        // first-page flag.
        return owner.cardList.request(mapParams,true);
    }
}
