/*
 * Holds the Base64-decoded base URL that every request path is appended to.
 */
package com.welvaren.tempaccount.login;

import com.welvaren.tempaccount.util.Base64Decoder;

public class ApiConstants {
    protected static final String baseUrl = Base64Decoder.decode("aHR0cHM6Ly9hcGkuNDM5OXN5LmNvbS8=");


}
