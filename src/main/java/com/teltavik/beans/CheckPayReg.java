package com.teltavik.beans;

/**
 * 支付注册校验结果；只作为 MultimodeConfig 保存的类型。
 **/
public class CheckPayReg {
}
