/*
 * Moves the analytics database schema from version 4 to version 5 by adding one column to the
 * analytics_event table.
 */
package com.braintreepayments.api;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AnalyticsDatabase_AutoMigration_4_5_Impl extends Migration {
    /**
     * The no-argument form ties this step to the 4 to 5 upgrade.
     */
    public AnalyticsDatabase_AutoMigration_4_5_Impl() {
        this(4, 5);
    }

    public AnalyticsDatabase_AutoMigration_4_5_Impl(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
            // The column is NOT NULL, so SQLite needs the DEFAULT 0 here, and rows already stored
            // all read 0 afterwards.
            db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `is_vault` INTEGER NOT NULL DEFAULT 0");
    }
}
