/*
 * Holds one category entry: an int country id plus a String category id, name and image. The
 * constructor sets all four, and each field has its own getter and setter.
 */
package news.newstoday.breakingnews.Models;

public class CategoryModel {

    private String mCategoryName,mCategoryId,mCategoryImage;

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void setmCategoryName(String mCategoryName) {
        this.mCategoryName = mCategoryName;
    }

    public int getmCountryId() {
        return mCountryId;
    }

    public void setmCountryId(int mCountryId) {
        this.mCountryId = mCountryId;
    }

    /**
     * The country id is an int while the category id is a String, so a caller matching them
     * against String values has to convert the country side.
     */
    private int mCountryId;

    public String getmCategoryId() {
        return mCategoryId;
    }

    public void setmCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public CategoryModel(int countryId, String categoryId, String categoryName, String categoryImage) {
        mCountryId = countryId;
        mCategoryId = categoryId;
        mCategoryName = categoryName;
        mCategoryImage = categoryImage;
    }

    public String getmCategoryImage() {
        return mCategoryImage;
    }

    public void setmCategoryImage(String mCategoryImage) {
        this.mCategoryImage = mCategoryImage;
    }
}
