/*
 * Sets up and runs an SMS payment through the UniPay SDK. initUnicomConfig parses the wo XML into
 * Global.sdkConfig, or fills it with fixed values, and builds the GameBaseBean. loadProductInfo
 * parses the secondary corp XML into Global.sdkCore. uniOrder gets the fee's price from the corp
 * XML, picks the paycode whose money equals that price in cents, builds an order id from Global's
 * fee and service ids, and passes them to UniPay with mHandler. gameBean stays null until
 * initUnicomConfig runs, so that method must come before uniOrder.
 */
package sms.purchasesdk.cartoon;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.teltavik.beans.GameBaseBean;
import com.teltavik.beans.PayValueBean;
import com.teltavik.unipay_sdk.UniPay;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import sms.purchasesdk.cartoon.order.ContentDetail;
import sms.purchasesdk.cartoon.order.ItemList;
import sms.purchasesdk.cartoon.order.OrderSession;
import sms.purchasesdk.cartoon.order.ProgramItem;
import sms.purchasesdk.cartoon.order.SdkConfig;
import sms.purchasesdk.cartoon.iap.IapInfoLoader;
import sms.purchasesdk.cartoon.resource.ResourceLoader;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;
import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.ui.TextStyle;

public class UnicomPayHelper {

	public static String TAG = "UnicomPay";

	/**
	 * Every tag name below is this prefix plus a suffix, so apIdTag is "VacApId" and payCodeTag is
	 * "VacPaycode"; changing the prefix renames every looked-up element.
	 */
	private static String vacPrefix = "Vac";

	private static String apIdTag = vacPrefix + "ApId";

	private static String cpCodeTag = vacPrefix + "CpCode";

	private static String cpIdTag = vacPrefix + "CpId";

	private static String cpNameTag = vacPrefix + "CpName";

	private static String cpPhoneTag = vacPrefix + "CpPhone";

	private static String appNameTag = vacPrefix + "AppName";

	private static String backUrlTag = vacPrefix + "BackUrl";

	private static String channelIdTag = vacPrefix + "ChannelId";

	private static String channelNameTag = vacPrefix + "ChannelName";

	private static String keyTag = vacPrefix + "Key";

	private static String payCodesTag = vacPrefix + "Paycodes";

	private static String payCodeTag = vacPrefix + "Paycode";

	/**
	 * Built in the constructor with this helper, and passed to UniPay on each order so the SDK's
	 * reply reaches it.
	 */
	private Handler mHandler;

	/**
	 * The caller's message; uniOrder stores it before either branch, and the no-paycode branch
	 * sends it with arg1 set.
	 */
	Message resultMessage;

	/**
	 * Set only by initUnicomConfig from Global.sdkConfig, and passed to every UniPay.pay call.
	 */
	GameBaseBean gameBean;

	public UnicomPayHelper() {
		mHandler = new OrderResultHandler(this);
	}

	/**
	 * Parses the XML string into an ItemList with one ProgramItem per File element, taking name,
	 * size (stored as version) and value attributes in document order.
	 */
	private ItemList parseProductInfo(String spfileXMLInfo)
			throws ParserConfigurationException, SAXException, IOException {
		PurchaseLogger.logDebug(TAG, "enter parseProductInfo");
		OrderSession orderSession = new OrderSession();
		ByteArrayInputStream bais = new ByteArrayInputStream(
				spfileXMLInfo.getBytes());
		Element element1 = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().parse(bais).getDocumentElement();
		ItemList mSpFileInfo = new ItemList();
		orderSession.setContent(Global.getServicePhone());// 设置默认的服务核验号码
		NodeList typeNodes = element1.getElementsByTagName("File");
		for (int i1 = 0; i1 < typeNodes.getLength(); i1++) {
			Log.d(TAG, "typeNodes.getLength() is" + typeNodes.getLength());
			ProgramItem program = new ProgramItem();
			Element persion2 = (Element) typeNodes.item(i1);
			program.name = persion2.getAttribute("name");
			program.version = persion2.getAttribute("size");
			program.value = persion2.getAttribute("value");
			mSpFileInfo.items.add(program);
		}
		// Requires at least one File element: with none, get(0) throws IndexOutOfBoundsException,
		// which none of loadProductInfo's catch clauses handle.
		Log.d(TAG, "parse value is" + mSpFileInfo.items.get(0).value);
		return mSpFileInfo;
	}

