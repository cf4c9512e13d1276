/*
 * Wraps one news source object; flat fields come through the lenient base getString, while the
 * logo and sort values are read from nested objects.
 */
package com.brisalia.aq.news.api.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Source extends BaseJsonObject {
	public Source(String json) throws JSONException {
		super(json);
	}

	public String getId() {
		return getString("id");
	}

	public String getname() {
		return getString("name");
	}
	public String getdescription() {
		return getString("description");
	}
	public String geturl() {
		return getString("url");
	}
	public String getcategory() {
		return getString("category");
	}
	public String getlanguage() {
		return getString("language");
	}
	public String getcountry() {
		return getString("country");
	}
	public String geturlsToLogos() {
		String urlsToLogos = "";
		try {
			// The nested object is a plain JSONObject, so a missing urlsToLogos or large key
			// throws and leaves the empty default.
			JSONObject objUrl = getJSONObject("urlsToLogos");
			urlsToLogos = objUrl.getString("large");
		} catch (JSONException e) {

		}
		return urlsToLogos;
	}

	public String getsortBysAvailable() {
		String sortBysAvailable = "";
		try {
			// Only the top entry of sortBysAvailable is returned; a missing object or key yields
			// an empty string.
			JSONObject objSort = getJSONObject("sortBysAvailable");
			sortBysAvailable = objSort.getString("top");
		} catch (JSONException e) {

		}
		return sortBysAvailable;
	}

}
