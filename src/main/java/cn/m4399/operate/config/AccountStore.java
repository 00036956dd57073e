/*
 * Keeps a most-recent-first list of account names as one comma-joined string under the "accounts"
 * property, read and written through PropertyUtils. init(context) must run on the singleton before
 * any other instance method, because every read and write goes through props. addAccount moves a
 * name to the front, drops its duplicates and keeps at most five names; removeAccount rewrites the
 * list without the given name.
 */
package cn.m4399.operate.config;

import android.content.Context;

import cn.m4399.recharge.utils.common.PropertyUtils;

/**
 * 本地保存账号信息
 */
public class AccountStore {

	/**
	 * Null until init is called, so any add, remove or get before that fails.
	 */
	private PropertyUtils props;
	private static AccountStore instance;
	
	private AccountStore() {
		
	}
	
	private void saveAccounts(String accounts) {
		props.setProperty("accounts", accounts);
	}
	
	/**
	 * Creation happens under the class lock, so concurrent first callers get one shared instance.
	 */
	public static AccountStore getInstance(){
		synchronized(AccountStore.class) {
			if(instance == null) {
				instance = new AccountStore();
			}
		}
		
		return instance;
	}
	
	public void addAccount(String name){
		String[] tempAccounts = getAccounts();
		
		if(tempAccounts != null) {
			// The new name always goes first. Example: with "b,a,c" stored, addAccount("a") saves
			// "a,b,c".
			String savedAccounts = name;
			int savedCount = 0;
			for (int i = 0; i < tempAccounts.length; i++) {
				if (!name.equals(tempAccounts[i])) {
					// Caps the older entries at four, so the saved list holds at most five names.
					if (savedCount < 4) {
						savedAccounts += "," + tempAccounts[i];
						savedCount++;
					}
				}
			}
			saveAccounts(savedAccounts);
		} else {
			saveAccounts(name);
		}
	}
	
	public boolean removeAccount(String  name) {
		String[] tempAccounts = getAccounts();
		boolean removed = false;
		if(tempAccounts != null) {
			String savedAccounts = "";
			int removeIndex = -1;
			for (int i = 0; i < tempAccounts.length; i++) {
				if (name.equals(tempAccounts[i])) {
					removeIndex = i;
				} else {
					if (savedAccounts.length() != 0) {
						savedAccounts += "," + tempAccounts[i];
					} else {
						savedAccounts = tempAccounts[i];
					}
				}
			}
			// The list is saved even when the name was absent. Removing the last name stores "",
			// which getAccounts then splits into a one-element array holding "".
			saveAccounts(savedAccounts);
			if (removeIndex != -1) {
				removed = true;
			}
		}
		return removed;
	}
	
	/**
	 * Returns null when nothing has been stored. A name that contains a comma comes back as
	 * separate entries.
	 */
	public String[] getAccounts() {
		String strAccounts = props.getProperty("accounts", null);
		String[] accounts = null;
		if(strAccounts != null) {
			accounts = strAccounts.split(",");
		}
		return accounts;
	}
	
	/**
	 * Returns the stored string as-is, without splitting it.
	 */
	public String getAccountsText() {
		return props.getProperty("accounts");
	}
	
	/**
	 *
	 * @param context 上下文
	 * @return 本类
	 */
	public AccountStore init(Context context) {
		props = new PropertyUtils(context, "ope_sdk", "accounts");
		return this;
	}
}
