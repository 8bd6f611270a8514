/*
 * Shows a bundled objectives page in a zoomable WebView, with the settings bar hidden, and a
 * button that starts MainActivity and then closes this screen.
 */
package velvenix.aim.app.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

public class ObjectiveActivity extends Activity {
    Button NextBtn;
    RelativeLayout topSettingsLogo;
    WebView objectiveWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_objective);
        initialiseControls();
    }

    private void initialiseControls(){
        topSettingsLogo = (RelativeLayout) findViewById(R.id.topBar_Settings);
        // GONE rather than INVISIBLE, so the hidden settings bar also takes up no layout space.
        topSettingsLogo.setVisibility(View.GONE);
        NextBtn = (Button)findViewById(R.id.intro_ok_btn);
        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(),MainActivity.class));
                // Finishing after starting MainActivity removes this screen from the back stack,
                // so pressing back from MainActivity does not return here.
                finish(); 
            }
        });
        objectiveWebView = (WebView)findViewById(R.id.webView_objective);
        objectiveWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        objectiveWebView.getSettings().setBuiltInZoomControls(true);
        objectiveWebView.loadUrl("file:///android_asset/htmldesign/objective.html");
    }
}
