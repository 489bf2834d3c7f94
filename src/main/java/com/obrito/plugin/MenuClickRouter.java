/*
 * Dispatches toolbar menu clicks by an action code fixed at construction, and casts the stored
 * target to the type that code expects. A target of any other type fails with ClassCastException
 * on click. Codes 0 to 4 each pick one screen type, and any other code goes to
 * ApplyTermsPresenter.
 */
package com.obrito.plugin;

import android.view.MenuItem;

public final class MenuClickRouter implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final Object target;
    public MenuClickRouter(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item){
        switch(this.action) {
            case 0:
                return MainMenuScreen.onMenuItemSelected((MainMenuScreen)this.target, item);
            case 1:
                return DetailMenuScreen.onMenuItemSelected((DetailMenuScreen)this.target, item);
            case 2:
                return ApplyMenuScreen.onMenuItemSelected((ApplyMenuScreen)this.target, item);
            case 3:
                return SettingsMenuScreen.onMenuItemSelected((SettingsMenuScreen)this.target, item);
            case 4:
                // Code 4 calls the controller's instance method directly rather than a static
                // helper.
                return ((ToolbarMenuController)this.target).handleMenuItem(item);
            default:
                return ApplyTermsPresenter.onMenuItemSelected((ApplyTermsPresenter)this.target, item);
        }
    }
}
