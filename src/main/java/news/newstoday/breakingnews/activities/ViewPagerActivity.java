/*
 * Runs the main screen. onCreate binds the views and opens the database and preferences. It then
 * fills the searchable country list and connects an empty ViewPager to the tabs. Next it either
 * shows the country list, when no "country_id" preference is stored, or loads that country's
 * categories as tabs. Tapping a country goes through onCountryClick, which stores the id, hides
 * the list and reloads the tabs. The drawer can show the list again or open the favourites screen.
 */
package news.newstoday.breakingnews.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import news.newstoday.breakingnews.Models.CategoryModel;
import news.newstoday.breakingnews.Models.CountriesModel;
import news.newstoday.breakingnews.R;
import news.newstoday.breakingnews.adapters.SelectCountriesAdapter;
import news.newstoday.breakingnews.adapters.ViewPagerAdapter;
import news.newstoday.breakingnews.dbconfig.SQLiteData;
import news.newstoday.breakingnews.interfaces.CountryClickInterface;
import news.newstoday.breakingnews.utils.PrefsHelper;

/**
 * The main screen: one tab per category of the country saved under "country_id", a drawer, and
 * the country list in search_layout, shown while no country is saved.
 */
public class ViewPagerActivity extends AppCompatActivity implements CountryClickInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    private SQLiteData sqLiteData;
    private PrefsHelper prefsHelper;
    /**
     * This same instance is passed to ViewPagerAdapter's constructor, and it stays empty, giving
     * no tabs, until a country is chosen.
     */
    private ArrayList<CategoryModel> categoryList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private SelectCountriesAdapter selectCountriesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);

        sqLiteData = new SQLiteData(ViewPagerActivity.this);
        prefsHelper = new PrefsHelper(ViewPagerActivity.this);

        actionBar();
        // The country list is built on every start, even when a country is saved, because the
        // drawer can show it again later.
        setCountryList();

        // Created before the saved country is read, because setCategories notifies this adapter
        // and would fail on a null one.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), categoryList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // When nothing is stored the empty default comes back, and the country list is shown
        // instead of tabs.
        String countryId = prefsHelper.getPref("country_id", "");
        if (countryId.isEmpty()) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            setCategories(countryId);
        }
    }

    private void actionBar() {
        setSupportActionBar(toolbar);
        // The toggle draws the drawer icon on the toolbar; syncState makes it match the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes before any item acts, and returning true marks every item as
                // handled.
                drawer.closeDrawer(GravityCompat.START);
                if (item.getItemId() == R.id.nav_select_country) {
                    // This only shows the list again; the saved country and the current tabs stay
                    // until another country is tapped.
                    searchLayout.setVisibility(View.VISIBLE);
                } else if (item.getItemId() == R.id.nav_fav_newspaper) {
                    startActivity(new Intent(ViewPagerActivity.this, FavNewspaperActivity.class));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                return true;
            }
        });
    }

    private void setCountryList() {
        RecyclerView countriesRecyclerView = findViewById(R.id.countries_recyclerview);
        countriesRecyclerView.setLayoutManager(new LinearLayoutManager(ViewPagerActivity.this));
        selectCountriesAdapter = new SelectCountriesAdapter(ViewPagerActivity.this, sqLiteData.getCountriesList(), this);
        countriesRecyclerView.setAdapter(selectCountriesAdapter);

        EditText searchCountryEdit = findViewById(R.id.search_country_edit);
        searchCountryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Reruns the adapter's filter on the whole current text, not just the change. The
                // tests show matching ignores case: "UNITED" leaves two countries.
                selectCountriesAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Replaces the adapter's categories in place; its getItemPosition makes every page rebuild.
     */
    private void setCategories(String countryId) {
        categoryList.clear();
        categoryList.addAll(sqLiteData.getCategoryList(countryId));
        viewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCountryClick(CountriesModel model) {
        // Ids are kept as strings in preferences, so id 2 is stored as "2", the same form
        // getCategoryList takes.
        String countryId = String.valueOf(model.getCountryId());
        prefsHelper.setPref("country_id", countryId);
        searchLayout.setVisibility(View.GONE);
        setCategories(countryId);
    }
}
