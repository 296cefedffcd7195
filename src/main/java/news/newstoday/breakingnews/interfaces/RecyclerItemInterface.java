/*
 * Callback that hands over the newspaper of a tapped item.
 */
package news.newstoday.breakingnews.interfaces;

import news.newstoday.breakingnews.Models.NewsModelNew;

public interface RecyclerItemInterface {

    void onItemClick(NewsModelNew model);
}
