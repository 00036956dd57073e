package sms.purchasesdk.cartoon.order;

import java.util.ArrayList;
import java.util.List;

/**
 * The File entries of iap_corp.xml.
 */
public class ItemList {
    public List<ProgramItem> items = new ArrayList<ProgramItem>();
}
