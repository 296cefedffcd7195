package news.newstoday.breakingnews.dbconfig;

/**
 * Names of the app's database, its tables and their columns. Each table's starting rows ship as
 * assets/TABLE.tsv, whose first line names the columns.
 */
public interface DatabaseObjects {

    String DATABASE_NAME = "newspapers.db";
    int DATABASE_VERSION = 1;

    String TABLE_COUNTRIES = "countries";
    String TABLE_CATEGORIES = "categories";
    String TABLE_NEWSPAPERS = "newspapers";

    String COUNTRY_ID = "country_id";
    String COUNTRY_NAME = "country_name";
    String COUNTRY_FLAG = "country_flag";

    String CATEGORY_ID = "category_id";
    String CATEGORY_NAME = "category_name";

    String NEWSPAPER_ID = "newspaper_id";
    String NEWSPAPER_TITLE = "newspaper_title";
    String NEWSPAPER_URL = "newspaper_url";
    String NEWSPAPER_IS_ACTIVE = "newspaper_is_active";
    String NEWSPAPER_IS_FAV = "newspaper_is_fav";
}
