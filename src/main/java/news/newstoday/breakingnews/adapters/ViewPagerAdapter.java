/*
 * Supplies one NewspaperListFragment per CategoryModel to a ViewPager, using each category's name
 * as the tab title. Because getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged() drops the current pages and rebuilds them from dataList.
 */
package news.newstoday.breakingnews.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import news.newstoday.breakingnews.Models.CategoryModel;
import news.newstoday.breakingnews.NewspaperListFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<CategoryModel> dataList;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<CategoryModel> dataList) {
        super(fm);
        this.dataList = dataList;
    }

    /**
     * Called only when no fragment is kept for the id from getItemId; each page is built from its
     * category and country ids.
     */
    @Override
    public Fragment getItem(int position) {
        return NewspaperListFragment.newInstance(dataList.get(position).getmCategoryId(), dataList.get(position).getmCountryId());
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * For country 7 at position 3 the id is 7003. Ids stay distinct across countries while there
     * are fewer than 1000 categories.
     */
    @Override
    public long getItemId(int position) {
        // Pages are found again by this id, so another country's categories get fragments of their
        // own instead of the ones kept for the last country.
        return dataList.get(position).getmCountryId() * 1000L + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).getmCategoryName();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
}
