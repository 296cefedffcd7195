package news.newstoday.breakingnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job: the launcher activity from the manifest, as a new user meets it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void choose(Activity activity, String countryName) {
        RecyclerView countries = activity.findViewById(R.id.countries_recyclerview);
        for (int i = 0; i < countries.getAdapter().getItemCount(); i++) {
            View item = countries.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) item.findViewById(R.id.country_name)).getText().toString().equals(countryName)) {
                item.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void startShowsCountriesThenTheChosenCountrysTabs() throws Exception {
        Activity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_layout).getVisibility());
        RecyclerView countries = activity.findViewById(R.id.countries_recyclerview);
        assertEquals(3, countries.getAdapter().getItemCount());

        choose(activity, "United Kingdom");

        assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("National", tabs.getTabAt(0).getText().toString());
    }
}
