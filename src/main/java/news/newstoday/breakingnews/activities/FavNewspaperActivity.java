/*
 * Lists the user's favourite newspapers for the country saved in preferences, sorted by title, as
 * a vertical list or a two-column grid, with a toolbar and a banner ad. onCreate binds the views
 * and sets up the toolbar. init then loads the list and builds both adapters over it, and only
 * after that does setSearchBar attach a watcher that calls those adapters' filters. A favourite
 * tap removes the entry, refreshes and refilters both adapters, and shows the empty-state text
 * once nothing is left. An item tap opens the detail screen when a connection is reported.
 */
package news.newstoday.breakingnews.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import news.newstoday.breakingnews.Models.NewsModelNew;
import news.newstoday.breakingnews.R;
import news.newstoday.breakingnews.adapters.GridviewAdapter;
import news.newstoday.breakingnews.adapters.NewpaperAdapter;
import news.newstoday.breakingnews.dbconfig.SQLiteData;
import news.newstoday.breakingnews.interfaces.FavClickInterface;
import news.newstoday.breakingnews.interfaces.RecyclerItemInterface;
import news.newstoday.breakingnews.utils.ConnectionDetector;
import news.newstoday.breakingnews.utils.PrefsHelper;

public class FavNewspaperActivity extends AppCompatActivity implements FavClickInterface, RecyclerItemInterface {

    // layouts
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerview_gridview)
    RecyclerView recyclerViewGridView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.no_fav_text)
    TextView noFavTextView;

    @BindView(R.id.search_edit)
    EditText searchEditText;

    // adapter and lists
    private NewpaperAdapter newspaperAdapter;
    private ArrayList<NewsModelNew> favNewspaperList;
    private GridviewAdapter gridviewAdapter;

    // sqlite helper object
    private SQLiteData sqLiteData;
    private PrefsHelper prefsHelper;
    private ConnectionDetector connectionDetector;

    // variable initialization
    private boolean isGrid = false;
    private AdView adView;
    private LinearLayout adContainer;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fav_newspaper_main);
        // Must run before actionBar and init, which use the toolbar, RecyclerViews and text views
        // this call assigns.
        ButterKnife.bind(this);

        actionBar();
        init();
        // Called last because its watcher calls filter on adapters that init creates.
        setSearchBar();
    }

    private void init() {
        prefsHelper = new PrefsHelper(FavNewspaperActivity.this);
        sqLiteData = new SQLiteData(FavNewspaperActivity.this);
        connectionDetector = new ConnectionDetector(FavNewspaperActivity.this);

        adContainer = findViewById(R.id.banner_container);
        // A 50dp-high banner whose placement id comes from the facebook_banner string. It is added
        // to banner_container before loadAd starts the request, and onDestroy releases it.
        adView = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();


        // The saved country id selects the favourites; when none is saved, the default empty
        // string goes to the query.
        favNewspaperList = sqLiteData.getFavNewspaperList(prefsHelper.getPref("country_id", ""));

        // String.compareTo is case-sensitive, so "Times" precedes "daily". Sorting happens before
        // the adapters are built so both show this order.
        Collections.sort(favNewspaperList, new Comparator<NewsModelNew>() {
            @Override
            public int compare(NewsModelNew c1, NewsModelNew c2) {
                return c1.getTitle().compareTo(c2.getTitle());
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(FavNewspaperActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Both adapters are given the same favNewspaperList reference.
        newspaperAdapter = new NewpaperAdapter(FavNewspaperActivity.this, sqLiteData, favNewspaperList, this, this);
        recyclerView.setAdapter(newspaperAdapter);

        gridviewAdapter = new GridviewAdapter(FavNewspaperActivity.this, sqLiteData, favNewspaperList, this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FavNewspaperActivity.this, 2);
        recyclerViewGridView.setLayoutManager(gridLayoutManager);
        recyclerViewGridView.setAdapter(gridviewAdapter);

        // Covers the initial load; onFavIconClick repeats the same check after each removal.
        if (favNewspaperList.size() == 0) {
            noFavTextView.setVisibility(View.VISIBLE);
        } else {
            noFavTextView.setVisibility(View.GONE);
        }
    }

    private void actionBar() {
        setSupportActionBar(toolbar);
        // Together these show the up arrow, whose press arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Fav Newspaper");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fades apply both to the back key and to the up arrow, which is routed here.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before init created the banner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * On this screen a favourite click removes the entry at position from favNewspaperList. position
     * must be a valid index, or remove throws. The empty-state text is then updated.
     */
    @Override
    public void onFavIconClick(int position) {
        favNewspaperList.remove(position);
        // Both adapters hold this same list, so both are told it changed even though only one is
        // visible.
        newspaperAdapter.notifyDataSetChanged();
        gridviewAdapter.notifyDataSetChanged();
        // Filtering again with the typed search takes the newspaper out of a search result too.
        newspaperAdapter.getFilter().filter(searchEditText.getText().toString());
        gridviewAdapter.getFilter().filter(searchEditText.getText().toString());

        if (favNewspaperList.size() == 0) {
            noFavTextView.setVisibility(View.VISIBLE);
        } else {
            noFavTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(NewsModelNew model) {
        if (connectionDetector.isConnectingToInternet()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", model);
            // The record goes in as a Serializable "model" inside the "bundle" extra, the same
            // keys NewspaperListFragment uses for this screen.
            startActivity(new Intent(FavNewspaperActivity.this, NewspaperDetailActivity.class).putExtra("bundle", bundle));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            Toast.makeText(FavNewspaperActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the grid toggle can replace the icon of menu item 0.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.actionbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.gridview:
                if (!isGrid) {
                    recyclerViewGridView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    isGrid = true;
                    // The icon shows the view the next tap switches to: a list icon while the grid
                    // shows, a grid icon while the list shows.
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(FavNewspaperActivity.this, R.drawable.baseline_list_white_36));
                } else {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(FavNewspaperActivity.this, R.drawable.baseline_apps_white_24));
                    recyclerViewGridView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isGrid = false;
                }
                break;
        }

        // The return value comes from the superclass after the switch has already acted.
        return super.onOptionsItemSelected(item);
    }

    private void setSearchBar() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Filtering both adapters on each change keeps the same search result when the
                // user switches views.
                newspaperAdapter.getFilter().filter(s.toString());
                gridviewAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
