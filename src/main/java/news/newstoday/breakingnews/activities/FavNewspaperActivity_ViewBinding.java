/*
 * Assigns the activity's five bound view fields by id from a root view, and sets them back to null
 * on unbind. The one-argument constructor uses the window's decor view as root, so it only finds
 * the views after setContentView has installed the layout. Each lookup throws when its id is
 * absent or the view has another type. A second unbind throws IllegalStateException because target
 * is already null.
 */
package news.newstoday.breakingnews.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import news.newstoday.breakingnews.R;

public class FavNewspaperActivity_ViewBinding implements Unbinder {
    private FavNewspaperActivity target;

    public FavNewspaperActivity_ViewBinding(FavNewspaperActivity target) {
        // Delegates so both constructors share one set of lookups.
        this(target, target.getWindow().getDecorView());
    }

    public FavNewspaperActivity_ViewBinding(FavNewspaperActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.noFavTextView = Utils.findRequiredViewAsType(source, R.id.no_fav_text, "field 'noFavTextView'", TextView.class);
        target.recyclerViewGridView = Utils.findRequiredViewAsType(source, R.id.recyclerview_gridview, "field 'recyclerViewGridView'", RecyclerView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        FavNewspaperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.noFavTextView = null;
        target.recyclerViewGridView = null;
        target.searchEditText = null;
    }
}
