/*
 * Wraps one news article JSON object, reading its text fields through the base class's lenient
 * getString and turning the publication timestamp into a display string.
 */
package com.brisalia.aq.news.api.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;

public class Article extends BaseJsonObject {
	public Article(String json) throws JSONException {
		super(json);
	}

	public String getauthor() {
		return getString("author");
	}
	public String gettitle() {
		return getString("title");
	}
	public String getdescription() {
		return getString("description");
	}
	public String geturl() {
		return getString("url");
	}
	public String geturlToImage() {
		return getString("urlToImage");
	}
	// Parses the UTC timestamp and returns Date.toString(), or "null" if it can't be parsed
	public String getpublishedAt() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		// The 'Z' is matched as a literal, so the zone must be set here; otherwise the time would
		// be read in the device's default zone.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date date = null;
		try {
			date = sdf.parse(getString("publishedAt"));
		}catch (ParseException e){
		}
		return date+"";
	}

}
