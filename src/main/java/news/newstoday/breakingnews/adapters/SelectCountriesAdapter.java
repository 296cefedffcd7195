/*
 * Shows a searchable list of countries, each with a name and a flag image loaded by Picasso, and
 * reports the tapped country through a CountryClickInterface. The constructor's list is both the
 * full data set and the displayed set until ItemFilter publishes a name-matched subset. After
 * that, binding, counting and clicks all use the filtered list.
 */
package news.newstoday.breakingnews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import news.newstoday.breakingnews.Models.CountriesModel;
import news.newstoday.breakingnews.R;
import news.newstoday.breakingnews.interfaces.CountryClickInterface;

public class SelectCountriesAdapter extends
        RecyclerView.Adapter<SelectCountriesAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<CountriesModel> mDataList;
    /**
     * Begins as the same list as mDataList. Each filter result replaces it with a new list, so
     * mDataList keeps every country.
     */
    private ArrayList<CountriesModel> filteredData;
    private ItemFilter mFilter = new ItemFilter();
    private CountryClickInterface mCountryClickInterface;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView countryFlag;
        public TextView countryName;

        public ViewHolder(View itemView) {
            super(itemView);
            countryFlag = itemView.findViewById(R.id.country_flag);
            countryName = itemView.findViewById(R.id.country_name);
        }
    }

    public SelectCountriesAdapter(Context context, ArrayList<CountriesModel> countriesModels, CountryClickInterface countryClickInterface) {
        mContext = context;
        mCountryClickInterface = countryClickInterface;
        mDataList = countriesModels;
        filteredData = countriesModels;
    }

    /**
     * Inflates with the adapter's own context rather than the parent's; parent is still passed, so
     * layout parameters come from it without attaching.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the custom layout
        View customView = inflater.inflate(R.layout.select_country_item_view, parent, false);
        // Return a new holder instance
        return new ViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.countryName.setText(filteredData.get(position).getCountryName());
        // Picasso loads the flag from its URL into the row; noFade() shows it without the fade-in
        // animation.
        Picasso.get().load(filteredData.get(position).getCountryFlagUrl()).noFade()
                .into(holder.countryFlag);
        // The whole row is clickable. The listener sends the country at the position captured
        // during binding, taken from the list shown at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCountryClickInterface.onCountryClick(filteredData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredData.size();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Names are lowercased on both sides, so "IND" matches "India". An empty constraint
            // keeps all countries.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            int count = mDataList.size();
            final ArrayList<CountriesModel> filteredList = new ArrayList<>(count);
            CountriesModel country;

            for (int i = 0; i < count; i++) {
                country = mDataList.get(i);
                if (country.getCountryName().toLowerCase().contains(filterString)) {
                    filteredList.add(country);
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after the worker-thread match, then redraws the list from the
            // new subset.
            filteredData = (ArrayList<CountriesModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
