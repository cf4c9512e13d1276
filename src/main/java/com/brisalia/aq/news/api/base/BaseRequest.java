/*
 * Supplies a BaseExecuter form POST: URL, form fields, result listener and request code.
 */
package com.brisalia.aq.news.api.base;

import okhttp3.FormBody;

public interface BaseRequest {

        String getURL();
        FormBody.Builder getParameters();
        BaseResponseListner getResponceListner();
        int getCode();
}
