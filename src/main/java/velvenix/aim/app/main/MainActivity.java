/*
 * Shows the topic menu and makes each direct child of the main_topics group open DetailedActivity,
 * passing that child's tag as the "TAG" extra so the next screen knows which topic was picked.
 */
package velvenix.aim.app.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class MainActivity extends Activity {
    ViewGroup topicButtons;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        initialiseControls();
    }

    private void initialiseControls(){
        topicButtons = (ViewGroup)findViewById(R.id.main_topics);
        // Only direct children get listeners, so a button nested inside another layout would not
        // respond.
        for (int i = 0; i < topicButtons.getChildCount(); i++) {
            topicButtons.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseContext(), DetailedActivity.class);
                    // The tag is cast to String, so a child with a non-String tag fails when
                    // clicked.
                    intent.putExtra("TAG", (String) v.getTag());
                    startActivity(intent);
                }
            });
        }
    }
}
