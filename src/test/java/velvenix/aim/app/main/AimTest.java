/*
 * Robolectric tests that walk the app's screens end to end: launch ObjectiveActivity, press its OK
 * button, build MainActivity from the captured intent, pick a topic by tag, then build
 * DetailedActivity and check the page its WebView loaded or the menu action it took. The shadows
 * only record started activities and do not run them, so each step must build the next activity
 * from the intent the previous click produced.
 */
package velvenix.aim.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AimTest {
    private static final String PAGES = "file:///android_asset/htmldesign/";

    /**
     * Returns the intent the click asked to start, or null if it started nothing, in which case a
     * caller's getComponent() call fails.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The page a detail screen shows is read as the last URL its WebView loaded.
     */
    private static String page(Activity detailed) {
        return shadowOf((WebView) detailed.findViewById(R.id.details_webview)).getLastLoadedUrl();
    }

    private static Activity launch() {
        return Robolectric.buildActivity(ObjectiveActivity.class).setup().get();
    }

    private static Activity openTopic(String tag) {
        Activity objective = launch();
        Intent next = click(objective, objective.findViewById(R.id.intro_ok_btn));
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // findViewWithTag also searches deeper descendants. An unknown tag yields null, and the
        // click then throws.
        next = click(main, main.findViewById(R.id.main_topics).findViewWithTag(tag));
        assertEquals(DetailedActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DetailedActivity.class, next).setup().get();
    }

    private static void chooseFromSettingsMenu(Activity detailed, String title) {
        detailed.findViewById(R.id.topBar_Settings).performClick();
        // The settings button is expected to open a popup whose content is a ListView. The item
        // picked is the first one whose label contains the title text.
        View menu = shadowOf(detailed.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf((ListView) menu).clickFirstItemContainingText(title);
    }

    @Test
    public void openTheApp() {
        Activity objective = launch();
        assertEquals(ObjectiveActivity.class.getName(), objective.getPackageManager()
                .getLaunchIntentForPackage(objective.getPackageName()).getComponent().getClassName());
        WebView objectivePage = objective.findViewById(R.id.webView_objective);
        assertEquals(PAGES + "objective.html", shadowOf(objectivePage).getLastLoadedUrl());
        Intent next = click(objective, objective.findViewById(R.id.intro_ok_btn));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(objective.isFinishing());
    }

    @Test
    public void chooseAndReadATopic() {
        assertEquals(PAGES + "sbar-reporting.html", page(openTopic("AIM")));
    }

    @Test
    public void switchTopic() {
        Activity detailed = openTopic("AAT");
        chooseFromSettingsMenu(detailed, "Sepsis six");
        assertEquals(PAGES + "sepsis-six.html", page(detailed));
    }

    @Test
    public void shareTheApp() {
        Activity detailed = openTopic("about");
        chooseFromSettingsMenu(detailed, "Share");
        // The send intent is read from the started intent's EXTRA_INTENT, where a chooser intent
        // carries it.
        Intent send = shadowOf(detailed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=velvenix.aim.app.main"));
    }

    @Test
    public void goBack() {
        Activity detailed = openTopic("SS");
        detailed.findViewById(R.id.top_settings_logo).performClick();
        // The top bar logo acts as back: its click must finish the detail screen.
        assertTrue(detailed.isFinishing());
    }
}
