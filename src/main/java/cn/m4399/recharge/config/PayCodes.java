/*
 * Holds shared static code tables: three integer sets built from character literals and one fixed
 * ordered array.
 */
package cn.m4399.recharge.config;

import java.util.HashSet;

public final class PayCodes {

    /**
     * The value -1 is kept for a code that has not been set.
     */
    public static int unsetCode = -1;

    public static HashSet<Integer> primaryCodes = new HashSet<Integer>() {
        {
            add((int) 'O');
            add((int) 'T');
            add((int) 'P');
        }
    };

    public static int[] orderedCodes = {73, 74, 75};

    public static HashSet<Integer> secondaryCodes = new HashSet<Integer>() {
        {
            add((int) 'I');
            add((int) 'J');
            add((int) 'K');
        }
    };

    /**
     * This holds every member of secondaryCodes plus two more; the set ignores repeated adds.
     */
    public static HashSet<Integer> excessCodes = new HashSet<Integer>() {
        {
            add((int) 'I');
            add((int) 'J');
            add((int) 'K');
            add((int) 'H');
            add(222);
        }
    };
}