	/**
	 * Each Vac tag must exist and have a text child, otherwise item(0) or getFirstChild() returns
	 * null and a NullPointerException escapes the declared exceptions. Every value goes through
	 * IdentifyApp.decryptPapaya before it is stored.
	 */
	private SdkConfig parseWoXml(String spfileXMLInfo)
			throws ParserConfigurationException, SAXException, IOException {
		Log.d(TAG, "Enter parseIAPWOXml");
		ByteArrayInputStream bais = new ByteArrayInputStream(
				spfileXMLInfo.getBytes());
		Element root = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().parse(bais).getDocumentElement();
		SdkConfig woConfig = new SdkConfig();
		String value = IdentifyApp.decryptPapaya(root.getElementsByTagName(
				apIdTag).item(0).getFirstChild().getNodeValue());
		woConfig.appId = value;
		Log.d(TAG, "apId:" + woConfig.appId);
		value = IdentifyApp.decryptPapaya(root
				.getElementsByTagName(cpCodeTag).item(0).getFirstChild()
				.getNodeValue());
		woConfig.cpCode = value;
		Log.d(TAG, "cpCode:" + woConfig.cpCode);
		value = IdentifyApp.decryptPapaya(root.getElementsByTagName(cpIdTag)
				.item(0).getFirstChild().getNodeValue());

		woConfig.cpId = value;
		Log.d(TAG, "cpId:" + woConfig.cpId);
		value = IdentifyApp.decryptPapaya(root.getElementsByTagName(
				cpNameTag).item(0).getFirstChild().getNodeValue());
		woConfig.cpName = value;
		Log.d(TAG, "cpName:" + woConfig.cpName);
		value = IdentifyApp.decryptPapaya(root.getElementsByTagName(
				cpPhoneTag).item(0).getFirstChild().getNodeValue());
		woConfig.cpPhone = value;
		Log.d(TAG, "cpPhone:" + woConfig.cpPhone);
		value = IdentifyApp.decryptPapaya(root.getElementsByTagName(
				appNameTag).item(0).getFirstChild().getNodeValue());
		woConfig.appName = value;
		Log.d(TAG, "appName:" + woConfig.appName);
		value = IdentifyApp.decryptPapaya(root.getElementsByTagName(
				backUrlTag).item(0).getFirstChild().getNodeValue());
		woConfig.backUrl = value;
		Log.d(TAG, "backUrl:" + woConfig.backUrl);
		value = IdentifyApp.decryptPapaya(root.getElementsByTagName(
				channelIdTag).item(0).getFirstChild().getNodeValue());
		woConfig.channelId = value;
		Log.d(TAG, "channelId:" + woConfig.channelId);
		value = IdentifyApp.decryptPapaya(root.getElementsByTagName(
				channelNameTag).item(0).getFirstChild().getNodeValue());
		woConfig.channelName = value;
		Log.d(TAG, "channelName:" + woConfig.channelName);
		value = IdentifyApp.decryptPapaya(root.getElementsByTagName(keyTag)
				.item(0).getFirstChild().getNodeValue());
		woConfig.key = value;
		Log.d(TAG, "key:" + woConfig.key);
		// Paycode entries reuse ContentDetail fields: title holds customCode, productId holds
		// payCodeName, sourceUrl holds money and description holds vacMode.
		NodeList payCodeNode = root.getElementsByTagName(payCodeTag);
		for (int i1 = 0; i1 < payCodeNode.getLength(); i1++) {
			Element persion1 = (Element) payCodeNode.item(i1);
			String payCode = IdentifyApp.decryptPapaya(persion1
					.getAttribute("customCode"));
			String payCodeName = IdentifyApp.decryptPapaya(persion1
					.getAttribute("payCodeName"));
			String money = IdentifyApp.decryptPapaya(persion1
					.getAttribute("money"));
			String type = IdentifyApp.decryptPapaya(persion1
					.getAttribute("vacMode"));
			Log.d(TAG, "customCode:" + payCode);
			Log.d(TAG, "payCodeName:" + payCodeName);
			Log.d(TAG, "money:" + money);
			Log.d(TAG, "vacMode:" + type);
			// The list is created only when the first Paycode element is found, so a document with
			// no Paycode elements leaves payCodes null.
			if (woConfig.payCodes == null) {
				woConfig.payCodes = new ArrayList<ContentDetail>();
			}
			ContentDetail detail = new ContentDetail();
			detail.title = payCode;
			detail.productId = payCodeName;
			detail.sourceUrl = money;
			detail.description = type;
			woConfig.payCodes.add(detail);
		}
		Log.d(TAG, "Exit parseIAPWOXml");
		return woConfig;
	}

