/*
 * Moves the analytics database schema from version 3 to version 4 by adding one column to the
 * analytics_event table.
 */
package com.braintreepayments.api;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AnalyticsDatabase_AutoMigration_3_4_Impl extends Migration {
    /**
     * The no-argument form ties this step to the 3 to 4 upgrade.
     */
    public AnalyticsDatabase_AutoMigration_3_4_Impl() {
        this(3, 4);
    }

    public AnalyticsDatabase_AutoMigration_3_4_Impl(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
            // SQLite will not add a NOT NULL column without a non-null default, so DEFAULT 0 is
            // required, and every existing row reads 0.
            db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `venmo_installed` INTEGER NOT NULL DEFAULT 0");
    }
}
