/*
 * Keeps one Room database named by DB_NAME for the process and exposes its four DAOs.
 * getAppDatabase builds the database on first use, and destroyInstance drops the reference so the
 * next call builds a new one.
 */
package com.zennelix.vietnambao.database;

import android.content.Context;

import unnamed.ArticleDao;
import unnamed.BookmarkDao;
import unnamed.EntityHistoryDao;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import unnamed.WebsiteDao;

public abstract class DBHelpers extends RoomDatabase {
    public static final String DB_NAME = "VNBaoDB";
    private static DBHelpers INSTANCE;

    public static DBHelpers getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // Uses the application context so the instance does not keep the caller's Context
            // alive. Queries are allowed on the main thread, and a version change without a
            // migration recreates the tables, which discards their data.
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(), DBHelpers.class, DB_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public abstract WebsiteDao daoWebsite();

    public abstract BookmarkDao daoArticle();

    public abstract ArticleDao daoArticleBookmark();

    public abstract EntityHistoryDao daoHistory();
}