	/**
	 * Fills the given config in place with fixed values and a single paycode whose money is "1";
	 * channelName and key are left unset.
	 */
	private void initTestProductWoData(SdkConfig woConfig) {
		Log.d(TAG, "Enter initTestProductWoData");
		woConfig.appId = "YOUR_AP_ID";
		woConfig.cpCode = "YOUR_CP_CODE";
		woConfig.cpId = "YOUR_CP_ID";
		woConfig.cpName = "示例公司";
		woConfig.cpPhone = "4000000000";
		woConfig.appName = "示例应用";
		woConfig.channelId = "YOUR_CHANNEL_ID";
		woConfig.backUrl = "http://203.0.113.20:9091/capability/unicom";
		woConfig.payCodes = new ArrayList<ContentDetail>();
		ContentDetail detail = new ContentDetail();
		detail.title = "YOUR_PAY_CODE";
		detail.sourceUrl = "1";
		detail.productId = "计费点10";
		detail.description = "single";
		woConfig.payCodes.add(detail);
	}

	/**
	 * Maps Global.lockCode to an error code: 0 gives 1110, 2 gives 1213, any other value gives -1.
	 */
	final int getVacErrorCode() {
		int result;
		switch (Global.lockCode) {
		case 0:
			result = 1110;
			break;
		case 2:
			result = 1213;
			break;
		default:
			result = -1;
		}
		return result;
	}

	/**
	 * Same lockCode switch as getVacErrorCode but yields 1000 for 0, 1001 for 2, and -1 otherwise.
	 */
	final int getResult() {
		int result;

		switch (Global.lockCode) {
		case 0:
			result = 1000;
			break;
		case 2:
			result = 1001;
			break;
		default:
			result = -1;
		}
		return result;
	}

	/**
	 * Returns "1.0" when the corp XML cannot be loaded. Otherwise reads the fee's entry under the
	 * price label and drops the 元 sign, so "2.00元" becomes "2.00".
	 */
	public String findPrice() {
		Log.d(TAG, "Enter findPrice");
		String mValue = "1.0";
		String inputXmlString = null;
		inputXmlString = ResourceLoader.loadCorpXml();
		if (inputXmlString != null) {
			mValue = ((TextStyle) IapInfoLoader.getProductInfo(
					Global.getFeeId(), inputXmlString).getProductMap()
					.get("支付金额:")).mValue;
			Log.d(TAG, "price:" + mValue);
			mValue = mValue.replace("元", "");
		}
		Log.d(TAG, "findPrice mValue:" + mValue);
		return mValue;
	}

