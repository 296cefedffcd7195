/*
 * Binds the six views of a ViewPagerActivity into its fields by resource id, and clears them again
 * later. One of the two constructors runs first and sets the target and each field. unbind() then
 * nulls every field and the stored target, so each binding object can be unbound only once.
 */
package news.newstoday.breakingnews.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import news.newstoday.breakingnews.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
    private ViewPagerActivity target;

    /**
     * With no source given, views are looked up from the activity window's decor view, which holds
     * the whole inflated layout.
     */
    public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing from source or the view is not
        // of the given class; the quoted field name goes into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ViewPagerActivity target = this.target;
        // The target was nulled on the first call, so a second unbind() ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.drawer = null;
        target.navigationView = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.searchLayout = null;
    }
}
