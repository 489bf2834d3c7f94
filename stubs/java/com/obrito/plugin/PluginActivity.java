// Stand-in for the card-issuer plugin's own activity (the plugin's internals are served by no registry): the screen
// SynchronyPlugIn's intent opens. The issuer's server is a plain stand-in: the plugin keeps the account it is handed.
package com.obrito.plugin;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/** Hosts the plugin's screens: its toolbar over the root screen of the account tab (the account screen). */
public final class PluginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginController controller = PluginController.getInstance();
        controller.setContext(this);
        controller.getValidation().put("account", "home", "screenTitle", getIntent().getStringExtra("account"));
        controller.getScreenManager().setTabs(new TabStack.Builder().put(NavigationTab.ACCOUNT, new AccountPresenter(controller)).build());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(controller.getScreenManager().getToolbarHolder().getToolbar());
        root.addView(controller.getScreenManager().getCurrentScreen(NavigationTab.ACCOUNT).createView(this));
        setContentView(root);
    }
}
