package com.teltavik.tools;

import java.util.Random;

/**
 * The 4-character code the spending-limit dialog asks the user to type; one per process.
 */
public class VerificationCode {

    private static final String CHARS = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    private static VerificationCode instance;

    private String code;

    public static VerificationCode getInstance() {
        if (instance == null)
            instance = new VerificationCode();
        return instance;
    }

    private VerificationCode() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
    }

    public String getCode() {
        return code;
    }
}
