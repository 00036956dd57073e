/*
 * Shares one OrderDatabase on the file m4399SDK.db across the process, created lazily by
 * getInstance. Every method, getInstance included, synchronizes on the same static lock, so
 * database work runs one call at a time across threads. If the OrderDatabase constructor throws,
 * instance stays null and the next getInstance tries again.
 */
package cn.m4399.recharge.order.cache;

import cn.m4399.recharge.model.HistoryOrder;

public class OrderTransactionManager {

    private static final Object lock = new Object();
    private static OrderTransactionManager instance;

    private final OrderDatabase database;

    private OrderTransactionManager() {
        database = new OrderDatabase("m4399SDK.db");
    }

    public static OrderTransactionManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new OrderTransactionManager();
            }
            return instance;
        }
    }

    public void deleteOrder(String porder) {
        synchronized (lock) {
            database.deleteOrder(porder);
        }
    }

    public void insertOrder(HistoryOrder order) {
        synchronized (lock) {
            database.insertOrder(order);
        }
    }

    public void updateOrderState(String porder, int state) {
        synchronized (lock) {
            database.updateOrderState(porder, state);
        }
    }

    public HistoryOrder[] queryUserOrders() {
        synchronized (lock) {
            return database.queryUserOrders();
        }
    }
}