	/**
	 * Compares amounts in cents: price "0.1" becomes (int)(0.1f * 100) = 10, which matches a
	 * paycode whose sourceUrl is "10". The first match in list order wins; null means no paycode
	 * has that amount.
	 */
	public ContentDetail findVacInfo() {
		Log.d(TAG, "Enter findVacInfo");
		String price = findPrice();
		ContentDetail vacInfo = null;
		ArrayList<ContentDetail> payCodes = Global.sdkConfig.payCodes;
		for (int i = 0; i < payCodes.size(); i++) {
			vacInfo = payCodes.get(i);
			// The cast truncates, so a float product just under a whole number would drop a cent;
			// it is recomputed on every pass though price does not change.
			int big_num = (int) (Float.parseFloat(price) * 100);
			int small_num = Integer.parseInt(vacInfo.sourceUrl);
			if (small_num == big_num) {
				Log.d(TAG, "Finded vacInfo");
				return vacInfo;
			}
		}
		return null;
	}

	/**
	 * Resets Global.sdkCore to an empty ItemList first, so a missing file or a parse exception
	 * returns an empty list rather than an earlier result.
	 */
	public ItemList loadProductInfo() {
		Global.sdkCore = new ItemList();
		String inputXmlString = ResourceLoader.loadCorpXmlSecondary();
		if (inputXmlString != null) {
			Log.d(TAG, "iap_corp.xml is exist");
			try {
				Global.sdkCore = parseProductInfo(inputXmlString);
			} catch (ParserConfigurationException e) {
				Log.d(TAG, "ParserConfigurationException = " + e.getMessage());

			} catch (SAXException e) {
				Log.d(TAG, "SAXException = " + e.getMessage());

			} catch (IOException e) {
				Log.d(TAG, "IOException = " + e.getMessage());

			}
		} else {
			Log.d(TAG, "iap_corp.xml is not exist");
		}
		return Global.sdkCore;
	}

	public void setResultMessage(Message msg) {
		this.resultMessage = msg;
	}

	/**
	 * Stores msg, then either starts an SMS payment through UniPay or, when findVacInfo finds no
	 * paycode, sends msg straight away with arg1 1900.
	 */
	public void uniOrder(PayListener l, Message msg) {
		Log.d(TAG, "Enter uniOrder");
		setResultMessage(msg);
		PayValueBean params;
		String orderid, vacCode, props, tmp3;
		float tmp1;
		int tmp2;
		ContentDetail vacInfo;
		// Computed before the paycode lookup, so a non-numeric fee or service id throws here even
		// when no paycode would match.
		orderid = generateOrderId();
		vacInfo = findVacInfo();
		if (vacInfo != null) {
			Log.d(TAG, "PayValueBean params");
			vacCode = vacInfo.title;
			props = vacInfo.productId;
			Log.d(TAG, "@params vacCode:" + vacCode);
			Log.d(TAG, "@params props:" + props);
			Log.d(TAG, "@params money:" + vacInfo.sourceUrl);
			Log.d(TAG, "@param oriderid:" + orderid);
			tmp1 = Float.parseFloat(vacInfo.sourceUrl);
			// Divides the paycode's money by 100 and truncates: "1000" gives "10", "150" gives
			// "1".
			tmp2 = (int) (tmp1 / 100.0F);
			tmp3 = String.valueOf(tmp2);
			Log.d(TAG, "@tmp3:" + tmp3);

			params = new PayValueBean(vacCode, props, tmp3, orderid);
			UniPay.getInstance().pay(Global.getContext(), gameBean, params,
					UniPay.payType.SMS, mHandler);

		} else {
			Log.d(TAG, "Can't find uni paycode");
			resultMessage.arg1 = 1900;
			resultMessage.sendToTarget();
		}
	}

