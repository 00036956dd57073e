/*
 * Gives each distribution channel a fixed int id from 0 to 85, and callers tell channels apart by
 * these values alone; ids 61 to 70 form the block marked for iOS.
 */
package cn.draritro.commonsdk.entry;

/**
 * Every value here is distinct, so an id maps back to exactly one name; a new channel needs a
 * value that no constant already uses, such as 86.
 */
public class CommonSdkChanleId {
    /**
     * KKK takes 0, which is also the default of an uninitialized int field, so a channel id that
     * was never set reads as KKK.
     */
    public static final int KKK = 0;
    public static final int BAIDU91 = 1;
    public static final int WANDOUJIA = 2;
    public static final int QIHU360 = 3;
    public static final int GAME3G = 4;
    public static final int ANFAN = 5;
    public static final int DANGLE = 6;
    /**
     * No constant takes the value 7: the ids jump from DANGLE at 6 to HUAWEI at 8, so a lookup of
     * 7 finds nothing.
     */
    public static final int HUAWEI = 8;
    public static final int JINLI = 9;
    public static final int KENO = 10;
    public static final int XIAOMI = 11;
    public static final int OPPO = 12;
    public static final int UC = 13;
    public static final int BAIDU = 14;
    public static final int LENOVO = 15;
    public static final int UNION = 16;
    public static final int HTC = 17;
    public static final int SYZJ = 18;
    public static final int ANZHI = 19;
    public static final int TENGXUN = 20;
    public static final int MOGOO = 21;
    public static final int VIVO = 22;
    public static final int XUNLEI = 23;
    public static final int YOULE = 24;
    public static final int YOUMI = 25;
    public static final int YYWAN = 26;
    public static final int GS = 27;
    public static final int DDLE = 28;
    public static final int YWAN = 29;
    public static final int TianWan = 30;
    public static final int CHANYOU = 31;
    public static final int MEIZU = 32;
    public static final int YAOWAN_TENGXUN = 33;
    public static final int UUCUN = 34;
    public static final int ZHIDIAN = 35;
    public static final int BAINA = 36;
    public static final int FANYUE = 37;
    public static final int COOLPAD = 38;
    public static final int YIGUO = 39;
    public static final int CASE7 = 40;
    public static final int ZHUODONG = 41;
    public static final int YYHUI = 42;
    public static final int JIFENG = 43;
    public static final int ANJUBAO = 44;
    public static final int DOUDOU = 45;
    public static final int LEWAN = 46;
    public static final int FANYUEDUOWAN = 47;
    public static final int MOMO = 48;
    public static final int HUANLIU = 49;
    /**
     * MOGOO360 has its own id, 50, separate from MOGOO at 21 and QIHU360 at 3, so a switch on ids
     * must list it as its own case.
     */
    public static final int MOGOO360 = 50;
    public static final int SDK4399 = 51;
    public static final int YOUKU = 52;
    public static final int XMW = 53;
    public static final int YOUZISDK = 54;
    public static final int SDK65 = 55;
    public static final int YouLong = 56;
    public static final int PPS = 57;
    public static final int KUGOU = 58;
    public static final int TENG3k = 59;
    public static final int QTLD = 60;

    //### IOS端
    public static final int IOS_PP = 61;
    public static final int IOS_KY = 62;
    public static final int IOS_TBT = 63;
    public static final int IOS_iTools = 64;

    public static final int IOS_AISI = 65;
    public static final int IOS_XY = 66;

    public static final int IOS_HAIMA = 67;
    /**
     * IOS_HAIMA_NEW uses 68 rather than sharing IOS_HAIMA's 67, so code that handles one of them
     * does not handle the other.
     */
    public static final int IOS_HAIMA_NEW = 68;
    public static final int IOS_I_IPHONE = 69;

    public static final int IOS_FUJIA = 70;

    /** 草花 */
    public static final int CAOHUA = 71;

    public static final int LinYouYJ = 72;

    public static final int JDKJ = 73;

    public static final int IOS_KKK_SOTRE = 74;

    /**
     * 领游
     */
    public static final int LinYou = 75;


    /**
     * 搜狗
     */
    public static final int SoGou = 76;

    /**
     * 第一区域
     */
    public static final int DIYIQU_AB = 77;

    /**
     * 掌阅
     */
    public static final int ZHANGYUE = 78;

    /**
     * 新浪
     */
    public static final int SINA = 79;

    /**
     * The names mix case styles, such as GAME_37, TianWan and YouLong, so code should refer to
     * these constants rather than rebuild names by any pattern.
     */
    public static final int GAME_37 = 80;

    /**
     * 今日头条SDK
     */
    public static final int JRTT = 81;

    /**
     * 益玩
     */
    public static final int EWan = 82;

    /**
     * 卓易
     */
    public static final int ZhuoYi = 83;

    public static final int MZYW = 84;

    /**
     * M360_SOCIAL_DATA at 85 is the highest id, so any range check on channel ids has to reach it.
     */
    public static final int M360_SOCIAL_DATA = 85;
}
