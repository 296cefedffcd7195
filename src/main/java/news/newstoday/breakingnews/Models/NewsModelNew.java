/*
 * Carries one newspaper record: ids, title, link, icon and two int flags for active and favourite
 * state. It is Serializable so a record can be put into a Bundle and handed to another screen.
 * Only the favourite flag has a setter; every other field keeps the value the constructor gave it.
 */
package news.newstoday.breakingnews.Models;

import java.io.Serializable;

public class NewsModelNew implements Serializable {

    private int id, isNewspaperActive, isNewspaperFav;
    private String countryId, categoryId, title, newsUrl, newspaperIcon;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getNewspaperIcon() {
        return newspaperIcon;
    }

    public int getIsNewspaperActive() {
        return isNewspaperActive;
    }

    public int getIsNewspaperFav() {
        return isNewspaperFav;
    }

    /**
     * The list screens store 0 or 1 here, with 0 read as not favourite.
     */
    public void setIsNewspaperFav(int isNewspaperFav) {
        this.isNewspaperFav = isNewspaperFav;
    }

    public NewsModelNew(int id, String countryId, String categoryId, String title, String newsUrl, String newspaperIcon, int isNewspaperActive, int isNewspaperFav) {
        this.id = id;
        this.countryId = countryId;
        this.categoryId = categoryId;
        this.title = title;
        this.newsUrl = newsUrl;
        this.newspaperIcon = newspaperIcon;
        this.isNewspaperActive = isNewspaperActive;
        this.isNewspaperFav = isNewspaperFav;
    }
}
