/*
 * Checks the favourites screen end to end. Newspapers are starred on the main screen using
 * ViewPagerActivityTest's shared helpers, and the drawer item opens FavNewspaperActivity. The
 * tests then read its list, grid, search box and empty-state text. They cover removal by star tap
 * in the list, in the grid and after a title search, and check that only the saved country's
 * favourites appear.
 */
package news.newstoday.breakingnews;

import static news.newstoday.breakingnews.ViewPagerActivityTest.card;
import static news.newstoday.breakingnews.ViewPagerActivityTest.choose;
import static news.newstoday.breakingnews.ViewPagerActivityTest.clickToolbarItem;
import static news.newstoday.breakingnews.ViewPagerActivityTest.drawerItem;
import static news.newstoday.breakingnews.ViewPagerActivityTest.launch;
import static news.newstoday.breakingnews.ViewPagerActivityTest.page;
import static news.newstoday.breakingnews.ViewPagerActivityTest.settle;
import static news.newstoday.breakingnews.ViewPagerActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import news.newstoday.breakingnews.activities.FavNewspaperActivity;

/**
 * The favourites screen, opened from the main screen's drawer after stars were tapped there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FavNewspaperActivityTest {

    @Before
    public void setUp() {
        // Picasso takes its context from PicassoProvider, which Robolectric does not create on its
        // own; without it the cards could not request their images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static void star(Activity main, String title) {
        // Works on the shown tab of the main screen; if the card is not laid out there, card
        // throws AssertionError.
        card(page(main).findViewById(R.id.recyclerview), title).findViewById(R.id.fav_icon).performClick();
    }

    static Activity openFavourites(Activity main) {
        drawerItem(main, R.id.nav_fav_newspaper);
        // Robolectric records started activities instead of running them, so the screen is built
        // from the recorded intent, after checking that it names this activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavNewspaperActivity.class.getName(), intent.getComponent().getClassName());
        Activity favourites = Robolectric.buildActivity(FavNewspaperActivity.class, intent).setup().get();
        settle();
        return favourites;
    }

    /** Stars The Guardian and The Times of the United Kingdom and opens the favourites screen. */
    static Activity openTwoFavourites() throws Exception {
        Activity main = launch();
        choose(main, "United Kingdom");
        star(main, "The Times");
        star(main, "The Guardian");
        return openFavourites(main);
    }

    @Test
    public void showsTheCountrysFavouritesAndAStarTapRemovesThem() throws Exception {
        Activity favourites = openTwoFavourites();
        RecyclerView list = favourites.findViewById(R.id.recyclerview);
        // The Guardian is listed first even though it was starred second, and because both show,
        // the empty text stays hidden.
        assertEquals("The Guardian, The Times", titles(list));
        assertEquals(View.GONE, favourites.findViewById(R.id.no_fav_text).getVisibility());
        assertEquals(1, ((LinearLayout) favourites.findViewById(R.id.banner_container)).getChildCount());

        // Each tap removes the card straight away; settle lets the list redraw before its titles
        // are read.
        card(list, "The Guardian").findViewById(R.id.fav_icon).performClick();
        settle();
        assertEquals("The Times", titles(list));
        card(list, "The Times").findViewById(R.id.fav_icon).performClick();
        settle();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_fav_text).getVisibility());

        // The up arrow must finish the screen with the fade_in enter animation.
        shadowOf(favourites).clickMenuItem(android.R.id.home);
        assertTrue(favourites.isFinishing());
        assertEquals(R.anim.fade_in, shadowOf(favourites).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void anotherCountrysFavouritesAreNotShown() throws Exception {
        Activity main = launch();
        choose(main, "India");
        star(main, "The Hindu");
        // Showing the list again and choosing another country replaces the saved country id, which
        // the favourites screen filters by.
        drawerItem(main, R.id.nav_select_country);
        choose(main, "United Kingdom");

        Activity favourites = openFavourites(main);
        // The Hindu stays starred in the database, but no United Kingdom newspaper is, so the list
        // is empty.
        assertEquals("", titles(favourites.findViewById(R.id.recyclerview)));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_fav_text).getVisibility());
    }

    @Test
    public void afterASearchTheTappedStarRemovesItsOwnNewspaper() throws Exception {
        Activity favourites = openTwoFavourites();
        RecyclerView list = favourites.findViewById(R.id.recyclerview);

        ((EditText) favourites.findViewById(R.id.search_edit)).setText("times");
        settle();
        card(list, "The Times").findViewById(R.id.fav_icon).performClick();
        settle();
        // Removing an item under a filter keeps the search text. Clearing the text brings back
        // only the untouched favourite, which shows the tap hit The Times and not the first
        // favourite.
        assertEquals("", titles(list));
        assertEquals("times", ((EditText) favourites.findViewById(R.id.search_edit)).getText().toString());
        ((EditText) favourites.findViewById(R.id.search_edit)).setText("");
        settle();
        assertEquals("The Guardian", titles(list));
    }

    @Test
    public void aStarTapInTheGridRemovesTheNewspaperFromTheGrid() throws Exception {
        Activity favourites = openTwoFavourites();
        // Switches to the grid, so from here on the grid RecyclerView is read instead of the list.
        clickToolbarItem(favourites, R.id.gridview);
        RecyclerView grid = favourites.findViewById(R.id.recyclerview_gridview);

        card(grid, "The Guardian").findViewById(R.id.fav_icon).performClick();
        settle();
        assertEquals("The Times", titles(grid));
        card(grid, "The Times").findViewById(R.id.fav_icon).performClick();
        settle();
        assertEquals("", titles(grid));
        // Emptying the grid shows the no-favourites text, just as emptying the list does.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_fav_text).getVisibility());
    }
}
