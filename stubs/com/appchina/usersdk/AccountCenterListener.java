/* Stand-in for the AppChina user SDK's account-centre listener (vendor jar). */
package com.appchina.usersdk;

public interface AccountCenterListener {
    void onLogout();

    void onChangeAccount(Account oldAccount, Account newAccount);
}
