/*
 * Links the fragment's searchEditText to the view with id search_edit inside the given root, and
 * clears it again on unbind. The lookup throws if that view is missing or has another type, and a
 * second unbind throws IllegalStateException.
 */
package news.newstoday.breakingnews;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewspaperListFragment_ViewBinding implements Unbinder {
    private NewspaperListFragment target;

    public NewspaperListFragment_ViewBinding(NewspaperListFragment target, View source) {
        this.target = target;

        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        NewspaperListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEditText = null;
    }
}
