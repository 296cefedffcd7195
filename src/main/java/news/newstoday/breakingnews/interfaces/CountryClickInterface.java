/*
 * Callback through which the country list reports the tapped country.
 */
package news.newstoday.breakingnews.interfaces;

import news.newstoday.breakingnews.Models.CountriesModel;

public interface CountryClickInterface {

    void onCountryClick(CountriesModel model);
}
