/*
 * Keeps a local SQLite cache of recharge orders, with one row per order keyed by porder. The
 * constructor chooses a database file, then prepareTable either creates the table or purges orders
 * older than the configured lifetime, and sets ready. Each public insert, delete, update or query
 * opens the file through openWriteDatabase or openReadDatabase, checks ready, runs its statement
 * and closes the handle. Queries for the current user return rows with the newest ptime first.
 */
package cn.m4399.recharge.order.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.m4399.recharge.model.HistoryOrder;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.config.PayConfigManager;
import cn.m4399.recharge.config.PayEnvironment;
import cn.m4399.recharge.utils.common.FtnnIOUtils;
import cn.m4399.recharge.utils.common.FtnnLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OrderDatabase {
    private final File dbFile;
    private final String createTableSql;
    private final String insertSql;
    private final String selectSql;
    private final String orderByPtimeSql = "ORDER BY ptime DESC";
    // order lifetime is configured in hours
    private final long expireMillis = PayConfigManager.getInstance().getOrderLifetime()
            * 3600L * 1000;
    /**
     * False when no writable handle could be opened during construction; isDatabaseReady then
     * rejects every later operation, so writes do nothing and queries return null.
     */
    private final boolean ready;

    /**
     * Fair read/write lock shared by the two open methods; it is held only while
     * openOrCreateDatabase runs, so statements issued on the returned handle run outside it.
     */
    private ReadWriteLock rwLock = new ReentrantReadWriteLock(true);
    private Lock readLock = rwLock.readLock();
    private Lock writeLock = rwLock.writeLock();

    /**
     * Builds the fixed SQL text, then locates the file; throws SQLException when no file could be
     * found or created, whereas a file that fails to open only leaves ready false.
     */
    public OrderDatabase(String name) {
        createTableSql = "CREATE TABLE " + PayOrderColumns.orderTableName + " ("
                + "uid" + " VARCHAR(32), "
                + "uname" + " VARCHAR(64), "
                + "gname" + " VARCHAR, "
                + "gunion" + " VARCHAR(16), "
                + "server" + " VARCHAR(8), "
                + "ctype" + " VARCHAR(8), "
                + "mark" + " VARCHAR(32), "
                + "pmoney" + " VARCHAR(8), "
                + "subject" + " VARCHAR, "
                + "ptime" + " VARCHAR(64), "
                + "porder" + " VARCHAR(32) PRIMARY KEY, "
                + "state" + " INTEGER)";
        // The twelve placeholders match the twelve columns in declaration order; OR IGNORE makes a
        // second insert with an existing porder, the primary key, leave the stored row untouched
        // without error.
        insertSql = "INSERT OR IGNORE INTO " + PayOrderColumns.orderTableName + " VALUES "
                + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        selectSql = "SELECT * FROM " + PayOrderColumns.orderTableName;

        dbFile = resolveDbFile(name);
        if (dbFile == null) {
            throw new SQLException("Create order database failed!");
        }
        ready = prepareTable();
    }

    /**
     * Prefers the file FtnnIOUtils.getExternalFile returns; when that is null it falls back to the
     * app-private databases directory and creates an empty file there if absent. Returns null if
     * creation reports false or throws, which the constructor turns into an exception.
     */
    private File resolveDbFile(String dbName) {
        File dbFile = FtnnIOUtils.getExternalFile(dbName);
        if (dbFile == null) {
            File path = PayEnvironment.getContext().getDir("databases", Context.MODE_PRIVATE);
            dbFile = new File(path.getAbsoluteFile() + File.separator + dbName);
            if (!dbFile.exists()) {
                try {
                    boolean created = dbFile.createNewFile();
                    if (!created) {
                        dbFile = null;
                    }
                } catch (IOException e) {
                    dbFile = null;
                    FtnnLog.v("OrderTransactionImpl", e.getMessage());
                }
            }
        }
        if (dbFile != null) {
            FtnnLog.v("OrderTransactionImpl", dbFile.getAbsolutePath());
        }
        return dbFile;
    }

    /**
     * Requires both a successful prepareTable at construction and a handle that is open now.
     */
    private boolean isDatabaseReady(SQLiteDatabase db) {
        return ready && db != null && db.isOpen();
    }

    /**
     * Appends the caller's condition and the ptime ordering to SELECT *, binds values to its
     * placeholders, and maps each row by column name into a HistoryOrder. Returns null when the
     * database is not ready or the cursor is null, and an empty array when no row matches.
     */
    private HistoryOrder[] queryOrders(String condition, String[] values) {
        HistoryOrder[] result = null;
        SQLiteDatabase db = openReadDatabase();
        if (isDatabaseReady(db)) {
            String sql = selectSql + " " + condition + " " + orderByPtimeSql;
            Cursor cursor = db.rawQuery(sql, values);
            if (cursor != null) {
                // Sized from getCount, so the array holds exactly one slot per returned row and
                // the loop fills it in cursor order.
                HistoryOrder[] orders = new HistoryOrder[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    String uid = cursor.getString(cursor.getColumnIndex("uid"));
                    String uname = cursor.getString(cursor.getColumnIndex("uname"));
                    String gname = cursor.getString(cursor.getColumnIndex("gname"));
                    String gunion = cursor.getString(cursor.getColumnIndex("gunion"));
                    String server = cursor.getString(cursor.getColumnIndex("server"));
                    String ctype = cursor.getString(cursor.getColumnIndex("ctype"));
                    String mark = cursor.getString(cursor.getColumnIndex("mark"));
                    String pmoney = cursor.getString(cursor.getColumnIndex("pmoney"));
                    String subject = cursor.getString(cursor.getColumnIndex("subject"));
                    String ptime = cursor.getString(cursor.getColumnIndex("ptime"));
                    String porder = cursor.getString(cursor.getColumnIndex("porder"));
                    int state = cursor.getInt(cursor.getColumnIndex("state"));
                    orders[i++] = new HistoryOrder(uid, uname, gname, gunion, server, ctype,
                            mark, pmoney, subject, ptime, porder, state);
                }
                cursor.close();
                result = orders;
            }
            db.close();
        }
        return result;
    }

    // Creates the order table if missing, otherwise drops expired orders
    private boolean prepareTable() {
        // Records only that a writable handle opened; it stays true even when no expired rows were
        // removed.
        boolean result = false;
        SQLiteDatabase db = openWriteDatabase();
        if (db != null && db.isOpen()) {
            result = true;

            // sqlite_master has one entry per table, so a count above zero means the order table
            // already exists.
            String sql = "SELECT DISTINCT tbl_name from sqlite_master WHERE tbl_name = " + "'"
                    + PayOrderColumns.orderTableName + "'";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                int count = cursor.getCount();
                if (count > 0) {
                    long current = System.currentTimeMillis();
                    // The cutoff is now minus the lifetime: with a 24 hour lifetime (86,400,000
                    // ms) and now at 1,000,000,000 ms, the cutoff is 913,600,000, and rows whose
                    // ptime is below it are deleted.
                    String expire = String.valueOf(current - expireMillis);
                    int rmCount = db.delete(PayOrderColumns.orderTableName,
                            "ptime<?", new String[]{expire});
                    FtnnLog.v("OrderTransactionImpl", "Remove" + rmCount + " expired order");
                } else {
                    db.execSQL(createTableSql);
                }
                cursor.close();
            } else {
                db.execSQL(createTableSql);
            }
            db.close();
        }
        FtnnLog.v("OrderTransactionImpl", "m4399SDK.db is ready?: " + (result));
        return result;
    }

    /**
     * Opens a fresh handle on each call; callers own it and must close it, which every caller here
     * does after its statement.
     */
    private SQLiteDatabase openReadDatabase() {
        readLock.lock();
        try {
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Same as openReadDatabase but under the exclusive write lock, so it waits while another
     * thread is inside either open method.
     */
    private SQLiteDatabase openWriteDatabase() {
        writeLock.lock();
        try {
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Removes the row whose porder matches; an unknown porder deletes nothing. A SQLException is
     * printed, and because setTransactionSuccessful is then skipped, endTransaction rolls the
     * change back.
     */
    public void deleteOrder(String porder) {
        SQLiteDatabase db = openWriteDatabase();
        if (isDatabaseReady(db)) {
            db.beginTransaction();
            try {
                FtnnLog.v("OrderTransactionImpl", "Delete an order: " + porder);
                db.delete(PayOrderColumns.orderTableName,
                        "porder=?", new String[]{porder});
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * order.toArray must yield the twelve values in the table's column order for insertSql's
     * placeholders to line up.
     */
    public void insertOrder(HistoryOrder order) {
        SQLiteDatabase db = openWriteDatabase();
        if (isDatabaseReady(db)) {
            db.beginTransaction();
            try {
                db.execSQL(insertSql, order.toArray());
                FtnnLog.d("OrderTransactionImpl", "Add a new order: " + order);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Changes only the state column of the matching row; when nothing matches, the table is left
     * unchanged and no error is raised.
     */
    public void updateOrderState(String porder, int state) {
        SQLiteDatabase db = openWriteDatabase();
        if (isDatabaseReady(db)) {
            ContentValues cv = new ContentValues();
            cv.put("state", state);
            db.beginTransaction();
            try {
                db.update(PayOrderColumns.orderTableName,
                        cv, "porder=?", new String[]{porder});
                FtnnLog.v("OrderTransactionImpl", "Update order: " + porder + ", " + state);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Yields "uid=? " with a single placeholder, so callers must bind exactly one value.
     */
    private final String uidCondition() {
        return new StringBuilder().append("uid=")
                .append("?").append(" ").toString();
    }

    public HistoryOrder[] queryUserOrders() {
        // the uid is bound as an argument instead of being spliced into the SQL
        String uid = Order.getInstance().getUid();
        return queryOrders("WHERE " + uidCondition(), new String[]{String.valueOf(uid)});
    }
}
