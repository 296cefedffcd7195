/*
 * Shows the newspapers of one category and country, read from SQLite and sorted by title, as
 * either a vertical list or a two-column grid. onCreateView reads the category and country from
 * the arguments Bundle that newInstance fills, so the fragment has to be created through that
 * factory. Both adapters share one list, and each change to the search text goes to both filters.
 * An item tap opens the detail screen only when a connection is reported, and the menu button
 * swaps which RecyclerView is visible.
 */
package news.newstoday.breakingnews;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import news.newstoday.breakingnews.Models.NewsModelNew;
import news.newstoday.breakingnews.activities.NewspaperDetailActivity;
import news.newstoday.breakingnews.adapters.GridviewAdapter;
import news.newstoday.breakingnews.adapters.NewpaperAdapter;
import news.newstoday.breakingnews.dbconfig.SQLiteData;
import news.newstoday.breakingnews.interfaces.FavClickInterface;
import news.newstoday.breakingnews.interfaces.RecyclerItemInterface;
import news.newstoday.breakingnews.utils.ConnectionDetector;

public class NewspaperListFragment extends Fragment implements FavClickInterface, RecyclerItemInterface {

    private RecyclerView recyclerView, recyclerViewGridView;
    private String categoryId;
    private int countryID;
    private ArrayList<NewsModelNew> itemsDataList;
    private SQLiteData sqLiteData;
    private NewpaperAdapter newsAdapter;
    private GridviewAdapter gridviewAdapter;
    private ConnectionDetector connectionDetector;
    private Menu menu;
    /**
     * false means the vertical list is in use and true the grid; only the menu button flips it.
     */
    public boolean isGrid = false;
    @BindView(R.id.search_edit)
    EditText searchEditText;

    public NewspaperListFragment() {
        // Required empty public constructor
    }


    /**
     * The keys "category" and "country" must match the ones onCreateView reads back.
     */
    public static NewspaperListFragment newInstance(String categoryId, int countryID) {
        NewspaperListFragment newspaperListFragment = new NewspaperListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", categoryId);
        bundle.putInt("country", countryID);
        newspaperListFragment.setArguments(bundle);
        return newspaperListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        // Assigns searchEditText from the inflated view; this must happen before setSearchBar adds
        // a listener to that field.
        ButterKnife.bind(this, view);
        // Without this, onCreateOptionsMenu is not called and the list/grid toggle never appears.
        setHasOptionsMenu(true);

        connectionDetector = new ConnectionDetector(getActivity());

        categoryId = getArguments().getString("category");
        countryID = getArguments().getInt("country");

        sqLiteData = new SQLiteData(getActivity());
        // The query takes the country as a String, so an argument of 3 is passed as "3".
        itemsDataList = sqLiteData.getNewspaperList(String.valueOf(countryID), categoryId);

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerViewGridView = view.findViewById(R.id.recyclerview_gridview);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // String.compareTo orders by character code, so capitals sort before lower case: "Zee"
        // comes before "abc". The sort runs before the adapters are built, so both start in this
        // order. Every title must be non-null, or compare throws.
        Collections.sort(itemsDataList, new Comparator<NewsModelNew>() {
            @Override
            public int compare(NewsModelNew c1, NewsModelNew c2) {
                return c1.getTitle().compareTo(c2.getTitle());
            }
        });

        // The list and grid adapters receive the same ArrayList, so a change to an item is visible
        // to both. This fragment is passed as both the favourite listener and the item-click
        // listener.
        newsAdapter = new NewpaperAdapter(getActivity(), sqLiteData, itemsDataList, this, this);
        recyclerView.setAdapter(newsAdapter);

        gridviewAdapter = new GridviewAdapter(getActivity(), sqLiteData, itemsDataList, this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerViewGridView.setLayoutManager(gridLayoutManager);
        recyclerViewGridView.setAdapter(gridviewAdapter);

        setSearchBar();
        return view;
    }

    private void setSearchBar() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Filtering both adapters on every keystroke keeps the hidden view in step, so
                // switching views shows the same search result.
                newsAdapter.getFilter().filter(s.toString());
                gridviewAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onFavIconClick(int position) {
        // Flips the flag of the item at position in the full, unfiltered itemsDataList. A 0
        // becomes 1, and any other value becomes 0.
        if (itemsDataList.get(position).getIsNewspaperFav() == 0) {
            itemsDataList.get(position).setIsNewspaperFav(1);
        } else {
            itemsDataList.get(position).setIsNewspaperFav(0);
        }
    }

    @Override
    public void onItemClick(NewsModelNew model) {
        // The model goes in as a Serializable under "model", nested in a Bundle stored as the
        // extra "bundle"; the receiving screen needs both keys.
        if (connectionDetector.isConnectingToInternet()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", model);
            startActivity(new Intent(getActivity(), NewspaperDetailActivity.class).putExtra("bundle", bundle));
            // Placed right after startActivity so the fades apply to that transition.
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so onOptionsItemSelected can change the toggle icon later.
        this.menu = menu;
        getActivity().getMenuInflater().inflate(R.menu.actionbar_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case R.id.gridview:
                if (!isGrid) {
                    recyclerViewGridView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    isGrid = true;
                    // getItem(0) is the first item of actionbar_menu. Its icon shows the view the
                    // next tap switches to, which is a list icon while the grid is showing.
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.baseline_list_white_36));
                } else {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.baseline_apps_white_24));
                    recyclerViewGridView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isGrid = false;
                }
                break;
        }
        // Every item counts as handled here.
        return true;
    }
}
