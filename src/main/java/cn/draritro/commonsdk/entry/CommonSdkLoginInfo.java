package cn.draritro.commonsdk.entry;

/**
 * 渠道登陆需要的信息
 *
 */
public class CommonSdkLoginInfo {
}
