/*
 * Public fields only: userId and userName start null and isSuccess false.
 */
package cn.draritro.commonsdk.entry;

public class LoginResult {
	public String userId;
	public String userName;
	public boolean isSuccess;
}
