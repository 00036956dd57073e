/*
 * Holds two private string fields and an empty package-private constructor. No code here reads the
 * fields, and DesHelper keeps one static instance of this class.
 */
package cn.m4399.recharge.utils;

class SecurityForYddm {
    private String secString = "AXzkCRKJpyKSTZCQqxzu29JvjHS26BfMgyRx9BDk4VCcK87fBA4jwTDjxjYgHg4gX64JX5p3V5FBGKdkH7gBsjspcXvqxksHuNXYDS8nF^*fJNWsEs$WZWuENazebPAn^PWYJeym77W3vmyR4qdUvQ%Cw5yF!%GA*V$VDGpcnU#KY*g$7DZaZgmPZHR%eM^S%@3zW*y5Q7$f!*R8HHV$H^K$xr!YCTVAd*MfU8vxtxRj74CKEtTn62pZxwBd2EbN!yjSzscfQEDmysnRbD$^K8dhMXWuWzyzDKrYrz5je$waRXysxgzk#KEuN@B6@gBq35t3@%hHM3%FDYrU!mUKk@QFxf46bBedbKkJzVZzEG7h!3yssDwZ@P^fmJ4Mrz@ySrYYFk#Pjdht3sw&";
    private String copyrightString = "Copyright (c) 2014年, Acme Games Inc. All Rights Reserved.";


    SecurityForYddm()
    {
    }
}
