/*
 * Builds one ApiRequest around an empty MyCardList entity at construction, and starts card-list
 * fetches for a user by handing a CardListCall bound to this instance to execute.
 */
package com.sy.life.api;

import com.sy.life.entity.MyCardList;
import com.sy.life.request.ApiRequest;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.async.TaskManager;

public final class CardListRequest extends TaskManager {
    ApiRequest cardList = null;
    public CardListRequest() {
        super();
        cardList = new ApiRequest(new MyCardList());
    }

    public final void requestCardList(TaskCallback<MyCardList> asyncParam, String userID){
        execute(1, asyncParam, new CardListCall(this),userID);
    }

}
