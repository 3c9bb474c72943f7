/*
 * Gson target for the news reply, holding English and Hindi articles in two lists of the same
 * NewsContent shape. Fields map by their JSON key names, and a list whose key is missing stays
 * null rather than empty.
 */
package ralvavia.app.bitweather.pojos;

import java.util.List;

/**
 * News reply, with one list in English and one in Hindi.
 */
public class ReturnedDataNewsUpdate {
    List<NewsContent> news_english;
    List<NewsContent> news_hindi;

    public List<NewsContent> getNews_english() { return news_english; }
    public List<NewsContent> getNews_hindi() { return news_hindi; }

    public class NewsContent {
        String image_url, title, description, pubdate, link;

        public String getImage_url() { return image_url; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getPubdate() { return pubdate; }
        public String getLink() { return link; }
    }
}
