package cn.draritro.commonsdk.util;

import java.math.BigDecimal;

/**
 * 金额换算（如分转元），用 BigDecimal 免去浮点误差。
 */
public class AmountUtil {

    public static double divide(double value, double divisor) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), 2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    public static double multiply(double value, double factor) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(factor)).doubleValue();
    }
}
