/*
 * Holds a tree of named groups and entries parsed from brace-structured text, and lets callers
 * read and write values by paths such as "a::b::key". p_Load5 or p_LoadSpec fills m__grupa through
 * p_readAll, which recurses once per "{" and builds entries with p_readEntry and p_Split2. Getters
 * and setters split the path on "::", resolve every part but the last as a group under m__grupa,
 * and use the last part as the entry id. Setters create missing groups; getters return 0 or an
 * empty string when a group or entry is missing. p_save turns the tree back into text through each
 * group's p_save2.
 */
package com.galdatix.mysteryriddles;

class c_TRCMFile
{
    /**
     * Root of the tree. It has an empty id after construction and the id "MAINGROUP" after
     * parsing, and each load replaces it wholesale.
     */
    c_TRCMGroup m__grupa = null;
    /**
     * Holds either the path passed to p_Load5 or the marker "SPEC FILE" when the text itself was
     * passed in.
     */
    String m__path = "";
    String m__realPath = "";
    /**
     * Last text parsed; p_Load5 may append a newline to it.
     */
    String m__txt = "";
    int m__printReady = 0;
    
    public final c_TRCMFile m_TRCMFile_new()
    {
        this.m__grupa = new c_TRCMGroup().m_TRCMGroup_new();
        this.m__path = "";
        this.m__realPath = "";
        this.m__txt = "";
        return this;
    }
    // Walks the group path (all parts but the last), creating missing groups on the way
    public final c_TRCMGroup p_getGroupSet(String[] path)
    {
        c_TRCMGroup group = this.m__grupa;
        c_TRCMGroup gsGroup;
        // Stops one short of the last element, which is the entry id, so a one-element path
        // returns the root unchanged.
        for (int i = 0; i <= bb_std_lang.length(path) - 2; i = i + 1)
        {
            gsGroup = group.p_getGroup2(path[i]);
            if (gsGroup == null)
            {
                gsGroup = new c_TRCMGroup().m_TRCMGroup_new();
                gsGroup.m__id = path[i];
                group.m__listaGrup.p_AddLast11(gsGroup);
            }
            // Looks the child up again, so a group that was just added is found through the same
            // case-insensitive match.
            group = group.p_getGroup2(path[i]);
        }
        return group;
    }
    public final int p_setFloat(String path, float v, int subId)
    {
        // For "Sound::volume" this gives "Sound" and "volume", so the entry "volume" is set in
        // group Sound, which is created if it is absent.
        String[] spath = bb_std_lang.split(path, "::");
        String lastId = spath[bb_std_lang.length(spath) - 1];
        if (bb_std_lang.length(spath) > 1)
        {
            p_getGroupSet(spath).p_setFloatEntry(lastId, v, subId);
        }
        else
        {
            this.m__grupa.p_setFloatEntry(lastId, v, subId);
        }
        return 0;
    }
    public final int p_setString(String path, String v, int subId)
    {
        String[] spath = bb_functions.g_rozbijTekst(path, "::", "", "");
        String lastId = spath[bb_std_lang.length(spath) - 1];
        c_TRCMGroup group = this.m__grupa;
        if (bb_std_lang.length(spath) > 1)
        {
            // As in p_setFloat, only multi-part paths go through p_getGroupSet, which may add
            // groups.
            group = p_getGroupSet(spath);
        }
        group.p_setStringEntry(lastId, v, subId);
        return 0;
    }
    public final String p_save()
    {
        c_StringStack st = (new c_StringStack()).m_StringStack_new2();
        // Each direct child of the root writes itself and its subgroups, starting with no
        // indentation.
        c_Enumerator3 it = this.m__grupa.m__listaGrup.p_ObjectEnumerator();
        while (it.p_HasNext())
        {
            c_TRCMGroup group = it.p_NextObject();
            st.p_Push13(group.p_save2(""));
        }
        return st.p_Join("");
    }
    // Splits on the separator, ignoring separators inside double quotes
    public final String[] p_Split2(String s0, String separator)
    {
        c_StringList l = new c_StringList().m_StringList_new2();
        int isQ = 0;
        c_StringStack st = new c_StringStack().m_StringStack_new2();
        // Quote characters toggle isQ and are kept in the pieces. Example: a,"b,c", gives a and
        // "b,c" with its quotes, because the comma inside the quotes is pushed as an ordinary
        // character.
        for (int i = 0; i <= s0.length() - 1; i = i + 1)
        {
            if (bb_functions.g_Chr(s0.charAt(i)).compareTo("\"") == 0)
            {
                if (isQ != 0)
                {
                    isQ = 0;
                }
                else
                {
                    isQ = 1;
                }
            }
            if (bb_functions.g_Chr(s0.charAt(i)).compareTo(separator) == 0 && isQ == 0)
            {
                l.p_AddLast14(st.p_Join(""));
                st.p_Clear();
            }
            else
            {
                st.p_Push13(bb_functions.g_Chr(s0.charAt(i)));
            }
        }
        // Only a non-empty final piece is added, so a trailing separator adds nothing, while empty
        // pieces between two separators are kept.
        if (st.p_Length2() != 0)
        {
            l.p_AddLast14(st.p_Join(""));
        }
        // Copies the list into an array in insertion order.
        String[] r = bb_std_lang.stringArray(l.p_Count());
        int p = 0;
        c_Enumerator6 it = l.p_ObjectEnumerator();
        while (it.p_HasNext())
        {
            String e = it.p_NextObject();
            r[p] = e;
            p = p + 1;
        }
        return r;
    }
    // Parses "id = v1, v2, ..."; a value starting with a digit or '-' is a number
    public final c_TRCMEntry p_readEntry(String s)
    {
        c_TRCMEntry e = new c_TRCMEntry().m_TRCMEntry_new();
        // Needs an '=' with a non-empty value after it, otherwise sides[1] or charAt(0) throws;
        // only the first two sides are used.
        String[] sides = bb_std_lang.split(s, "=");
        // Splits the raw, untrimmed right side, so number pieces keep their surrounding spaces;
        // p_getFloat trims them before parsing.
        String[] subIds = p_Split2(sides[1], ",");
        String valueText = bb_functions.g_Trim(sides[1]);
        e.m__id = bb_functions.g_Trim(sides[0]);
        // The type comes from the first character of the whole trimmed value and applies to every
        // piece. Example: "size = 3, 4" gives id "size", number type and values " 3" and " 4".
        if (bb_functions.g_Chr(valueText.charAt(0)).compareTo("1") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("2") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("3") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("4") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("5") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("6") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("7") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("8") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("9") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("0") == 0 || bb_functions.g_Chr(valueText.charAt(0)).compareTo("-") == 0)
        {
            e.m__type = bb_basics.g__RCM_number;
        }
        else
        {
            e.m__type = bb_basics.g__RCM_string;
        }
        e.m__value = bb_std_lang.stringArray(bb_std_lang.length(subIds));
        for (int i = 0; i <= bb_std_lang.length(subIds) - 1; i = i + 1)
        {
            // Only string pieces are passed through g_usunCytat and trimmed.
            if (e.m__type == bb_basics.g__RCM_string)
            {
                String tmp = bb_functions.g_usunCytat(subIds[i]);
                tmp = bb_functions.g_Trim(tmp);
                subIds[i] = tmp;
            }
            e.m__value[i] = subIds[i];
        }
        return e;
    }
    // Recursively parses nested "name { ... }" groups and their entries
    public final c_TRCMGroup p_readAll(String s, String id)
    {
        c_TRCMGroup group = new c_TRCMGroup().m_TRCMGroup_new();
        // st collects the candidate group name and se the entry text; both receive the same
        // characters and are cleared together when a group or an entry is taken.
        c_StringStack st = (new c_StringStack()).m_StringStack_new2();
        c_StringStack se = (new c_StringStack()).m_StringStack_new2();
        // Set to 1 once an '=' has been seen, so only text containing '=' becomes an entry at the
        // next newline.
        int e = 0;
        group.m__id = id;
        for (int i = 0; i <= s.length() - 1; i = i + 1)
        {
            String char2 = bb_functions.g_Chr(s.charAt(i));
            if (char2.compareTo("{") == 0)
            {
                String groupId = st.p_Join("");
                // The child parses the rest of the string and reports in m__pos the index just
                // past its closing brace, relative to s2. Example: for "a{x=1\n}" with '{' at 1,
                // the '}' is at 4 in s2, so pos is 5 and i becomes 6, the brace itself, which the
                // loop increment then skips.
                String s2 = bb_std_lang.slice(s, i + 1, s.length());
                final c_TRCMGroup g = this.p_readAll(s2, bb_functions.g_Trim(groupId));
                i = i + g.m__pos;
                group.m__listaGrup.p_AddLast11(g);
                st.p_Clear();
                se.p_Clear();
            }
            else
            {
                if (char2.compareTo("}") == 0)
                {
                    // Returning here ends this level; in the top-level call an unmatched '}' ends
                    // parsing of the whole text.
                    group.m__pos = i + 1;
                    st.p_Clear();
                    return group;
                }
                else
                {
                    // Newlines are never stored. A line without '=' leaves its text in both
                    // buffers, so that text becomes a prefix of the next entry or group name.
                    if (char2.compareTo("\n") == 0)
                    {
                        if (e != 0)
                        {
                            group.m__listaWpisow.p_AddLast12(this.p_readEntry(bb_functions.g_Trim(se.p_Join(""))));
                            se.p_Clear();
                            e = 0;
                            st.p_Clear();
                        }
                    }
                    else
                    {
                        if (char2.compareTo("=") == 0)
                        {
                            st.p_Push13(bb_functions.g_Chr(s.charAt(i)));
                            se.p_Push13(bb_functions.g_Chr(s.charAt(i)));
                            e = 1;
                        }
                        else
                        {
                            st.p_Push13(bb_functions.g_Chr(s.charAt(i)));
                            se.p_Push13(bb_functions.g_Chr(s.charAt(i)));
                        }
                    }
                }
            }
            
        }
        // Reached at the end of the string when no closing brace was found, as in the top-level
        // call; m__pos then stays 0.
        return group;
    }
    // Strings longer than 100 characters are treated as the file content itself
    public final int p_Load5(String s)
    {
        if (s.length() > 100)
        {
            this.m__path = "SPEC FILE";
        }
        else
        {
            this.m__path = s;
        }
        if (this.m__path.compareTo("SPEC FILE") == 0)
        {
            this.m__txt = s;
        }
        else
        {
            this.m__txt = bb_app.g_LoadString(this.m__path);
        }
        // Empty text skips parsing, so the previous tree is kept.
        if (this.m__txt.length() != 0)
        {
            if (bb_functions.g_Chr(this.m__txt.charAt(this.m__txt.length() - 1)).compareTo("}") == 0)
            {
                this.m__txt = this.m__txt + "\n";
            }
            this.m__grupa = p_readAll(this.m__txt,"MAINGROUP");
        }
        return 0;
    }
    /**
     * Unlike p_getGroupSet, this creates nothing. Once any part is missing, group stays null to
     * the end, and a one-element array returns the root.
     */
    public final c_TRCMGroup p_getGroup(String[] p)
    {
        c_TRCMGroup group = this.m__grupa;
        for (int i = 0; i <= bb_std_lang.length(p) - 2; i = i + 1)
        {
            if (group != null)
            {
                group = group.p_getGroup2(p[i]);
            }
        }
        return group;
    }
    /**
     * Searches only the direct children of the root.
     */
    public final c_TRCMGroup p_getGroup2(String s)
    {
        return this.m__grupa.p_getGroup2(s);
    }
    public final float p_getFloat(String path, int subId, int dbShow)
    {
        String[] spath = bb_functions.g_rozbijTekst(path, "::", "", "");
        String lastId = spath[bb_std_lang.length(spath) - 1];
        c_TRCMGroup group = this.m__grupa;
        if (bb_std_lang.length(spath) > 1)
        {
            group = p_getGroup(spath);
        }
        if (dbShow != 0 && group != null)
        {
            group.p_showGroup("");
        }
        float res = 0.0f;
        if (group != null)
        {
            c_TRCMEntry e = group.p_getEntry(lastId);
            if (e != null)
            {
                // subId must lie within the value array and the trimmed text must parse as a
                // float, or an exception is thrown; a missing group or entry gives 0.0.
                res = Float.parseFloat((e.m__value[subId]).trim());
            }
        }
        return res;
    }
    public final String p_getString(String path, int subId)
    {
        String[] spath = bb_functions.g_rozbijTekst(path, "::", "", "");
        String lastId = spath[bb_std_lang.length(spath) - 1];
        c_TRCMGroup group = this.m__grupa;
        if (bb_std_lang.length(spath) > 1)
        {
            group = p_getGroup(spath);
        }
        String res = "";
        if (group != null)
        {
            c_TRCMEntry e = group.p_getEntry(lastId);
            if (e != null)
            {
            	// A missing group or entry gives an empty string; subId must be in range, as in
            	// p_getFloat.
            	res = bb_functions.g_usunCytat(e.m__value[subId]);
            }
        }
        return res;
    }
    /**
     * Parses s directly, with no length check and no file loading, and leaves m__path unchanged.
     */
    public final int p_LoadSpec(String s)
    {
        this.m__txt = s;
        this.m__grupa = p_readAll(this.m__txt,"MAINGROUP");
        return 0;
    }
}
