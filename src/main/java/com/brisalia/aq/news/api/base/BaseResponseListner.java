/*
 * Gets request outcomes on the executor's worker thread; onSuccess may throw JSONException.
 */
package com.brisalia.aq.news.api.base;

import org.json.JSONException;

public interface BaseResponseListner {
    void onSuccess(int reqCode,String response) throws JSONException;
    void onError(String errorStr, int error,int reqCode);

}
