/*
 * Callback that passes the position whose fav icon was tapped.
 */
package news.newstoday.breakingnews.interfaces;

public interface FavClickInterface {

    void onFavIconClick(int position);
}
