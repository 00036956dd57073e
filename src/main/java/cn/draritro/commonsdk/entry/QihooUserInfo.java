/*
 * Builds a user record from JSON in two ways and writes it back out: parseUserInfo reads a
 * JSONObject that must hold name and avatar, parseJson reads a string that must hold id, name and
 * avatar, and toJsonString wraps the fields under data beside status ok. Both parsers return null
 * on empty input or a missing required key, and isValid reports whether an id is set.
 */
package cn.draritro.commonsdk.entry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/********** 此类为360游戏的数据实体模型*************/

public class QihooUserInfo {

	private String id;
	private String name;
	private String avatar;
	private String sex;
	private String area;
	private String nick;

	/**
	 * @description 解析JSONObject
	 * @param root
	 * @return 如果出错，返回null
	 */
	public static QihooUserInfo parseUserInfo(JSONObject root) {
		if (root != null) {
			try {
				// Records built on this path get an id only when the object holds one.
				QihooUserInfo userInfoItself = new QihooUserInfo();

				if (root.has("id")) {
					userInfoItself.setId(root.getString("id"));
				}

				// 必有项
				userInfoItself.setName(root.getString("name"));
				userInfoItself.setAvatar(root.getString("avatar"));

				// 可能某一项没有
				if (root.has("sex")) {
					userInfoItself.setSex(root.getString("sex"));
				}

				if (root.has("area")) {
					userInfoItself.setArea(root.getString("area"));
				}

				if (root.has("nick")) {
					userInfoItself.setNick(root.getString("nick"));
				}

				return userInfoItself;
			} catch (Exception e) {
				// getString throws when name or avatar is absent; the broad catch turns that, or
				// any other failure, into the null return below.
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * @description 解析JSON数据
	 * @param content
	 * @return 出错时，返回null
	 */
	public static QihooUserInfo parseJson(String content) {

		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject rootObject = new JSONObject(content);
				// sex, area and nick are not read here and stay null.
				String id = rootObject.getString("id");
				String name = rootObject.getString("name");
				String avatar = rootObject.getString("avatar");

				QihooUserInfo itSelf = new QihooUserInfo();
				itSelf.setId(id);
				itSelf.setName(name);
				itSelf.setAvatar(avatar);

				return itSelf;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/*************** Get & Set 方法 ******************/

	public String getArea() {
		return area;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNick() {
		return nick;
	}

	public String getSex() {
		return sex;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(id);
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * @description 转成JSON格式字符串
	 */
	public String toJsonString() {
		JSONObject root = new JSONObject();
		try {
			root.put("status", "ok");

			JSONObject data = new JSONObject();
			// Android's JSONObject.put removes a key whose value is null, so fields never set,
			// such as sex after parseJson, are left out of data rather than written as null.
			data.put("id", id);
			data.put("name", name);
			data.put("avatar", avatar);
			data.put("sex", sex);
			data.put("area", area);
			data.put("nick", nick);

			root.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return root.toString();
	}

}
