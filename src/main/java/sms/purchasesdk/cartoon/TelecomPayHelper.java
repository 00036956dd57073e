/*
 * Matches the current purchase against paycode entries parsed from an XML resource.
 * loadTelecomConfig parses that XML into the shared Global.sdkHelper; findTeleInfo derives the
 * price from the product info and picks the first entry whose money attribute equals it in cents,
 * and getTeleContent and getTelePort return that entry's payCode and time fields, or null if none
 * matches. Within this class only checkPaycode calls loadTelecomConfig, so the other lookups read
 * whatever Global.sdkHelper holds from the last load.
 */
package sms.purchasesdk.cartoon;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import sms.purchasesdk.cartoon.iap.IapInfoLoader;
import sms.purchasesdk.cartoon.order.ItemHolder;
import sms.purchasesdk.cartoon.order.OrderDetail;
import sms.purchasesdk.cartoon.resource.ResourceLoader;
import sms.purchasesdk.cartoon.ui.TextStyle;
import sms.purchasesdk.cartoon.util.CarrierUtil;
import sms.purchasesdk.cartoon.util.Global;

/**
 * 解析iap_tel.xml
 */
public class TelecomPayHelper {

    public static String TAG = "TelecomPay";
    private static String productNodeTag = "TelPaycode";

    /**
     * Returns 0 unless the network type is 100003 and no entry matches, in which case it returns
     * 2000; the XML is reloaded on every such call.
     */
    public static int checkPaycode() {
        Log.d(TAG, "Enter isValidPaycode");
        int result = 0;
        if (CarrierUtil.getNetworkType() == 100003) {
            Log.d(TAG, "type == NetworkUtil.CHINATELECOM");
            loadTelecomConfig();
            OrderDetail teleInfo = findTeleInfo();
            if (teleInfo == null) {
                Log.d(TAG, "payCode == null");
                result = 2000;
            }
        }
        return result;
    }

    public static String getTeleContent() {
        Log.d(TAG, "Enter getTeleContent");
        String TelPayCode = null;
        OrderDetail teleInfo = findTeleInfo();
        if (teleInfo != null) {
            TelPayCode = teleInfo.payCode;
        }
        return TelPayCode;
    }

    /**
     * Takes the value of the product-map entry keyed "支付金额:" for the current fee id and strips
     * "元", so "2元" becomes "2"; without the corp XML the price is "0.1".
     */
    public static String findPrice() {
        Log.d(TAG, "Enter findPrice");
        String mvalue;
        String html = ResourceLoader.loadCorpXml();
        if (html != null) {
            TextStyle text = (TextStyle) IapInfoLoader.getProductInfo(Global.getFeeId(), html).getProductMap()
                    .get("支付金额:");
            mvalue = text.mValue;
            Log.d(TAG, "price:" + mvalue);
            mvalue = mvalue.replace("元", "");
        } else {
            mvalue = "0.1";
        }
        Log.d(TAG, "findPrice mValue:" + mvalue);
        return mvalue;
    }

    /**
     * Price and each entry's money are compared as integer cents, truncating value times 100; a
     * price of "2" gives 200 and matches an entry with money "2.00", and the loop stops at the
     * first match.
     */
    public static OrderDetail findTeleInfo() {
        Log.d(TAG, "Enter findTeleInfo");
        String priceString = findPrice();
        float tempPrice = Float.parseFloat(priceString);
        int price = (int) (tempPrice * 100);
        Log.d(TAG, "price:" + price);
        OrderDetail teleInfo = null;
        for (int i = 0; i < Global.sdkHelper.entries.size(); i++) {
            OrderDetail oD = Global.sdkHelper.entries.get(i);
            String amountString = oD.channelId;
            // Float.parseFloat throws NumberFormatException for a non-numeric money value,
            // including the empty string that getAttribute returns when the attribute is absent.
            float tempMoney = Float.parseFloat(amountString);
            int amount = (int) (tempMoney * 100);
            if (amount == price) {
                teleInfo = oD;
                Log.d(TAG, "Finded TeleInfo");
                break;
            }
        }
        return teleInfo;
    }

    /**
     * Each TelPaycode element anywhere under the root becomes one OrderDetail, with payCodeName
     * stored in programId, money in channelId, TelContent in payCode and TelPort in time, in
     * document order.
     */
    private static ItemHolder parseIapTelXml(String iapXML)
            throws ParserConfigurationException, SAXException, IOException {
        Log.d(TAG, "Enter parseIAPTelXml");
        InputStream sbs = new ByteArrayInputStream(iapXML.getBytes());
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document d = db.parse(sbs);
        Element root = d.getDocumentElement();

        ItemHolder itemHolder = new ItemHolder();
        NodeList productsNode = root.getElementsByTagName(productNodeTag);
        Log.d(TAG, "productsNode.getLength():" + productsNode.getLength());
        for (int i = 0; i < productsNode.getLength(); i++) {
            Node productNode = productsNode.item(i);
            Element productElement = (Element) productNode;
            String programId = productElement.getAttribute("payCodeName");
            String channelId = productElement.getAttribute("money");
            String payCode = productElement.getAttribute("TelContent");
            String time = productElement.getAttribute("TelPort");
            // The list is created only when at least one element is found, so zero elements leave
            // entries at ItemHolder's default.
            if (itemHolder.entries == null) {
                itemHolder.entries = new ArrayList<OrderDetail>();
            }
            OrderDetail entry = new OrderDetail();
            entry.programId = programId;
            entry.channelId = channelId;
            entry.payCode = payCode;
            entry.time = time;
            itemHolder.entries.add(entry);
        }
        Log.d(TAG, "Exit parseIAPTelXml");
        return itemHolder;
    }

    /**
     * Replaces sdkHelper with a fresh ItemHolder first, so a missing file or a parse error, which
     * is only logged, leaves an empty table instead of the previous one.
     */
    public static void loadTelecomConfig() {
        Log.d(TAG, "Sim card is CHINATELECOM");
        Global.sdkHelper = new ItemHolder();
        String xmlInfo = ResourceLoader.loadTelXml();
        if (xmlInfo != null) {
            Log.d(TAG, "iap_tel.xml is exist");
            try {
                Global.sdkHelper = parseIapTelXml(xmlInfo);
            } catch (ParserConfigurationException pe) {
                Log.d(TAG, "ParserConfigurationException = " + pe.getMessage());
            } catch (SAXException se) {
                Log.d(TAG, "SAXException = " + se.getMessage());
            } catch (IOException ioe) {
                Log.d(TAG, "IOException = " + ioe.getMessage());
            }
        } else {
            Log.d(TAG, "iap_tel.xml is not exist");
        }
    }

    /**
     * Returns the matched entry's time field, which holds the TelPort attribute.
     */
    public static String getTelePort() {
        Log.d(TAG, "Enter getTelePort");
        String port = null;
        OrderDetail teleInfo = findTeleInfo();
        if (teleInfo != null) {
            port = teleInfo.time;
        }
        return port;
    }
}
