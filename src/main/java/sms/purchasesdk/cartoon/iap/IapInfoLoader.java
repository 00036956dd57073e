/*
 * Builds the order details for a purchase from iap.xml text as an OrderSession of labelled
 * TextStyle rows, keyed both in a message list and a view map. loadPurchaseInfo is the entry
 * point. In test mode it uses fixed rows from buildDefaultInfo. Otherwise it loads the XML, hashes
 * the text from <ProgramId> up to <Mark>, has parseIapXml check that hash against the Mark
 * element, then builds rows from the ProductInfo entry whose paycode equals the fee id. Failures
 * return false or null and leave a code in PurchaseCode's shared status. Parsing also writes the
 * phone number and device code into Global.
 */
package sms.purchasesdk.cartoon.iap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import sms.purchasesdk.cartoon.PurchaseCode;
import sms.purchasesdk.cartoon.order.OrderInfo;
import sms.purchasesdk.cartoon.order.OrderSession;
import sms.purchasesdk.cartoon.resource.ResourceLoader;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;
import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.ui.TextStyle;

public class IapInfoLoader {
    /**
     * Log tag passed to every PurchaseLogger call in this class.
     */
    private static final String TAG = IapInfoLoader.class.getSimpleName();

    public IapInfoLoader() {
    }

    /**
     * Reads iap.xml, stores the phone number and channel it contains and checks
     * the Mark entry against the given MD5. Returns 1202 on a match, 1204 on a
     * mismatch and 1200 when the XML could not be read.
     */
    private static int parseIapXml(String iapXml, String expectedMd5) {
        // Stays 1200 when the pull parser or the stream throws, because the status is only
        // reassigned after the whole document has been walked.
        int statusCode = 1200;
        List<Map<String, String>> fileInfoList = new ArrayList<Map<String, String>>();
        String md5data = null;
        try {
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            ByteArrayInputStream iapxmlInputStream = new ByteArrayInputStream(iapXml.getBytes());
            xpp.setInput(iapxmlInputStream, "utf-8");
            // Walks every parser event up to END_DOCUMENT; only START_TAG events are acted on, and
            // every other event type falls through to the default case.
            for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = xpp.getName();
                        if ("File".equals(nodeName)) {
                            // File attributes are read by position (0, 1, 2), not by name, so
                            // their order in the XML decides which becomes name, size and value.
                            String aname = xpp.getAttributeValue(0);
                            PurchaseLogger.logDebug(TAG, "aname = " + IdentifyApp.decryptPapaya(aname));
                            String asize = xpp.getAttributeValue(1);
                            PurchaseLogger.logDebug(TAG, "asize = " + IdentifyApp.decryptPapaya(asize));
                            String avalue = xpp.getAttributeValue(2);
                            PurchaseLogger.logDebug(TAG, "avalue = " + IdentifyApp.decryptPapaya(avalue));
                            Map<String, String> fileInfo = new HashMap<String, String>();
                            fileInfo.put("name", aname);
                            fileInfo.put("size", asize);
                            fileInfo.put("value", avalue);
                            fileInfoList.add(fileInfo);
                            break;
                        }
                        if ("ProgramId".equals(nodeName)) {
                            // nextText returns the element's text and moves the parser to its end
                            // tag, so the loop resumes after this element.
                            String aProgramId = xpp.nextText();
                            PurchaseLogger.logDebug(TAG, "aProgramId = " + aProgramId);
                            break;
                        }
                        if ("Provider".equals(nodeName)) {
                            String aProvider = xpp.nextText();
                            PurchaseLogger.logDebug(TAG, "aProvider = " + aProvider);
                            break;
                        }
                        if ("Tel".equals(nodeName)) {
                            String Tel = xpp.nextText();
                            PurchaseLogger.logDebug(TAG, "atel = " + Tel);
                            // The decoded number is stored in Global as soon as the tag is read,
                            // so it is kept even when the Mark check below fails.
                            Global.setPhoneNumber(IdentifyApp.decryptPapaya(Tel));
                            PurchaseLogger.logDebug(TAG, "atel = " + IdentifyApp.decryptPapaya(Tel));
                            break;
                        }
                        if ("Mark".equals(nodeName)) {
                            // If several Mark elements appear, the last one read is the one
                            // compared.
                            md5data = xpp.nextText();
                            PurchaseLogger.logDebug(TAG, "aMark = " + md5data);
                            break;
                        }
					/*通道号的获取*/
                        if ("channel".equals(nodeName)) {
                            String achannel = xpp.nextText();
                            PurchaseLogger.logDebug(TAG, "achannel = " + achannel);
                            // Unlike Tel, the channel text is stored in Global as read, without
                            // passing through decryptPapaya.
                            Global.setDeviceCode(achannel);
                        }

                        // Start tags with any other name are skipped.
                        break;
                    default:
                        break;
                }
            }

