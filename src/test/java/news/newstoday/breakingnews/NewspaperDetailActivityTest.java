/*
 * Checks two card taps on the main screen. Tapping a card's title opens NewspaperDetailActivity
 * with that newspaper's title and site. With no network, tapping the card's image text opens
 * nothing and shows the internet error toast instead.
 */
package news.newstoday.breakingnews;

import static news.newstoday.breakingnews.ViewPagerActivityTest.card;
import static news.newstoday.breakingnews.ViewPagerActivityTest.choose;
import static news.newstoday.breakingnews.ViewPagerActivityTest.launch;
import static news.newstoday.breakingnews.ViewPagerActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import news.newstoday.breakingnews.activities.NewspaperDetailActivity;

/**
 * Opening a newspaper's site from its card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NewspaperDetailActivityTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void aCardTitleTapShowsTheSiteUnderItsTitle() throws Exception {
        Activity main = launch();
        choose(main, "United States");
        // The tap goes to the title view, not to the whole card.
        card(page(main).findViewById(R.id.recyclerview), "USA Today").findViewById(R.id.paper_title).performClick();
        // Robolectric only records the started activity, so it is built from this intent to see
        // what the detail screen received.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewspaperDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(NewspaperDetailActivity.class, intent).setup().get();
        assertEquals("USA Today", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        // The WebView's shadow records the last URL passed to loadUrl, which is the newspaper's
        // stored URL.
        assertEquals("https://www.usatoday.com", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

        // Back must finish the screen with the fade_out exit animation that onBackPressed sets.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(R.anim.fade_out, shadowOf(detail).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void withNoConnectionTheImageTextTapShowsTheInternetError() throws Exception {
        Activity main = launch();
        choose(main, "United States");
        // A null active network is what ConnectionDetector treats as offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View card = card(page(main).findViewById(R.id.recyclerview), "USA Today");
        card.findViewById(R.id.news_paper_img).performClick();

        // Nothing was started, and the toast text comes from the internet_error string.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
    }
}
