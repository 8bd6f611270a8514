/*
 * Shows one of several bundled HTML pages in a WebView, chosen by a "TAG" string in the launching
 * intent, and offers a popup menu for switching pages or sharing a store link. onCreate must store
 * the package name and read TAG before initialiseControls runs, because the first page choice
 * reads TAG and the share action reads PACKAGE_NAME. The back image only closes the activity, and
 * every page change goes through the shared detailsWebview field.
 */
package velvenix.aim.app.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DetailedActivity extends Activity {
    WebView detailsWebview;
    ImageView topLogoBack;
    RelativeLayout Details_topSettings;
    /**
     * Static, so it holds whichever package name the latest onCreate stored; the share action
     * appends it to a store address.
     */
    public static String PACKAGE_NAME;
    /**
     * Starts as an empty string, so when the intent has no extras the comparisons in
     * initialiseControls fall through to the default page.
     */
    String TAG ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_detailed);
        PACKAGE_NAME = getPackageName();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            TAG = extras.getString("TAG");
        }
        // Runs only after TAG has been read, since the first page loaded depends on it.
        initialiseControls();
    }

    private void initialiseControls(){
        topLogoBack = (ImageView)findViewById(R.id.top_settings_logo);
        topLogoBack.setImageResource(R.mipmap.ic_action_back);
        topLogoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Details_topSettings = (RelativeLayout)findViewById(R.id.topBar_Settings);
        Details_topSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
        detailsWebview = (WebView)findViewById(R.id.details_webview);
        detailsWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        detailsWebview.getSettings().setBuiltInZoomControls(true);
        detailsWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes each load read the asset page again rather than reuse a cached copy.
        detailsWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The comparisons ignore case, so "aat" and "AAT" pick the same page; any value that
        // matches none of the four, including the empty default, loads the screening-tool page in
        // the else branch.
        if (TAG.equalsIgnoreCase("AAT")){
            detailsWebview.loadUrl("file:///android_asset/htmldesign/page4.html");
        }else if(TAG.equalsIgnoreCase("AIM")){
            detailsWebview.loadUrl("file:///android_asset/htmldesign/sbar-reporting.html");
        }else if(TAG.equalsIgnoreCase("SS")){
            detailsWebview.loadUrl("file:///android_asset/htmldesign/sepsis-six.html");
        }else if(TAG.equalsIgnoreCase("about")){
            detailsWebview.loadUrl("file:///android_asset/htmldesign/about.html");
        }else{
            detailsWebview.loadUrl("file:///android_asset/htmldesign/sepsis-screening-tool.html");
        }

    }

    private void showPopupMenu(View view){
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.details_menu, popup.getMenu());
        // Each page item reloads the same WebView in place instead of opening a new activity, so
        // the back image still finishes this whole screen rather than stepping back one page.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_AAT:
                        detailsWebview.loadUrl("file:///android_asset/htmldesign/page4.html");
                        break;
                    case R.id.action_AIM:
                        detailsWebview.loadUrl("file:///android_asset/htmldesign/sbar-reporting.html");
                        break;
                    case R.id.action_SST:
                        detailsWebview.loadUrl("file:///android_asset/htmldesign/sepsis-screening-tool.html");
                        break;
                    case R.id.action_SS:
                        detailsWebview.loadUrl("file:///android_asset/htmldesign/sepsis-six.html");
                        break;
                    case R.id.action_about:
                        detailsWebview.loadUrl("file:///android_asset/htmldesign/about.html");
                        break;
                    case R.id.action_share:
                        Log.e("Share ", "Yes");
                        // Builds a plain-text send intent whose body is a store address ending in
                        // PACKAGE_NAME; wrapping it in a chooser lets the user pick the receiving
                        // app each time.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TITLE, "AIM");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Acute Illness Management");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + PACKAGE_NAME);
                        sharingIntent.putExtra(Intent.ACTION_ALL_APPS, "http://www.healthportal.example/");
                        startActivity(Intent.createChooser(sharingIntent, "COMPLETE ACTION USING"));
                        break;

                }
                // Returning true marks the click as handled for every item, including any id that
                // none of the cases match.
                return true;
            }
        });

        popup.show();
    }
}