            // Exact, case-sensitive comparison of the Mark text with the hash computed by the
            // caller; 1204 on any difference, 1202 on a match.
            if (!md5data.equals(expectedMd5)) {
                PurchaseLogger.logError(TAG, "md5data error: ");
                statusCode = 1204;
            } else {
                statusCode = 1202;
            }
        } catch (XmlPullParserException e) {
            PurchaseLogger.logErrorWithException(TAG, "failed to read iap.xml excepiton. ", e);
        } catch (IOException e) {
            PurchaseLogger.logErrorWithException(TAG, "failed to read iap.xml. io excetion ", e);
        }
        return statusCode;
    }

    public static Boolean loadPurchaseInfo(OrderInfo orderInfo) {
        // Starts at 1001; each path that returns false overwrites it first, while the success
        // paths leave it unchanged.
        PurchaseCode.setStatusCode(1001);
        String feeId = Global.getFeeId();
        // The fee id read at this point becomes the session key; it is read again from Global
        // before the product lookup.
        orderInfo.setSessionKey(feeId);
        boolean initialized = Global.isInitialized();
        orderInfo.setVisible(initialized);
        // Test mode never reads iap.xml; the session comes entirely from Global values.
        if (Global.isTestMode().booleanValue()) {
            OrderSession defaultSession = buildDefaultInfo();
            orderInfo.setSession(defaultSession);
            return true;
        } else {
            ResourceLoader resourceLoader = new ResourceLoader();
            String iapXml = ResourceLoader.loadCorpXml();
            if (iapXml == null) {
                PurchaseLogger.logDebug(TAG, "read iap.xml false ");
                PurchaseCode.setStatusCode(1103);
                return false;
            } else {
                String signContent = null;
                if (!Global.isTestMode().booleanValue()) {
                    signContent = extractSignContent(iapXml);
                    if (signContent == null) {
                        PurchaseCode.setStatusCode(1103);
                        return false;
                    }
                    // Content made only of whitespace is rejected with the same 1103 as missing
                    // content.
                    String tempData = signContent.trim();
                    int tempSize = tempData.length();
                    if (tempSize <= 0) {
                        PurchaseCode.setStatusCode(1103);
                        return false;
                    }
                }

                if (!Global.isTestMode().booleanValue()) {
                    PurchaseLogger.logError(TAG, "md5data signContent MD5 is: " + IdentifyApp.md5(signContent.getBytes()));

                    // Hashes the signed content's bytes in the platform default charset; the log
                    // line above computes the same hash.
                    String fileMD5 = IdentifyApp.md5(signContent.getBytes());
                    int parseResult = parseIapXml(iapXml, fileMD5);
                    // Any result other than 1202, that is 1200 for an unreadable file or 1204 for
                    // a hash mismatch, becomes the status code.
                    if (1202 != parseResult) {
                        PurchaseLogger.logDebug(TAG, "MD5 error: ");
                        PurchaseCode.setStatusCode(parseResult);
                        return false;
                    }
                }

                feeId = Global.getFeeId();
                OrderSession session = getProductInfo(feeId, iapXml);
                PurchaseLogger.logError(TAG, "info is: " + session);
                if (session == null) {
                    // When no ProductInfo matches, parseProductInfo has already set 1210; this
                    // line replaces it with 1209, so callers see 1209 for both no match and a
                    // parse failure.
                    PurchaseCode.setStatusCode(1209);
                    return false;
                } else {
                    orderInfo.setSession(session);
                    return true;
                }
            }
        }
    }

    /**
     * Returns the text from the start of "<ProgramId>" up to, but not including, "<Mark>", or null
     * when no ProgramId tag exists. For "<ProgramId>7</ProgramId><Mark>x</Mark>" it returns
     * "<ProgramId>7</ProgramId>", tags included, and that exact text is what gets hashed.
     */
    public static String extractSignContent(String xml) {
        String signContent = null;

        int pos = xml.indexOf("<ProgramId>");
        int posEnd = xml.indexOf("<Mark>");

        // Only the ProgramId position is checked before cutting; the substring assumes "<Mark>"
        // appears after it.
        if (pos >= 0) {
            signContent = xml.substring(pos, posEnd);
            PurchaseLogger.logDebug(TAG, "md5data signContent is: " + signContent);
            int len = signContent.length();

            PurchaseLogger.logDebug(TAG, "md5data signContentlength  is: " + len);

            // The trimmed and space-free results are not kept; the content is returned unchanged.
            signContent.trim();
            signContent.replace(" ", "");
        }

        return signContent;
    }

    public static OrderSession getProductInfo(String feeId, String iapxml) {
        List<ResourceLoader> loaders = new ArrayList<ResourceLoader>();
        ResourceLoader loader = new ResourceLoader();
        loaders.add(loader);
        OrderSession info = null;

        // The three checked parse exceptions are logged and swallowed, so a malformed document
        // yields null just as an unmatched fee id does.
        try {
            info = parseProductInfo(feeId, iapxml);
        } catch (ParserConfigurationException e) {
            PurchaseLogger.logError(TAG, "info is error 1 ");
            e.printStackTrace();
        } catch (SAXException e) {
            PurchaseLogger.logError(TAG, "info is error 2 ");
            e.printStackTrace();
        } catch (IOException e) {
            PurchaseLogger.logError(TAG, "info is error 3 ");
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Takes the index-th element with this tag name anywhere under root, decodes its first text
     * child and wraps it in a TextStyle. Only Provider and AppName get an id, label and value; for
     * any other name the TextStyle comes back with those fields unset.
     */
    private static TextStyle getElementItem(Element root, String name, int index) {
        NodeList nodes = root.getElementsByTagName(name);
        Element item = (Element) nodes.item(index);
        String value = null;
        if (item.getFirstChild() != null) {
            value = item.getFirstChild().getNodeValue();
        }
        value = IdentifyApp.decryptPapaya(value);

        TextStyle info = new TextStyle();

        if (name.equals("Provider")) {
            info.mID = "provider";
            info.mKey = "提供商:";
            info.mValue = value;

        } else if (name.equals("AppName")) {
            info.mID = "appname";
            info.mKey = "应用名称:";
            info.mValue = value;

        }

        return info;
    }

    /**
     * Appends the amount-to-pay row, whose value is Global.getMode() times total followed by "元";
     * for example a mode of 1 and a total of 2.5 gives "2.5元". The colour is opaque orange in ARGB
     * form, and the label serves as both message entry and view key.
     */
    private static void addTotalPrice(OrderSession info, float total) {

        TextStyle priceInfo = new TextStyle();
        priceInfo.mID = "totalprice";
        priceInfo.mKey = "支付金额:";
        priceInfo.mValue = Global.getMode() * total + "元";
        priceInfo.mColor = 0xFFFF6600;
        info.addMessage(priceInfo.mKey);
        info.putView(priceInfo.mKey, priceInfo);
    }

    /**
     * Builds a fixed session for test mode: app name and provider both show Global.getAppId(), the
     * price is a constant 0.1 scaled by the mode, and the customer service row shows the service
     * phone. The first two labels end in a full-width colon, so their keys differ from the
     * ASCII-colon keys used elsewhere.
     */
    private static OrderSession buildDefaultInfo() {
        OrderSession info = new OrderSession();
        String contactNumber = Global.getServicePhone();
        info.setContent(contactNumber);

        TextStyle appinfo = new TextStyle();
        appinfo.mID = "appname";
        appinfo.mKey = "应用名称：";
        appinfo.mValue = "" + Global.getAppId();
        appinfo.mColor = 0xFF000000;
        info.addMessage(appinfo.mKey);
        info.putView(appinfo.mKey, appinfo);

        TextStyle providerinfo = new TextStyle();
        providerinfo.mID = "provider";
        providerinfo.mKey = "提供商：";
        providerinfo.mValue = "" + Global.getAppId();
        providerinfo.mColor = 0xFF000000;
        info.addMessage(providerinfo.mKey);
        info.putView(providerinfo.mKey, providerinfo);

        TextStyle priceinfo = new TextStyle();
        priceinfo.mID = "totalprice";
        priceinfo.mKey = "支付金额:";
        // With a mode of 1 this yields "0.1元"; unlike addCustomService, the service row below is
        // added even when the phone number is empty.
        priceinfo.mValue = Global.getMode() * 0.1d + "元";
        priceinfo.mColor = 0xFFFF6600;
        info.addMessage(priceinfo.mKey);
        info.putView(priceinfo.mKey, priceinfo);

        TextStyle csinfo = new TextStyle();
        csinfo.mID = "customservice";
        csinfo.mKey = "客服电话:";
        csinfo.mValue = Global.getServicePhone();
        csinfo.mColor = 0xFF000000;
        info.addMessage(csinfo.mKey);
        info.putView(csinfo.mKey, csinfo);
        return info;
    }

    /**
     * Builds the order session from the ProductInfo entry whose pay code matches
     * the given fee id.
     *
     * @param feeId  the pay code to look up
     * @param iapxml the iap.xml content
     * @return the session, or null when no entry matches
     */
    private static OrderSession parseProductInfo(String feeId, String iapxml)
            throws ParserConfigurationException, SAXException, IOException {
        String paycode = null;
        PurchaseLogger.logError(TAG, "enter parseProductInfo");
        float totalprice = 0f;
        OrderSession var2 = new OrderSession();
        ByteArrayInputStream resourceInputStream = new ByteArrayInputStream(iapxml.getBytes());
        Document dom;
        DocumentBuilderFactory factory = null;
        factory = DocumentBuilderFactory.newInstance();

        DocumentBuilder db = null;

        db = factory.newDocumentBuilder();
        dom = db.parse(resourceInputStream);

        Element root = dom.getDocumentElement();
        // AppName and Provider come from their first occurrence anywhere in the document and are
        // keyed by their ids "appname" and "provider", not by label text.
        TextStyle appinfo = getElementItem(root, "AppName", 0);
        var2.putView("appname", appinfo);
        var2.addMessage("appname");

        TextStyle providerinfo = getElementItem(root, "Provider", 0);
        var2.putView("provider", providerinfo);
        var2.addMessage("provider");

        String contactNumber = Global.getServicePhone();

        var2.setContent(contactNumber);
        NodeList nodes = root.getElementsByTagName("ProductInfo");
        for (int i = 0; i < nodes.getLength(); i++) {
            PurchaseLogger.logError(TAG, "for is run");
            // The paycode at index i is counted across the whole document, not inside the i-th
            // ProductInfo, so the pairing holds only when each ProductInfo has exactly one
            // paycode, in document order.
            Element paycodeElement = (Element) root.getElementsByTagName("paycode").item(i);
            if (paycodeElement.getFirstChild() != null) {
                paycode = paycodeElement.getFirstChild().getNodeValue();
            } else {
                paycode = null;
            }
            paycode = IdentifyApp.decryptPapaya(paycode);
            PurchaseLogger.logError(TAG, "paycode =" + paycode);
            PurchaseLogger.logError(TAG, "apaycode =" + feeId);
            // The first ProductInfo whose decoded paycode equals the fee id wins; later entries
            // are never examined.
            if (paycode.equals(feeId)) {
                PurchaseLogger.logError(TAG, "apaycode is ==");
                Element item = (Element) root.getElementsByTagName("ProductInfo").item(i);
                NodeList infos = item.getElementsByTagName("Item");
                PurchaseLogger.logDebug(TAG, "nodes.getLength() = " + infos.getLength());
                // Every Item of the matched entry is decoded from its id, name and value
                // attributes; the label is the decoded name plus ":".
                for (int j = 0; j < infos.getLength(); j++) {
                    item = (Element) infos.item(j);
                    String id = item.getAttribute("id");
                    String name = item.getAttribute("name");
                    String value = item.getAttribute("value");
                    PurchaseLogger.logDebug(TAG, "id = " + id);
                    PurchaseLogger.logDebug(TAG, "name = " + name);
                    PurchaseLogger.logDebug(TAG, "value = " + value);
                    TextStyle info = new TextStyle();
                    info.mID = IdentifyApp.decryptPapaya(id);
                    info.mKey = IdentifyApp.decryptPapaya(name) + ":";
                    info.mValue = IdentifyApp.decryptPapaya(value);
                    PurchaseLogger.logDebug(TAG, "info.mID = " + info.mID);
                    PurchaseLogger.logDebug(TAG, "info.mKey = " + info.mKey);
                    PurchaseLogger.logDebug(TAG, "info.mValue = " + info.mValue);
                    // Prices are given in fen and shown in yuan: "250分" has the suffix removed,
                    // parses to 250 and becomes "2.5元" with totalprice 2.5. Text that is not an
                    // integer raises NumberFormatException, which getProductInfo does not catch.
                    if (info.mID.equals("itemprice")) {
                        // price is given in fen; shown and counted in yuan
                        String price = info.mValue.replace("分", "");
                        Integer temp = new Integer(price);
                        info.mValue = temp.floatValue() / 100f + "元";
                        // With several itemprice items, the last one sets the total passed to
                        // addTotalPrice.
                        totalprice = temp.floatValue() / 100f;
                        PurchaseLogger.logDebug(TAG, "Price = " + info.mValue);
                    }
                    if (info.mID.equals("totalprice")) {
                        info.mColor = 0xFFFF6600;
                    } else {
                        info.mColor = 0xFF000000;
                    }

                    // Only an item whose decoded name is exactly "totalprice" is added to the
                    // session; all other items are built and logged but not kept.
                    if (IdentifyApp.decryptPapaya(name).equals("totalprice")) {
                        var2.addMessage(info.mKey);
                        var2.putView(info.mKey, info);
                    }

                }

                // Rows appear in the order they were added: app name, provider, any totalprice
                // item, the computed total, then customer service.
                addTotalPrice(var2, totalprice);
                addCustomService(var2);
                return var2;
            }

        }
        // Reached only when no ProductInfo matched the fee id, including when the document has
        // none.
        PurchaseCode.setStatusCode(1210);
        return null;
    }

    /**
     * Adds the customer service row only when Global.getServicePhone() is non-null and not blank;
     * otherwise the session has no such row.
     */
    private static void addCustomService(OrderSession info) {
        TextStyle customServiceInfo = new TextStyle();
        customServiceInfo.mID = "customservice";
        customServiceInfo.mKey = "客服电话:";
        String phoneNumber = Global.getServicePhone();
        PurchaseLogger.logDebug(TAG, "v Global.getPhonenum() is: " + phoneNumber);

        if (phoneNumber != null && phoneNumber.trim().length() > 0) {
            PurchaseLogger.logDebug(TAG, "v Global.getPhonenum() is 1: " + phoneNumber);
            customServiceInfo.mValue = "" + phoneNumber;
            customServiceInfo.mColor = 0xFF000000;
            info.addMessage(customServiceInfo.mKey);
            info.putView(customServiceInfo.mKey, customServiceInfo);
        }
    }
}
