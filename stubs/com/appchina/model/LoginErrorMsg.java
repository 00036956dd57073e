/* Stand-in for the AppChina user SDK's login error (vendor jar). */
package com.appchina.model;

public class LoginErrorMsg {
    public int status;
}
