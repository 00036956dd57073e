/* Stand-in for the AppChina user SDK's error (vendor jar). */
package com.appchina.model;

public class ErrorMsg {
}
