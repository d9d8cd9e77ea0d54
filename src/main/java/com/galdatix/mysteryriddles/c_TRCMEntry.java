/*
 * Holds one entry of an RCM file: an id, a type, and its values kept as strings. p_setValue fills
 * the value slots, and p_toTxt renders the entry as a text line such as id = "a", "b" for strings
 * or id = 3, 2.5 for numbers.
 */
package com.galdatix.mysteryriddles;

class c_TRCMEntry {
    String m__id = "";
    String[] m__value = bb_std_lang.emptyStringArray;
    int m__type = 0;

    public final c_TRCMEntry m_TRCMEntry_new() {
        this.m__id = "";
        return this;
    }

    /**
     * When t__indx is past the end, the array grows to exactly t__indx + 1 slots, old values are
     * copied and skipped slots stay null: setting index 3 on a one-value entry gives length 4 with
     * slots 1 and 2 null.
     */
    public final int p_setValue(String t_val, int t__indx) {
        if (bb_std_lang.length(this.m__value) < t__indx + 1) {
            String[] t_Arr = bb_std_lang.stringArray(t__indx + 1);
            for (int t_i = 0; t_i <= bb_std_lang.length(this.m__value) - 1; t_i++) {
                t_Arr[t_i] = this.m__value[t_i];
            }
            t_Arr[t__indx] = t_val;
            this.m__value = t_Arr;
        } else {
            this.m__value[t__indx] = t_val;
        }
        return 0;
    }

    public final String p_toTxt() {
        c_StringStack t__t = new c_StringStack().m_StringStack_new2();
        t__t.p_Push13(this.m__id);
        t__t.p_Push13(" = ");
        // m__value must hold at least one element when p_toTxt runs.
        String t__st = this.m__value[0];
        if (this.m__type == bb_basics.g__RCM_string) {
            t__t.p_Push13("\"");
            t__t.p_Push13(this.m__value[0]);
            t__t.p_Push13("\"");
        }
        // An empty first number is written back into m__value as "0", while empty later values are
        // replaced only in the output.
        if (this.m__type == bb_basics.g__RCM_number && this.m__value[0].compareTo("") == 0) {
            this.m__value[0] = "0";
            t__st = "0";
        }
        int t_ni;
        // Whole numbers lose their fraction, so "3.0" prints as 3 while "2.5" stays as it is.
        // Types other than string and number produce only the id and " = ".
        if (this.m__type == bb_basics.g__RCM_number) {
            t_ni = (int) Float.parseFloat(t__st.trim());  //dont destroy floats
            if (t_ni == Float.parseFloat(t__st.trim())) {
                t__st = String.valueOf(t_ni);
            }
            t__t.p_Push13(t__st);
        }
        if (bb_std_lang.length(this.m__value) > 1) {
            for (int t_i = 1; t_i <= bb_std_lang.length(this.m__value) - 1; t_i++) {
                String t__s = this.m__value[t_i];
                if (this.m__type == bb_basics.g__RCM_string) {
                    t__t.p_Push13(", ");
                    t__t.p_Push13("\"");
                    t__t.p_Push13(t__s);
                    t__t.p_Push13("\"");
                }
                if (this.m__type == bb_basics.g__RCM_number) {
                    if (t__s.compareTo("") == 0) {
                        t__s = "0";
                    }
                    t_ni = (int) Float.parseFloat(t__s.trim());
                    if (t_ni == Float.parseFloat(t__s.trim())) {
                        t__s = String.valueOf(t_ni);
                    }
                    t__t.p_Push13(", ");
                    t__t.p_Push13(t__s);
                }
            }
        }
        return t__t.p_Join("");
    }
}
