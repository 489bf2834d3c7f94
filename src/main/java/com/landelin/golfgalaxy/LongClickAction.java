/*
 * Long-click listener whose behavior is fixed by the id given at construction: id 0 reads
 * HomeActivity.defaultCode and consumes the long click, and any other id declines it.
 */
package com.landelin.golfgalaxy;

import android.view.View;

public final class LongClickAction implements View.OnLongClickListener {
    public final int id;

    public LongClickAction(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.id) {
            case 0:
                int i = HomeActivity.defaultCode;
                return true;
            default:
                return false;
        }
    }
}
