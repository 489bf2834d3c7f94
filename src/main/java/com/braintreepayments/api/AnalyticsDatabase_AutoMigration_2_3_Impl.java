/*
 * Moves the analytics database schema from version 2 to version 3 by adding one column to the
 * analytics_event table.
 */
package com.braintreepayments.api;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AnalyticsDatabase_AutoMigration_2_3_Impl extends Migration {
    /**
     * The no-argument form fixes this step to run only when upgrading a stored version 2 database
     * to version 3.
     */
    public AnalyticsDatabase_AutoMigration_2_3_Impl() {
        this(2, 3);
    }

    public AnalyticsDatabase_AutoMigration_2_3_Impl(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
            // The new column is nullable with a NULL default, so existing rows read NULL for
            // link_type.
            db.execSQL("ALTER TABLE `analytics_event` ADD COLUMN `link_type` TEXT DEFAULT NULL");
    }
}
