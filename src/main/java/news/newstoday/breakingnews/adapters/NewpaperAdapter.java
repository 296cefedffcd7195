/*
 * Lists newspapers as colored cards in a RecyclerView, each inflated from news_paper_item_layout,
 * with a favorite star and a title search. The constructor's list is used as both the full set
 * (contents) and the displayed set (filteredData), until ItemFilter publishes a narrower list.
 * Binding, clicks and item counts all index filteredData. Star taps read and flip the favorite
 * flag in SQLiteData before calling the FavClickInterface, and taps on the title or large text
 * pass the newspaper to the RecyclerItemInterface.
 */
package news.newstoday.breakingnews.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import news.newstoday.breakingnews.Models.NewsModelNew;
import news.newstoday.breakingnews.R;
import news.newstoday.breakingnews.dbconfig.DatabaseObjects;
import news.newstoday.breakingnews.dbconfig.SQLiteData;
import news.newstoday.breakingnews.interfaces.FavClickInterface;
import news.newstoday.breakingnews.interfaces.RecyclerItemInterface;

public class NewpaperAdapter extends RecyclerView.Adapter<NewpaperAdapter.MyViewHolder> implements DatabaseObjects, Filterable {

    private Context mContext;
    private SQLiteData mSQLiteData;
    private List<NewsModelNew> contents;
    /**
     * Holds the same list object as contents until the first filter result replaces it with a new
     * list.
     */
    private List<NewsModelNew> filteredData = null;
    private FavClickInterface mFavClickInterface;
    private RecyclerItemInterface mRecyclerItemInterface;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Colors repeat every eight positions: position 9 uses index 9 % 8 = 1, the same as position
     * 1.
     */
    private String[] colorArray = {"#7587a1", "#766aff", "#85db98", "#d9ba41", "#948fab", "#bac550", "#617c53", "#21ddde"};

    public NewpaperAdapter(Context context, SQLiteData db, List<NewsModelNew> contents, FavClickInterface favClickInterface, RecyclerItemInterface recyclerItemInterface) {
        mContext = context;
        mSQLiteData = db;
        this.contents = contents;
        this.filteredData = contents;
        mFavClickInterface = favClickInterface;
        mRecyclerItemInterface = recyclerItemInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_paper_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final NewsModelNew newspaper = filteredData.get(position);
        holder.title.setText(newspaper.getTitle());
        holder.cardView.setCardBackgroundColor(Color.parseColor(colorArray[position % colorArray.length]));
        // When the title has a space, only the first two words are shown, one per line. "The
        // Morning Post", for example, becomes "The" over "Morning".
        if (newspaper.getTitle().contains(" ")) {
            String[] words = newspaper.getTitle().split(" ", -1);
            holder.imageText.setText(words[0] + "\n" + words[1]);
        } else {
            holder.imageText.setText(newspaper.getTitle());
        }
        // This icon reflects the model's flag at bind time. The click below works from the
        // database's value, and the model is left unchanged.
        if (filteredData.get(position).getIsNewspaperFav() == 1) {
            holder.favIcon.setImageResource(R.drawable.baseline_grade_24);
        } else {
            holder.favIcon.setImageResource(R.drawable.baseline_star_border_24);
        }
        holder.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 is stored as 1 and 1 as 0, and the icon and toast are updated to match. Any
                // other stored value skips the database write, but the FavClickInterface is still
                // called.
                int isfav = mSQLiteData.IsNewsPaperFav(filteredData.get(position).getId());
                if (isfav == 0) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(NEWSPAPER_ID, filteredData.get(position).getId());
                    contentValues.put(NEWSPAPER_IS_FAV, 1);
                    mSQLiteData.makeNewspaperFav(contentValues);
                    holder.favIcon.setImageResource(R.drawable.baseline_grade_24);
                    Toast.makeText(mContext, "Added in Favorite list", Toast.LENGTH_SHORT).show();
                } else if (isfav == 1) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(NEWSPAPER_ID, filteredData.get(position).getId());
                    contentValues.put(NEWSPAPER_IS_FAV, 0);
                    mSQLiteData.makeNewspaperFav(contentValues);
                    holder.favIcon.setImageResource(R.drawable.baseline_star_border_24);
                    Toast.makeText(mContext, "Removed from Favorite list", Toast.LENGTH_SHORT).show();
                }
                // Reports the newspaper's index in contents, the list that the host holds.
                mFavClickInterface.onFavIconClick(contents.indexOf(filteredData.get(position)));
            }
        });
        // The listeners use the position captured at bind time, so they index filteredData as it
        // stood when the holder was bound.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerItemInterface.onItemClick(filteredData.get(position));
            }
        });
        holder.imageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerItemInterface.onItemClick(filteredData.get(position));
            }
        });
    }

    /**
     * Returning the position as the view type keeps a separate holder pool for each position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return filteredData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, imageText;
        ImageView favIcon;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.paper_title);
            favIcon = view.findViewById(R.id.fav_icon);
            imageText = view.findViewById(R.id.news_paper_img);
            cardView = view.findViewById(R.id.cardview);
        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The match is case-insensitive and looks for the text anywhere in the title. The
            // empty string matches all titles, which restores the full list.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            int count = contents.size();
            final ArrayList<NewsModelNew> filteredList = new ArrayList<>(count);
            NewsModelNew newspaper;

            for (int i = 0; i < count; i++) {
                newspaper = contents.get(i);
                if (newspaper.getTitle().toLowerCase().contains(filterString)) {
                    filteredList.add(newspaper);
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A fresh list is published, so contents stays intact as the source for later
            // searches.
            filteredData = (ArrayList<NewsModelNew>) results.values;
            notifyDataSetChanged();
        }
    }
}