	/**
	 * Builds an id of an 8-character paycode part followed by a 28-character trade-id part, 36
	 * characters in total. A part already longer than its width is not cut, so the id grows. Both
	 * ids must be numeric after stripLettersAndSymbols and fit in a long, or parseLong throws.
	 */
	public String generateOrderId() {
		Log.d(TAG, "Enter getOrderId");
		String tradeId = null;
		String orderId = null;
		String paycode = null;
		String tradeId36 = null;
		String paycode36 = null;
		paycode = Global.getFeeId();
		tradeId = Global.getServiceId();
		long tmp = Long.parseLong(Global.stripLettersAndSymbols(paycode));
		paycode36 = Global.toBase36(tmp);

		// left-pad the base-36 paycode with zeros to 8 characters
		String paycodePadded = "";
		// The bound reads paycode36.length(), which does not change inside the loop, so exactly 8
		// minus that length zeros are added; "3f" becomes "0000003f".
		for (int i1 = 0; i1 < (8 - paycode36.length()); i1++) {
			paycodePadded = paycodePadded + "0";
		}
		
		paycodePadded = paycodePadded + paycode36;
		
		long tmp2 = Long.parseLong(Global.stripLettersAndSymbols(tradeId));
		tradeId36 = Global.toBase36(tmp2);
		StringBuffer tradeIdBuff = new StringBuffer(tradeId36);
		// The bound reads tradeId36 rather than the growing buffer, so the count of inserted zeros
		// is fixed at 28 minus the original length.
		for (int i = 0; i < (28 - tradeId36.length()); i++) {
			tradeIdBuff.insert(0, '0');
		}
		orderId = paycodePadded + tradeIdBuff.toString();
		Log.d(TAG, "paycode:" + paycode);
		Log.d(TAG, "paycode36:" + paycodePadded);
		Log.d(TAG, "tradeId:" + tradeId);
		Log.d(TAG, "tradeId36:" + tradeId36);
		Log.d(TAG, "orderId:" + orderId);
		return orderId;
	}

	/**
	 * Replaces Global.sdkConfig with an empty SdkConfig before parsing, so if parsing throws, the
	 * config stays empty (payCodes null) instead of keeping earlier values. The fixed values are
	 * used only when the XML is absent, not when it fails to parse.
	 */
	public void initUnicomConfig() {
		Log.d(TAG, "Sim card is CHINAUNICOM");
		Global.sdkConfig = new SdkConfig();
		String inputXmlString = ResourceLoader.loadWoXml();
		if (inputXmlString != null) {
			Log.d(TAG, "iap_wo.xml is exist");
			try {
				Global.sdkConfig = parseWoXml(inputXmlString);
			} catch (ParserConfigurationException e) {
				Log.d(TAG, "ParserConfigurationException = " + e.getMessage());

			} catch (SAXException e) {
				Log.d(TAG, "SAXException = " + e.getMessage());

			} catch (IOException e) {
				Log.d(TAG, "IOException = " + e.getMessage());

			}
		} else {
			Log.d(TAG, "iap_wo.xml is not exist");
			initTestProductWoData(Global.sdkConfig);
		}
		Log.d(TAG, "@params appid:" + Global.sdkConfig.appId);
		Log.d(TAG, "@params cpCode:" + Global.sdkConfig.cpCode);
		Log.d(TAG, "@params cpId:" + Global.sdkConfig.cpId);
		Log.d(TAG, "@param company:" + Global.sdkConfig.cpName);
		Log.d(TAG, "@param phone:" + Global.sdkConfig.cpPhone);
		Log.d(TAG, "@param game:" + Global.sdkConfig.appName);
		Log.d(TAG, "@param uid:" + "uid");
		Log.d(TAG, "@param channelid:" + Global.sdkConfig.channelId);
		// Built from whatever Global.sdkConfig holds now, so later changes to the config are not
		// seen by gameBean until this method runs again; the user id is the fixed string "uid".
		gameBean = new GameBaseBean(Global.sdkConfig.appId,
				Global.sdkConfig.cpCode, Global.sdkConfig.cpId,
				Global.sdkConfig.cpName, Global.sdkConfig.cpPhone,
				Global.sdkConfig.appName, "uid", Global.sdkConfig.channelId);
		Log.d(TAG, "Utils.getInstances().init finished");
		return;
	}
}
