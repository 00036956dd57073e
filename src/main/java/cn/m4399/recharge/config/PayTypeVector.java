/*
 * Keeps one static table of payment types keyed by numeric id, shared by every instance and read
 * through the static methods. loadConfig fills it in two passes: entries built from an online JSON
 * object, then texts from a bundled XML resource merged onto those entries. updateSelection then
 * marks each entry enabled or disabled for an amount.
 */
package cn.m4399.recharge.config;

import android.util.SparseArray;
import android.util.Xml;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.model.PayType;
import cn.m4399.recharge.model.PayType2;
import cn.m4399.recharge.utils.common.FtnnIOUtils;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 现阶段渠道支付详细信息
 */
public class PayTypeVector {
	private static SparseArray<PayType2> payTypes;

	public PayTypeVector() {
		payTypes = new SparseArray<PayType2>();
	}

	/**
	 * Runs over every stored entry, so it assumes loadConfig or the constructor has created the
	 * table.
	 */
	public static void updateSelection(String money) {
		boolean allowExcess = RechargeSettings.getSettings().isSupportExcess();

		for (int i = 0; i < payTypes.size(); i++) {
			PayType2 paytype = payTypes.valueAt(i);
			if (paytype != null) {
				// An exact match against the allowed amounts always enables the entry; otherwise
				// the range test is tried only when excess amounts are allowed by the settings.
				boolean enabled = StringUtils.match(
						money, paytype.info.allowMoney);
				if (enabled) {
					enabled = true;
				} else if (allowExcess) {
					enabled = isInRange(money, paytype.info.allowMoney);
				} else {
					enabled = false;
				}

				paytype.setEnabled(enabled);
			}
		}

		logPayTypes();
	}

	public static void logPayTypes() {
		for (int i = 0; i < payTypes.size(); i++) {
			FtnnLog.v("PayTypeVector", payTypes.valueAt(i));
		}
	}

	/**
	 * The lower bound is fixed at 1 and the upper bound is the largest number found by splitting
	 * on commas and dashes, with 1 passed to str2Int as the fallback. For example, allowMoney
	 * "10,20-50" yields 10, 20 and 50, so money "30" is accepted as within 1..50.
	 */
	private static boolean isInRange(String money, String allowMoney) {
		int paid = StringUtils.str2Int(money, 1);
		int min = 1, max = min;

		String[] ranges = allowMoney.split(",|-");
		for (int i = 0; i < ranges.length; i++) {
			int num = StringUtils.str2Int(ranges[i], 1);
			max = num > max ? num : max;
		}

		return paid <= max && paid >= min;
	}

	/**
	 * Parses the key with -1 as the fallback and returns null when no entry has that id.
	 */
	public static PayType2 findPayType(String key) {
		int id = StringUtils.str2Int(key, -1);
		return payTypes.get(id, null);
	}

	public static PayType2 getPayType(int payTypeID) {
		return payTypes.get(payTypeID);
	}

	private boolean loadOnlineConfig(JSONObject json) {
		try {
			// Each non-null key becomes one entry; any entries put before an exception stay in the
			// table.
			for (Iterator<?> keys = json.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				if (json.isNull(key)) {
					continue;
				}

				int id = StringUtils.str2Int(key, -1);
				// Of the primary SMS codes, only the one chosen in the settings is kept.
				if (PayCodes.primaryCodes.contains(id)
						&& id != RechargeSettings.getSettings()
								.getPrimarySms()) {
					continue;
				}

				if (id == 82) {
					continue;
				}

				PayType info = new PayType(json.optJSONObject(key));
				PayType2 pt = new PayType2(key, info);
				payTypes.put(id, pt);
			}
		} catch (Exception e) {
			FtnnLog.e("PayTypeVector", "Load recharging online sdk error: "
					+ e.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * Walks the XML, locating each paytype element's entry by id and writing child element texts
	 * onto it, so the online pass has to run first for those texts to land on stored entries.
	 */
	private boolean loadLocalConfig() {
		boolean loaded = true;
		InputStream xml = PayEnvironment.getContext().getResources()
				.openRawResource(getConfigResId());

		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(xml, "UTF-8");
		} catch (XmlPullParserException e) {
			FtnnLog.e("PayTypeVector", "Creat Xml pull paser error: " + e.getMessage());
			FtnnIOUtils.close(xml);
			return false;
		} catch (Throwable e) {
			FtnnIOUtils.close(xml);
			return false;
		}

		try {
			int event = parser.getEventType();
			PayType2 pt = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (event) {
					case XmlPullParser.START_TAG:
						if (nodeName.equalsIgnoreCase("paytype")) {
							String id = "";
							id = parser.getAttributeValue(id, "id");

							// unset recovery
							if ("-1".equals(id)) {
								if (PayCodes.unsetCode != -1) {
									pt = getPayType(PayCodes.unsetCode);
								} else
									pt = findPayType(id);
							} else { // do normal processing
								pt = findPayType(id);
							}
							if (pt == null)
								pt = new PayType2(id, new PayType());

						} else if (nodeName.equalsIgnoreCase("shortname")) {
							pt.info.currency = FtnnRes.RStringStr(parser.nextText());
						} else if (nodeName.equalsIgnoreCase("unit")) {
							pt.info.unit = FtnnRes.RStringStr(parser.nextText());
						} else if (nodeName.equalsIgnoreCase("page")) {
							String title = "";
							title = parser.getAttributeValue(title, "title");
							pt.info.sdkCode = FtnnRes.RStringStr(title);
						} else if (nodeName.equalsIgnoreCase("instructiron")) {
							String insLink = "";
							insLink = parser.getAttributeValue(insLink, "insLink");
							String insTitle = "";
							insTitle = parser.getAttributeValue(insTitle, "insTitle");
							pt.info.insName = FtnnRes.RStringStr(insLink);
							pt.info.shortName = FtnnRes.RStringStr(insTitle);
						}
						break;
				} // end switch
				event = parser.next();
			} // end while
		} catch (Exception e) {
			FtnnLog.e("PayTypeVector",
					"Load recharging local config error: " + e.getMessage());
			loaded = false;
		}

		// The stream is closed on both the success and the failure path.
		FtnnIOUtils.close(xml);
		return loaded;
	}

	private int getConfigResId() {
		int id = FtnnRes.R("m4399_rec_paytype", "raw");
		return id;
	}

	public boolean loadConfig(JSONObject json) {
		if (payTypes == null) {
			payTypes = new SparseArray<PayType2>();
		}
		boolean loadOnline = loadOnlineConfig(json);
		// The local pass runs even when the online pass fails, and the result is true only when
		// both succeed.
		boolean loadLocal = loadLocalConfig();

		return loadOnline && loadLocal;
	}
}
