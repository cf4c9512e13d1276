package com.brisalia.aq.news.api.base;

/**
 * Holds API name constants. API_IDS declares none.
 */
public class APIUtils {
    public interface APINAMES {
      public final String API_UserLogin="UserLogin";

    }
    public interface API_IDS{
    }

    /**
     * Base address of the news API. The system property newsapi.url replaces it when set.
     */
    public static String newsApiUrl() {
        return System.getProperty("newsapi.url", "https://newsapi.org/v1/");
    }
}
