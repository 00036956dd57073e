package cn.m4399.recharge.control.strategy.describer;

import cn.m4399.recharge.model.Order;

public class SubjectDescriber implements DescriberFactory.TextProvider {

    /**
     * Simply returns the subject.
     *
     * @return The payment description.
     */
    @Override
    public String describe(String amount) {
        // The amount argument is ignored: the text is always the current order's subject.
        Order order = Order.getInstance();
        return order.getSubject();
    }
}
