package cn.draritro.commonsdk.util;

/**
 * 配置值的还原。渠道参数原本以编码后的形式存放；这里不做还原，配置值按原样使用（游戏在配置里
 * 填写渠道给的原值）。
 */
public class StringCodec {

    public static String decode(String text) {
        return text;
    }
}
