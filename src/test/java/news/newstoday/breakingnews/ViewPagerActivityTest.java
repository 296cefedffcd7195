/*
 * Drives the main screen as a user would under Robolectric, starting from the manifest's launcher
 * activity and the seeded database. The other screen tests reuse its helpers. The helpers find the
 * launcher activity, tap countries, drawer items and toolbar items, locate the shown tab and read
 * laid-out cards by title. Every user step is followed by settle, so filter results and view
 * updates are in place before the assertions. Helpers only see laid-out children, and the tall
 * h1200dp screen gives every row room. Each test starts with fresh app storage, so no country is
 * saved.
 */
package news.newstoday.breakingnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import news.newstoday.breakingnews.dbconfig.SQLiteData;

/**
 * The main screen's jobs, driven from the manifest's launcher activity as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ViewPagerActivityTest {

    @Before
    public void setUp() {
        // Needed in every test, because cards and country flags load their images through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager supplies the launcher intent, so the activity comes from the
        // manifest rather than being named here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Lets the country list and any startup work finish before the first check.
        settle();
        return activity;
    }

    /** Runs what the filters' worker threads and the main thread have queued. */
    static void settle() {
        // Background loopers are idled first because their results post to the main looper, which
        // is then idled once more to run them.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(Activity activity, String countryName) {
        RecyclerView countries = activity.findViewById(R.id.countries_recyclerview);
        // Only laid-out rows are searched. A name that is not on screen clicks nothing and raises
        // no error, so a later assertion has to catch it.
        for (int i = 0; i < countries.getChildCount(); i++) {
            View item = countries.getChildAt(i);
            if (((TextView) item.findViewById(R.id.country_name)).getText().toString().equals(countryName)) {
                item.performClick();
            }
        }
        settle();
    }

    /** The view of the shown tab. */
    static View page(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Relies on only the current tab's fragment having its menu visible; neighbouring
            // fragments the pager keeps also have views.
            if (fragment.isMenuVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab is shown");
    }

    /** The titles that a list or grid shows, in order. */
    static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Titles are joined with ", ", and no rows give an empty string; two rows give "The
            // Guardian, The Times".
            titles.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.paper_title)).getText());
        }
        return titles.toString();
    }

    static View card(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first laid-out card whose title matches exactly, trailing spaces
            // included, as the "Metro " test needs.
            if (((TextView) list.getChildAt(i).findViewById(R.id.paper_title)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " is not shown");
    }

    static boolean shows(ImageView view, int drawableId) {
        // Drawables loaded from the same resource share one ConstantState, so comparing identity
        // shows which icon the view holds; a view with no drawable throws NullPointerException.
        return view.getDrawable().getConstantState() == ContextCompat.getDrawable(view.getContext(), drawableId).getConstantState();
    }

    static void clickToolbarItem(Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    static void drawerItem(Activity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    @Test
    public void startShowsCountriesThenTheChosenCountrysTabs() throws Exception {
        Activity activity = launch();
        // No country is saved yet, so the country list shows, with three countries.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_layout).getVisibility());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.countries_recyclerview)).getChildCount());

        choose(activity, "United Kingdom");

        assertEquals(View.GONE, activity.findViewById(R.id.search_layout).getVisibility());
        // United Kingdom has three categories, one tab for each.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void countrySearchFiltersByNameAndTheDrawerChoosesAgain() throws Exception {
        Activity activity = launch();
        ((EditText) activity.findViewById(R.id.search_country_edit)).setText("UNITED");
        settle();
        RecyclerView countries = activity.findViewById(R.id.countries_recyclerview);
        assertEquals(2, countries.getChildCount());
        ImageView flag = countries.getChildAt(0).findViewById(R.id.country_flag);
        // Polls up to 50 times, about five seconds of real sleeping, for the first flag to load.
        for (int i = 0; i < 50 && flag.getDrawable() == null; i++) {
            // Picasso loads the flag on its own threads and hands it over after a delay.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        assertNotNull(flag.getDrawable());
        choose(activity, "United Kingdom");
        // United Kingdom's id, 2, is stored as the string "2".
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString("country_id", ""));

        drawerItem(activity, R.id.nav_select_country);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.search_country_edit)).setText("");
        settle();
        choose(activity, "India");

        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(activity).getString("country_id", ""));
        // Choosing India rebuilds the tabs, and its first tab lists these four titles.
        assertEquals("Hindustan Times, The Hindu, The Indian Express, The Times of India",
                titles(page(activity).findViewById(R.id.recyclerview)));
    }

    @Test
    public void eachCategoryTabListsItsNewspapersInTitleOrderAsColouredCards() throws Exception {
        Activity activity = launch();
        choose(activity, "United Kingdom");
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("National", tabs.getTabAt(0).getText().toString());
        assertEquals("Sports", tabs.getTabAt(2).getText().toString());

        RecyclerView list = page(activity).findViewById(R.id.recyclerview);
        assertEquals("The Guardian, The Independent, The Telegraph, The Times", titles(list));
        // The image text puts each word of the title on its own line.
        assertEquals("The\nGuardian", ((TextView) list.getChildAt(0).findViewById(R.id.news_paper_img)).getText().toString());
        // Checks the second card's background colour by its exact ARGB value.
        assertEquals(0xff766aff, ((CardView) list.getChildAt(1)).getCardBackgroundColor().getDefaultColor());

        // Selecting tab 2, the Sports tab, changes which fragment page returns.
        tabs.getTabAt(2).select();
        settle();
        assertEquals("BBC Sport, Sky Sports, talkSPORT", titles(page(activity).findViewById(R.id.recyclerview)));
    }

    @Test
    public void aOneWordTitleEndingInASpaceShowsInListAndGrid() throws Exception {
        // Opening the helper here creates and seeds the database before launch, so newspaper 12
        // can be renamed first.
        SQLiteData sqLiteData = new SQLiteData(RuntimeEnvironment.getApplication());
        ContentValues title = new ContentValues();
        title.put("newspaper_title", "Metro ");
        // Newspaper 12 is a United Kingdom title on the first tab; its trailing space shows up as
        // the line break in the image text.
        sqLiteData.getWritableDatabase().update("newspapers", title, "newspaper_id = ?", new String[]{"12"});
        // Closed so that the activity opens its own helper on the changed file.
        sqLiteData.close();
        Activity activity = launch();
        choose(activity, "United Kingdom");
        View page = page(activity);

        assertEquals("Metro\n", ((TextView) card(page.findViewById(R.id.recyclerview), "Metro ").findViewById(R.id.news_paper_img)).getText().toString());
        clickToolbarItem(activity, R.id.gridview);
        assertEquals("Metro\n", ((TextView) card(page.findViewById(R.id.recyclerview_gridview), "Metro ").findViewById(R.id.news_paper_img)).getText().toString());
    }

    @Test
    public void titleSearchIgnoresCaseAndWidensAgain() throws Exception {
        Activity activity = launch();
        choose(activity, "United Kingdom");
        View page = page(activity);
        EditText search = page.findViewById(R.id.search_edit);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        RecyclerView grid = page.findViewById(R.id.recyclerview_gridview);

        // Upper-case input matches mixed-case titles, and "THE TE" fits only The Telegraph.
        search.setText("THE TE");
        settle();
        assertEquals("The Telegraph", titles(list));
        // Shortening the query widens the result again, so filtering runs on the full list, not on
        // the last result.
        search.setText("THE T");
        settle();
        assertEquals("The Telegraph, The Times", titles(list));
        search.setText("nothing like it");
        settle();
        assertEquals("", titles(list));
        search.setText("");
        settle();
        assertEquals(4, list.getChildCount());
        // The grid is hidden and has no laid-out children, so its adapter count is what shows the
        // grid was widened too.
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void toolbarItemSwitchesListAndGridAndItsIcon() throws Exception {
        Activity activity = launch();
        choose(activity, "United Kingdom");
        View page = page(activity);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        clickToolbarItem(activity, R.id.gridview);
        assertEquals(View.VISIBLE, page.findViewById(R.id.recyclerview_gridview).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recyclerview).getVisibility());
        // While the grid shows, the item's icon is the list icon; the apps icon comes back with
        // the list.
        assertEquals(ContextCompat.getDrawable(activity, R.drawable.baseline_list_white_36).getConstantState(),
                toolbar.getMenu().findItem(R.id.gridview).getIcon().getConstantState());
        RecyclerView grid = page.findViewById(R.id.recyclerview_gridview);
        ImageView star = card(grid, "The Times").findViewById(R.id.fav_icon);
        star.performClick();
        // Starring works from a grid card too.
        assertTrue(shows(star, R.drawable.baseline_grade_24));

        clickToolbarItem(activity, R.id.gridview);
        assertEquals(View.VISIBLE, page.findViewById(R.id.recyclerview).getVisibility());
        assertEquals(ContextCompat.getDrawable(activity, R.drawable.baseline_apps_white_24).getConstantState(),
                toolbar.getMenu().findItem(R.id.gridview).getIcon().getConstantState());
    }

    @Test
    public void starStoresTheFavouriteFlagAndFollowsTheStoredOne() throws Exception {
        Activity activity = launch();
        choose(activity, "United Kingdom");
        ImageView star = card(page(activity).findViewById(R.id.recyclerview), "The Guardian").findViewById(R.id.fav_icon);
        SQLiteData sqLiteData = new SQLiteData(activity);
        // The Guardian, newspaper 11, starts unstarred in the seeded data.
        assertFalse(shows(star, R.drawable.baseline_grade_24));

        star.performClick();
        assertEquals(1, sqLiteData.IsNewsPaperFav(11));
        assertTrue(shows(star, R.drawable.baseline_grade_24));
        assertEquals("Added in Favorite list", ShadowToast.getTextOfLatestToast());

        star.performClick();
        assertEquals(0, sqLiteData.IsNewsPaperFav(11));
        assertTrue(shows(star, R.drawable.baseline_star_border_24));
        assertEquals("Removed from Favorite list", ShadowToast.getTextOfLatestToast());

        ContentValues stored = new ContentValues();
        stored.put("newspaper_id", 11);
        stored.put("newspaper_is_fav", 1);
        // Sets the stored flag to 1 without touching the card, which still shows an empty star.
        sqLiteData.makeNewspaperFav(stored);
        star.performClick();
        // The tap flipped the stored flag rather than the one the card showed, so the stored flag
        // goes back to 0.
        assertEquals(0, sqLiteData.IsNewsPaperFav(11));
        sqLiteData.close();
    }

    @Test
    public void afterASearchTheTappedStarChangesItsOwnNewspaper() throws Exception {
        Activity activity = launch();
        choose(activity, "United Kingdom");
        View page = page(activity);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        EditText search = page.findViewById(R.id.search_edit);

        search.setText("times");
        settle();
        // Taps The Times while the filter has moved it to the first position.
        card(list, "The Times").findViewById(R.id.fav_icon).performClick();
        search.setText("");
        settle();
        // With the filter cleared, the star stayed with The Times, and The Guardian, now at the
        // first position, is untouched.
        assertTrue(shows(card(list, "The Times").findViewById(R.id.fav_icon), R.drawable.baseline_grade_24));
        assertTrue(shows(card(list, "The Guardian").findViewById(R.id.fav_icon), R.drawable.baseline_star_border_24));
    }
}
