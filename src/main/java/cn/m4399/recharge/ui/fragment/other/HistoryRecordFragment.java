/*
 * Shows the current user's past orders in a list, or a no-records message when there are none.
 * initArgs fetches the order array once from the shared OrderTransactionManager instance.
 * onCreateView inflates the page and runs setupViews, which picks between the list and the empty
 * message based on that array. The inner adapter reads the same array by position and builds one
 * row view per entry. A back control, when the layout has one, forwards to the activity's back
 * handling.
 */
package cn.m4399.recharge.ui.fragment.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.m4399.recharge.order.cache.OrderTransactionManager;
import cn.m4399.recharge.model.HistoryOrder;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.widget.OrderRecordRow;
import cn.m4399.recharge.utils.common.FtnnLog;

public class HistoryRecordFragment extends BaseFragment {

    private OrderTransactionManager recordManager;
    /**
     * Snapshot of the user's orders taken in initArgs; null and empty both count as having no
     * records.
     */
    private HistoryOrder[] records;
    private ListView recordList;

    @Override
    protected void initArgs() {
        recordManager = OrderTransactionManager.getInstance();
        records = recordManager.queryUserOrders();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        LinearLayout backButton = findView("ll_record_back");
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    @Override
    protected void setupViews() {
        // if no record, show msg and hide listview
        updateRecordView();
    }

    /**
     * With records, it clears any list bound earlier and attaches a fresh adapter. Without
     * records, it shows tv_no_record and sets ll_record_container to GONE, so the container takes
     * no space.
     */
    private void updateRecordView() {
        boolean hasRecord = hasRecords();
        if (hasRecord) {
            if (recordList != null) {
                // Only reached on a repeated call, since recordList stays null until the first
                // bind below.
                recordList.removeAllViewsInLayout();
            }
            recordList = findView("lv_order_list");
            recordList.setAdapter(new RecordAdapter());

        } else {
            TextView noRecord = findView("tv_no_record");
            noRecord.setVisibility(View.VISIBLE);

            LinearLayout recordContainer = findView("ll_record_container");
            recordContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the count (0 for null) before answering; an array of 3 orders logs 3 and returns true.
     */
    private boolean hasRecords() {
        FtnnLog.d("HistoryRecordFragment", records == null ? 0 : records.length);
        return records != null && records.length > 0;
    }

    /**
     * Reads records directly, so it is attached only after hasRecords has found at least one
     * entry.
     */
    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.length;
        }

        @Override
        public Object getItem(int position) {
            return records[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call builds a new OrderRecordRow instead of reusing
            // a row that scrolled off.
            OrderRecordRow recordRow = new OrderRecordRow(getActivity(),
                    records[position]);
            return recordRow;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Assigned before setupViews runs, because setupViews looks up this page's views by name.
        rootView = inflater.inflate(
                RLayout("m4399_rec_page_history_record"), container, false);

        setupViews();
        return rootView;
    }
}
