package com.brisalia.aq.news.api.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsonObject extends JSONObject {
	public BaseJsonObject(String json) throws JSONException {
		super(json);
	}
	// Missing, empty or "null" values are returned as an empty string instead of throwing
	@Override
	public String getString(String name) {
		try {
			if(has(name)){
				String returnStr = super.getString(name);
				// The comparison ignores case, so "NULL" or "Null" text is also treated as absent.
				if(!TextUtils.isEmpty(returnStr) && !"null".equalsIgnoreCase(returnStr))
					return returnStr;
			}
			return "";
		} catch (Exception e) {
			return "";
		}
	}
	@Override
	public String toString() {
		return super.toString();
	}
}
