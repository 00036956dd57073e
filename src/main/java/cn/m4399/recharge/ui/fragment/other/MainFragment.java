package cn.m4399.recharge.ui.fragment.other;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.m4399.recharge.config.PayEnvironment;
import cn.m4399.recharge.config.PayIconVector;
import cn.m4399.recharge.config.PayTypeVector;
import cn.m4399.recharge.control.strategy.describer.DescriberFactory;
import cn.m4399.recharge.model.Order;
import cn.m4399.recharge.model.PayIco;
import cn.m4399.recharge.model.PayType2;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.widget.FtnnToast;

/**
 * 充值主页面：订单金额，以及允许该金额的支付方式。
 */
public class MainFragment extends BaseFragment {
    private SparseArray<PayIco> icons;

    @Override
    protected void initArgs() {
        order = Order.getInstance().copy();
        subjectFormatter = DescriberFactory.create();
        PayTypeVector.updateSelection(order.getMoney());
        icons = PayIconVector.filterIcons(order.getMoney());
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        TextView history = findView("tv_history");
        if (history != null) {
            history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 68 is the code of no pay type.
                    listener.onPageChanged(new HistoryRecordFragment(), 68, 6);
                }
            });
        }
    }

    @Override
    protected void setupViews() {
        TextView sum = findView("sum");
        sum.setText(order.getMoney() + RStringStr("m4399_rec_unit_yuan"));
        TextView subject = findView("subject");
        subject.setText(String.format(RStringStr("m4399_rec_good_subject"),
                subjectFormatter.describe(order.getMoney())));

        GridView grid = findView("gv_pay_types");
        grid.setAdapter(new IconAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onIconClicked(icons.valueAt(position));
            }
        });
    }

    /**
     * Opens the first enabled pay type of the icon. While every pay type of the icon is in its
     * maintenance window, only the notice shows.
     */
    private void onIconClicked(PayIco ico) {
        if (ico.isUnderMaintenance()) {
            FtnnToast.showToast(getActivity(), ico.notice, 2000);
            return;
        }
        for (int payTypeId : ico.payTypeIds) {
            PayType2 type = PayTypeVector.getPayType(payTypeId);
            if (type != null && type.enabled) {
                listener.onStatusChanged(payTypeId);
                return;
            }
        }
    }

    private class IconAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return icons == null ? 0 : icons.size();
        }

        @Override
        public Object getItem(int position) {
            return icons.valueAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PayIco ico = icons.valueAt(position);
            View item = LayoutInflater.from(getActivity()).inflate(
                    RLayout("m4399_rec_item_pay_type"), parent, false);
            ImageView icon = (ImageView) item.findViewById(RId("pay_type_ico"));
            PayEnvironment.getImageLoader().displayImage(ico.icoUrl, icon,
                    PayEnvironment.getDisplayOptions());
            ((TextView) item.findViewById(RId("pay_type_name"))).setText(ico.name);
            return item;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(RLayout("m4399_rec_page_main"), container, false);

        setupViews();
        return rootView;
    }
}
