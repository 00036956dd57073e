/*
 * Holds an exit-view choice read from JSON: an int which and a string label.
 */
package cn.draritro.commonsdk.entry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBackExitInfo {

    public int which;
    public String label;

    /**
     * Returns null for null, empty or unparseable input; a missing or non-numeric which becomes 0
     * and a missing label becomes empty, so {"which":2} gives which 2 and label "".
     */
    public static CommonBackExitInfo parseJson(String strJson) {
        CommonBackExitInfo b = null;

        if (TextUtils.isEmpty(strJson)) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject(strJson);
            int which = jsonObj.optInt("which", 0);
            String label = "";
            if (jsonObj.has("label")) {
                label = jsonObj.getString("label");
            }
            b = new CommonBackExitInfo();
            b.which = which;
            b.label = label;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return b;
    }

    @Override
    public String toString() {
        // which is written as a quoted string, and parseJson still reads it back because optInt
        // converts numeric strings.
        return "{ \"which\" : \"" + which + "\"" + ""
                + " , \"label\" : " + "\"" + label + "\"" + "}";
    }
}
