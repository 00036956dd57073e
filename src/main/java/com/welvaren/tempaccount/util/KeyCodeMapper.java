package com.welvaren.tempaccount.util;

public class KeyCodeMapper {
    // Maps one result code to another; unlisted codes give -5.
    public static int mapKeyCode(int keyCode) {
        switch (keyCode) {
            case -41:
            case -31:
            case -22:
            case -21:
            case -6:
                return -4;
            case -20:
                return -3;
            case -5:
                return -6;
            case -2:
                return -2;
            case -1:
                return -1;
        }

        return -5;
    }
}
