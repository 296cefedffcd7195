package news.newstoday.breakingnews.Models;

/**
 * One country of the country list; the flag is an image URL that Picasso loads.
 */
public class CountriesModel {

    private int countryId;
    private String countryName, countryFlagUrl;

    public CountriesModel(int countryId, String countryName, String countryFlagUrl) {
        this.countryId = countryId;
        this.countryName = countryName;
        this.countryFlagUrl = countryFlagUrl;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }
}
