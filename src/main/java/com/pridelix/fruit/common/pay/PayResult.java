package com.pridelix.fruit.common.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * The result text the Alipay SDK's pay() returns, such as
 * resultStatus={9000};memo={};result={...}. "9000" means paid, "8000" still being confirmed, any
 * other status failed.
 */
public class PayResult {

    private final Map<String, String> values = new HashMap<>();

    /**
     * Reads every key={value} pair separated by ";". Braces inside a value (a JSON result) are
     * matched, so they do not end it early. null gives no values.
     */
    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        int i = 0;
        int length = rawResult.length();
        while (i < length) {
            int eq = rawResult.indexOf("={", i);
            if (eq < 0) {
                break;
            }
            String key = rawResult.substring(i, eq).trim();
            int start = eq + 2;
            int depth = 1;
            int j = start;
            while (j < length && depth > 0) {
                char c = rawResult.charAt(j);
                if (c == '{') {
                    depth++;
                } else if (c == '}') {
                    depth--;
                }
                j++;
            }
            // An unclosed value runs to the end of the text.
            int end = depth == 0 ? j - 1 : length;
            values.put(key, rawResult.substring(start, end));
            int next = rawResult.indexOf(';', end);
            if (next < 0) {
                break;
            }
            i = next + 1;
        }
    }

    /**
     * The status code, e.g. "9000"; null when absent.
     */
    public String getResultStatus() {
        return values.get("resultStatus");
    }

    /**
     * The signed result the server verifies; null when absent.
     */
    public String getResult() {
        return values.get("result");
    }
}
